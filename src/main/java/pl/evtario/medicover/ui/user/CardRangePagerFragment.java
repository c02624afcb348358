/*
 * Shows the user's benefit plans as inflated rows and their covered services as a searchable,
 * alphabetically sorted list. onStart loads both lists with a single zipped request only when
 * either one is still missing. The result is cached in fields, so a recreated view rebinds from
 * memory in onViewCreated without another request. Typing in the search box is debounced, and then
 * search filters the cached services into servicesAfterSearch and has ServicesAdapter copy, sort
 * and show them. Each piece of asynchronous work is handed to addSubscription under one of three
 * fixed names.
 */
package pl.evtario.medicover.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.PatientBenefitPlan;
import pl.evtario.medicover.api.medicover.response.PatientBenefitService;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.DefaultRecyclerViewDividerItemDecoration;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class CardRangePagerFragment extends BaseFragment {

  /**
   * Names passed to addSubscription; search reuses RX_SEARCH on every call, and the text watcher
   * and the data load each have their own name.
   */
  private static final String RX_SERVICES = "RX_SERVICES";
  private static final String RX_OBSERVE_TEXT_CHANGES = "RX_OBSERVE_TEXT_CHANGES";
  private static final String RX_SEARCH = "RX_SEARCH";

  public static CardRangePagerFragment newInstance() {
    return new CardRangePagerFragment();
  }

  /**
   * Package-visible because the view binder assigns them; they are null between unbind and the
   * next bind.
   */
  LinearLayout medicalPackagesContainer;
  RecyclerView recyclerView;
  View loadingIndicator;
  View contentContainer;
  EditText searchInput;
  /**
   * Cached API results; both must be non-null to count as loaded, which decides between fetching
   * in onStart and rebinding in onViewCreated.
   */
  private List<PatientBenefitService> services;
  private List<PatientBenefitPlan> benefits;

  @Inject MedicoverApiService medicoverApiService;
  @Inject AccountContainer accountContainer;

  private LayoutInflater layoutInflater;
  /**
   * The filtered services that the adapter copies from; it is replaced by getData's onNext and by
   * every completed search.
   */
  private List<PatientBenefitService> servicesAfterSearch;
  /**
   * Kept across view recreation so that search(searchPhrase) reapplies the last filter after the
   * list is rebound.
   */
  private String searchPhrase = "";
  private CardRangePagerFragment.ServicesAdapter servicesAdapter;

  /**
   * The layout id and the animation flag are fields that the base fragment reads; they are set
   * here before any lifecycle callback runs.
   */
  public CardRangePagerFragment() {
    viewResId = R.layout.fragment_pager_card_range;
    transitionAnimationDisabled = true;
  }

  @Override
  protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The inflater and the adapter are created once per fragment instance, so they survive view
    // recreation; onViewCreated attaches the same adapter to each new RecyclerView.
    layoutInflater = LayoutInflater.from(getContext());
    servicesAdapter = new ServicesAdapter();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new DefaultRecyclerViewDividerItemDecoration(getContext()));
    recyclerView.setAdapter(servicesAdapter);
    // With debounce, search runs only after the text has been unchanged for one second, so typing
    // three letters quickly gives one search. RxBinding also emits the current text on
    // subscription, so a search follows about a second after the view is created.
    addSubscription(
        RX_OBSERVE_TEXT_CHANGES,
        RxTextView.textChanges(searchInput)
            .debounce(1, TimeUnit.SECONDS)
            .subscribe(new Action1<CharSequence>() {
              @Override
              public void call(CharSequence charSequence) {
                search(charSequence.toString());
              }
            }));

    // The fragment was retained while its view was rebuilt, so it rebinds from the cached lists
    // and skips the spinner and the network.
    if (services != null && benefits != null) {
      bindBenefitPlansData(benefits);
      search(searchPhrase);
      hideLoading();
      animate();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Fetches only when something is missing, so returning to a started fragment with data already
    // loaded sends no request.
    if (services == null || benefits == null) {
      getData();
    }
  }

  private void getData() {
    showLoading();
    // zip waits for both calls and pairs their first emissions into one MergedData, so the screen
    // only updates when plans and services are both available. Failures go through the activity's
    // retry logic before reaching the error-handling subscriber.
    addSubscription(
        RX_SERVICES,
        Observable.zip(
            medicoverApiService.getPatientBenefitPlans(),
            medicoverApiService.getPatientBenefitServiceList(),
            new Func2<List<PatientBenefitPlan>, List<PatientBenefitService>, MergedData>() {
              @Override
              public MergedData call(List<PatientBenefitPlan> patientBenefitPlans,
                  List<PatientBenefitService> patientBenefitServices) {
                return new MergedData(CardRangePagerFragment.this, patientBenefitPlans,
                    patientBenefitServices);
              }
            }).compose(ObservableTransformations.<MergedData>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<MergedData>() {
                  @Override
                  public void onCompleted() {
                  }

                  @Override
                  public void onNext(MergedData mergedData) {
                    // servicesAfterSearch starts as the full list; the search below replaces it
                    // asynchronously with the filtered result for the stored phrase.
                    services = mergedData.patientBenefitServices;
                    benefits = mergedData.patientBenefitPlans;
                    servicesAfterSearch = mergedData.patientBenefitServices;
                    search(searchPhrase);
                    bindBenefitPlansData(mergedData.patientBenefitPlans);
                    hideLoading();
                    animate();
                  }
                }));
  }

  /**
   * Before the services arrive the call does nothing, and it does not store the phrase either, so
   * onNext applies whatever phrase was stored earlier.
   */
  private void search(String s) {
    if (services == null) {
      return;
    }
    searchPhrase = s;

    // Keeps services whose name contains the phrase, ignoring case; for example, the phrase "x-r"
    // matches "Dental X-Ray". Services with a null name are always dropped. toList emits one list,
    // which may be empty.
    addSubscription(RX_SEARCH,
        Observable.from(services).compose(ObservableTransformations.<PatientBenefitService>applySchedulers())
            .filter(new Func1<PatientBenefitService, Boolean>() {
              @Override
              public Boolean call(PatientBenefitService patientBenefitService) {
                if (patientBenefitService.getServiceName() != null) {
                  return patientBenefitService.getServiceName()
                      .toLowerCase()
                      .contains(searchPhrase.toLowerCase());
                }
                return false;
              }
            })
            .toList()
            .subscribe(new Subscriber<List<PatientBenefitService>>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onNext(List<PatientBenefitService> servicesAfterSearch) {
                // The list is assigned to the fragment field that updateItems reads, so the order
                // of these two lines matters.
                CardRangePagerFragment.this.servicesAfterSearch = servicesAfterSearch;
                servicesAdapter.updateItems();
              }
            }));
  }

  /**
   * Rebuilds the plan rows from scratch; clearing the container first keeps index equal to the new
   * row's position among its children.
   */
  private void bindBenefitPlansData(List<PatientBenefitPlan> patientBenefitPlans) {
    TextView textView;
    int index = 0;
    medicalPackagesContainer.removeAllViews();
    for (PatientBenefitPlan patientBenefitPlan : patientBenefitPlans) {
      // Attached to the container, so the container itself is returned and the new item is its child at index
      LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(
          R.layout.item_my_account_medical_package, medicalPackagesContainer, true);
      View childAt = linearLayout.getChildAt(index);

      // Each row shows the plan's company name and its public name.
      textView = (TextView) childAt.findViewById(R.id.company);
      textView.setText(patientBenefitPlan.getCompanyName());
      textView = (TextView) childAt.findViewById(R.id.care_package);
      textView.setText(patientBenefitPlan.getBenefitPlanPublicName());
      index++;
    }
  }

  /**
   * The indicator and the content are always shown one at a time: showLoading and hideLoading set
   * them to opposite states.
   */
  private void showLoading() {
    loadingIndicator.setVisibility(View.VISIBLE);
    contentContainer.setVisibility(View.GONE);
  }

  private void hideLoading() {
    loadingIndicator.setVisibility(View.GONE);
    contentContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Animates only the CardView children of the content's first child, numbering them among cards
   * alone: for children [TextView, CardView, CardView], the cards get indices 0 and 1.
   */
  private void animate() {
    int index = 0;
    ViewGroup viewGroup = (LinearLayout) ((ViewGroup) contentContainer).getChildAt(0);
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      if (viewGroup.getChildAt(i) instanceof CardView) {
        View card = viewGroup.getChildAt(i);
        Animations.animateCardView(card, index);
        index++;
      }

    }
  }

  /**
   * Inner class so that it can read the fragment's servicesAfterSearch and open details through
   * getBaseActivity.
   */
  public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.CustomViewHolder> {
    private List<PatientBenefitService> items;

    public void updateItems() {
      // Sorting a copy leaves the fragment's filtered list in its original order. updateItems is
      // only called from search's onNext, whose list has no null names, so the comparison never
      // receives null.
      items = new ArrayList<>(servicesAfterSearch);

      // Collator sorts by the default locale's rules, so accented names are ordered as readers
      // expect rather than by char code.
      final Collator collator = Collator.getInstance();
      Collections.sort(items, new Comparator<PatientBenefitService>() {
        @Override
        public int compare(PatientBenefitService o1, PatientBenefitService o2) {
          return collator.compare(o1.getServiceName(), o2.getServiceName());
        }
      });

      // A full refresh, because the whole list may change after a search.
      ServicesAdapter.this.notifyDataSetChanged();
    }

    @Override
    public ServicesAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_my_account_service, parent, false);
      return new ServicesAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServicesAdapter.CustomViewHolder holder, int position) {
      PatientBenefitService item = items.get(position);
      holder.name.setText(item.getServiceName());
      // The listener passes the full current sorted list together with the clicked service's id,
      // so the details screen has the rest of the list as well.
      holder.view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getBaseActivity().replaceFragment(
              ServiceDetailsFragment.newInstance(items, item.getServiceId()), true);
        }
      });
    }

    @Override
    public int getItemCount() {
      // Zero until the first search completes, because items stays null until then.
      return items != null ? items.size() : 0;
    }

    /**
     * Caches the name view once per inflated row, so binding does not search the view tree again.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
      protected TextView name;
      protected View view;

      public CustomViewHolder(View v) {
        super(v);
        this.name = (TextView) v.findViewById(R.id.name);
        this.view = v;
      }
    }
  }
}
