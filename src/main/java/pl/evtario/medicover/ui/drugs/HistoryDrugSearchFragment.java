/*
 * Builds a search form for prescribed-drug history. It fetches the account's prescribed drugs and
 * prescribing doctors together, lets the user pick a drug, a doctor and a status in dialogs, and
 * on search opens a result list filtered by those picks. The picks live in State as positions into
 * the loaded lists or into SYS_STATUS.values(), where -1 means no filter. onViewCreated starts
 * loadData, whose reply fills data. bindData draws the labels from state and data, and each click
 * handler changes one position and redraws. The handlers read data, so they need a completed load
 * first.
 */
package pl.evtario.medicover.ui.drugs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import javax.inject.Inject;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.GetAllPrescribedDrugDoctorsByMRNRequest;
import pl.evtario.medicover.api.mobile.request.GetAllPrescribedDrugsByMRNRequest;
import pl.evtario.medicover.api.mobile.response.GetAllPrescribedDrugDoctorsByMRNResponse;
import pl.evtario.medicover.api.mobile.response.GetAllPrescribedDrugsByMRNResponse;
import pl.evtario.medicover.api.mobile.response.SYS_STATUS;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class HistoryDrugSearchFragment extends BaseFragment {

    /**
     * Selected positions for the three filters; -1 stands for any and is shown with the any_m
     * text.
     */
    @Parcel
    public static class State {
        public int drugIndex = -1;
        public int prescribingDoctorIndex = -1;
        public int statusIndex = -1;
    }

    @Inject AccountContainer accountContainer;

    @Inject MobileApiService mobileApiService;

    /**
     * Views filled by the generated binder; the show methods toggle noData, loadingIndicator and
     * content.
     */
    TextView noData;
    View loadingIndicator;
    View content;

    TextView drugName;

    TextView doctorName;

    TextView statusName;

    /**
     * Pairs the two responses so that one emission carries both lists; Lombok generates the
     * getters and the two-argument constructor used in loadData.
     */
    @Data @AllArgsConstructor
    public static class ZippedReply {
        GetAllPrescribedDrugsByMRNResponse drugs;
        GetAllPrescribedDrugDoctorsByMRNResponse doctors;
    }

    /**
     * Starts with every filter at -1, so a fresh screen shows any for all three.
     */
    private State state = new State();

    /**
     * Null until the first reply arrives; bindData, the dialogs and the search read it.
     */
    private ZippedReply data;

    {
        // Inherited layout id, set in an instance initializer so it is in place before any
        // lifecycle method runs.
        viewResId = R.layout.fragment_history_drug_search;
    }
    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view refetches both lists while the state
        // field keeps the earlier picks.
        loadData();
    }

    private void loadData(){

        GetAllPrescribedDrugsByMRNRequest drugSearch = new GetAllPrescribedDrugsByMRNRequest();
        // Both requests carry the same MRN and ticket id from the account container.
        drugSearch.setMRN(accountContainer.getUserCredentials().getMrn());
        drugSearch.setTicketId(accountContainer.getLoginResponse().getTicketId());

        GetAllPrescribedDrugDoctorsByMRNRequest getAllPrescriptionDemandDoctorsByMRNRequest = new GetAllPrescribedDrugDoctorsByMRNRequest();
        getAllPrescriptionDemandDoctorsByMRNRequest.setMRN(accountContainer.getUserCredentials().getMrn());
        getAllPrescriptionDemandDoctorsByMRNRequest.setTicketId(accountContainer.getLoginResponse().getTicketId());

        // zip emits a single ZippedReply only after both calls have answered; if either call
        // fails, the combined stream fails.
        Observable<ZippedReply> reply =
                Observable.zip(mobileApiService.getAllPrescribedDrugsByMRN(drugSearch),
                        mobileApiService.getAllPrescriptionDemandDoctorsByMRN(getAllPrescriptionDemandDoctorsByMRNRequest),
                        new Func2<GetAllPrescribedDrugsByMRNResponse, GetAllPrescribedDrugDoctorsByMRNResponse, ZippedReply>() {
                            @Override
                            public ZippedReply call(GetAllPrescribedDrugsByMRNResponse drugs, GetAllPrescribedDrugDoctorsByMRNResponse doctors) {
                                return new ZippedReply(drugs, doctors);
                            }
                        });

        // The loading indicator is shown before subscribing, and onNext swaps it for the content.
        showLoading();

        // The shared scheduler transform is applied first, and failures then pass through the
        // activity's retry logic before the subscriber sees them.
        addSubscription("LOAD_SEARCH_DATA",reply.compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<ZippedReply>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ZippedReply result) {

                        data = result;

                        // drop selections that no longer fit the loaded lists
                        if (state.drugIndex >= data.getDrugs().size()) {
                            // Example: a kept drugIndex of 5 with only 3 drugs loaded becomes -1,
                            // so bindData shows any instead of reading past the end of the list.
                            state.drugIndex = -1;
                        }
                        if (state.prescribingDoctorIndex >= data.getDoctors().size()) {
                            state.prescribingDoctorIndex = -1;
                        }

                        // Labels are filled before showData makes the content visible.
                        bindData(result);

                        showData();
                    }
                }));
    }

    private void bindData(ZippedReply result) {
        // Each label shows the selected item's name, or the any_m text when its position is -1.
        if (state.drugIndex >= 0) {
            drugName.setText(result.getDrugs().get(state.drugIndex).getDrugName());
        } else {
           drugName.setText(getString(R.string.any_m));
        }

        if (state.prescribingDoctorIndex >= 0) {
            doctorName.setText(result.getDoctors().get(state.prescribingDoctorIndex).getDoctorName());
        } else {
            doctorName.setText(getString(R.string.any_m));
        }

        if (state.statusIndex >= 0) {
            // Status text comes from the string resource of the enum value at the stored position.
            statusName.setText(SYS_STATUS.values()[state.statusIndex].stringRes);
        } else {
            statusName.setText(getString(R.string.any_m));
        }



    }


    public void onDoctorClicked() {
        // showDialog gets the list, the current pick and a label function, and emits the chosen
        // position, which becomes the new index before the labels are redrawn.
        addSubscription("CHOOSE_DOCTOR", ObservableDialogs.showDialog(getActivity(),
                getString(R.string.choose_doctor_2),data.getDoctors(),state.prescribingDoctorIndex,new Func1<GetAllPrescribedDrugDoctorsByMRNResponse.DoctorSearch, String>() {
                    @Override
                    public String call(GetAllPrescribedDrugDoctorsByMRNResponse.DoctorSearch doctorSearch) {
                        return doctorSearch.getDoctorName();
                    }
                },true)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer which) {
                        state.prescribingDoctorIndex = which;
                        bindData(data);
                    }
                }));
    }

    public void onDrugClicked() {
        // Same flow as the doctor picker, but over the drug list.
        addSubscription("CHOOSE_DRUG", ObservableDialogs.showDialog(getActivity(),
                getString(R.string.choose_drug),data.getDrugs(),state.drugIndex,new Func1<GetAllPrescribedDrugsByMRNResponse.DrugSearch, String>() {
                    @Override
                    public String call(GetAllPrescribedDrugsByMRNResponse.DrugSearch drugSearch) {
                        return drugSearch.getDrugName();
                    }
                },true)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer which) {
                        state.drugIndex = which;
                        bindData(data);
                    }
                }));

    }

    public void onStatusClicked() {
        // the last status value is not offered as a choice
        addSubscription("CHOOSE_DOCTOR", ObservableDialogs.showDialog(getActivity(),
                getString(R.string.choose_status),Arrays.asList(SYS_STATUS.values()).subList(0,SYS_STATUS.values().length - 1),state.statusIndex,new Func1<SYS_STATUS, String>() {
                    @Override
                    public String call(SYS_STATUS sys_status) {
                        return getString(sys_status.stringRes);
                    }
                },true)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer which) {
                        // The sublist starts at position 0, so a chosen position is also its
                        // position in SYS_STATUS.values(); with four values, positions 0 to 2 can
                        // be picked.
                        state.statusIndex = which;
                        bindData(data);
                    }
                }));
    }


    public void onSearchClicked() {
        // Each -1 turns into its no-filter value: a null drug name, a doctor id of -1, or a null
        // status.
        String drugName = (state.drugIndex < 0 ? null : data.getDrugs().get(state.drugIndex).getDrugName());
        long drId = (state.prescribingDoctorIndex < 0 ? -1 : data.getDoctors().get(state.prescribingDoctorIndex).getDoctorId());
        SYS_STATUS status = state.statusIndex < 0 ? null : SYS_STATUS.values()[state.statusIndex];
        // Opens the result list with the chosen filters and the results title in place of this
        // fragment.
        getBaseActivity().replaceFragment(HistoryDrugsListFragment.newInstance(drugName,drId,status,R.string.results),true);

    }

    /**
     * Each of the three show methods leaves exactly one of noData, loadingIndicator and content
     * visible.
     */
    private void showNoData() {
        noData.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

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
