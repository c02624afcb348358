/*
 * Shows one clinic's details. newInstance packs the institution, the user's location and a map
 * flag into arguments, onCreate unpacks them, and onViewCreated calls getData to fetch the details
 * in the current language. On arrival, bindData fills the header, photos, distance, alerts,
 * description, hours and service sections, hiding each card whose data is empty, and animate then
 * staggers the visible cards in. The fetched details and the two HTML lists kept by the setters
 * are shared state read later by the click handlers and the call button, which therefore rely on
 * bindData having run.
 */
package pl.evtario.medicover.ui.clinics;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.InstitutionsApiService;
import pl.evtario.medicover.api.institutions.ClinicDetails;
import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.ToolbarMenuItemClickEvent;
import pl.evtario.medicover.ui.dialogs.CustomDialog;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClinicDetailsFragment extends BaseFragment
{
    /**
     * ARG_IMAGE_URL is private yet readable by the nested ClinicImageFragment, which shares this
     * class's scope.
     */
    public static final String ARG_ITEMS = "ARG_ITEMS";
    private static final String ARG_IMAGE_URL = "ARG_IMAGE_URL";
    private static final String ARG_LOCALIZATION = "ARG_LOCALIZATION";
    public static final String ARG_USE_GOOGLE = "ARG_USE_GOOGLE";

    /**
     * Encoding and MIME type passed to WebView.loadDataWithBaseURL when the consultation and
     * service lists are shown.
     */
    private static final String ENCODING = "utf-8";
    private static final String MIME_TYPE = "text/html";

    /**
     * Keys under which the details request and the toolbar listener are registered through
     * addSubscription.
     */
    public static final String RX_PERSON_APPOINTMENTS = "RX_PERSON_APPOINTMENTS";
    private static final String EVENT_TOOLBAR_ITEM_CLICK = "EVENT_TOOLBAR_ITEM_CLICK";

    // Views are bound by ClinicDetailsFragment$$ViewBinder
    View loadingIndicator;
    LinearLayout mainContainer;

    TextView clinicName;
    TextView clinicAddress;
    TextView clinicCity;

    /**
     * Photo pager with arrow buttons. It gets an adapter only when the clinic has at least one
     * image; otherwise noPhotoContainer is shown.
     */
    ViewPager imageViewPager;
    ImageView imageNext;
    ImageView imagePrev;
    View noPhotoContainer;

    TextView kmDistance;
    TextView alertTV;
    TextView openHoursMonFri;
    TextView openHoursSat;
    TextView openHoursSun;
    TextView downloadHoursMonFri;
    TextView downloadHoursSat;
    TextView downloadHoursSun;
    TextView description;
    TextView institutionType;
    TextView consultations;
    TextView diagnosticServices;

    View consultationsContainer;
    View diagnosticServicesContainer;

    /**
     * Cards wrapping each section. bindData and setHours hide a whole card when its content is
     * missing, and animate touches only cards left visible.
     */
    CardView alertCV;
    CardView openHoursCV;
    CardView downloadHoursCV;
    CardView descriptionCV;
    CardView institutionTypeCV;
    CardView consultationsCV;
    CardView diagnosticServicesCV;

    ImageView makePhoneCall;

    @Inject InstitutionsApiService institutionsApiService;

    /**
     * Both come from the fragment arguments; location may be null, in which case no distance is
     * shown.
     */
    private Institution institution;
    private Location location;

    /**
     * Set by the details request just before bindData runs; the call button reads it afterwards.
     */
    private ClinicDetails clinicDetails;

    /**
     * Shared Picasso instance used by the description's image loader.
     */
    private Picasso picasso = Picasso.get();

    /**
     * HTML lists for the two service dialogs. They stay null when the server sends nothing, and
     * bindData and the click handlers compare them with the empty list markup.
     */
    private String consultationsContent;
    private String diagnosticServicesContent;
    /**
     * Passed on to the map screen; read as true when the argument is absent.
     */
    private boolean useGoogle;

    /**
     * Sets the layout resource and disables the transition animation through fields owned by the
     * base class.
     */
    public ClinicDetailsFragment()
    {
        viewResId = R.layout.fragment_clinic_details;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent component)
    {
        component.inject(this);
    }

    /**
     * The toolbar carries this fragment's uuid so rxEvents can pick out menu taps meant for this
     * screen.
     */
    @Override
    protected ToolbarConfiguration toolbarConfiguration()
    {
        return ToolbarConfiguration.builder()
            .title(getString(R.string.clinic_deails))
            .menuRes(R.menu.clinics_menu_details)
            .uuid(uuid)
            .build();
    }

    /**
     * Institution goes through Parcels.wrap while Location is stored directly as a Parcelable;
     * onCreate reads both back under the same keys.
     */
    public static ClinicDetailsFragment newInstance(Institution institution, Location location, boolean useGoogle)
    {
        ClinicDetailsFragment fragment = new ClinicDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEMS, Parcels.wrap(institution));
        args.putParcelable(ARG_LOCALIZATION, location);
        args.putBoolean(ARG_USE_GOOGLE, useGoogle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        institution = Parcels.unwrap(args.getParcelable(ARG_ITEMS));
        location = args.getParcelable(ARG_LOCALIZATION);
        useGoogle = args.getBoolean(ARG_USE_GOOGLE, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The transparent background lets the description card show through behind the text, and
        // the software layer type applies to this view only.
        description.setBackgroundColor(Color.TRANSPARENT);
        description.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Only onPageScrolled is used: it fires on every frame of a swipe, so the arrows track
        // page changes from swipes as well as from the arrow buttons.
        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override public void onPageScrolled(int i, float v, int i1)
            {
                setPrevNextArrowsState();
            }

            @Override public void onPageSelected(int i)
            {
            }

            @Override public void onPageScrollStateChanged(int i)
            {
            }
        });
        // The request starts only after the views are bound, because showLoading and the result
        // handler both use them.
        getData();
    }

    @Override
    protected void rxEvents()
    {
        addSubscription(EVENT_TOOLBAR_ITEM_CLICK, rxBus.observeEvents(ToolbarMenuItemClickEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<ToolbarMenuItemClickEvent>()
            {
                @Override public void call(ToolbarMenuItemClickEvent toolbarMenuItemClickEvent)
                {
                    // Events whose uuid differs from this fragment's are dropped, so menu taps
                    // from another screen's toolbar have no effect here.
                    if (!toolbarMenuItemClickEvent.getUuid().equals(uuid)) return;
                    // show_on_map replaces this screen with the map pager for the same clinic,
                    // passing on the stored location and map flag.
                    if (toolbarMenuItemClickEvent.getMenuItemId() == R.id.show_on_map)
                    {
                        List<Institution> institutions = new ArrayList<>();
                        institutions.add(institution);
                        getBaseActivity().replaceFragment(ClinicsMapPagerFragment.newInstance(location, institution, useGoogle), true);
                    }
                }
            }));
    }

    /**
     * Shows the spinner, then requests the details for the institution's id. The second argument
     * is 0 when LanguageUtils.isCurrentPL() is true and 1 otherwise. The call runs on the
     * schedulers from applySchedulers and passes through the base retry logic before the error
     * handler sees a failure.
     */
    private void getData()
    {
        showLoading();
        addSubscription(RX_PERSON_APPOINTMENTS,
            institutionsApiService.getClinicDetails(institution.getId(), LanguageUtils.isCurrentPL() ? 0 : 1)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new BaseFragment.ErrorHandlingSubscriber<ClinicDetails>()
                {
                    // Order matters here. The details are stored before bindData reads them, the
                    // content is made visible first, and animate runs last because it animates
                    // only the cards that bindData left visible.
                    @Override public void onNext(ClinicDetails clinicDetail)
                    {
                        clinicDetails = clinicDetail;
                        hideLoading();
                        bindData();
                        animate();
                    }

                    // Errors are not overridden here, so they are handled by the
                    // ErrorHandlingSubscriber base.
                    @Override public void onCompleted()
                    {
                    }
                })
        );
    }

    /**
     * hideLoading and showLoading keep exactly one of the spinner and the content visible.
     */
    private void hideLoading()
    {
        loadingIndicator.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
    }

    private void showLoading()
    {
        loadingIndicator.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
    }

    /**
     * Fills each section from clinicDetails or hides its card, so it must run only after
     * clinicDetails has been set.
     */
    private void bindData()
    {
        // A null image list and an empty one both take the no-photo path, so the pager never gets
        // an adapter with zero pages.
        if (clinicDetails.getImages() != null && !clinicDetails.getImages().isEmpty())
        {
            ClinicImagesAdapter clinicImagesAdapter = new ClinicImagesAdapter(getChildFragmentManager(), clinicDetails.getImages());
            imageViewPager.setAdapter(clinicImagesAdapter);
            setPrevNextArrowsState();
        }
        else
        {
            noPhotoContainer.setVisibility(View.VISIBLE);
        }

        if (location != null)
        {
            Location clinicLocation = Utils.latLngToLocation(institution.getLocalizationLatitude(), institution.getLocalizationLongtitude());
            // distanceTo returns metres. Dividing by 1000 and rounding gives whole kilometres:
            // 2,499 m becomes 2.499 and then 2, while 2,500 m becomes 2.5 and then 3.
            float f = clinicLocation.distanceTo(location) / 1000.0f;
            int dist = Math.round(f);
            kmDistance.setText(dist + " " + getString(R.string.kilometers));
            kmDistance.setVisibility(View.VISIBLE);
        }
        else
        {
            kmDistance.setVisibility(View.GONE);
        }
        clinicName.setText(clinicDetails.getLocalizationName());
        clinicAddress.setText(clinicDetails.getLocalizationAddress());
        clinicCity.setText(clinicDetails.getCity());
        if (clinicDetails.getAlerts() != null && !clinicDetails.getAlerts().isEmpty())
        {
            alertCV.setVisibility(View.VISIBLE);
            String description = "";
            for (ClinicDetails.Alert alert : clinicDetails.getAlerts())
            {
                // Each alert adds its title and its description as two HTML lines, so two alerts
                // give "T1<br/>D1<br/>T2<br/>D2<br/>". The text is set on every pass, so after the
                // loop it shows all the alerts.
                description += alert.getTitle() + "<br/>" + alert.getDescription() + "<br/>";
                alertTV.setText(Html.fromHtml(description));
            }
        }
        else
        {
            alertCV.setVisibility(View.GONE);
        }

        if (clinicDetails.getDescription().isEmpty())
        {
            descriptionCV.setVisibility(View.GONE);
        }
        else
        {
            descriptionCV.setVisibility(View.VISIBLE);
            // Every heading level from h2 to h6 is rewritten to h1 before parsing, so all headings
            // in the description render at one size; for example "<h3>Hours</h3>" becomes
            // "<h1>Hours</h1>". With the null tag handler, tags the parser does not know are
            // skipped.
            Spanned html = Html.fromHtml(clinicDetails.getDescription()
                    .replace("<h2>", "<h1>")
                    .replace("</h2>", "</h1>")
                    .replace("<h3>", "<h1>")
                    .replace("</h3>", "</h1>")
                    .replace("<h4>", "<h1>")
                    .replace("</h4>", "</h1>")
                    .replace("<h5>", "<h1>")
                    .replace("</h5>", "</h1>")
                    .replace("<h6>", "<h1>")
                    .replace("</h6>", "</h1>")
                , new Html.ImageGetter()
                {
                    // This runs once per <img> in the description, on the main thread, where
                    // Picasso refuses a blocking load, so the picture is fetched on an io thread
                    // and waited for. A failed load returns null instead of throwing, so one bad
                    // image never stops the rest of the text from rendering.
                    @Override public Drawable getDrawable(final String s)
                    {
                        try
                        {
                            Bitmap bmp = Observable.fromCallable(() -> picasso.load(s).get()).subscribeOn(Schedulers.io()).toBlocking().first();
                            BitmapDrawable d = new BitmapDrawable(getResources(), bmp);
                            // Drawables start with empty bounds and would draw at zero size, so
                            // the bounds are set to the bitmap's own pixel size.
                            d.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
                            return d;
                        }
                        catch(Exception e)
                        {
                            return null;
                        }
                    }
                }, null);
            description.setText(html);
            description.setMovementMethod(new ScrollingMovementMethod());
        }

        setHours();

        // Each setter stores its HTML or hides its card; the checks below also hide a card whose
        // list is the empty markup.
        setConsultationsData(clinicDetails.getSpecializations());
        setDiagnosticServicesData(clinicDetails.getServices());
        if (clinicDetails.getLocalizationTypeName() != null && !clinicDetails.getLocalizationTypeName().isEmpty())
        {
            institutionType.setText(clinicDetails.getLocalizationTypeName());
        }
        else
        {
            institutionTypeCV.setVisibility(View.GONE);
        }

        // A card is shown only when its content is non-null and differs from the empty list
        // markup, such as "<ul class=\"specializations\"></ul>"; in every other case it is hidden.
        if (consultationsContent != null && !consultationsContent.equals("<ul class=\"specializations\"></ul>")) consultationsCV.setVisibility(View.VISIBLE);
        else consultationsCV.setVisibility(View.GONE);
        if (diagnosticServicesContent != null && !diagnosticServicesContent.equals("<ul class=\"services\"></ul>")) diagnosticServicesCV.setVisibility(View.VISIBLE);
        else diagnosticServicesCV.setVisibility(View.GONE);
        // The call button is wired only after the data arrives, so clinicDetails is already set
        // whenever it is tapped.
        makePhoneCall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The flow runs from a yes/no dialog, to a CALL_PHONE permission request on yes,
                // to placing the call. The question text formats in the clinic's first phone
                // number.
                addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(
                        getBaseActivity(), null,
                    String.format(getString(R.string.call_number_question), clinicDetails.getLocalizationPhone1()),
                    getString(R.string.yes), getString(R.string.no))
                        .compose(ObservableTransformations.applySchedulers())
                        .flatMap(new Func1<Boolean, Observable<Boolean>>()
                        {
                            @Override public Observable<Boolean> call(Boolean positive)
                            {
                                if (positive)
                                {
                                    return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                }
                                else
                                {
                                    // On no, an empty stream completes without onNext, so nothing
                                    // happens and no toast is shown.
                                    return Observable.empty();
                                }
                            }
                        }).subscribe(new Subscriber<Boolean>()
                    {
                        @Override
                        public void onCompleted()
                        {

                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            // An error anywhere in the chain, whether from the dialog or the
                            // permission request, ends in the same not-granted toast.
                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(Boolean granted)
                        {
                            // ACTION_CALL dials at once and needs the permission just granted. If
                            // startActivity still throws SecurityException, the same toast is
                            // shown instead.
                            if (granted)
                            {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + clinicDetails.getLocalizationPhone1()));
                                try
                                {
                                    getContext().startActivity(intent);
                                }
                                catch(SecurityException e)
                                {
                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                }
                            }
                            else
                            {
                                Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }));
            }
        });
    }

    /**
     * Each row becomes visible only when its string is non-empty, and no row is hidden here. The
     * download rows reuse the opening-hours format strings.
     */
    private void setHours()
    {
        if (!clinicDetails.getLocalizationWorkTime().isEmpty())
        {
            openHoursMonFri.setVisibility(View.VISIBLE);
            openHoursMonFri.setText(getString(R.string.opened_mon_fri, clinicDetails.getLocalizationWorkTime()));
        }
        if (!clinicDetails.getLocalizationWorkTimeSaturday().isEmpty())
        {
            openHoursSat.setVisibility(View.VISIBLE);
            openHoursSat.setText(getString(R.string.opened_sat, clinicDetails.getLocalizationWorkTimeSaturday()));
        }
        if (!clinicDetails.getLocalizationWorkTimeSunday().isEmpty())
        {
            openHoursSun.setVisibility(View.VISIBLE);
            openHoursSun.setText(getString(R.string.opened_sun, clinicDetails.getLocalizationWorkTimeSunday()));
        }

        if (!clinicDetails.getDownloadSection().isEmpty())
        {
            downloadHoursMonFri.setVisibility(View.VISIBLE);
            downloadHoursMonFri.setText(getString(R.string.opened_mon_fri, clinicDetails.getDownloadSection()));
        }
        if (!clinicDetails.getDownloadSectionSaturday().isEmpty())
        {
            downloadHoursSat.setVisibility(View.VISIBLE);
            downloadHoursSat.setText(getString(R.string.opened_sat, clinicDetails.getDownloadSectionSaturday()));
        }
        if (!clinicDetails.getDownloadSectionSunday().isEmpty())
        {
            downloadHoursSun.setVisibility(View.VISIBLE);
            downloadHoursSun.setText(getString(R.string.opened_sun, clinicDetails.getDownloadSectionSunday()));
        }

        // A card is hidden only when all three of its rows report GONE. Since this method only
        // makes rows visible, a row reads GONE only if it already was before the call.
        if (openHoursMonFri.getVisibility() == View.GONE && openHoursSat.getVisibility() == View.GONE && openHoursSun.getVisibility() == View.GONE)
            openHoursCV.setVisibility(View.GONE);
        if (downloadHoursMonFri.getVisibility() == View.GONE && downloadHoursSat.getVisibility() == View.GONE && downloadHoursSun.getVisibility() == View.GONE)
            downloadHoursCV.setVisibility(View.GONE);
    }

    /**
     * Non-empty HTML is kept for the dialog. Null or empty input hides the card and leaves the
     * field unchanged.
     */
    private void setConsultationsData(String data)
    {
        if (data != null && !data.isEmpty())
        {
            consultationsContent = data;
        }
        else
        {
            consultationsCV.setVisibility(View.GONE);
        }
    }

    private void setDiagnosticServicesData(String data)
    {
        if (data != null && !data.isEmpty())
        {
            diagnosticServicesContent = data;
        }
        else
        {
            diagnosticServicesCV.setVisibility(View.GONE);
        }
    }

    /**
     * Called through the container's listener from the view binder. The dialog opens only when the
     * stored list is not the empty specializations markup. The WebView renders that HTML with no
     * base URL, OK simply dismisses, and the bare subscribe() starts the dialog while ignoring its
     * result.
     */
    public void onConsultationsContainerClick()
    {
        if (!consultationsContent.equals("<ul class=\"specializations\"></ul>"))
            ObservableDialogs.showCustomDialog(getContext(), R.layout.popup_webview, new CustomDialog.DialogSetup()
        {
            @Override public void setup(final Dialog dialog, Subscriber<Integer> subscriber)
            {
                WebView webView = (WebView) dialog.findViewById(R.id.web_view);
                View okButton = dialog.findViewById(R.id.ok_button);
                webView.loadDataWithBaseURL(null, consultationsContent, MIME_TYPE, ENCODING, null);

                okButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });
            }
        }).subscribe();
    }

    /**
     * Same flow as the consultations dialog, using the services list and its own empty markup.
     */
    public void onDiagnosticServicesContainerClick()
    {
        if (!diagnosticServicesContent.equals("<ul class=\"services\"></ul>"))
            ObservableDialogs.showCustomDialog(getContext(), R.layout.popup_webview, new CustomDialog.DialogSetup()
        {
            @Override public void setup(final Dialog dialog, Subscriber<Integer> subscriber)
            {
                WebView webView = (WebView) dialog.findViewById(R.id.web_view);
                View okButton = dialog.findViewById(R.id.ok_button);
                webView.loadDataWithBaseURL(null, diagnosticServicesContent, MIME_TYPE, ENCODING, null);

                okButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });
            }
        }).subscribe();
    }

    /**
     * Moves one page forward, then recomputes which arrows are shown.
     */
    public void onNextImageClick()
    {
        if (imageViewPager.getCurrentItem() < imageViewPager.getAdapter().getCount()) imageViewPager.setCurrentItem(imageViewPager.getCurrentItem() + 1);
        setPrevNextArrowsState();
    }

    public void onPrevImageClick()
    {
        // Moves back only when the pager is not on the first page.
        if (imageViewPager.getCurrentItem() > 0) imageViewPager.setCurrentItem(imageViewPager.getCurrentItem() - 1);
        setPrevNextArrowsState();
    }

    /**
     * Sets arrow visibility from the current page. With one page both arrows hide. For three
     * pages, page 0 shows only next, page 1 shows both, and page 2 shows only prev.
     */
    private void setPrevNextArrowsState()
    {
        if (imageViewPager.getAdapter().getCount() == 1)
        {
            imagePrev.setVisibility(View.GONE);
            imageNext.setVisibility(View.GONE);
        }
        else if (imageViewPager.getCurrentItem() > 0 && imageViewPager.getCurrentItem() < imageViewPager.getAdapter().getCount() - 1)
        {
            imagePrev.setVisibility(View.VISIBLE);
            imageNext.setVisibility(View.VISIBLE);
        }
        else
        {
            if (imageViewPager.getCurrentItem() == 0)
            {
                imagePrev.setVisibility(View.GONE);
                imageNext.setVisibility(View.VISIBLE);
            }
            else if (imageViewPager.getCurrentItem() == imageViewPager.getAdapter().getCount() - 1)
            {
                imagePrev.setVisibility(View.VISIBLE);
                imageNext.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Staggers the entry animation. Each visible CardView gets the next offset, so children [any
     * view, visible card, hidden card, visible card] give offsets 0 and 1. Child 0 is never
     * animated because the loop starts at index 1.
     */
    private void animate()
    {
        int animationOffset = 0;
        for (int i = 1; i < mainContainer.getChildCount(); i++)
        {
            if ((mainContainer.getChildAt(i) instanceof CardView) && mainContainer.getChildAt(i).getVisibility() == View.VISIBLE)
            {
                Animations.animateCardView(mainContainer.getChildAt(i), animationOffset);
                animationOffset++;
            }
        }
    }

    /**
     * Pager adapter over the image URLs, one ClinicImageFragment per URL. As a
     * FragmentPagerAdapter, it keeps pages it has created in the child fragment manager rather
     * than rebuilding them.
     */
    private class ClinicImagesAdapter extends FragmentPagerAdapter
    {
        List<String> urls;
        public ClinicImagesAdapter(FragmentManager fragmentManager, List<String> urls)
        {
            super(fragmentManager);
            this.urls = urls;
        }

        @Override
        public Fragment getItem(int position)
        {
            // getItem runs when the pager creates a page, so the arrows are refreshed then as
            // well.
            setPrevNextArrowsState();
            return ClinicImageFragment.newInstance(urls.get(position));
        }

        @Override
        public int getCount()
        {
            // The page count is the number of URLs; bindData builds this adapter only when there
            // is at least one.
            return urls.size();
        }
    }

    /**
     * A static nested fragment, so it can be recreated from its arguments alone; the only thing it
     * holds is the image URL.
     */
    public static class ClinicImageFragment extends Fragment
    {
        public static Fragment newInstance(String url)
        {
            Fragment fragment = new ClinicImageFragment();
            Bundle args = new Bundle();
            args.putString(ARG_IMAGE_URL, url);

            fragment.setArguments(args);
            return fragment;
        }

        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View view = inflater.inflate(R.layout.fragment_clinic_image, container, false);

            ImageView im = (ImageView) view.findViewById(R.id.clinic_image);
            Log.d("place", "onCreateView");

            // Picasso scales the image to fit the view and shows no_photo if the load fails.
            Picasso.get()
                .load(getArguments().getString(ARG_IMAGE_URL))
                .fit()
                .error(R.drawable.no_photo)
                .into(im);

            return view;
        }
    }
}
