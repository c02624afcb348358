/*
 * Lets the user choose a drug-name filter held by BasketDrugManager. onViewCreated reads the
 * prescription-only flag and subscribes to the manager's filter stream, so each emitted name lands
 * in drugName. It then calls initFilters and downloads the patient's prescribed drug names,
 * storing them in the manager. Tapping the holder shows those stored names in a choice dialog and
 * passes the chosen name, or an empty string, to filterSelected.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.EPrescriptionBaseResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDrugNamesFilterResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class FiltersNewDrugFragment extends BaseFragment {

  private static final String TAG = "FiltersFragment";

  private static final String RX_DOWNLOAD_FILTERS = "RX_DOWNLOAD_FILTERS";

  /**
   * The flag travels in the arguments under "ONLY_PRESCRIPTION", so it survives recreation;
   * onViewCreated reads it back.
   */
  public static FiltersNewDrugFragment newInstance(boolean showOnPrescription) {
    FiltersNewDrugFragment mNewInstance = new FiltersNewDrugFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("ONLY_PRESCRIPTION", showOnPrescription);
    mNewInstance.setArguments(bundle);
    return mNewInstance;
  }

  @Inject MedicoverApiService medicoverApiService;

  @Inject BasketDrugManager basketDrugManager;
  /**
   * Sent with the download request in loadFilters; false unless newInstance was given true.
   */
  boolean showOnPrescription;

  View loadingIndicator;
  View content;
  TextView noData;
  TextView drugName;
  RelativeLayout drugHolder;

  public FiltersNewDrugFragment() {
    viewResId = R.layout.fragment_filter_new_drugs;
  }

  @Override
  protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  protected ToolbarConfiguration toolbarConfiguration() {
    return ToolbarConfiguration.builder()//
      .title(getString(R.string.filters_title))
      .uuid(uuid)
      .build();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // getArguments() is null when the fragment was built without newInstance, and this line then
    // throws.
    showOnPrescription = getArguments().getBoolean("ONLY_PRESCRIPTION", false);

    // The subscription exists before initFilters runs, so any value that call makes the filter
    // observable emit already reaches drugName.
    subscribeFilters();
    basketDrugManager.initFilters();

    loadFilters();
  }

  private void subscribeFilters() {
    addSubscription("FILTERS", basketDrugManager.getFilterObservable().subscribe(new Subscriber<String>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {

      }

      @Override public void onNext(String s) {
        drugName.setText(s);
      }
    }));
  }

  private void showNoData() {
    noData.setVisibility(View.VISIBLE);
    content.setVisibility(View.GONE);
  }

  private void showData() {
    noData.setVisibility(View.GONE);
    content.setVisibility(View.VISIBLE);
  }

  private void showLoading() {
    loadingIndicator.setVisibility(View.VISIBLE);
  }

  private void hideLoading() {
    loadingIndicator.setVisibility(View.GONE);
  }

  private void loadFilters() {
    showLoading();

    // Long.parseLong throws NumberFormatException here, before anything is subscribed, if the
    // patient MRN is not numeric.
    addSubscription(RX_DOWNLOAD_FILTERS,
      medicoverApiService.getEPrescriptionDrugNamesFilters(Long.parseLong(getPatientMRNBasedOnMode()), showOnPrescription)
        .compose(ObservableTransformations.applySchedulers())
        .retryWhen(getRetryLogic(getBaseActivity()))
        .flatMap(new Func1<EPrescriptionBaseResponse<EPrescriptionDrugNamesFilterResponse>, Observable<List<String>>>() {
          @Override public Observable<List<String>> call(EPrescriptionBaseResponse<EPrescriptionDrugNamesFilterResponse> data) {
            // A null value becomes an empty stream: onNext never runs, onCompleted only hides the
            // spinner, and noData and content keep their current visibility.
            if (data.getValue() == null) {
              return Observable.empty();
            } else {
              // Stored before being emitted so that drugClicked can later list these names and map
              // the dialog's index back to one of them.
              basketDrugManager.setCurrentFilters(data.getValue().getPrescribedDrugNames());
              return Observable.just(data.getValue().getPrescribedDrugNames());
            }
          }
        })
        .subscribe(new ErrorHandlingSubscriber<List<String>>() {
          @Override public void onCompleted() {
            hideLoading();
          }

          @Override public void onNext(List<String> data) {
            // A null or empty list shows the no-data text; for example, an empty list from the
            // server hides content.
            if (data == null || data.isEmpty()) {
              showNoData();
            } else {
              showData();
            }
          }

          @Override public void onError(Throwable e) {
            // After onError, Rx never calls onCompleted, so the spinner must be hidden here as
            // well.
            super.onError(e);
            showNoData();
            hideLoading();
          }
        }));
  }

  public void drugClicked() {

    // The dialog lists getCurrentFilters with getCurrentFilterIndex preselected, labels each entry
    // with the string itself through the identity function, and emits the chosen position.
    addSubscription("CHOOSE_DRUG", ObservableDialogs.showDialog(getActivity(), getString(R.string.choose_drug),
      basketDrugManager.getCurrentFilters(), basketDrugManager.getCurrentFilterIndex(),
      new Func1<String, String>() {
        @Override public String call(String s) {
          return s;
        }
      }, true).subscribe(new ErrorHandlingSubscriber<Integer>() {
      @Override public void onNext(Integer integer) {
        // A negative index clears the filter
        if (integer >= 0) {
          // The index points into the same list the dialog showed, so 1 selects the second name;
          // it must stay below that list's size.
          basketDrugManager.filterSelected(basketDrugManager.getCurrentFilters().get(integer));
        } else {
          basketDrugManager.filterSelected("");
        }
      }
    }));
  }
}
