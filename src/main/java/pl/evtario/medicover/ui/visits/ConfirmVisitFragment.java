/*
 * Shows the result screen after a visit is booked or rescheduled. A factory packs the booking data
 * into arguments, onCreate unpacks them into fields, and once the view exists buildView fills the
 * layout in one pass: body text by visit kind, the optician footer, titles, price, the reschedule
 * notice and the ad hoc note. It then wires the two footer buttons. The body and title choices
 * branch on the same flags (phone visit, diagnostic, reschedule) and on whether the current
 * profile is an adult. Both footer buttons clear the back stack and open the home screen.
 */
package pl.evtario.medicover.ui.visits;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

import org.parceler.Parcels;

import butterknife.Bind;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse;
import pl.evtario.medicover.api.medicover.response.PaymentInformation;
import pl.evtario.medicover.api.medicover.response.PriceForServiceResponse;
import pl.evtario.medicover.api.mobile.response.ConfirmAppointmentResponse;
import pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse;
import pl.evtario.medicover.api.mobile.response.PersonData;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.home.New.HomeNewFragment;
import pl.evtario.medicover.ui.user.UserAccountFragment;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.functions.Action1;

public class ConfirmVisitFragment extends BaseFragment {
    private static final String TAG = ConfirmVisitFragment.class.getSimpleName();
    /**
     * Argument keys: each factory and onCreate must use the same constant for a value, and the
     * keys only need to be distinct within the bundle.
     */
    private static final String CONFIRM_ARG = "CONFIRM_ARG";
    private static final String SLOT_ARG = "SLOT_ARG";
    private static final String PAYMENT_ARG = "PAYMENT_ARG";
    private static final String ERROR_ARG = "ERROR_ARG";
    private static final String PRICE_ARG = "PRICE_ARG";
    private static final String PHONE_ARG = "PHONE_ARG";
    private static final String PERSON_ARG = "PERSON_ARG";
    private static final String DIAGNOSTIC_ARG = "DIAGNOSTIC_ARG";
    private static final String RESCHEDULE_ARG = "RESCHEDULE_ARG";
    private static final String POPUP_ARG = "POPUP_ARG";
    private static final String CURRENT_APPOINTMENT_ARG = "CUTTENT_ARG";


    @Bind(R.id.title_1) TextView title1;
    @Bind(R.id.title_2) TextView title2;
    @Bind(R.id.title_3) TextView title3;

    @Bind(R.id.adnotation_frame) FrameLayout adnotiationFrame;
    @Bind(R.id.adnotation_text) TextView adnotationText;

    @Bind(R.id.conscience_clause_layout) LinearLayout conscienceClauseLayout;
    @Bind(R.id.conscience_clause_text) TextView conscienceClauseText;

    @Bind(R.id.clinic_title) TextView clinicTitle;
    @Bind(R.id.clinic) TextView clinic;

    @Bind(R.id.price_layout) LinearLayout priceLayout;
    @Bind(R.id.price_label) TextView priceLabel;
    @Bind(R.id.price_tag) TextView priceTag;
    @Bind(R.id.price_suffix) TextView priceSuffix;
    @Bind(R.id.error_price) TextView errorPrice;

    @Bind(R.id.optitian_footer) FrameLayout optitianFooter;
    @Bind(R.id.book_optitian) Button bookOptitian;

    @Bind(R.id.confirm_footer_title) TextView confirmFooterTitle;
    @Bind(R.id.yes) Button yesButton;
    @Bind(R.id.no) Button noButton;

    @Bind(R.id.body) TextView body;
    @Bind(R.id.body2) TextView body2;
    @Bind(R.id.reschedule_positive) LinearLayout reschedulePositiveLayout;
    @Bind(R.id.reschedule_negative) LinearLayout rescheduleNegativeLayout;

    @Bind(R.id.body_adhoc) TextView bodyAdHoc;

    @Inject MedicoverApiService medicoverApiService;

    /**
     * Filled once in onCreate from the arguments and read by buildView. buildView dereferences
     * slot on every path, so a null slot makes it fail.
     */
    private GetFreeSlotsResponse slot;
    private ConfirmAppointmentResponse confirmAppointment;
    /**
     * Only the second factory supplies this. buildView reads it only for a rescheduled visit whose
     * specialty is in the new stomatology list.
     */
    private AppointmentGetSynchronizedResponse.SynchroAppointment currentSelectedAppointment;
    private PaymentInformation paymentInformation;
    /**
     * Read only on the phone-visit path, for the mobile number in the second body line.
     */
    private PersonData personData;
    /**
     * May be null; buildView then hides the price block.
     */
    private PriceForServiceResponse price;
    private boolean isError;
    private boolean isPhoneVisit;
    private boolean isDiagnostic;
    private boolean isReschedule;


    /**
     * Sets the inherited viewResId to the confirmation layout; that layout must hold every id the
     * view binder requires, or binding fails.
     */
    public ConfirmVisitFragment() {
        viewResId = R.layout.fragment_confirm_visit;
    }

    @Override protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.visit_confirm_title))
                .uuid(uuid)
                .build();
    }

    /**
     * Stores the confirm response but no current appointment, which buildView needs for a
     * rescheduled stomatology visit.
     */
    public static ConfirmVisitFragment newInstance(ConfirmAppointmentResponse confirmAppointment,
                                                   GetFreeSlotsResponse slot,
                                                   PaymentInformation payment,
                                                   boolean isError,
                                                   PriceForServiceResponse price,
                                                   boolean isPhoneVisit,
                                                   PersonData personData,
                                                   boolean isDiagnostic,
                                                   boolean isReschedule) {

        ConfirmVisitFragment fragment = new ConfirmVisitFragment();
        Bundle bundle = new Bundle();
        // Parcels.wrap turns each object into a Parcelable the Bundle can hold; onCreate reverses
        // this with Parcels.unwrap under the same key.
        bundle.putParcelable(CONFIRM_ARG, Parcels.wrap(confirmAppointment));
        bundle.putParcelable(SLOT_ARG, Parcels.wrap(slot));
        bundle.putParcelable(PAYMENT_ARG, Parcels.wrap(payment));
        bundle.putBoolean(ERROR_ARG, isError);
        bundle.putParcelable(PRICE_ARG, Parcels.wrap(price));
        bundle.putBoolean(PHONE_ARG, isPhoneVisit);
        bundle.putParcelable(PERSON_ARG, Parcels.wrap(personData));
        bundle.putBoolean(DIAGNOSTIC_ARG, isDiagnostic);
        bundle.putBoolean(RESCHEDULE_ARG, isReschedule);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Takes the same arguments as the other factory, except that the synchronized appointment is
     * stored under CURRENT_APPOINTMENT_ARG and no confirm response is stored.
     */
    public static ConfirmVisitFragment newInstance( AppointmentGetSynchronizedResponse.SynchroAppointment synchroAppointment,
                                                   GetFreeSlotsResponse slot,
                                                   PaymentInformation payment,
                                                   boolean isError,
                                                   PriceForServiceResponse price,
                                                   boolean isPhoneVisit,
                                                   PersonData personData,
                                                   boolean isDiagnostic,
                                                   boolean isReschedule) {

        ConfirmVisitFragment fragment = new ConfirmVisitFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SLOT_ARG, Parcels.wrap(slot));
        bundle.putParcelable(CURRENT_APPOINTMENT_ARG, Parcels.wrap(synchroAppointment));
        bundle.putParcelable(PAYMENT_ARG, Parcels.wrap(payment));
        bundle.putBoolean(ERROR_ARG, isError);
        bundle.putParcelable(PRICE_ARG, Parcels.wrap(price));
        bundle.putBoolean(PHONE_ARG, isPhoneVisit);
        bundle.putParcelable(PERSON_ARG, Parcels.wrap(personData));
        bundle.putBoolean(DIAGNOSTIC_ARG, isDiagnostic);
        bundle.putBoolean(RESCHEDULE_ARG, isReschedule);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads every key that either factory writes. Each factory leaves one parcelable key unset, so
     * that field is read from a key that is absent. The booleans default to false when missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmAppointment = Parcels.unwrap(getArguments().getParcelable(CONFIRM_ARG));
        slot = Parcels.unwrap(getArguments().getParcelable(SLOT_ARG));
        paymentInformation = Parcels.unwrap(getArguments().getParcelable(PAYMENT_ARG));
        isError = getArguments().getBoolean(ERROR_ARG, false);
        price = Parcels.unwrap(getArguments().getParcelable(PRICE_ARG));
        isPhoneVisit = getArguments().getBoolean(PHONE_ARG, false);
        personData = Parcels.unwrap(getArguments().getParcelable(PERSON_ARG));
        isDiagnostic = getArguments().getBoolean(DIAGNOSTIC_ARG, false);
        isReschedule = getArguments().getBoolean(RESCHEDULE_ARG, false);
        currentSelectedAppointment = Parcels.unwrap(getArguments().getParcelable(CURRENT_APPOINTMENT_ARG));
    }

    /**
     * All view work waits until the view exists, since buildView writes to the bound widgets.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        buildView();
    }

    /**
     * Fills the whole screen from the fields read in onCreate. The body text is chosen in priority
     * order: phone visit first, then a minor profile, then diagnostic, then the default. So a
     * diagnostic visit for a minor gets the child text.
     */
    private void buildView() {
        if (isPhoneVisit) {
            final ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    getBaseActivity().clearBackStack();
                    getBaseActivity().replaceFragment(UserAccountFragment.newInstance(0), true);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.navy_blue));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(true);
                    }
                }
            };

            String text_1 =  getString(R.string.phone_visit_booked_new_pfm_message_new);
            // The phone number fills the placeholder in the second message, so personData must be
            // non-null on this path.
            String text_2 =  getString(R.string.phone_visit_booked_new_pfm_message2_new, personData.getMobilePhoneNo());
            body.setText(text_1);
            body2.setVisibility(View.VISIBLE);
            body2.setText(text_2);
            // Phone visits hide both the clinic heading and the clinic name.
            clinicTitle.setVisibility(View.GONE);
            clinic.setVisibility(View.GONE);
        } else {
            // Every non-phone branch shows the slot's clinic name before choosing the body text.
            clinic.setText(slot.getClinicPublicName());
            // Minors get the child text with a link; the age test follows the active profile, as
            // isCurrentUserOver18 shows.
            if (!isCurrentUserOver18()) {
                final ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The browser is opened only when goToWebAddress passes true to this
                        // callback; the address depends on whether the current language is Polish.
                        getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean existing) {
                                if (existing) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(LanguageUtils.isCurrentPL() ? "https://mol.clinic.example/pelnomocnictwa" : "https://mol.clinic.example/pelnomocnictwaen-US"));
                                    startActivity(browserIntent);
                                }
                            }
                        });
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // getResources needs the fragment to be attached, so the link style is
                        // applied only while it is added; otherwise the paint keeps its defaults.
                        if (isAdded()) {
                            ds.setColor(getResources().getColor(R.color.navy_blue));
                            ds.setUnderlineText(true);
                        }
                    }
                };

                String text =  getBaseActivity().getString(R.string.visit_confirmed_child_body_new);

            // getSpannedText strips the '#' markers and attaches the span to the text they
            // enclosed. LinkMovementMethod is what makes that span react to taps.
            body.setText(getSpannedText(text, clickableSpan));
            body.setMovementMethod(LinkMovementMethod.getInstance());

            } else if (isDiagnostic) {

                final ClickableSpan clickableSpan3 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean existing) {
                                if (existing) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(LanguageUtils.isCurrentPL() ? "https://www.clinic.example/badania" : "https://www.clinic.example/en/services/how-to-prepare-for-the-examinations/"));
                                    startActivity(browserIntent);
                                }
                            }
                        });
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (isAdded()) {
                            ds.setColor(getResources().getColor(R.color.navy_blue));
                            ds.setUnderlineText(true);
                        }
                    }
                };

                // Diagnostic visits for adults get their own text, whose marked part links to a
                // page chosen by language.
                String text = getBaseActivity().getString(R.string.visit_confirmed_body_diagnostic);
                body.setText(getSpannedText(text, clickableSpan3));
                body.setMovementMethod(LinkMovementMethod.getInstance());
            } else {

                String text =  getBaseActivity().getString(R.string.visit_confirmed_body_new);
                body.setText(text);
            }
        }
        // Hidden first so the footer stays hidden unless all three conditions below hold: the
        // region is listed, the specialty is not in the optician list, and the user is an adult.
        optitianFooter.setVisibility(View.GONE);
        Long regionId = slot.getRegionId();
        // List.contains compares with equals, so the Long region id matches only Long elements of
        // the array.
        Boolean contains =  Arrays.asList(Utils.optitian_footer_regions_long).contains(regionId);
        Boolean notOptician = !Arrays.asList(Utils.optitian_specialtys_long).contains(slot.getSpecialtyId());
        if (contains && notOptician && isCurrentUserOver18()) {
            optitianFooter.setVisibility(View.VISIBLE);
            bookOptitian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Action.Filters filter = new Action.Filters();
                    // Opens the planning screen preset with booking type 2,
                    // Settings.OPTOMETRY_ID_1 and the specialty string shown, after clearing the
                    // back stack.
                    filter.setBookingTypeId(2);
                    filter.setSpecializationId(Settings.OPTOMETRY_ID_1);
                    filter.setSelectedSpecialties("19054");
                    getBaseActivity().clearBackStack();
                    getBaseActivity().replaceFragment(PlanVisitFragment.newInstance(filter, getString(R.string.plan_visit)), true);
                }
            });
        }
        // Reschedules show all three titles, worded for a consultation or a visit. First bookings
        // leave title3's visibility as the layout sets it.
        if (isReschedule) {
            if (isPhoneVisit) {
                title3.setVisibility(View.VISIBLE);
                title1.setText(getString(R.string.consultation_rescheduled_title));
                title2.setText(getString(R.string.consultation_rescheduled_title_2));
                title3.setText(getString(R.string.consultation_rescheduled_title_3));
                confirmFooterTitle.setText(getString(R.string.advice_confirmed_footer));
            } else {
                title3.setVisibility(View.VISIBLE);
                title1.setText(getString(R.string.visit_rescheduled_title));
                title2.setText(getString(R.string.visit_rescheduled_title_2));
                title3.setText(getString(R.string.visit_rescheduled_title_3));
                confirmFooterTitle.setText(getString(R.string.visit_confirmed_footer));
            }
        } else {
            if (isPhoneVisit) {
                // For a first phone booking, only the Polish language gets the advice wording;
                // other languages reuse the visit titles and footer.
                if(LanguageUtils.isCurrentPL()) {
                    title1.setText(getString(R.string.adcive_confirmed_title_1));
                    title2.setText(getString(R.string.advice_confirmed_title_2));
                    confirmFooterTitle.setText(getString(R.string.advice_confirmed_footer));
                } else {
                    title1.setText(getString(R.string.visit_confirmed_title_1));
                    title2.setText(getString(R.string.visit_confirmed_title_2));
                    confirmFooterTitle.setText(getString(R.string.visit_confirmed_footer));
                }
            } else {
                title1.setText(getString(R.string.visit_confirmed_title_1));
                title2.setText(getString(R.string.visit_confirmed_title_2));
                confirmFooterTitle.setText(getString(R.string.visit_confirmed_footer));
            }
        }
        // A null price hides the block. An error response shows it with the error text. A positive
        // total shows the amount, and a total of zero or less hides it.
        if (price != null) {
            if (price.isError()) {
                // This branch only shows errorPrice; the label, tag and suffix keep whatever
                // visibility the layout gives them.
                priceLayout.setVisibility(View.VISIBLE);
                errorPrice.setVisibility(View.VISIBLE);
            } else {
                if (price.getTotal() > 0) {
                    priceLayout.setVisibility(View.VISIBLE);
                    errorPrice.setVisibility(View.GONE);
                    priceLabel.setVisibility(View.GONE);
                    priceTag.setVisibility(View.VISIBLE);
                    priceSuffix.setVisibility(View.VISIBLE);
                    // %.2f rounds to two decimals in the default locale, so a total of 120.5
                    // becomes 120.50, or 120,50 where the locale uses a decimal comma.
                    priceTag.setText(String.format("%.2f", price.getTotal()));
                } else {
                    priceLayout.setVisibility(View.GONE);
                }
            }
        } else {
            priceLayout.setVisibility(View.GONE);
        }
        if (isReschedule) {
            // The cast makes contains look for a boxed Integer, so only Integer elements can
            // match. Reschedules in other specialties, and all first bookings, hide both notices.
            if (Arrays.asList(Utils.new_stomatology_ids).contains((int) slot.getSpecialtyId())) {
                boolean smaller = false;
                int MILLIS_IN_DAY = 60 * 60 * 24 * 1000;
                Date date = new Date();
                // Milliseconds from now to the rescheduled appointment; the value is negative when
                // that date has already passed.
                long difference = currentSelectedAppointment.getAppointmentDateForRescheduleDate().getTime() - date.getTime();
                // the rescheduled visit is compared with the current time: within one day or more than one day away
                if (Math.abs(difference) > MILLIS_IN_DAY) {
                    smaller = false;
                } else {
                    smaller = true;
                }
                // With MILLIS_IN_DAY = 86,400,000, an appointment 30 hours away gives 108,000,000,
                // above the limit, so the positive notice shows. One 10 hours away, or 10 hours
                // past, gives 36,000,000 after Math.abs and shows the negative notice. Exactly one
                // day counts as within a day.
                if (!smaller) {
                    rescheduleNegativeLayout.setVisibility(View.GONE);
                    reschedulePositiveLayout.setVisibility(View.VISIBLE);
                } else {
                    rescheduleNegativeLayout.setVisibility(View.VISIBLE);
                    reschedulePositiveLayout.setVisibility(View.GONE);
                }
            } else {
                rescheduleNegativeLayout.setVisibility(View.GONE);
                reschedulePositiveLayout.setVisibility(View.GONE);
            }
        } else {
            rescheduleNegativeLayout.setVisibility(View.GONE);
            reschedulePositiveLayout.setVisibility(View.GONE);
        }
        // The ad hoc note depends on the slot's flag alone, whatever the visit kind.
        if (slot.isAdHocYN()) {
            bodyAdHoc.setVisibility(View.VISIBLE);
        } else {
            bodyAdHoc.setVisibility(View.GONE);
        }
        // Both buttons lead to the same place: the back stack is cleared before home replaces this
        // screen. Home is passed false as the second argument, where the other navigations here
        // pass true.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().clearBackStack();
                getBaseActivity().replaceFragment(HomeNewFragment.newInstance(), false);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().clearBackStack();
                getBaseActivity().replaceFragment(HomeNewFragment.newInstance(), false);
            }
        });
    }

    // The text between the first and the last '#' gets the span; the markers are removed.
    public SpannableString getSpannedText(int res, Object what) {
        // Resource-id variant of the String overload below; the same marker rules apply.
        String text = getString(res);
        int indexStart = text.indexOf('#');
        int indexEnd = text.lastIndexOf('#') - 1;
        text = text.replaceAll("#", "");
        SpannableString ret = new SpannableString(text);
        ret.setSpan(what, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ret;
    }

    /**
     * Needs at least two '#' in the text. With none, both indices are negative; with one, the end
     * falls before the start. setSpan rejects either case.
     */
    public SpannableString getSpannedText(String text, Object what) {
        int indexStart = text.indexOf('#');
        // Worked example: for "ab#cd#e" the first marker is at 2 and the last at 5, so end becomes
        // 4. After removal the text is "abcde" and the span covers "cd" from 2 to 4. The minus one
        // accounts for the first marker, which sits before the end and is removed too.
        int indexEnd = text.lastIndexOf('#') - 1;
        text = text.replaceAll("#", "");
        SpannableString ret = new SpannableString(text);
        ret.setSpan(what, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ret;
    }

    /**
     * In dependent mode the answer is the account container's own flag for the dependent.
     * Otherwise it is the logged-in user's age, computed from the date of birth and compared with
     * 18, so someone who has just turned 18 counts as an adult.
     */
    private boolean isCurrentUserOver18() {
        if (accountContainer.isDependentProfileMode()) {
            return accountContainer.isDependentOver18();
        } else {
            return Utils.calculateUserAge(accountContainer.getGetPersonalDataResponse().getDateOfBirth()) >= 18;
        }
    }
}
