/*
 * Screen that lets the user narrow a prescribed-drug search to one drug and one prescribing
 * doctor, then opens the result list. Once the view exists it requests both lists in parallel,
 * zips them into one reply and shows the choices. Each dialog choice updates an index in State and
 * redraws the labels from the stored reply. The search button turns the chosen indexes into ids,
 * with -1 for an unchosen one. The click handlers read data, so they rely on the load having
 * delivered a reply first.
 */
package pl.evtario.medicover.ui.drugs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import org.parceler.Parcel;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.GetAllPrescribedDrugDoctorsByMRNRequest;
import pl.evtario.medicover.api.mobile.request.GetAllPrescribedDrugsByMRNRequest;
import pl.evtario.medicover.api.mobile.response.GetAllPrescribedDrugDoctorsByMRNResponse;
import pl.evtario.medicover.api.mobile.response.GetAllPrescribedDrugsByMRNResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class PrescribedDrugSearchFragment extends BaseFragment {

    /**
     * Set by the view binder from the layout ids and cleared to null on unbind.
     */
    TextView noData;
    View loadingIndicator;
    View content;
    TextView drugName;
    TextView doctorName;

    /**
     * Indexes into the loaded drug and doctor lists; -1 means no choice, shown with the 'any'
     * label and sent as id -1.
     */
    @Parcel
    public static class State {
        public int drugIndex = -1;
        public int prescribingDoctorIndex = -1;
    }

    /**
     * Pairs the two responses so one emission carries both lists; lombok supplies the getters and
     * the two-argument constructor used by zip.
     */
    @lombok.Data
    @lombok.AllArgsConstructor
    public static class ZippedReply {
        GetAllPrescribedDrugsByMRNResponse drugs;
        GetAllPrescribedDrugDoctorsByMRNResponse doctors;
    }

    private State state = new State();

    @Inject MobileApiService mobileApiService;
    @Inject AccountContainer accountContainer;

    /**
     * Last reply from the load; every dialog and the search button index into it.
     */
    private ZippedReply data;

    public PrescribedDrugSearchFragment() {
        // Sets the layout resource through the inherited viewResId field.
        viewResId = R.layout.fragment_prescribed_drug_search;
    }

    @Override protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every new view reloads both lists, while the state field and its indexes stay as they
        // were.
        loadData();
    }

    private void loadData() {
        GetAllPrescribedDrugsByMRNRequest drugsRequest = new GetAllPrescribedDrugsByMRNRequest();
        // Both requests carry the same MRN and login identifier from accountContainer.
        drugsRequest.setMRN(accountContainer.getUserCredentials().getMrn());
        drugsRequest.setTicketId(accountContainer.getLoginResponse().getTicketId());
        GetAllPrescribedDrugDoctorsByMRNRequest doctorsRequest = new GetAllPrescribedDrugDoctorsByMRNRequest();
        doctorsRequest.setMRN(accountContainer.getUserCredentials().getMrn());
        doctorsRequest.setTicketId(accountContainer.getLoginResponse().getTicketId());

        // zip emits only once both calls have answered, pairing the first drugs response with the
        // first doctors response; if either call fails, the combined stream fails.
        Observable<ZippedReply> obs = Observable.zip(
                mobileApiService.getAllPrescribedDrugsByMRN(drugsRequest),
                mobileApiService.getAllPrescribedDrugDoctorsByMRN(doctorsRequest),
                new Func2<GetAllPrescribedDrugsByMRNResponse, GetAllPrescribedDrugDoctorsByMRNResponse, ZippedReply>() {
                    @Override
                    public ZippedReply call(GetAllPrescribedDrugsByMRNResponse drugs,
                                            GetAllPrescribedDrugDoctorsByMRNResponse doctors) {
                        return new ZippedReply(drugs, doctors);
                    }
                });

        // The loading indicator stays up until onNext calls showData.
        showLoading();
        addSubscription("LOAD_SEARCH_DATA",
                obs.compose(ObservableTransformations.applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<ZippedReply>() {
                                       @Override public void onCompleted() { }

                                       @Override public void onNext(ZippedReply zipped) {
                                           data = zipped;
                                           // Drop selections that no longer fit the loaded lists
                                           if(state.drugIndex >= data.getDrugs().size())
                                               state.drugIndex = -1;
                                           // A saved doctor index of 4 against a reload of two
                                           // doctors fails 4 < 2 and becomes -1, so bindData and
                                           // onSearchClicked never index past the end.
                                           if(state.prescribingDoctorIndex >= data.getDoctors().size())
                                               state.prescribingDoctorIndex = -1;
                                           bindData(zipped);
                                           showData();
                                       }
                                   }
                        )
        );
    }

    private void bindData(ZippedReply reply) {
        // A non-negative index shows that item's name; -1 shows the shared 'any' string.
        if(state.drugIndex >= 0)
            drugName.setText(reply.getDrugs().get(state.drugIndex).getDrugName());
        else
            drugName.setText(getString(R.string.any_m));
        if(state.prescribingDoctorIndex >= 0)
            doctorName.setText(reply.getDoctors().get(state.prescribingDoctorIndex).getDoctorName());
        else
            doctorName.setText(getString(R.string.any_m));
    }

    /**
     * Passes the loaded doctors, the current index and a name mapper to the dialog. Each Integer
     * it emits becomes the new doctor index and the labels are redrawn from the stored reply; the
     * subscription is kept under its own key with the base fragment.
     */
    public void onDoctorClicked() {
        addSubscription("CHOOSE_DOCTOR",
                ObservableDialogs.showDialog(
                        getActivity(),
                        getString(R.string.choose_doctor_2),
                        data.getDoctors(),
                        state.prescribingDoctorIndex,
                        new Func1<GetAllPrescribedDrugDoctorsByMRNResponse.DoctorSearch, String>() {
                            @Override public String call(GetAllPrescribedDrugDoctorsByMRNResponse.DoctorSearch doctorSearch) {
                                return doctorSearch.getDoctorName();
                            }
                        },
                        true)
                        .subscribe(new Action1<Integer>() {
                                       @Override public void call(Integer which) {
                                           state.prescribingDoctorIndex = which;
                                           bindData(data);
                                       }
                                   }
                        )
        );
    }

    /**
     * Same flow as onDoctorClicked for the drug list, writing state.drugIndex instead.
     */
    public void onDrugClicked() {
        addSubscription("CHOOSE_DRUG",
                ObservableDialogs.showDialog(
                        getActivity(),
                        getString(R.string.choose_drug),
                        data.getDrugs(),
                        state.drugIndex,
                        new Func1<GetAllPrescribedDrugsByMRNResponse.DrugSearch, String>() {
                            @Override public String call(GetAllPrescribedDrugsByMRNResponse.DrugSearch drugSearch) {
                                return drugSearch.getDrugName();
                            }
                        },
                        true)
                        .subscribe(new Action1<Integer>() {
                                       @Override public void call(Integer which) {
                                           state.drugIndex = which;
                                           bindData(data);
                                       }
                                   }
                        )
        );
    }

    public void onSearchClicked() {
        // With drugIndex -1 and prescribingDoctorIndex 1, this passes drug id -1 and the id of the
        // second doctor in the reply.
        long drugid = state.drugIndex < 0 ? -1 : data.getDrugs().get(state.drugIndex).getDrugId();
        long doctorid = state.prescribingDoctorIndex < 0 ? -1 : data.getDoctors().get(state.prescribingDoctorIndex).getDoctorId();
        getBaseActivity().replaceFragment(PrescribedDrugsListFragment.newInstance(drugid, doctorid, R.string.results), true);
    }

    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    /**
     * Each show method makes exactly one of the three views visible and hides the other two.
     */
    private void showData() {
        noData.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        noData.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }
}
