/*
 * Shows the terms a patient must accept before an ad hoc visit, then moves on to either the
 * booking confirmation or the rescheduling screen. One of two newInstance factories packs the
 * slot, the visit flags, the doctors and the person data into the arguments Bundle, together with
 * either a price or the rescheduling data, and onCreate unpacks them into fields. onViewCreated
 * fills the three terms texts with coloured spans and keeps the next button disabled until the
 * check box is ticked. A click on next, delivered through the view binder, reads isReschedule to
 * choose which screen receives the stored data.
 */
package pl.evtario.medicover.ui.visits;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse;
import pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse;
import pl.evtario.medicover.api.medicover.response.PriceForServiceResponse;
import pl.evtario.medicover.api.mobile.response.ConscienceDoctor;
import pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse;
import pl.evtario.medicover.api.mobile.response.PersonData;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class ConfirmBookAdHocFragment extends BaseFragment {

    private static final String TAG = "ConfirmBookAdHocFragment";
    private static final String SLOT_ARG = "SLOT_ARG";
    private static final String PHONE_ARG = "PHONE_ARG";
    private static final String ADHOC_ARG = "ADHOC_ARG";
    private static final String ADHOC_FROM_ARG = "ADHOC_FROM_ARG";
    private static final String CONSCIENCE_ARG = "CONSCIENCE_ARG";
    private static final String PERSON_DATA_ARG = "PERSON_DATA_ARG";
    private static final String REGION_ARG = "REGION_ARG";
    private static final String PRICE_ARG = "PRICE_ARG";
    private static final String RESCHEDULE_ARG = "RESCHEDULE_ARG";
    private static final String APPS_TO_RES_ARG = "APPS_TO_RES_ARG";
    private static final int PLAN_VISIT = 0;
    private static final int CANCEL = 1;
    private static final int YES = 2;
    private static final int NO = 3;
    private static final String OLD_APP_ARG = "OLD_APP_ARG";
    private boolean isPhoneVisit;
    private boolean isAdHoc;
    private boolean isAdHocFrom;
    private List<ConscienceDoctor> conscienceDoctors;
    private PersonData personData;
    private boolean isReschedule;
    private List<AppointmentGetSynchronizedResponse.SynchroAppointment> appointmentsToReschedule = new ArrayList<>();
    private GetFreeSlotsResponse slot;
    /**
     * Holds 0 when the fragment was built by the factory that stores no region.
     */
    long regionId;
    private PriceForServiceResponse price;
    /**
     * Taken from the host MainActivity in onCreate, as a reference to the same array.
     */
    private AppointmentBookNotificationsResponse[] popupsList = null;

    /**
     * These fields are package-private so the view binder in this package can assign them. They
     * are null before binding and after unbind.
     */
    View loadingIndicator;
    TextView loadingText;
    ScrollView scroll;
    LinearLayout mainContainer;

    TextView adhocTerms1;
    TextView adhocTerms2;
    TextView adhocTerms3;
    CheckBox adhocTermsCheck;
    Button nextButton;

    @Inject
    MobileApiService mobileApiService;
    @Inject
    Settings settings;
    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    NotificationsStatus notificationsStatus;

    /**
     * The layout id is set in the constructor, so it is already in place when any lifecycle
     * callback of the base class runs.
     */
    public ConfirmBookAdHocFragment() {
        viewResId = R.layout.fragment_confirm_book_ad_hoc;
    }

    @Override
    protected void inject(ActivityComponent component) {
        // Fills this fragment's @Inject fields from the activity's component.
        component.inject(this);
    }

    /**
     * Factory for a plain ad hoc booking. It leaves the reschedule flag, the ad-hoc-from flag and
     * the region unset, so onCreate reads them back as false, false and 0, and onNextButtonClicked
     * takes the ConfirmBookFragment path.
     */
    public static ConfirmBookAdHocFragment newInstance(GetFreeSlotsResponse slot, boolean phoneVisit, boolean isAdHoc,
                                                       List<ConscienceDoctor> conscienceDoctors, PersonData personData,
                                                       PriceForServiceResponse price) {
        ConfirmBookAdHocFragment f = new ConfirmBookAdHocFragment();
        Bundle b = new Bundle();
        // Parcels.wrap turns each model into a Parcelable, so it can live in the arguments Bundle
        // and be restored with the fragment.
        b.putParcelable(SLOT_ARG, Parcels.wrap(slot));
        b.putBoolean(PHONE_ARG, phoneVisit);
        b.putBoolean(ADHOC_ARG, isAdHoc);
        b.putParcelable(CONSCIENCE_ARG, Parcels.wrap(conscienceDoctors));
        b.putParcelable(PERSON_DATA_ARG, Parcels.wrap(personData));
        b.putParcelable(PRICE_ARG, Parcels.wrap(price));

        f.setArguments(b);
        return f;
    }

    /**
     * Factory for rescheduling. It stores the region, the old appointment and the appointments to
     * reschedule, but no price.
     */
    public static ConfirmBookAdHocFragment newInstance(GetFreeSlotsResponse slot, boolean phoneVisit, boolean isAdHoc,
                                                       boolean adhocFrom, List<ConscienceDoctor> conscienceDoctors,
                                                       PersonData personData, boolean isReschedule,
                                                       AppointmentGetSynchronizedResponse.SynchroAppointment oldApp, long regionId,
                                                       List<AppointmentGetSynchronizedResponse.SynchroAppointment> appointmentsToReschedule) {
        ConfirmBookAdHocFragment f = new ConfirmBookAdHocFragment();
        Bundle b = new Bundle();
        b.putParcelable(SLOT_ARG, Parcels.wrap(slot));
        b.putBoolean(PHONE_ARG, phoneVisit);
        b.putBoolean(ADHOC_ARG, isAdHoc);
        b.putBoolean(ADHOC_FROM_ARG, adhocFrom);
        b.putBoolean(RESCHEDULE_ARG, isReschedule);
        b.putParcelable(CONSCIENCE_ARG, Parcels.wrap(conscienceDoctors));
        b.putParcelable(PERSON_DATA_ARG, Parcels.wrap(personData));
        b.putParcelable(OLD_APP_ARG, Parcels.wrap(oldApp));
        b.putParcelable(APPS_TO_RES_ARG, Parcels.wrap(appointmentsToReschedule));
        b.putLong(REGION_ARG, regionId);

        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are read here, so the fragment must be created through a factory. Without
        // one, getArguments() returns null and these calls fail.
        slot = Parcels.unwrap(getArguments().getParcelable(SLOT_ARG));
        isPhoneVisit = getArguments().getBoolean(PHONE_ARG, false);
        isAdHoc = getArguments().getBoolean(ADHOC_ARG, false);
        isAdHocFrom = getArguments().getBoolean(ADHOC_FROM_ARG, false);
        conscienceDoctors = Parcels.unwrap(getArguments().getParcelable(CONSCIENCE_ARG));
        personData = Parcels.unwrap(getArguments().getParcelable(PERSON_DATA_ARG));
        // The cast requires the host activity to be MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        this.popupsList = activity.popupsList;
        this.price = Parcels.unwrap(getArguments().getParcelable(PRICE_ARG));
        this.regionId = getArguments().getLong(REGION_ARG);
        this.isReschedule = getArguments().getBoolean(RESCHEDULE_ARG);
        // Replaces the empty list from the field initialiser with the unwrapped argument.
        this.appointmentsToReschedule = Parcels.unwrap(getArguments().getParcelable(APPS_TO_RES_ARG));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The view is rebuilt on every creation, so after each view recreation the check box
        // starts unticked and the button disabled.
        buildView();
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        // Either branch gives the ad hoc booking title together with this fragment's uuid.
        if (isReschedule && this.isAdHocFrom) {
            return ToolbarConfiguration.builder()
                    .title(getString(R.string.ad_hoc_book_title))
                    .uuid(uuid)
                    .build();
        } else {
            return ToolbarConfiguration.builder()
                    .title(getString(R.string.ad_hoc_book_title))
                    .uuid(uuid)
                    .build();
        }
    }

    /**
     * This can only run while the check box is ticked, because buildView keeps the button disabled
     * otherwise.
     */
    public void onNextButtonClicked() {
        if (this.isReschedule) {
            // The reschedule path passes the stored appointment list, slot, region and phone flag.
            // Price and person data are not forwarded.
            getBaseActivity()
                    .replaceFragment(RescheduleFragment.newInstance(appointmentsToReschedule, slot,
                            this.regionId, false, isPhoneVisit), true);
        } else {
            // The booking path passes a literal true as the ad hoc flag, together with the price
            // read from the arguments.
            getBaseActivity()
                    .replaceFragment(ConfirmBookFragment.newInstance(slot, isPhoneVisit, true, conscienceDoctors, personData, price), true);
        }
    }

    private void buildView() {
        // Each span only styles its range. onClick does nothing, so the marked words are drawn in
        // navy blue without an underline but do not react to taps.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                // getResources() needs the fragment attached to its activity. When the span is
                // drawn after detachment, the default paint stays unchanged instead of the call
                // failing.
                if (isAdded()) {
                    ds.setColor(getResources().getColor(R.color.navy_blue));
                    ds.setUnderlineText(false);
                }
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                if (isAdded()) {
                    ds.setColor(getResources().getColor(R.color.navy_blue));
                    ds.setUnderlineText(false);
                }
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                if (isAdded()) {
                    ds.setColor(getResources().getColor(R.color.navy_blue));
                    ds.setUnderlineText(false);
                }
            }
        };

        // Each of these terms strings must contain a pair of '#' markers around the part to style.
        adhocTerms1.setText(getSpannedText(R.string.ad_hoc_confirm_terms_text_2, clickableSpan));
        adhocTerms2.setText(getSpannedText(R.string.ad_hoc_confirm_terms_text_3, clickableSpan2));
        adhocTerms3.setText(getSpannedText(R.string.ad_hoc_confirm_terms_text_4, clickableSpan3));
        // The check box is unticked before its listener is attached, so this initial
        // setChecked(false) fires no callback. The button starts disabled and dimmed to half
        // opacity.
        adhocTermsCheck.setChecked(false);
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.5f);

        adhocTermsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Enabled state and alpha always follow the check box: ticked gives an active,
                // opaque button, and unticked gives a disabled one at half opacity.
                if (isChecked) {
                    nextButton.setEnabled(true);
                    nextButton.setAlpha(1.0f);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setAlpha(0.5f);
                }
            }
        });
    }

    // Applies the span to the part of the text enclosed in '#' markers; the markers are removed.
    public SpannableString getSpannedText(int textResId, Object span) {
        // Example: in "Accept #terms# now" the markers sit at 7 and 13, so start is 7 and end is
        // 12. After stripping, "terms" occupies 7 to 11, and the exclusive end 12 covers it
        // exactly. The minus one accounts for the first marker removed before the second.
        final String text = getString(textResId);
        // With no '#' in the text both indexes are negative and setSpan throws, so the string must
        // contain a marked range.
        final int startIndex = text.indexOf('#');
        final int endIndex = text.lastIndexOf('#') - 1;
        String strippedText = text.replaceAll("#", "");
        SpannableString spannableString = new SpannableString(strippedText);
        spannableString.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same marker handling as the resource overload, for a string that is already at hand.
     */
    public SpannableString getSpannedText(String text, Object span) {
        final int startIndex = text.indexOf('#');
        final int endIndex = text.lastIndexOf('#') - 1;
        String strippedText = text.replaceAll("#", "");
        SpannableString spannableString = new SpannableString(strippedText);
        spannableString.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
