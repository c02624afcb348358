/*
 * Shows a swipeable tutorial: it picks a JSON definition by form factor, device brand and
 * language, fetches it through MobileApiService, and pages through one TutorialPageFragment per
 * step with a dots indicator. onStart either reuses an already fetched response or starts the
 * request. The subscriber stores the response in tutorialResponse and calls updateAdapter, which
 * attaches PagesAdapter to the pager and hides the loading indicator. PagesAdapter reads
 * tutorialResponse on every call, so the response must be set before the adapter is attached. The
 * close button hands control to AccountActivity.
 */
package pl.evtario.medicover.ui.account;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.response.TutorialResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.views.ViewPagerDots;

public class TutorialFragment extends BaseFragment {

    public static TutorialFragment newInstance() {
        return new TutorialFragment();
    }

    /**
     * Names of the tutorial definition files, one for each combination of brand variant, form
     * factor and language; getTutorialData picks exactly one of the eight.
     */
    private static final String JSON_PHONE_PL = "welcome-android-phone-pl.json";
    private static final String JSON_PHONE_EN = "welcome-android-phone-en.json";
    private static final String JSON_TABLET_PL = "welcome-android-tablet-pl.json";
    private static final String JSON_TABLET_EN = "welcome-android-tablet-en.json";
    private static final String JSON_BB_PHONE_EN = "welcome-bb-phone-en.json";
    private static final String JSON_BB_PHONE_PL = "welcome-bb-phone-pl.json";
    private static final String JSON_BB_TABLET_EN = "welcome-bb-tablet-en.json";
    private static final String JSON_BB_TABLET_PL = "welcome-bb-tablet-pl.json";


    @Inject
    Settings settings;

    @Inject
    MobileApiService mobileApiService;

    @Bind(R.id.loading_indicator)
    FrameLayout loadingIndicator;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.dots)
    ViewPagerDots viewPagerDots;

    /**
     * Last fetched tutorial; it stays set while the fragment instance lives, so a later onStart
     * rebinds the pager instead of fetching again.
     */
    private TutorialResponse tutorialResponse;

    private PagesAdapter pagesAdapter;

    /**
     * BaseFragment reads the layout id and the animation flag from these fields, so they are set
     * in the constructor before any lifecycle callback runs.
     */
    public TutorialFragment() {
        viewResId = R.layout.fragment_tutorial;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    private void getTutorialData() {

        // Pager and dots stay hidden behind the loading indicator until onNext delivers data and
        // updateAdapter calls hideLoading.
        showLoading();

        // Tutorial definition depends on device brand, form factor and current language
        String fileName;
        if (getResources().getBoolean(R.bool.is_tablet)) {
            // Lower-casing the brand first makes the match ignore case, so a brand reported as
            // "BlackBerry" still selects the BB files.
            if (Build.BRAND.toLowerCase().contains("blackberry")) {
                fileName = LanguageUtils.isCurrentPL() ? JSON_BB_TABLET_PL : JSON_BB_TABLET_EN;
            } else {
                fileName = LanguageUtils.isCurrentPL() ? JSON_TABLET_PL : JSON_TABLET_EN;
            }
        } else {
            if (Build.BRAND.toLowerCase().contains("blackberry")) {
                fileName = LanguageUtils.isCurrentPL() ? JSON_BB_PHONE_PL : JSON_BB_PHONE_EN;
            } else {
                fileName = LanguageUtils.isCurrentPL() ? JSON_PHONE_PL : JSON_PHONE_EN;
            }
        }
        // fileName is the file that is requested, for example "welcome-android-phone-en.json" on a
        // non-BlackBerry phone with English current.
        addSubscription("GET_TUTORIAL_DATA", mobileApiService.getTutorialData(fileName)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<TutorialResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(final TutorialResponse tutorialResponse) {
                        // The qualified name is needed because the parameter shadows the field.
                        TutorialFragment.this.tutorialResponse = tutorialResponse;
                        updateAdapter();
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings.WAS_TUTORIAL_DISPLAYED.write(true);
        if (settings.WAS_TUTORIAL_DISPLAYED.read() && !settings.WAS_TUTORIAL_DISPLAYED_2ND.read()) {
            settings.WAS_TUTORIAL_DISPLAYED_2ND.write(true);
        }
        pagesAdapter = new PagesAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().hideKeyboard();
    }


    @Override
    public void onStart() {
        super.onStart();
        // A cached response skips the network call, for example when the user comes back to this
        // screen after it was stopped.
        if (tutorialResponse != null) {
            updateAdapter();
        } else {
            getTutorialData();
        }
    }

    private void updateAdapter() {
        // The dots listen to both adapter changes and page changes, and rebuild sizes them from
        // the adapter's current count.
        viewPager.setAdapter(pagesAdapter);
        viewPager.addOnAdapterChangeListener(viewPagerDots);
        viewPager.addOnPageChangeListener(viewPagerDots);
        viewPagerDots.rebuild(pagesAdapter);
        hideLoading();
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        viewPagerDots.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        viewPagerDots.setVisibility(View.VISIBLE);
    }

    private class PagesAdapter extends FragmentStatePagerAdapter {

        public PagesAdapter() {
            // Using the child fragment manager ties the page fragments to this fragment's
            // lifecycle rather than the activity's.
            super(TutorialFragment.this.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives only the image link of its step; position 2, for example, builds
            // a page for the third step's image.
            return TutorialPageFragment.newInstance(tutorialResponse.getSteps().get(position).getImageUri());
        }

        @Override
        public int getCount() {
            // A null step list yields zero pages instead of an exception, so the pager never asks
            // getItem for a position.
            return tutorialResponse.getSteps() != null ? tutorialResponse.getSteps().size() : 0;
        }
    }

    @OnClick({R.id.close_button})
    void onCloseButtonClick() {
        // The cast requires the host to be AccountActivity; any other host makes it throw
        // ClassCastException.
        AccountActivity accountActivity = (AccountActivity) getActivity();
        accountActivity.goToMainActivity();
    }
}
