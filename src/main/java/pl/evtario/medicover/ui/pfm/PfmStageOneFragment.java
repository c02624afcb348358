/*
 * Shows the first step of visit planning as a grid of tiles, one for each action in a PFM
 * response. On start it either rebinds a response kept in memory or, using the active profile's
 * age and sex, sends the PFM request and the fallback-flag request together and joins their
 * results. When the fragment is opened from stomatology, the response is not shown at all: the
 * dentist first-visit sub-action is handed straight to processAction. Otherwise the Adapter draws
 * a header and then the tiles. A COVID alert covers the grid the first time an MRN is seen, and
 * again once 14 or more days have passed since it was last shown; Profiles keeps track of when it
 * was shown.
 */
package pl.evtario.medicover.ui.pfm;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.PfmResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.pfm.holder.CovidMrnItem;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.TriangleShapeView;

import rx.Observable;
import rx.functions.Func2;

/**
 * Every tile tap and sub-action button goes to the inherited processAction, with 1 and the tapped
 * tile's label. The four view fields are filled by PfmStageOneFragment$$ViewBinder.
 */
public class PfmStageOneFragment extends ActionProcessor {

    /**
     * Injected fields stay null until inject() passes this fragment to the ActivityComponent.
     */
    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    AccountContainer accountContainer;

    /**
     * Set by the generated binder and nulled on unbind, so they can only be used while the view
     * exists.
     */
    RecyclerView recyclerView;

    FrameLayout loadingIndicator;

    LinearLayout covidAlertLayout;

    Button covidAlertButton;

    /**
     * Kept across view recreation; onStart rebuilds the grid from these two fields without a new
     * request when both are set.
     */
    private Adapter adapter;

    private PfmResponse pfmResponse;

    /**
     * When true, the loaded response opens the dentist first-visit action instead of showing the
     * grid.
     */
    private boolean isFromStomatology;

    @Inject
    Profiles profiles;

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.plan_visit))
                .uuid(uuid)
                .build();
    }

    /**
     * The flag goes into the arguments bundle, so onCreate can read it back even after the system
     * recreates the fragment.
     */
    public static PfmStageOneFragment newInstance(boolean isFromStomatology) {
        Bundle bundle = new Bundle();
        PfmStageOneFragment fragment = new PfmStageOneFragment();
        bundle.putBoolean("isFromStomatology", isFromStomatology);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PfmStageOneFragment() {
        // Chooses the layout resource through the viewResId field inherited from the base class.
        viewResId = R.layout.fragment_pfm_stage_one;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If there are no arguments, for example when the constructor is called directly, the flag
        // stays false.
        if (getArguments() != null) {
            isFromStomatology = getArguments().getBoolean("isFromStomatology", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button only swaps the alert for the grid; the date the alert was shown was already
        // stored when it appeared.
        covidAlertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideCovidAlert();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the non-stomatology path creates the adapter, so in stomatology mode every start
        // fetches again and the dentist action runs again.
        if (pfmResponse != null && adapter != null) {
            bindData();
        } else {
            getData();
        }
    }

    /**
     * Returns a calendar in the default time zone set to the given instant.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Get difference between two dates in years.
     *
     * @param d1 the first date.
     * @param d2 the second date.
     * @return the difference, in years, between the two days.
     */
    public static int getDiffYears(Date d1, Date d2) {
        // Subtracts calendar years and takes one off if d2's month and day come before d1's. Born
        // 15 Jun 1990: on 10 Jun 2020 this gives 30 - 1 = 29, and on 15 Jun 2020 it gives 30.
        Calendar a = getCalendar(d1);
        Calendar b = getCalendar(d2);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Shows the spinner, works out age and sex from the active profile, then sends both requests
     * at once.
     */
    private void getData() {
        showLoading();
        Date birthday;
        String gender;

        // In dependent-profile mode the dependent's personal data is used instead of the account
        // holder's.
        if (!accountContainer.isDependentProfileMode()) {
            birthday = accountContainer.getGetPersonalDataResponse().getDateOfBirth();
            gender = accountContainer.getGetPersonalDataResponse().getGender();
        } else {
            birthday = accountContainer.getGetDependentPersonalDataResponse().getDateOfBirth();
            gender = accountContainer.getGetDependentPersonalDataResponse().getGender();
        }

        int age;

        // A missing birth date is sent as age 0.
        if (birthday != null) {
            age = getDiffYears(birthday, new Date());
        } else {
            age = 0;
        }

        // An unknown gender is sent as an empty string; any value other than "M" is sent as
        // female.
        String sex = "";

        if (gender != null) {
            sex = gender.equals("M") ? "male" : "female";
        }

        // zip waits for one item from each source and pairs them in order. The PFM call takes age,
        // sex, the fixed "MOB" argument, the API language, and the MRN and person id for the
        // current mode.
        Observable<MergedPfmData> merged = Observable.zip(medicoverApiService.getPfm(age, sex, "MOB", LanguageUtils.getApiLangLong(), getPatientMRNBasedOnMode(), getPersonIdBasedOnMode()),
                medicoverApiService.isFallback(),
                new Func2<PfmResponse, Boolean, MergedPfmData>() {
                    @Override
                    public MergedPfmData call(PfmResponse pfmResponse, Boolean isFallback) {
                        MergedPfmData mergedPfmData = new MergedPfmData(PfmStageOneFragment.this);
                        mergedPfmData.pfmResponse = pfmResponse;
                        mergedPfmData.isFallback = isFallback;
                        return mergedPfmData;
                    }
                });

        // The subscription is stored under the "RX_LOAD_PFM" key through addSubscription. Because
        // retryWhen sits on the whole zip, a retry signal from getRetryLogic resubscribes to both
        // requests together.
        addSubscription("RX_LOAD_PFM", merged
                .compose(ObservableTransformations.applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new BaseFragment.ErrorHandlingSubscriber<MergedPfmData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MergedPfmData mergedPfmData) {
                        // Hiding the spinner makes the grid visible, but toggleCovidAlertForMrn at
                        // the end of this method may hide it again.
                        hideLoading();
                        pfmResponse = mergedPfmData.pfmResponse;
                        // When the fallback flag is set, the response's regular actions are
                        // replaced by its fallback actions before anything reads them.
                        if (mergedPfmData.isFallback) {
                            pfmResponse.setActions(pfmResponse.getFallbackActions());
                        }
                        // Looks inside each top-level "Dentist" action for its
                        // "Dentist_FirstVisit" child. The break only leaves the inner loop, so the
                        // scan of the other top-level actions carries on. If nothing matches, no
                        // grid is built and the adapter stays null.
                        if (isFromStomatology) {
                            for (Action a : pfmResponse.getActions()) {
                                if (a.getActionCd().equals("Dentist")) {
                                    for (Action aa : a.getActions()) {
                                        if (aa.getActionCd().equals("Dentist_FirstVisit")) {
                                            ((MainActivity)getActivity()).clearBackStack();
                                            // Runs only after the back stack is cleared, and
                                            // passes 1 and the parent action's label, the same way
                                            // tile taps do.
                                            processAction(aa, 1, a.getLabel());
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // This is the only place the adapter is created, and onStart reuses it
                            // later.
                            adapter = new Adapter(pfmResponse);
                            bindData();
                        }
                        // Runs after either branch, so the alert can cover a freshly loaded grid.
                        toggleCovidAlertForMrn();
                    }
                }));
    }

    /**
     * The alert is shown, and a new item with today's date is stored, either when the MRN has no
     * stored item or when calculateDaysBetween for the stored date is 14 or more. Otherwise the
     * grid is shown: a value of 13 hides the alert, and 14 shows it again with today's date.
     */
    private void toggleCovidAlertForMrn() {
        String mrn = getPatientMRNBasedOnMode();
        CovidMrnItem newItem = new CovidMrnItem();
        newItem.setMrn(mrn);
        newItem.setDateShowed(new Date());
        if (profiles.isItemInCovidMrnItems(mrn)) {
            CovidMrnItem item = profiles.getCovidMrnItemByMrn(mrn);
            // An MRN that is reported as present but has no retrievable item is treated as
            // recently shown.
            if (item != null) {
                if (Utils.calculateDaysBetween(item.getDateShowed()) >= 14) {
                    showCovidAlert();
                    profiles.addToCovidMrnItems(newItem);
                } else {
                    hideCovidAlert();
                }
            } else {
                hideCovidAlert();
            }
        } else {
            showCovidAlert();
            profiles.addToCovidMrnItems(newItem);
        }
    }

    /**
     * The alert and the grid take the same space; both this method and hideCovidAlert set the
     * visibility of both views.
     */
    private void showCovidAlert() {
        recyclerView.setVisibility(View.GONE);
        covidAlertLayout.setVisibility(View.VISIBLE);
    }

    private void hideCovidAlert() {
        recyclerView.setVisibility(View.VISIBLE);
        covidAlertLayout.setVisibility(View.GONE);
    }

    private void bindData() {
        // A tablet grid has 4 columns and a phone grid 2. Position 0, the header, spans the full
        // row, and every tile takes one column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getResources().getBoolean(R.bool.is_tablet) ? 4 : 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The tablet check is repeated here, so this span always matches the column count
                // chosen above.
                return (position == 0) ? (getResources().getBoolean(R.bool.is_tablet) ? 4 : 2) : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void showLoading() {
        // Only the grid is hidden; if the alert layout was visible, it stays visible under the
        // spinner.
        recyclerView.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        recyclerView.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Position 0 is a header holding the response's mainActionsInfo HTML, and each position n of 1
     * or more shows actions[n - 1]. With 5 actions, getItemCount is 6 and positions 1 to 5 map to
     * indexes 0 to 4.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Action> actions;

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;

        /**
         * Position of the one tile that is flipped to show its sub-action buttons, or -1 when no
         * tile is flipped.
         */
        private int selectedItem = -1;

        public Adapter(PfmResponse pfmResponse) {
            // Holds the response's own list. If that list is null, the adapter shows no items at
            // all, not even the header.
            actions = pfmResponse.getActions();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // Any view type other than TYPE_ITEM gets the header layout.
            if (viewType == TYPE_ITEM) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tile, parent, false);
                viewHolder = new CustomViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tile_header, parent, false);
                viewHolder = new CustomHeaderViewHolder(v);
            }
            return viewHolder;
        }

        /**
         * Walks back from the end past whitespace and keeps the rest. "Tip\n\n" becomes "Tip",
         * all-whitespace input becomes an empty sequence, and null becomes "". The popup uses it
         * to trim the parsed tip HTML.
         */
        public CharSequence trimTrailingWhitespace(CharSequence source) {

            if(source == null) {
                return "";
            }

            int i = source.length();

            // The loop body is empty: i stops at the last non-whitespace index, or at -1 if there
            // is none. For "ab " it stops at 1, so subSequence(0, 2) gives "ab".
            while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
            }

            return source.subSequence(0, i+1);
        }

        /**
         * Measures the popup content no wider than the fragment's view, then shows it at the
         * anchor's screen position, or pinned to the bottom edge when the anchor's top plus the
         * content height is more than the display height. For example, on a 1920 px display with
         * the anchor at y 1700 and 300 px of content, 2000 > 1920, so the popup goes at the
         * bottom.
         */
        private void displayPopupWindow(View anchorView, String tip){
            PopupWindow popup = new PopupWindow(getActivity());
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.popup_content, null);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            TextView tv = layout.findViewById(R.id.message);
            tv.setText(trimTrailingWhitespace(Html.fromHtml(tip, null, new HtmlTagHandler())));
            popup.setContentView(layout);
            popup.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
            popup.setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            // Together with setOutsideTouchable, a non-null background lets a touch outside the
            // popup dismiss it.
            popup.setBackgroundDrawable(new BitmapDrawable());
            // The height used to choose the placement below comes from this measure pass; the
            // width is capped at the fragment view's width and the height is left unconstrained.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getView().getMeasuredWidth(), View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            layout.measure(widthMeasureSpec, heightMeasureSpec);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int height = layout.getMeasuredHeight();
            // Show above the bottom edge when the popup would not fit below the anchor
            if (top + height > displaymetrics.heightPixels) {
                popup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, left, 0);
            } else {
                popup.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, left, top);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof CustomViewHolder) {
                // One is subtracted to step over the header at position 0.
                final Action action = actions.get(position - 1);
                final CustomViewHolder cvh = (CustomViewHolder) holder;
                // Only the selected tile shows its button panel; every other tile shows its base
                // face.
                if (selectedItem == position) {
                    cvh.info.setVisibility(View.GONE);
                    cvh.infoBcg.setVisibility(View.GONE);
                    cvh.tileBase.setVisibility(View.GONE);
                    cvh.tileActions.setVisibility(View.VISIBLE);
                } else {
                    cvh.info.setVisibility(View.VISIBLE);
                    cvh.infoBcg.setVisibility(View.VISIBLE);
                    cvh.tileBase.setVisibility(View.VISIBLE);
                    cvh.tileActions.setVisibility(View.GONE);
                }
                // This overrides the info visibility set just above: the info corner only shows
                // for an unflipped tile with a non-empty tip.
                if (action.getTip() != null && !action.getTip().isEmpty() && selectedItem != position) {
                    cvh.info.setVisibility(View.VISIBLE);
                    cvh.infoBcg.setVisibility(View.VISIBLE);
                    cvh.infoBcg.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            displayPopupWindow(v, action.getTip());
                        }
                    });
                } else {
                    cvh.info.setVisibility(View.GONE);
                    cvh.infoBcg.setVisibility(View.GONE);
                }
                // Call tiles show the phone number on a line above the label.
                if (action.getActionType().equals("call")) {
                    cvh.tileName.setText(action.getCallPhoneNumber() + "\n" + action.getLabel());
                } else {
                    cvh.tileName.setText(action.getLabel());
                }
                Picasso.get()
                        .load(action.getTileImageUrl())
                        .into(cvh.tileImage);

                // Tiles with no sub-actions act at once. Otherwise the previously selected tile is
                // rebound to its base face and this one flips in place. The position used is the
                // one captured at bind time.
                cvh.tileBase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action.getActions() == null || action.getActions().isEmpty()) {
                            processAction(action, 1, action.getLabel());
                        } else {
                            notifyItemChanged(selectedItem);
                            selectedItem = position;
                            cvh.info.setVisibility(View.GONE);
                            cvh.infoBcg.setVisibility(View.GONE);
                            cvh.tileBase.setVisibility(View.GONE);
                            cvh.tileActions.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // All three buttons are hidden first, then one is labelled and shown for each
                // sub-action, up to three. With five sub-actions, only the first three get
                // buttons.
                if (action.getActions() != null) {
                    for (int i = 0; i < 3; i++) {
                        TextView buttonView = (TextView) cvh.actionsContainer.getChildAt(i);
                        buttonView.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < Math.min(action.getActions().size(), 3); i++) {
                        TextView buttonView = (TextView) cvh.actionsContainer.getChildAt(i);
                        buttonView.setText(action.getActions().get(i).getButtonLabel());
                        buttonView.setVisibility(View.VISIBLE);
                        // The action is picked by the id of the clicked view (one, two or three),
                        // not by the loop index, so the child order must match those ids.
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.one:
                                        processAction(action.getActions().get(0), 1, action.getLabel());
                                        break;
                                    case R.id.two:
                                        processAction(action.getActions().get(1), 1, action.getLabel());
                                        break;
                                    case R.id.three:
                                        processAction(action.getActions().get(2), 1, action.getLabel());
                                        break;
                                }
                            }
                        });
                    }
                }
                // Each bind sets the colours again, so recycled tiles always end up with the same
                // scheme.
                final int colorNavyBlue = getResources().getColor(R.color.navy_blue);
                cvh.tileActions.setBackgroundColor(colorNavyBlue);
                cvh.tileBase.setBackgroundColor(getResources().getColor(R.color.white));
                cvh.wholeTile.setBackgroundColor(getResources().getColor(R.color.white));
                cvh.tileName.setTextColor(colorNavyBlue);
                // setColor is given the resource id itself, not the resolved colour used for the
                // other views.
                cvh.infoBcg.setColor(R.color.navy_blue);
                cvh.tileImage.setColorFilter(colorNavyBlue);
            } else if (holder instanceof CustomHeaderViewHolder) {
                final CustomHeaderViewHolder chvh = (CustomHeaderViewHolder) holder;
                // The auto-link mask is set before setText because auto-linking is applied when
                // text is set; plain web addresses, emails and phone numbers in the header become
                // clickable as well as HTML links.
                chvh.header.setMovementMethod(LinkMovementMethod.getInstance());
                chvh.header.setLinksClickable(true);
                chvh.header.setAutoLinkMask(Linkify.ALL);
                chvh.header.setText(fromHtml(pfmResponse.getMainActionsInfo()));
            }
        }

        /**
         * On API 24 and up, FROM_HTML_MODE_LEGACY is passed; older versions use the
         * single-argument form.
         */
        public Spanned fromHtml(String source) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(source);
            }
        }

        @Override
        public int getItemCount() {
            // One is added for the header. A null list gives an empty grid with no header.
            return (actions != null ? actions.size() + 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header; every other position is a tile.
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }

        /**
         * Its fields are filled by PfmStageOneFragment$Adapter$CustomViewHolder$$ViewBinder when
         * the constructor calls ButterKnife.bind.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout wholeTile;
            ImageView info;
            TriangleShapeView infoBcg;
            LinearLayout tileBase;
            TextView tileName;
            ImageView tileImage;
            FrameLayout tileActions;
            LinearLayout actionsContainer;

            CustomViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Its header field is filled by the generated header binder when the constructor calls
         * ButterKnife.bind.
         */
        class CustomHeaderViewHolder extends RecyclerView.ViewHolder {
            TextView header;

            CustomHeaderViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
