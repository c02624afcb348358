/*
 * Shows one referral group passed in through the arguments: its number, dates, doctor, status,
 * type, urgency, access code, a grouped list of service names and the provider clinics with
 * tap-to-call. newInstance packs the group into a Bundle and onCreate unpacks it. onViewCreated
 * attaches the providers list and then either fetches the diagnostic procedures from the mobile
 * API or, if a response is already cached, binds straight away. bindData combines the first
 * referral detail with that procedure list to decide whether planning a visit is offered. The
 * loading, no-data and content panes are switched by three show methods, and phone taps go through
 * a yes/no dialog and the CALL_PHONE permission before dialling.
 */
package pl.evtario.medicover.ui.referrals;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions.RxPermissions;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.mobile.request.LoadDiagnosticsRequest;
import pl.evtario.medicover.api.mobile.response.LoadDiagnosticBase;
import pl.evtario.medicover.api.mobile.response.LoadDiagnosticsResponse;
import pl.evtario.medicover.api.mobile.response.ReferralDetails;
import pl.evtario.medicover.base.BackPressHandler;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ReferralDetailFragment extends BaseFragment implements ReferralClinicsAdapter.ReferralPhoneListener, BackPressHandler {

    /**
     * Both services are set by the members injector through inject(), and loadData needs them.
     */
    @Inject
    AccountContainer accountContainer;
    @Inject
    MobileApiService mobileApiService;
    TextView noData;
    View loadingIndicator;
    View content;
    TextView referralName;
    TextView referralNumber;
    TextView issueDate;
    TextView referralPrescribingDoctor;
    TextView referralStatus;
    TextView expireDate;
    TextView referralType;
    TextView urgent;
    TextView planVisit;
    LinearLayout planVisitContainer;
    LinearLayout eCodeLayout;
    TextView referralAccessCode;
    TextView referralAccessCodeTip;
    LinearLayout providersLayout;
    RecyclerView providersRecyclerView;

    /**
     * The referral group unwrapped from the arguments; bindData reads nearly everything from its
     * first detail.
     */
    private ReferralsGroup data;
    /**
     * Formats both issue and expiration dates as day.month.year.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
    private boolean isHistory;
    /**
     * The cached diagnostics response; it survives view recreation, so onViewCreated can rebind
     * without fetching again.
     */
    private LoadDiagnosticBase diagnosticBase;
    private ReferralClinicsAdapter referralClinicsAdapter;
    private long referralId;
    /**
     * A locale-aware comparer used to order the service names in bindData.
     */
    private Collator collator = Collator.getInstance();
    /**
     * Holds the access-code tooltip that is currently shown, so that onDestroy and backPressed can
     * dismiss it.
     */
    SimpleTooltip simpleTooltip = null;

    /**
     * Sets the layout resource that the base fragment inflates.
     */
    public ReferralDetailFragment() {
        viewResId = R.layout.fragment_referral_detail;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * The group must contain at least one detail, because the referral id is taken from element 0.
     */
    public static ReferralDetailFragment newInstance(ReferralsGroup referralsGroup, boolean isHistory) {
        ReferralDetailFragment fragment = new ReferralDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("referralId", referralsGroup.getReferralDetails().get(0).getReferralId());
        bundle.putParcelable("referral", Parcels.wrap(referralsGroup));
        bundle.putBoolean("history", isHistory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.referral_details_title))
                .uuid(uuid)
                .menuRes(R.menu.clean_menu)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        referralId = getArguments().getLong("referralId");
        // data and isHistory are set only when a "referral" argument exists; newInstance always
        // supplies one.
        if (getArguments().containsKey("referral")) {
            data = Parcels.unwrap(getArguments().getParcelable("referral"));
            isHistory = getArguments().getBoolean("history");
        }
        // The adapter is created once per fragment instance and is reused each time the view is
        // recreated.
        referralClinicsAdapter = new ReferralClinicsAdapter(this, getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        providersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        providersRecyclerView.setAdapter(referralClinicsAdapter);

        // The first view creation triggers a fetch; later ones reuse the cached response.
        if (diagnosticBase == null) {
            loadData();
        } else {
            bindData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void loadData() {
        showLoading();
        LoadDiagnosticsRequest loadDiagnostics;
            // The request identifies the person for the current mode and carries the ticket id
            // from the stored login response.
            loadDiagnostics = LoadDiagnosticsRequest
                    .builder()
                    .personId(getPersonIdBasedOnMode())
                    .ticketId(accountContainer.getLoginResponse().getTicketId())
                    .build();

        // Registered under the key "DIAGNOSTICS" with the base fragment; the call runs through the
        // shared schedulers and the base retry logic before results arrive.
        addSubscription("DIAGNOSTICS", mobileApiService.getDiagnostics(loadDiagnostics)
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<LoadDiagnosticBase>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(LoadDiagnosticBase data) {
                        diagnosticBase = data;
                        bindData();
                        showData();
                    }
                }));
    }

    private void bindData() {
        // The referral is commissioned only when the first detail's status is exactly "Zlecone"
        // and its expiration date is still in the future.
        boolean isCommissioned = data.getReferralDetails().get(0).getReferralStatus().equals("Zlecone") &&
                data.getReferralDetails().get(0).getExpirationDate().after(new Date());
        boolean isVisitable = false;
        // a visit can be planned only for services offered among the diagnostic procedures
        for (LoadDiagnosticsResponse procedure : diagnosticBase.getDiagnosticProcedures()) {
            if (procedure.getServiceName().equals(data.getReferralDetails().get(0).getServiceName())) {
                isVisitable = true;
                break;
            }
        }
        if (isCommissioned && isVisitable) {
            planVisit.setVisibility(View.VISIBLE);
        } else {
            planVisit.setVisibility(View.GONE);
        }

        // History referrals hide the whole plan-visit container, whatever planVisit's own
        // visibility is.
        planVisitContainer.setVisibility(isHistory ? View.GONE : View.VISIBLE);
        // Counts details per service name, sorted by the collator. For example, the services
        // Morfologia, RTG and Morfologia give {Morfologia=2, RTG=1}, which the next loop renders
        // as "2 x Morfologia\nRTG\n".
        Map<String, Integer> groupBy = new ConcurrentSkipListMap<>(new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return collator.compare(s, t1);
            }
        });
        for (ReferralDetails detials : data.getReferralDetails()) {
            if (groupBy.containsKey(detials.getServiceName())) {
                groupBy.put(detials.getServiceName(), groupBy.get(detials.getServiceName()) + 1);
            } else {
                groupBy.put(detials.getServiceName(), 1);
            }
        }
        // Each entry ends in a newline, so the text keeps one trailing newline.
        String referralServiceNameString = "";
        for (Map.Entry<String, Integer> entry : groupBy.entrySet()) {
            if (entry.getValue() == 1) {
                referralServiceNameString += entry.getKey() + "\n";
            } else {
                referralServiceNameString += entry.getValue() + " x " + entry.getKey() + "\n";
            }
        }
        referralNumber.setText(String.valueOf(data.getReferralDetails().get(0).getReferralNumber()));
        referralName.setText(referralServiceNameString);
        issueDate.setText(sdf.format(data.getReferralDetails().get(0).getCreationDate()));
        referralPrescribingDoctor.setText(data.getReferralDetails().get(0).getDoctorName());
        referralStatus.setText(data.getReferralDetails().get(0).getReferralStatus());
        expireDate.setText(sdf.format(data.getReferralDetails().get(0).getExpirationDate()));
        referralType.setText(data.getReferralDetails().get(0).getTranslatedReferallType(getContext()));
        urgent.setVisibility(data.getReferralDetails().get(0).isUrgent() ? View.VISIBLE : View.GONE);

        // A null or empty access code hides both the layout and the code view.
        if (data.getReferralDetails().get(0).getAccessCode() == null || data.getReferralDetails().get(0).getAccessCode().isEmpty()) {
            eCodeLayout.setVisibility(View.GONE);
            referralAccessCode.setVisibility(View.GONE);
        } else {
            eCodeLayout.setVisibility(View.VISIBLE);
            referralAccessCode.setVisibility(View.VISIBLE);
            referralAccessCode.setText(data.getReferralDetails().get(0).getAccessCode());
        }
        referralAccessCodeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayPopupWindow(v, getString(R.string.referral_access_code_tip));
            }
        });

        // The providers list shows only for an external referral that has at least one provider
        // and a status of "Zlecone" or "Pending"; the adapter is cleared before refilling so that
        // rebinds do not duplicate rows.
        if (data.getReferralDetails().get(0).getProviders() != null &&
                data.getReferralDetails().get(0).getProviders().size() > 0 &&
                data.getReferralDetails().get(0).getReferralType().equals("External Referral")
                && (data.referralDetails.get(0).getReferralStatus().equals("Zlecone") || data.referralDetails.get(0).getReferralStatus().equals("Pending"))) {
            providersLayout.setVisibility(View.VISIBLE);
            providersRecyclerView.setVisibility(View.VISIBLE);
            referralClinicsAdapter.clear();
            referralClinicsAdapter.addAll(data.getReferralDetails().get(0).getProviders());
        } else {
            providersLayout.setVisibility(View.GONE);
            providersRecyclerView.setVisibility(View.GONE);
        }

        // These later checks can only hide planVisit and override the earlier decision; for
        // example, an external referral never shows it.
        if (!isCommissionedGroup(data.getReferralDetails())) {
            planVisit.setVisibility(View.GONE);
        }

        if (data.getReferralDetails().get(0).getReferralType().equals("External Referral")) {
            planVisit.setVisibility(View.GONE);
        }

        showData();
    }

    /**
     * Returns true only when the first detail's status is "Zlecone"; the other details are not
     * checked.
     */
    private boolean isCommissionedGroup(List<ReferralDetails> referralDetails) {
        if (referralDetails.get(0).getReferralStatus().equals("Zlecone")) {
            return true;
        }
        return false;
    }

    /**
     * Opens the plan-visit screen with true as its argument, replacing this fragment; the boolean
     * passed to replaceFragment is true.
     */
    public void onPlanVisitClick() {
        PlanVisitFragment planVisitFragment = PlanVisitFragment.newInstance(true);
        getBaseActivity().replaceFragment(planVisitFragment, true);
    }

    /**
     * These three methods each show exactly one of the no-data, loading or content panes and hide
     * the other two.
     */
    private void showLoading() {
        noData.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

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

    @Override
    public void onPhoneClicked(final String phone) {
        String confirmLabel = getString(R.string.yes),
                denyLabel = getString(R.string.no),
                message = String.format(getString(R.string.call_number_question), phone);

        Observable<Boolean> observable = YesNoMessageDialog.getObservable(getBaseActivity(), null,
                message, confirmLabel, denyLabel);

        // Registered under the key "RX_CALL_YES_NO"; answering no maps to an empty observable, so
        // the subscriber just completes with no toast and no call.
        addSubscription("RX_CALL_YES_NO", observable
                .compose(ObservableTransformations.applySchedulers())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean answer) {
                        if (answer) {
                            RxPermissions rxPermissions = RxPermissions.getInstance(getContext());

                            return rxPermissions
                                    .request(Manifest.permission.CALL_PHONE);
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // Even when permission is granted, starting ACTION_CALL can throw
                        // SecurityException, which is caught and shown as the same toast.
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phone));
                            try {
                                getContext().startActivity(intent);
                            } catch (SecurityException e) {
                                Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * Builds a tooltip above the anchor with a transparent overlay, no animation and custom
     * background and arrow resources, then shows it and keeps it in simpleTooltip.
     */
    private void displayPopupWindow(View anchorView, String text) {

        if (simpleTooltip != null) {
            simpleTooltip = null;
        }
        simpleTooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(anchorView)
                .text(text)
                .gravity(Gravity.TOP)
                .animated(false)
                .transparentOverlay(true)
                .cornerRadius(4)
                .contentView(R.layout.tooltip_bg_new)
                .arrowDrawable(R.drawable.arrow_down_tooltip)
                .build();
        simpleTooltip.show();
    }

    /**
     * Returns "" for null; otherwise walks back from the end past whitespace. For example, "ab  "
     * stops at index 1 and returns "ab", and a string of only whitespace returns "".
     */
    public CharSequence trimTrailingWhitespace(CharSequence source) {

        if (source == null)
            return "";

        int i = source.length();

        // loop back to the last non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        return source.subSequence(0, i + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (simpleTooltip != null) {
            simpleTooltip.dismiss();
        }
    }

    @Override
    public boolean backPressed() {
        if (simpleTooltip != null) {
            simpleTooltip.dismiss();
        }
        return false;
    }
}
