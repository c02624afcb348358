/*
 * Lets the user choose Polish or English as the app language using two checkboxes that behave as a
 * radio pair. The checkbox fields are filled by the view binder and settings by the member
 * injector through inject(), so both must be in place before onViewCreated and onStart use them.
 * onStart shows the language reported by LanguageUtils.isCurrentPL(). A click stores "pl" or "en"
 * in settings.LOCALE_SELECTED, applies it through ConfigUtils, posts a ChangeLanguageEvent on
 * rxBus and then rebuilds this fragment's views.
 */
package pl.evtario.medicover.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.ChangeLanguageEvent;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class LanguageSelectFragment extends BaseFragment {

    CheckBox polish;

    CheckBox english;
    @Inject
    Settings settings;
    /**
     * changeLanguage looks this fragment up by this tag, so the fragment must be added to the
     * fragment manager under it.
     */
    public static final String FRAGMENT_TAG = "LanguageSelectFragment";

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    public LanguageSelectFragment() {
        viewResId = R.layout.fragment_select_language;
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.language_of_app_title))
                .uuid(uuid)
                .build();
    }

    public static LanguageSelectFragment newInstance() {
        return new LanguageSelectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A click always forces the clicked box on and the other off, even if it was already
        // checked, so the language is stored, applied and the fragment reattached on every click.
        polish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                polish.setChecked(true);
                english.setChecked(false);
                changeLanguage(true);
            }
        });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                polish.setChecked(false);
                english.setChecked(true);
                changeLanguage(false);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so the checkboxes follow the current locale rather than any earlier
        // checkbox state; any locale that is not Polish shows English as checked.
        if ( LanguageUtils.isCurrentPL() ) {
            polish.setChecked(true);
            english.setChecked(false);
        } else {
            polish.setChecked(false);
            english.setChecked(true);
        }
    }

    /**
     * true writes "pl" and false writes "en"; the value is then read back from settings, so
     * ConfigUtils receives exactly what was stored.
     */
    private void changeLanguage(boolean pl) {
        if (pl) {
            settings.LOCALE_SELECTED.write("pl");
        } else {
            settings.LOCALE_SELECTED.write("en");
        }
        ConfigUtils.updateLanguageConfig(getActivity(), settings.LOCALE_SELECTED.read(), settings);

        // Posted only after the locale has been stored and applied, so rxBus listeners are told
        // once the change is already in place.
        rxBus.post(new ChangeLanguageEvent());

        // Re-attach this fragment so its views are rebuilt in the new language
        Fragment fr = getActivity().getSupportFragmentManager().findFragmentByTag(LanguageSelectFragment.FRAGMENT_TAG);
        FragmentTransaction fragTransaction =   (getActivity()).getSupportFragmentManager().beginTransaction();
        // commit() runs asynchronously, so the detach and attach take effect after this method has
        // returned.
        fragTransaction.detach(fr);
        fragTransaction.attach(fr);
        fragTransaction.commit();

    }
}
