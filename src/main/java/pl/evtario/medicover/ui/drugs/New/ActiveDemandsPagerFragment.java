/*
 * Shows a patient's prescription demands in two sections: active ones first, then rejected or
 * cancelled ones. onStart, a drugs update event or a successful cancel calls resetFragment, which
 * clears all state and starts loadPatientDemands. That method's success or failure handler appends
 * the active section to visibleItems and then chains into loadPatientDemandsRejected, which
 * appends the rejected section one server page at a time. Paginate drives further pages through
 * onLoadMore, isLoading and hasLoadedAllItems. Each section shows at most two demands plus a
 * show-all row until that row is clicked. The adapter always renders the shared visibleItems list.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.request.EPrescriptionNewCancelDemandRequest;
import pl.evtario.medicover.api.medicover.response.EPrescriptionBaseResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandsListResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionNewCancelDemandResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.DrugsUpdateEvent;
import pl.evtario.medicover.events.GoToDrugsEvent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.utils.CustomLoadingListItemCreator;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ActiveDemandsPagerFragment extends BaseFragment implements Paginate.Callbacks, ShowAllItemViewHolder.OnClickListener, DemandItemViewHolder.OnClickListener  {

  private static final String TAG = "ActiveDemandsPager";

  /**
   * Keys for addSubscription. RX_PATIENT_DEMANDS is shared by the active-list request and the
   * cancel request, and it is cancelled when the rejected request completes.
   */
  private static final String RX_PATIENT_DEMANDS = "RX_PATIENT_DEMANDS";
  private static final String RX_PATIENT_DEMANDS_REJECTED = "RX_PATIENT_DEMANDS_REJECTED";
  private static final String RX_CANCEL_DEMAND = "RX_CANCEL_DEMAND";

  @Inject
  MedicoverApiService medicoverApiService;

  RecyclerView recyclerView;

  View loadingIndicator;

  TextView noData;

  View content;

  Button newOrder;

  /**
   * Reported to Paginate through isLoading(). It is true only while a rejected-list request is in
   * flight.
   */
  private boolean isLoading;
  /**
   * Reported to Paginate through hasLoadedAllItems(). loadPatientDemandsRejected returns early
   * while it is true. It is set after a short, empty or failed rejected page.
   */
  private boolean loadedAll;
  private long drugId;
  private long doctorId;
  private TypedViewHolderAdapter<BaseDemandItem> adapter;
  private Paginate paginate;

  /**
   * One-based page index sent with both requests. Only the rejected handler moves it: it goes up
   * after a full page and back to 1 after a short page.
   */
  private int currentPageNumber = 1;
  /**
   * A rejected result of exactly this many demands counts as a full page, so more may follow. A
   * result of 1 to 14 demands counts as the last page.
   */
  private int pageSize = 15;
  /**
   * Taken from the rejected response's total element count in flatMap, before onNext runs. It is
   * shown as the count on the rejected show-all row.
   */
  private int totalRejected = 0;
  private boolean showedRejectedTitle = false;
  /**
   * Set once the rejected two-item preview and its show-all row have been appended, so the preview
   * is not added a second time before the next reset.
   */
  private boolean only2RejectedAlreadyAdded = false;
  /**
   * Gates onLoadMore, so further rejected pages are fetched only after the user has expanded the
   * rejected section.
   */
  private boolean rejectedShowAllAlreadyClicked = false;

  /**
   * Full lists for the two sections. Rows are copied from them into visibleItems, which holds
   * exactly what the adapter displays, in display order.
   */
  List<ActiveDemandViewItem> activeDemands = new ArrayList<>();
  List<RejectedDemandViewItem> rejectedDemands = new ArrayList<>();
  List<BaseDemandItem> visibleItems = new ArrayList<>();

  /**
   * Stores both ids in the arguments under the keys that onCreate reads back.
   */
  public static ActiveDemandsPagerFragment newInstance(long drugId, long doctorId) {
    Bundle bundle = new Bundle();
    bundle.putLong("drugId", drugId);
    bundle.putLong("doctorId", doctorId);
    ActiveDemandsPagerFragment fragment = new ActiveDemandsPagerFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  public static ActiveDemandsPagerFragment newInstance() {


    // Uses -1 for both ids, the same default that onCreate falls back to.
    return newInstance(-1,-1);
  }

  public ActiveDemandsPagerFragment(){
    viewResId = R.layout.fragment_pager_active_demands;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is only non-null here when the fragment was built through one of the
    // newInstance factories.
    this.drugId = getArguments().getLong("drugId",-1);
    this.doctorId = getArguments().getLong("doctorId",-1);
  }

  @Override
  protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The adapter and Paginate must exist before onStart, because resetFragment calls
    // adapter.setData straight away.
    initializeRecyclerView();

    newOrder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        rxBus.post(new GoToDrugsEvent());
      }
    });
  }

  private TypedViewHolderAdapter<BaseDemandItem> createAdapter() {
    // There is one factory per row type: title, no-data, show-all and demand. The fragment itself
    // receives the show-all and demand clicks.
    return new TypedViewHolderAdapter.Builder<BaseDemandItem>()
        .addFactory(DemandTitleItemViewHolder.factory())
        .addFactory(DemandNoDataViewHolder.factory())
        .addFactory(ShowAllItemViewHolder.factory(this))
        .addFactory(DemandItemViewHolder.factory(this))
        .build();
  }

  private void initializeRecyclerView() {
    this.adapter = createAdapter();
    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(llm);

    recyclerView.setAdapter(adapter);
    // Paginate calls onLoadMore when the list is scrolled to within 2 items of its end, unless
    // isLoading() or hasLoadedAllItems() says otherwise. No loading row is appended.
    paginate = Paginate.with(recyclerView, this)
        .setLoadingTriggerThreshold(2)
        .addLoadingListItem(false)
        .setLoadingListItemCreator(new CustomLoadingListItemCreator())
        .build();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Reloading on every start refreshes both lists, for example after returning from a demand's
    // details.
    resetFragment();
  }

  /**
   * Both loaders append to visibleItems and read the flags, so everything must be cleared before
   * the first request starts. Otherwise rows from the previous load would be duplicated.
   */
  private void resetFragment() {

    rejectedDemands = new ArrayList<>();
    activeDemands = new ArrayList<>();

    visibleItems.clear();
    // Gives the adapter an empty list first, so stale rows are not displayed while the new
    // requests run.
    adapter.setData(new ArrayList<>());
    adapter.notifyDataSetChanged();

    currentPageNumber = 1;
    showedRejectedTitle = false;
    only2RejectedAlreadyAdded = false;
    rejectedShowAllAlreadyClicked = false;
    loadedAll = false;
    isLoading = false;

    loadPatientDemands();
  }

  /**
   * showData and showNoData toggle between the list and the no-data text, and both end the loading
   * state.
   */
  private void showData() {
    recyclerView.setVisibility(View.VISIBLE);
    noData.setVisibility(View.GONE);

    hideLoading();
  }

  private void showNoData() {
    recyclerView.setVisibility(View.GONE);
    noData.setVisibility(View.VISIBLE);

    hideLoading();
  }

  /**
   * The loading indicator replaces the whole content area, not just the list.
   */
  private void showLoading() {
   loadingIndicator.setVisibility(View.VISIBLE);
   content.setVisibility(View.GONE);
  }

  private void hideLoading() {
    loadingIndicator.setVisibility(View.GONE);
    content.setVisibility(View.VISIBLE);
  }

  private void loadPatientDemands() {

    // Status codes sent with the active-list query. The results are filtered again on the client
    // with isPendingOrUnassigned.
    List<Integer> statuses = new ArrayList<>();
    statuses.add(Integer.valueOf(124));
    statuses.add(Integer.valueOf(239));

    showLoading();

    // Long.parseLong throws NumberFormatException if the patient identifier is not numeric. Only
    // one page, with up to 50 demands, is requested for the active section.
    addSubscription(RX_PATIENT_DEMANDS, medicoverApiService.getEPrescriptionDemandsList(Long.parseLong(getPatientMRNBasedOnMode()), statuses, currentPageNumber, 50)
        .compose(ObservableTransformations.applySchedulers())
        .retryWhen(getRetryLogic(getBaseActivity()))
        .flatMap(new Func1<EPrescriptionBaseResponse<EPrescriptionDemandsListResponse>, Observable<EPrescriptionDemandsListResponse.EPrescriptionDemand>>() {
          @Override
          public Observable<EPrescriptionDemandsListResponse.EPrescriptionDemand> call(EPrescriptionBaseResponse<EPrescriptionDemandsListResponse> response) {
            // A missing value or a missing demand list becomes an empty stream. toList then emits
            // an empty list, so onNext still runs and shows the no-data row.
            if (response.getValue() == null) {
              return Observable.empty();
            } else if (response.getValue().getPrescriptionDemands() == null) {
              return Observable.empty();
            }
            return Observable.from(response.getValue().getPrescriptionDemands());
          }
        })
        .filter(new Func1<EPrescriptionDemandsListResponse.EPrescriptionDemand, Boolean>() {
          @Override
          public Boolean call(EPrescriptionDemandsListResponse.EPrescriptionDemand demand) {
            return demand.isPendingOrUnassigned();
          }
        })
        .map(new Func1<EPrescriptionDemandsListResponse.EPrescriptionDemand, ActiveDemandViewItem>() {
          @Override
          public ActiveDemandViewItem call(EPrescriptionDemandsListResponse.EPrescriptionDemand demand) {
            return new ActiveDemandViewItem(demand);
          }
        })
        .toList()
        .subscribe(new ErrorHandlingSubscriber<List<ActiveDemandViewItem>>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onNext(List<ActiveDemandViewItem> activeDemands) {

            // The title is added before anything else, which puts the active section ahead of the
            // rejected rows that are appended later.
            DemandTitleItem title = new DemandTitleItem();
            title.setRejected(false);
            visibleItems.add(title);

            if (activeDemands != null && !activeDemands.isEmpty() ) {

              ActiveDemandsPagerFragment.this.activeDemands = activeDemands;
              // Example: with 5 active demands, visibleItems becomes a title at index 0, demands 0
              // and 1 at indices 1 and 2, and a show-all row with total 5 at index 3.
              if (activeDemands.size() > 2) {

                // only the first two are shown until "show all" is clicked
                for (int i=0;i<2;i++) {
                  DemandItem demandItem = new DemandItem();
                  demandItem.setDemand(ActiveDemandsPagerFragment.this.activeDemands.get(i).getDemand());
                  visibleItems.add(demandItem);
                }

                ShowAllItem showAllItem = new ShowAllItem();
                showAllItem.setTotal(ActiveDemandsPagerFragment.this.activeDemands.size());
                showAllItem.setRejected(false);
                visibleItems.add(showAllItem);
              } else {
                for (int i=0;i<activeDemands.size();i++) {
                  DemandItem demandItem = new DemandItem();
                  demandItem.setDemand(ActiveDemandsPagerFragment.this.activeDemands.get(i).getDemand());
                  visibleItems.add(demandItem);
                }
              }
            } else if (activeDemands != null && activeDemands.isEmpty() ) {
              DemandNoDataItem noDataItem = new DemandNoDataItem();
              visibleItems.add(noDataItem);
            }

            adapter.setData(visibleItems);
            showData();

            // The rejected load starts only after the active rows are in place, so its rows are
            // appended below them.
            loadPatientDemandsRejected();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            DemandTitleItem title = new DemandTitleItem();
            title.setRejected(false);
            visibleItems.add(title);

            DemandNoDataItem noDataItem = new DemandNoDataItem();
            visibleItems.add(noDataItem);
            adapter.setData(visibleItems);

            loadPatientDemandsRejected();
          }
        })
    );
  }

  private void loadPatientDemandsRejected() {

    // Nothing is fetched or appended unless the fragment is visible and its user-visible hint is
    // set.
    if (!isVisible() || !getUserVisibleHint()) {
      return;
    }

    List<Integer> statuses = new ArrayList<>();
    statuses.add(Integer.valueOf(126));
    statuses.add(Integer.valueOf(127));

    if (loadedAll){
      return;
    }

    isLoading = true;
    showLoading();

    // Passes null for the page size, leaving it to the server. The size of the returned list is
    // then compared with pageSize to decide whether more pages follow.
    addSubscription(RX_PATIENT_DEMANDS_REJECTED, medicoverApiService.getEPrescriptionDemandsList(Long.parseLong(getPatientMRNBasedOnMode()), statuses, currentPageNumber, null)
        .compose(ObservableTransformations.applySchedulers())
        .retryWhen(getRetryLogic(getBaseActivity()))
        .flatMap(new Func1<EPrescriptionBaseResponse<EPrescriptionDemandsListResponse>, Observable<EPrescriptionDemandsListResponse.EPrescriptionDemand>>() {
          @Override
          public Observable<EPrescriptionDemandsListResponse.EPrescriptionDemand> call(EPrescriptionBaseResponse<EPrescriptionDemandsListResponse> response) {
            if (response.getValue() == null) {
              return Observable.empty();
            } else if (response.getValue().getPrescriptionDemands() == null) {
              return Observable.empty();
            }
            totalRejected = response.getValue().getTotalElements();
            return Observable.from(response.getValue().getPrescriptionDemands());
          }
        })
        .filter(new Func1<EPrescriptionDemandsListResponse.EPrescriptionDemand, Boolean>() {
          @Override
          public Boolean call(EPrescriptionDemandsListResponse.EPrescriptionDemand demand) {
            return demand.isRejectedOrCancelled();
          }
        })
        .map(new Func1<EPrescriptionDemandsListResponse.EPrescriptionDemand, RejectedDemandViewItem>() {
          @Override
          public RejectedDemandViewItem call(EPrescriptionDemandsListResponse.EPrescriptionDemand demand) {
            return new RejectedDemandViewItem(demand);
          }
        })
        .toList()
        .subscribe(new ErrorHandlingSubscriber<List<RejectedDemandViewItem>>() {
          @Override
          public void onCompleted() {

            // When the rejected request completes, the subscription under RX_PATIENT_DEMANDS is
            // cancelled.
            cancelSubscription(RX_PATIENT_DEMANDS);
          }

          @Override
          public void onNext(List<RejectedDemandViewItem> rejectedDemands) {

            // Three cases: a non-empty page shorter than pageSize is the last page, a page of
            // exactly pageSize may have more after it, and an empty page means no more data. A
            // page longer than pageSize matches none of them, so only the adapter refresh at the
            // end runs.
            if (rejectedDemands != null && !rejectedDemands.isEmpty() && rejectedDemands.size() < pageSize ) {

              // The rejected title is added only once across all pages.
              if (!showedRejectedTitle) {
                DemandTitleItem title = new DemandTitleItem();
                title.setRejected(true);
                visibleItems.add(title);
                showedRejectedTitle = true;
              }
              // On the last page the page index goes back to 1.
              currentPageNumber = 1;

              // The first page, when it holds more than two rejected demands, gets the preview.
              // Example: with 8 rejected demands and a total of 8, a rejected title, two demands
              // and a show-all row labelled 8 are appended.
              if (ActiveDemandsPagerFragment.this.rejectedDemands.size() == 0 && rejectedDemands.size() > 2) {

                ActiveDemandsPagerFragment.this.rejectedDemands = rejectedDemands;
                if (!only2RejectedAlreadyAdded) {

                  for (int i=0;i<2;i++) {
                    DemandItem demandItem = new DemandItem();
                    demandItem.setDemand(ActiveDemandsPagerFragment.this.rejectedDemands.get(i).getDemand());
                    demandItem.setRejected(true);
                    visibleItems.add(demandItem);
                  }

                  ShowAllItem showAllItem = new ShowAllItem();
                  showAllItem.setTotal(totalRejected);
                  showAllItem.setRejected(true);
                  visibleItems.add(showAllItem);

                  only2RejectedAlreadyAdded = true;
                } else {

                  for (int i=0;i<ActiveDemandsPagerFragment.this.rejectedDemands.size();i++) {
                    DemandItem demandItem = new DemandItem();
                    demandItem.setDemand(ActiveDemandsPagerFragment.this.rejectedDemands.get(i).getDemand());
                    demandItem.setRejected(true);
                    visibleItems.add(demandItem);
                  }
                }
              } else {

                // This branch replaces the stored list with this page instead of adding to it.
                // Every row of the page is appended, e.g. when the page holds only one or two
                // demands.
                ActiveDemandsPagerFragment.this.rejectedDemands = rejectedDemands;

                for (int i=0;i<ActiveDemandsPagerFragment.this.rejectedDemands.size();i++) {
                  DemandItem demandItem = new DemandItem();
                  demandItem.setDemand(ActiveDemandsPagerFragment.this.rejectedDemands.get(i).getDemand());
                  demandItem.setRejected(true);
                  visibleItems.add(demandItem);
                }

              }

              // After the last page, pagination is stopped.
              loadedAll = true;
              paginate.setHasMoreDataToLoad(false);

              showData();
            } else if (rejectedDemands != null && !rejectedDemands.isEmpty() && rejectedDemands.size() == pageSize) {

              if (!showedRejectedTitle) {
                DemandTitleItem title = new DemandTitleItem();
                title.setRejected(true);
                visibleItems.add(title);
                showedRejectedTitle = true;
              }
              // Example: a first page of 15 demands moves currentPageNumber to 2, so the next
              // onLoadMore asks for page 2.
              currentPageNumber++;

              if (ActiveDemandsPagerFragment.this.rejectedDemands.size() == 0 && rejectedDemands.size() > 2) {

                // The full-page branch adds to the stored list instead of replacing it, so demands
                // accumulate across pages. This lets the rejected show-all expansion reach every
                // demand from index 2 onward.
                ActiveDemandsPagerFragment.this.rejectedDemands.addAll(rejectedDemands);
                if (!only2RejectedAlreadyAdded) {

                  for (int i=0;i<2;i++) {
                    DemandItem demandItem = new DemandItem();
                    demandItem.setDemand(ActiveDemandsPagerFragment.this.rejectedDemands.get(i).getDemand());
                    demandItem.setRejected(true);
                    visibleItems.add(demandItem);
                  }

                  ShowAllItem showAllItem = new ShowAllItem();
                  showAllItem.setTotal(totalRejected);
                  showAllItem.setRejected(true);
                  visibleItems.add(showAllItem);

                  only2RejectedAlreadyAdded = true;
                } else {

                  for (int i=0;i<ActiveDemandsPagerFragment.this.rejectedDemands.size();i++) {
                    DemandItem demandItem = new DemandItem();
                    demandItem.setDemand(ActiveDemandsPagerFragment.this.rejectedDemands.get(i).getDemand());
                    demandItem.setRejected(true);
                    visibleItems.add(demandItem);
                  }
                }
              } else {

                ActiveDemandsPagerFragment.this.rejectedDemands.addAll(rejectedDemands);

                // Later full pages append only the rows of the new page, since the earlier pages
                // are already in visibleItems.
                for (int i=0;i<rejectedDemands.size();i++) {
                  DemandItem demandItem = new DemandItem();
                  demandItem.setDemand(rejectedDemands.get(i).getDemand());
                  demandItem.setRejected(true);
                  visibleItems.add(demandItem);
                }
              }

              // Pagination is kept enabled, but onLoadMore only fetches the next page once the
              // rejected show-all row has been clicked.
              loadedAll = false;
              paginate.setHasMoreDataToLoad(true);

              showData();
            } else if (rejectedDemands != null && rejectedDemands.isEmpty()) {

              // An empty page ends paging. The no-data view is shown only when both sections are
              // empty.
              loadedAll = true;
              if (activeDemands.isEmpty() && ActiveDemandsPagerFragment.this.rejectedDemands.isEmpty()) {
                showNoData();
              }else {
                showData();
              }
            }

            // The adapter is refreshed after every branch, including the case where no branch
            // matched.
            adapter.setData(visibleItems);
            adapter.notifyDataSetChanged();

            isLoading = false;
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // A failed rejected request ends paging for this load. It can only start again after
            // resetFragment.
            loadedAll = true;

            isLoading = false;
            paginate.setHasMoreDataToLoad(false);

            if (activeDemands.isEmpty() && ActiveDemandsPagerFragment.this.rejectedDemands.isEmpty()) {
              showNoData();
            }else {
              showData();
            }
          }
        })
    );

  }

  @Override
  protected void rxEvents() {
    // Any DrugsUpdateEvent triggers a full reload. onErrorReturn turns an error into a single null
    // item, which still reaches the subscriber and causes one last reset before the stream ends.
    addSubscription("UPDATE_BASKET_EVENT",
        rxBus.observeEvents(DrugsUpdateEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(new Func1() {
              @Override
              public Object call(Object throwable) {
                return null;
              }
            })
            .subscribe(new Action1() {
              @Override
              public void call(Object o) {

                resetFragment();
              }
            }));
  }

  @Override
  public void onLoadMore() {

    // Further rejected pages are loaded only after the user has expanded the rejected section.
    if (rejectedShowAllAlreadyClicked) {
      loadPatientDemandsRejected();
    }
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  @Override
  public boolean hasLoadedAllItems() {
    return loadedAll;
  }

  @Override
  public void onButtonClicked(DemandItem demand) {

    // Clears the flag, so rejected pagination stays inactive until show-all is clicked again after
    // returning.
    rejectedShowAllAlreadyClicked = false;
    getBaseActivity().replaceFragment(DemandDetailsFragment.newInstance(demand.getDemand().getPrescriptionDemandId(), false), true);
  }

  @Override
  public void onCancelClicked(DemandItem demand) {

    // Opens a yes/no confirmation dialog. The cancel request is sent only when it emits true.
    addSubscription("PFM_MODAL",YesNoMessageDialog.getObservable(getBaseActivity(), getString(R.string.warning),
        getString(R.string.prescription_cancel_message), getString(R.string.yes), getString(R.string.no))
        .compose(ObservableTransformations.<Boolean>applySchedulers())
        .subscribe(new Action1<Boolean>() {
          @Override
          public void call(Boolean result) {

            if (result) {

              showLoading();

              // The request carries status id 127, the same code that is included in the
              // rejected-list query.
              EPrescriptionNewCancelDemandRequest request = EPrescriptionNewCancelDemandRequest.builder().sysStatusId(127).build();
              // This request is registered under the same key as the active-list request.
              addSubscription(RX_PATIENT_DEMANDS, medicoverApiService.cancelEPrescriptionDemand(Long.parseLong(getPatientMRNBasedOnMode()), demand.getDemand().getPrescriptionDemandId(), request)
                  .compose(ObservableTransformations.applySchedulers())
                  .retryWhen(getRetryLogic(getBaseActivity()))
                  .flatMap(new Func1<EPrescriptionBaseResponse<EPrescriptionNewCancelDemandResponse>, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(EPrescriptionBaseResponse<EPrescriptionNewCancelDemandResponse> response) {
                      // A missing value becomes a null id. onNext treats a null id and an id of 0
                      // as a failed cancel.
                      if (response.getValue() == null) {
                        return Observable.just(null);
                      }
                      return Observable.just(Long.valueOf(response.getValue().getPrescriptionDemandId()));
                    }
                  })
                  .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                      // The error dialog is posted to the current thread's looper, so it opens
                      // after this callback returns.
                      new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                          ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_during_demand_cancel)).subscribe();
                        }
                      });

                      hideLoading();
                    }

                    @Override
                    public void onNext(Long prescriptionId) {

                      if (prescriptionId == null || (prescriptionId!=null && prescriptionId == 0)) {
                        hideLoading();

                        new Handler().post(new Runnable() {
                          @Override
                          public void run() {
                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.error_during_demand_cancel)).subscribe();
                          }
                        });
                      } else {

                        hideLoading();
                        new Handler().post(new Runnable() {
                          @Override
                          public void run() {
                            // After a successful cancel, the confirmation dialog is shown, and
                            // once it emits, the whole fragment is reloaded.
                            ObservableDialogs.showTextDialog(getContext(), getString(R.string.demand_cancelled_monit))
                                .subscribe(new Action1<Integer>() {
                                  @Override
                                  public void call(Integer i) {

                                    resetFragment();
                                  }
                                });
                          }
                        });
                      }
                    }
                  })
              );
            }
          }
        }));
  }

  @Override
  public void onButtonClicked(ShowAllItem item) {

    // The show-all row is removed before the hidden demands are inserted in its place.
    visibleItems.remove(item);

    if(item.isRejected) {
      // Rejected rows start at index 2 because the first two are already shown, and they are
      // appended at the end because the rejected section is last. Example: with 8 stored rejected
      // demands, demands 2 to 7 are appended.
      for (int i=2;i<rejectedDemands.size();i++) {
        DemandItem demandItem = new DemandItem();
        demandItem.setDemand(rejectedDemands.get(i).getDemand());
        demandItem.setRejected(true);
        visibleItems.add(demandItem);
      }

      rejectedShowAllAlreadyClicked = true;
    } else {
      // insert right after the two active demands already shown below the title
      for (int i=2;i<activeDemands.size();i++) {
        DemandItem demandItem = new DemandItem();
        demandItem.setDemand(activeDemands.get(i).getDemand());
        // Example: with 5 active demands, the title is at 0 and demands 0 and 1 are at 1 and 2.
        // Once show-all is removed, demand 2 goes to index 3, demand 3 to 4 and demand 4 to 5, all
        // ahead of the rejected section.
        visibleItems.add(i+1,demandItem);
      }
    }

    adapter.setData(visibleItems);
    adapter.notifyDataSetChanged();
  }

}
