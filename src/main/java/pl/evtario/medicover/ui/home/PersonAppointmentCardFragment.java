/*
 * Shows one appointment as a card with its date, weekday and time, specialty, doctor and clinic, a
 * non-show overlay, and optional pharmacy and QR links. newInstance packs the appointment and a
 * completed flag into the arguments, onCreate unpacks them, and onViewCreated fills the bound
 * views and sets click handlers. Each onStart asks the API for QR status, keeps the reply in
 * qrStatusResponse and shows the QR icon only when checkIfQRAvailable allows it. Tapping the icon
 * fetches the code image for a dialog, and tapping the card opens the visits list.
 */
package pl.evtario.medicover.ui.home;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.api.medicover.response.QrCodeResponse;
import pl.evtario.medicover.api.medicover.response.QrStatusResponse;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.clinics.ClinicDetailsFragment;
import pl.evtario.medicover.ui.dialogs.CustomDialog;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.visits.VisitsFragment;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PersonAppointmentCardFragment extends BaseFragment {
    /**
     * Keys shared by newInstance and onCreate, which must stay in step.
     */
    public static final String ARG_APPOINTMENT = "ARG_APPOINTMENT";
    public static final String ARG_IS_COMPLETED = "ARG_IS_COMPLETED";
    TextView date;
    TextView dayOfWeekAndHour;
    TextView speciality;
    TextView doctorName;
    TextView clinicName;
    FrameLayout nonShowOverlay;
    TextView pharmacyClinic;
    TextView nonShowBadge;
    ImageView qrImage;

    @Inject
    MedicoverApiService medicoverApiService;
    /**
     * Set once in onCreate and read later without null checks, so the fragment must be built
     * through newInstance.
     */
    private Appointment appointment;
    /**
     * Null until a status reply arrives and again after a failed request; checkIfQRAvailable
     * treats null as no QR.
     */
    private QrStatusResponse qrStatusResponse = null;
    private boolean isCompleted;

    public PersonAppointmentCardFragment() {
        viewResId = R.layout.fragment_card_person_appointment;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    public static PersonAppointmentCardFragment newInstance(Appointment appointment, boolean isCompleted) {
        PersonAppointmentCardFragment fragment = new PersonAppointmentCardFragment();
        Bundle args = new Bundle();
        // Parceler wraps the appointment so it fits in the Bundle, and keeping it in the arguments
        // lets Android restore it when it recreates the fragment.
        args.putParcelable(ARG_APPOINTMENT, Parcels.wrap(appointment));
        args.putBoolean(ARG_IS_COMPLETED, isCompleted);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Relies on the arguments from newInstance; the plain constructor leaves none.
        appointment = Parcels.unwrap(bundle.getParcelable(ARG_APPOINTMENT));
        isCompleted = bundle.getBoolean(ARG_IS_COMPLETED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        date.setText(Utils.extractDateWithShortCapsMonth(getContext(), appointment.getStartTime()));
        dayOfWeekAndHour.setText(Utils
                .extractDayOfWeekAsText(getContext(), appointment.getStartTime())
                + ", " + Utils.extractSimpleTime(appointment.getStartTime()));

        // A non-show appointment's date lines switch to the plain font colour and a regular,
        // normal-style face.
        if (appointment.isNonShow()) {
            date.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font));
            dayOfWeekAndHour.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font));
            CalligraphyUtils.applyFontToTextView(getContext(),  date, "fonts/OpenSans-Regular.ttf");
            CalligraphyUtils.applyFontToTextView(getContext(),  dayOfWeekAndHour, "fonts/OpenSans-Regular.ttf");
            date.setTypeface(null, Typeface.NORMAL);
            dayOfWeekAndHour.setTypeface(null, Typeface.NORMAL);
        }

        speciality.setText(appointment.getSpecialtyNameTranslated());

        doctorName.setText(appointment.getDoctorName());
        clinicName.setText(appointment.getClinicPublicName());

        // A phone consultation, matched by a Polish word in the translated specialty name and only
        // while the app language is Polish, shows neither the clinic name nor the pharmacy link.
        if (appointment.getSpecialtyNameTranslated().contains("telefoniczna") && LanguageUtils.isCurrentPL()) {
            clinicName.setVisibility(View.GONE);
            pharmacyClinic.setVisibility(View.GONE);
        } else {

            // Linear search; with a list {5, 9} and clinic id 9 the loop sets the flag on the
            // second entry and stops.
            boolean isPharmacyClinic = false;
            for (int pharmacy_clinic : Utils.pharmacy_clinics) {
                if (appointment.getClinicId() == pharmacy_clinic) {
                    isPharmacyClinic = true;
                    break;
                }
            }

            // Only pharmacy clinics make the link visible; otherwise its visibility stays as the
            // layout sets it.
            if (isPharmacyClinic) {

                pharmacyClinic.setVisibility(View.VISIBLE);
                pharmacyClinic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Institution institution = new Institution();
                        // The pharmacy id is mapped from the clinic id at tap time and is the only
                        // field set on the Institution passed on.
                        int pharmacyId = Utils.getPharmacyIdFromClinic(appointment.getClinicId());
                        institution.setId(pharmacyId);
                        getBaseActivity().replaceFragment(ClinicDetailsFragment.newInstance(institution, null, true), true);
                    }
                });
            }
        }

        qrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap fetches the code afresh for the current patient and clinic, retrying
                // through getRetryLogic before errors reach the error-handling subscriber.
                addSubscription("DIALOG_QR_CODE", medicoverApiService
                        .getQrCode(getPatientMRNBasedOnMode(), appointment.getClinicId())
                        .compose(ObservableTransformations.applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<QrCodeResponse>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(final QrCodeResponse response) {
                                // The image arrives as Base64 text and is decoded to bytes, then
                                // to a Bitmap, before the dialog opens; BitmapFactory returns null
                                // when the bytes are not an image, leaving the dialog without a
                                // picture.
                                byte[] decodedString = Base64.decode(response.getQrCode(), Base64.DEFAULT);
                                final Bitmap decodedByte = BitmapFactory
                                        .decodeByteArray(decodedString, 0,
                                                decodedString.length);

                                addSubscription("SHOW_QR_IMAGE", ObservableDialogs.showCustomDialog(getActivity(), R.layout.dialog_qr_available,
                                        new CustomDialog.DialogSetup() {
                                            @Override
                                            public void setup(final Dialog dialog, Subscriber<Integer> subscriber) {
                                                // Back and outside touches do not close the dialog;
                                                // only the close view does.
                                                dialog.setCancelable(false);

                                                TextView close = dialog.findViewById(R.id.close);

                                                // This local qrImage is the dialog's view and
                                                // shadows the card icon of the same name.
                                                ImageView qrImage = dialog.findViewById(R.id.qr_image);
                                                qrImage.setImageBitmap(decodedByte);

                                                close.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }
                                        }).subscribe(new Action1<Integer>() {
                                    @Override
                                    public void call(Integer integer) {

                                    }
                                }));
                            }
                        }));
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes 1 to VisitsFragment for a completed appointment and 0 otherwise.
                if (isCompleted) {
                    getBaseActivity().replaceFragment(VisitsFragment.newInstance(1), true);
                } else {
                    getBaseActivity().replaceFragment(VisitsFragment.newInstance(0), true);
                }
            }
        });

        nonShowOverlay.setVisibility(appointment.isNonShow() ? View.VISIBLE : View.GONE);
        // setRotation sets an absolute angle of 20 degrees counter-clockwise, so repeating it on
        // each view creation does not add up.
        nonShowBadge.setRotation(-20);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Asked on every start, because onStop cancels a status request still in flight.
        getQRStatus();
    }

    /**
     * No status yet, a phone consultation, a completed or non-show visit, or a chat specialty each
     * give false before the server flag is read; a completed visit whose status says show still
     * returns false. Unlike onViewCreated, it tests the untranslated name and ignores the app
     * language.
     */
    private boolean checkIfQRAvailable() {

        boolean isPhoneConsultation = appointment.getSpecialtyName().contains("telefoniczna");
        boolean isChatOrAppDownload = appointment.getSpecialtyName().contains("czat");

        if (qrStatusResponse == null || isPhoneConsultation || isCompleted || appointment.isNonShow() || isChatOrAppDownload)
            return false;
        else
            return qrStatusResponse.isShowQRCode();

    }

    private void getQRStatus() {


        // onErrorReturn turns any failure into a null reply, so a failed request reaches onNext
        // rather than onError.
        addSubscription("RX_SURVEY_STATUS", medicoverApiService
                .getQrStatusForClinic(getPatientMRNBasedOnMode(), appointment.getClinicId())
                .compose(ObservableTransformations.applySchedulers())
                .onErrorReturn(new Func1<Throwable, QrStatusResponse>() {
                    @Override
                    public QrStatusResponse call(Throwable throwable) {
                        qrStatusResponse = null;
                        return null;
                    }
                })
                .subscribe(new Subscriber<QrStatusResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        qrStatusResponse = null;

                    }

                    @Override
                    public void onNext(QrStatusResponse response) {
                        // On failure, onNext stores null, checkIfQRAvailable returns false at its
                        // first test and the icon is hidden; a later successful reply replaces the
                        // old one and can show it again.
                        qrStatusResponse = response;


                        if (checkIfQRAvailable()) {
                            qrImage.setVisibility(View.VISIBLE);
                        } else
                            qrImage.setVisibility(View.GONE);
                    }
                }));

    }
}
