/*
 * Shows the benefit information the API returns for one service id, as one inflated row per
 * information entry. newInstance packs the patient's benefit service list and the id into the
 * arguments, and onCreate unpacks both. onStart requests the information only while informations
 * is still null; otherwise it rebinds the cached list. bindData takes each row's name from the
 * passed list by matching service id. showLoading and hideLoading swap the spinner and the scroll
 * container around the request.
 */
package pl.evtario.medicover.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.PatientBenefitService;
import pl.evtario.medicover.api.medicover.response.PatientBenefitServiceInformation;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class ServiceDetailsFragment extends BaseFragment {


    /**
     * newInstance writes these argument keys and onCreate reads them, so the two must keep the
     * same strings.
     */
    private static final String ARG_BENEFIT_SERVICES = "ARG_BENEFIT_SERVICES";
    private static final String ARG_SERVICE_ID = "ARG_SERVICE_ID";

    FrameLayout loadingIndicator;

    ScrollView mainContainer;

    LinearLayout servicesContainer;

    /**
     * The passed-in services serve only as a lookup table for row names in bindData.
     */
    private List<PatientBenefitService> patientBenefitServices;
    private int serviceId;
    private LayoutInflater layoutInflater;
    /**
     * This stays null until the first successful response. onStart treats null as the signal to
     * request, so a restarted fragment redraws from this cache without another call.
     */
    private List<PatientBenefitServiceInformation> informations;

    @Inject
    MedicoverApiService medicoverApiService;

    public ServiceDetailsFragment() {
        viewResId = R.layout.fragment_service_details;
        transitionAnimationDisabled = true;
    }


    @Override
    protected void inject(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.drawer_my_account))
                .build();
    }

    /**
     * The list is wrapped with Parceler so it can travel in the Bundle. onCreate reads the
     * arguments without a null check, so the fragment must be created through this factory or with
     * equal arguments.
     */
    public static ServiceDetailsFragment newInstance(List<PatientBenefitService> patientBenefitServices, int serviceId) {
        final ServiceDetailsFragment fragment = new ServiceDetailsFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_BENEFIT_SERVICES, Parcels.wrap(patientBenefitServices));
        args.putInt(ARG_SERVICE_ID, serviceId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        patientBenefitServices = Parcels.unwrap(args.getParcelable(ARG_BENEFIT_SERVICES));
        serviceId = args.getInt(ARG_SERVICE_ID);

        // The inflater is taken once here and reused for every row and sub-row in bindData.
        layoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, on the first start informations is null, so getData shows the spinner and
        // requests. When the user comes back from another screen, the list is already set and
        // bindData redraws with no network call.
        if (informations == null) {
            getData();
        } else {
            bindData();
        }
    }

    private void getData() {
        showLoading();
        // The subscription is registered with the base class under a fixed key. Retries follow the
        // activity's retry logic. Errors are left to ErrorHandlingSubscriber, since onError is not
        // overridden here.
        addSubscription("RX_SERVICE_DETAILS_REQUEST", medicoverApiService.getPatientBenefitServiceInformaion(serviceId, LanguageUtils.getApiLangLong())
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<List<PatientBenefitServiceInformation>>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<PatientBenefitServiceInformation> patientBenefitServiceInformations) {
                        informations = patientBenefitServiceInformations;

                        // Views are filled before the spinner is hidden, so the container appears
                        // already populated.
                        bindData();
                        hideLoading();
                    }
                }));
    }

    private void bindData() {
        // Clearing first keeps a second bindData call from onStart from stacking duplicate rows.
        servicesContainer.removeAllViews();
        for (PatientBenefitServiceInformation info : informations) {

            // A null result, for information whose id is not in the passed list, leaves the name
            // blank instead of throwing.
            PatientBenefitService service = getPatientBenefitServieById(info.getServiceId());

            LinearLayout item = (LinearLayout) layoutInflater.inflate(R.layout.item_service, servicesContainer, false);

            TextView serviceName = (TextView) item.findViewById(R.id.service_name);
            serviceName.setText(service != null ? service.getServiceName() : "");

            TextView servicePaymentInfo = (TextView) item.findViewById(R.id.service_payment_info);
            servicePaymentInfo.setText(info.getPaymentInfo().getMessage());

            LinearLayout otherInfoContainer = (LinearLayout) item.findViewById(R.id.other_info_container);

            for (PatientBenefitServiceInformation.OtherInfo oi : info.getOtherInfo()) {

                // This is inflated against servicesContainer only to get layout params (attach is
                // false), and then added to the row's own otherInfoContainer.
                TextView otherInfo = (TextView) layoutInflater.inflate(R.layout.item_service_other_info, servicesContainer, false);
                otherInfo.setText(oi.getMessage());
                otherInfoContainer.addView(otherInfo);
            }

            servicesContainer.addView(item);

        }
    }

    /**
     * A linear search that returns the first service with a matching id, or null when none
     * matches. If ids are duplicated, the earlier list entry wins.
     */
    private PatientBenefitService getPatientBenefitServieById(int id) {
        for (PatientBenefitService s : patientBenefitServices) {
            if(s.getServiceId() == id){
                return s;
            }
        }
        return null;
    }



    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Both containers are toggled together, so only one of spinner or content is visible at a
     * time.
     */
    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
    }
}
