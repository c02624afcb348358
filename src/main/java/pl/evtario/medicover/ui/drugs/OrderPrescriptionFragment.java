/*
 * Lets the user order refills for one or more prescribed drugs, showing one row per drug with
 * package count, prescribing doctor, pickup clinic and comment, then sending one order request per
 * kept drug. Details come from the arguments or are fetched one by one by id. state.states is kept
 * index-aligned with list, and bindData rebuilds every row from both after each change. Dialog
 * choices are written into the matching SingleState, which is parcelled on save. After a
 * successful order, the earliest later schedule date of the last doctor is shown before returning
 * to the drugs screen.
 */
package pl.evtario.medicover.ui.drugs;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import org.parceler.Parcel;
import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.ScheduleResponse;
import pl.evtario.medicover.api.mobile.request.GetDoctorScheduleRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientPrescribedDrugDetailRequest;
import pl.evtario.medicover.api.mobile.request.NewPatientPrescribedDrugRequest;
import pl.evtario.medicover.api.mobile.response.GetPatientPrescribedDrugDetailResponse;
import pl.evtario.medicover.api.mobile.response.NewPatientPrescribedDrugResponse;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ObservableDialogs;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class OrderPrescriptionFragment extends BaseFragment {

  public static final String FRAGMENT_TAG = "OrderPrescriptionFragment";
  private static final String RX_PATIENT_PRESCRIPTION_DETAILS = "RX_PATIENT_PRESCRIPTION_DETAILS";
  /**
   * Upper bound on comment length, checked by the debounced text watcher and again before
   * ordering.
   */
  private static final int MAX_COMMENT_LENGHT = 256;

  @Bind(R.id.no_data)
  TextView noData;
  @Bind(R.id.loading_indicator)
  View loadingIndicator;
  @Bind(R.id.content)
  View content;
  @Bind(R.id.drugs)
  LinearLayout drugs;
  @Bind(R.id.order_prescription)
  Button orderPrescriptionButton;
  @Bind(R.id.health_confirm)
  CheckBox healthConfirm;
  @Bind(R.id.scroll_view)
  ScrollView scrollView;

  @Inject
  MobileApiService mobileApiService;

  @Inject
  MedicoverApiService medicoverApiService;

  @Inject
  AccountContainer accountContainer;

  /**
   * Doctor of the last kept drug processed when the order requests are built; read afterwards to
   * fetch that doctor's schedule.
   */
  private int currentDoctorId;

  /**
   * Per-drug choices, index-aligned with list; replaced in onCreate by the restored copy when
   * there is saved state.
   */
  private State state = new State();
  private ArrayList<Long> personXPrescribedDrugIds;

  /**
   * Choices for one drug row. The two indexes point into the drug's cleaned doctor list and into
   * that doctor's location list, so the place index is reset to 0 whenever the doctor index
   * changes. removed hides the row and leaves it out of the order.
   */
  @Parcel
  public static class SingleState {
    public int numberOfPackages = 1;
    public int prescribingDoctorIndex = 0;
    public int prescriptionReceivePlaceIndex = 0;
    public String patientComment = "";
    public boolean wasDoctorChosen = false;
    public boolean doctorMissing = false;
    public boolean removed = false;
  }

  @Parcel
  public static class State {
    public List<SingleState> states;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("STATE", Parcels.wrap(state));
  }

  /**
   * Drug details in display order; null until they arrive from the arguments or the API, and
   * orderPrescriptionClicked does nothing while it is null.
   */
  private List<GetPatientPrescribedDrugDetailResponse> list;

  public OrderPrescriptionFragment() {
    viewResId = R.layout.fragment_order_prescription;
  }

  /**
   * Puts both the ids and the full parcelled details into the arguments, so onCreate fills list
   * directly and no detail request is made.
   */
  public static Fragment newInstanceData(ArrayList<GetPatientPrescribedDrugDetailResponse> data) {
    OrderPrescriptionFragment fragment = new OrderPrescriptionFragment();
    Bundle args = new Bundle();
    ArrayList<Long> personXPrescribedDrugIds = new ArrayList<>();
    for (GetPatientPrescribedDrugDetailResponse item : data) {
      personXPrescribedDrugIds.add(item.getPersonXPrescribedDrugId());
    }
    args.putSerializable("personXPrescribedDrugIds", personXPrescribedDrugIds);
    args.putParcelable("data", Parcels.wrap(data));
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Only ids are passed; list stays null and onViewCreated fetches the details.
   */
  public static OrderPrescriptionFragment newInstance(ArrayList<Long> personXPrescribedDrugIds) {
    OrderPrescriptionFragment fragment = new OrderPrescriptionFragment();
    Bundle args = new Bundle();
    args.putSerializable("personXPrescribedDrugIds", personXPrescribedDrugIds);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both factories store the ids under this key, so a fragment built any other way has no ids to
    // load.
    personXPrescribedDrugIds = (ArrayList<Long>) getArguments().getSerializable("personXPrescribedDrugIds");
    if (getArguments().containsKey("data")) {
      list = (List<GetPatientPrescribedDrugDetailResponse>) Parcels.unwrap(getArguments().getParcelable("data"));
    }
    // The restored state is not checked here; its size is compared with list in onViewCreated or
    // in the load callback.
    if (savedInstanceState != null) {
      state = Parcels.unwrap(savedInstanceState.getParcelable("STATE"));
    }
  }

  @Override
  protected ToolbarConfiguration toolbarConfiguration() {
    return ToolbarConfiguration
        .builder()
        .title(getString(R.string.order_prescription))
        .uuid(uuid)
        .build();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (list == null) {
      loadPrescriptionDetails();
    } else {
      // Default states are rebuilt when none were restored or their count differs from the drugs;
      // for example 3 saved states and 2 drugs give 2 fresh states, while equal counts keep the
      // restored choices.
      if (state.states == null || state.states.size() != list.size()) {
        state.states = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
          state.states.add(new SingleState());
        }
      }
      bindData(list);
    }
  }

  private void loadPrescriptionDetails() {
    showLoading();
    List<GetPatientPrescribedDrugDetailRequest> requests = new ArrayList<>();
    for (Long id : personXPrescribedDrugIds) {
      requests.add(GetPatientPrescribedDrugDetailRequest
          .builder()
          .ticketId(accountContainer.getLoginResponse().getTicketId())
          .personXPrescribedDrugId(id)
          .build());
    }

    // concatMap sends the detail requests one after another, keeping responses in id order, and
    // toList emits a single list only after all of them succeed; an error that reaches the
    // subscriber shows the no-data view.
    addSubscription(RX_PATIENT_PRESCRIPTION_DETAILS, Observable
            .from(requests)
            .concatMap(new Func1<GetPatientPrescribedDrugDetailRequest, Observable<GetPatientPrescribedDrugDetailResponse>>() {
              @Override
              public Observable<GetPatientPrescribedDrugDetailResponse> call(GetPatientPrescribedDrugDetailRequest request) {
                return mobileApiService
                    .getPatientPrescribedDrugDetail(request)
                    .compose(ObservableTransformations.<GetPatientPrescribedDrugDetailResponse>applySchedulers());
              }
            })
            .toList()
            .retryWhen(getRetryLogic(getBaseActivity()))
            .subscribe(new ErrorHandlingSubscriber<List<GetPatientPrescribedDrugDetailResponse>>() {
              @Override
              public void onNext(List<GetPatientPrescribedDrugDetailResponse> list) {
                OrderPrescriptionFragment.this.list = list;

                if (state.states == null || list.size() != state.states.size()) {
                  state.states = new ArrayList<>();
                  for (int i = 0; i < list.size(); i++) {
                    state.states.add(new SingleState());
                  }
                }
                for (int i = 0; i < list.size(); i++) {
                  GetPatientPrescribedDrugDetailResponse drug = list.get(i);

                  SingleState singleState = state.states.get(i);
                  // Check if selected data still in a list
                  if (singleState.prescribingDoctorIndex >= drug.getPrescribingDoctors().size()) {
                    // Example: a saved doctor index 2 with a 2-doctor list falls back to doctor 0,
                    // and the place index is reset with it because it belonged to the old doctor.
                    singleState.prescribingDoctorIndex = 0;
                    singleState.prescriptionReceivePlaceIndex = 0;
                  }

                  // The isEmpty test comes first so get is never called on an empty list; no
                  // doctors, no locations or a place index past the end all reset the place to 0.
                  if (drug.getPrescribingDoctors().isEmpty()
                          || drug.getPrescribingDoctors().get(singleState.prescribingDoctorIndex).getLocations() == null
                          || singleState.prescriptionReceivePlaceIndex >= drug.getPrescribingDoctors().get(singleState.prescribingDoctorIndex).getLocations().size()) {
                    singleState.prescriptionReceivePlaceIndex = 0;
                  }
                }
                showData();
                bindData(list);
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
                showNoData();
              }

              @Override
              public void onCompleted() {

              }
            }));
  }

  /**
   * Rebuilds all drug rows from list and state.states, skipping removed entries, so it runs after
   * every change of choice. The order button is enabled first and disabled again by any row whose
   * drug ends up with no doctor. When no row remains, for example after every doctorless drug was
   * removed, the fragment pops itself off the back stack.
   */
  private void bindData(final List<GetPatientPrescribedDrugDetailResponse> list) {
    orderPrescriptionButton.setEnabled(true);
    drugs.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(getContext());
    for (int i = 0; i < list.size(); i++) {
      final GetPatientPrescribedDrugDetailResponse data = list.get(i);
      final SingleState singleState = state.states.get(i);

      if (singleState.removed) {
        continue;
      }

      View view = inflater.inflate(R.layout.part_prescribed_drug, drugs, false);

      // Doctors pass through a HashSet to drop duplicates by the doctor type's equals, so their
      // order afterwards follows the set rather than the response; doctors with a null or empty
      // location list are then left out.
      Set<GetPatientPrescribedDrugDetailResponse.PrescribingDoctor> doctorsSet = new HashSet<>(data.getPrescribingDoctors());
      ArrayList<GetPatientPrescribedDrugDetailResponse.PrescribingDoctor> doctorsList = new ArrayList<>(doctorsSet);

      // Keep only doctors that have at least one location
      ArrayList<GetPatientPrescribedDrugDetailResponse.PrescribingDoctor> listCleaned = new ArrayList<>();
      for (GetPatientPrescribedDrugDetailResponse.PrescribingDoctor doctor : doctorsList) {
        if (doctor.getLocations() != null && !doctor.getLocations().isEmpty()) {
          listCleaned.add(doctor);
        }
      }
      View doctorButtonDown = view.findViewById(R.id.doctor_name_ico_down);

      // The cleaned list replaces the one in the response, so dialogs and order requests index
      // into the same list the stored indexes refer to.
      data.setPrescribingDoctors(listCleaned);

      // A single doctor counts as chosen automatically and its drop-down icon is hidden; with zero
      // doctors the icon is hidden again in the branch further down.
      if (data.getPrescribingDoctors().size() == 1) {
        singleState.wasDoctorChosen = true;
        doctorButtonDown.setVisibility(View.GONE);
      } else {
        doctorButtonDown.setVisibility(View.VISIBLE);
      }

      View receivePlaceButtonDown = view.findViewById(R.id.prescription_receive_place_ico_down);
      // The place drop-down is hidden only when a doctor is chosen and has exactly one location.
      if (singleState.wasDoctorChosen
          && data.getPrescribingDoctors().get(singleState.prescribingDoctorIndex).getLocations() != null
          && data.getPrescribingDoctors().get(singleState.prescribingDoctorIndex).getLocations().size() == 1) {
        receivePlaceButtonDown.setVisibility(View.GONE);
      } else {
        receivePlaceButtonDown.setVisibility(View.VISIBLE);
      }

      TextView drugName = ((TextView) view.findViewById(R.id.drug_name));
      TextView drugTradeName = ((TextView) view.findViewById(R.id.drug_trade_name));
      TextView prescriptionDate = ((TextView) view.findViewById(R.id.prescription_date));
      TextView numberOfPackages = ((TextView) view.findViewById(R.id.number_of_packages));
      TextView prescriptionDoctor = ((TextView) view.findViewById(R.id.doctor_name));
      TextView prescriptionPlace = ((TextView) view.findViewById(R.id.prescription_receive_place));
      EditText patientComment = ((EditText) view.findViewById(R.id.patient_comment));
      Button removeButton = ((Button) view.findViewById(R.id.prescription_drug_remove));

      drugName.setText(data.getDrugName());
      drugTradeName.setText(data.getDrugTradeName());
      prescriptionDate.setText(Utils.extractNumericDate(data.getPrescriptionDate()));
      numberOfPackages.setText(Integer.toString(singleState.numberOfPackages));

      if (singleState.wasDoctorChosen) {
        prescriptionDoctor.setText(data.getPrescribingDoctors().get(singleState.prescribingDoctorIndex).getDoctorName());
      }

      // Rows with at least one doctor get the doctor picker; rows with none show red
      // missing-doctor text and a remove button, and keep ordering disabled until removed.
      if (data.getPrescribingDoctors().size() > 0) {
        removeButton.setVisibility(View.GONE);

        if (data.getPrescribingDoctors().get(singleState.prescribingDoctorIndex).getLocations() != null) {
          prescriptionPlace.setText(data.getPrescribingDoctors().get(singleState.prescribingDoctorIndex).getLocations().get(singleState.prescriptionReceivePlaceIndex).getClinicName());
        } else {
          prescriptionPlace.setText(R.string.choose_facility);
        }
        View doctorHolder = view.findViewById(R.id.prescription_doctor_holder);
        doctorHolder.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            doctorNameClicked(data, singleState);
          }
        });
      } else {
        removeButton.setVisibility(View.VISIBLE);

        singleState.doctorMissing = true;
        orderPrescriptionButton.setEnabled(false);
        prescriptionDoctor.setText(R.string.prescription_doctor_missing);
        prescriptionDoctor.setTextColor(getResources().getColor(R.color.red));
        doctorButtonDown.setVisibility(View.GONE);
        removeButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The entry stays in state.states with removed set, so indexes into list and states
            // still line up after the rebind.
            singleState.removed = true;
            bindData(list);
          }
        });
      }

      // Every rebuild creates a new EditText with its own watcher and refills it with the last
      // accepted comment.
      patientComment.setText(singleState.patientComment);
      setPatientCommentWatcher(patientComment, singleState);

      View packageHolder = view.findViewById(R.id.prescription_packages_holder);
      packageHolder.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          numberOfPackagesClicked(singleState);
        }
      });

      View receivePlace = view.findViewById(R.id.prescription_facility_holder);
      receivePlace.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          prescriptionReceivePlace(data, singleState);
        }
      });

      View drugHolder = view.findViewById(R.id.drug_holder);
      drugHolder.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          drugHolderClicked(data);
        }
      });
      drugs.addView(view);
    }
    if (drugs.getChildCount() == 0) {
      getFragmentManager().popBackStack();
    }
  }

  /**
   * Copies the comment into the SingleState one second after typing pauses. Text over
   * MAX_COMMENT_LENGHT characters only sets an error on the field and is not copied, so typing 300
   * characters leaves the stored comment at its previous accepted value.
   */
  private void setPatientCommentWatcher(final EditText patientComment, final SingleState singleState) {
    RxTextView.textChanges(patientComment)
        // react on text changes
        .debounce(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<CharSequence>() {
          @Override
          public void call(CharSequence charSequence) {
            if (patientComment == null) {
              return;
            }
            if (charSequence.length() > MAX_COMMENT_LENGHT) {
              patientComment.setError(getString(R.string.max_message_lenght, MAX_COMMENT_LENGHT));
            } else {
              singleState.patientComment = patientComment.getText().toString();
            }
          }
        });
  }

  /**
   * Offers 1 to 10 packages. The dialog takes and returns positions in this list, so a stored
   * count of 3 preselects position 2, and picking position 4 stores 5.
   */
  public void numberOfPackagesClicked(final SingleState singleState) {
    final List<Integer> list = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
    addSubscription("CHOOSE_NUMBER_OF_PACKAGES", ObservableDialogs
        .showDialog(getActivity(), getString(R.string.choose_number_of_packages), list, list.indexOf(singleState.numberOfPackages), new Func1<Integer, String>() {
          @Override
          public String call(Integer integer) {
            return integer.toString();
          }
        })
        .subscribe(new Subscriber<Integer>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(Integer selectedNumber) {
            singleState.numberOfPackages = list.get(selectedNumber);
            bindData(OrderPrescriptionFragment.this.list);
          }
        }));
  }

  /**
   * Opens a doctor picker only when there are two or more doctors; the selection comes back as a
   * position in the cleaned doctor list.
   */
  public void doctorNameClicked(final GetPatientPrescribedDrugDetailResponse response, final SingleState singleState) {
    if (response.getPrescribingDoctors().isEmpty()) {
      Toast.makeText(getContext(), R.string.error_empty_doctor_list, Toast.LENGTH_SHORT).show();
      return;
    }
    if (response.getPrescribingDoctors().size() == 1) {
      // Only one option, no need to choose
      return;
    }

    addSubscription("CHOOSE_DOCTOR", ObservableDialogs
        .showDialog(getActivity(), getString(R.string.choose_doctor_2), response.getPrescribingDoctors(), singleState.prescribingDoctorIndex,
            new Func1<GetPatientPrescribedDrugDetailResponse.PrescribingDoctor, String>() {
              @Override
              public String call(GetPatientPrescribedDrugDetailResponse.PrescribingDoctor prescribingDoctor) {
                return prescribingDoctor.getDoctorName();
              }
            })
        .subscribe(new Subscriber<Integer>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(Integer selectedDoctor) {
            // Choosing a different doctor resets the place to that doctor's first location,
            // because the old index referred to another list; choosing the same doctor keeps it.
            if (singleState.prescribingDoctorIndex != selectedDoctor) {
              singleState.prescriptionReceivePlaceIndex = 0;
            }
            singleState.prescribingDoctorIndex = selectedDoctor;
            singleState.wasDoctorChosen = true;
            bindData(list);
          }
        }));
  }

  /**
   * Opens the clinic picker for the selected doctor's locations; a null location list shows a
   * no-data dialog instead, and a single location needs no choice.
   */
  public void prescriptionReceivePlace(final GetPatientPrescribedDrugDetailResponse response, final SingleState singleState) {
    if (response.getPrescribingDoctors().isEmpty()) {
      Toast.makeText(getContext(), R.string.error_empty_doctor_list, Toast.LENGTH_SHORT).show();
      return;
    }
    List<GetPatientPrescribedDrugDetailResponse.DoctorLocation> locations
        = response.getPrescribingDoctors().get(singleState.prescribingDoctorIndex).getLocations();
    if (locations == null) {
      addSubscription(RX_PATIENT_PRESCRIPTION_DETAILS, ObservableDialogs
          .showTextDialog(getContext(), getString(R.string.no_data))
          .subscribe());
      return;
    }
    if (locations.size() == 1) {
      // Only one option, no need to choose
      return;
    }

    addSubscription("CHOOSE_PLACE", ObservableDialogs
        .showDialog(getActivity(), getString(R.string.choose_place), locations, singleState.prescriptionReceivePlaceIndex, new Func1<GetPatientPrescribedDrugDetailResponse.DoctorLocation, String>() {
          @Override
          public String call(GetPatientPrescribedDrugDetailResponse.DoctorLocation doctorLocation) {
            return doctorLocation.getClinicName();
          }
        })
        .subscribe(new Subscriber<Integer>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(Integer selectedPlace) {
            singleState.prescriptionReceivePlaceIndex = selectedPlace;
            bindData(list);
          }
        }));
  }

  /**
   * Posts the scroll on a Handler to run 500 ms later instead of scrolling at once.
   */
  private void scrollToView(final View viewToScroll) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        Rect rect = new Rect();
        viewToScroll.getHitRect(rect);
        // Moving the top up by the view's own height requests a rectangle that starts one
        // view-height above it, so some content above the view stays on screen.
        rect.top -= rect.height();

        // Ask parent views to scroll this view to the given rectangle if possible.
        viewToScroll.requestRectangleOnScreen(rect, false);
      }
    }, 500);
  }

  /**
   * Checks every kept drug for a chosen doctor and a comment within MAX_COMMENT_LENGHT, then
   * checks the health checkbox; the first failure scrolls to or marks the field and returns
   * without sending anything.
   */
  @OnClick(R.id.order_prescription)
  public void orderPrescriptionClicked() {
    if (list == null) {
      return;
    }
    // childIndex counts only kept entries, matching the row's position in drugs because bindData
    // adds views only for them; with entry 0 removed and entry 1 kept, entry 1 maps to child 0.
    int childIndex = -1;
    for (int i = 0; i < state.states.size(); i++) {
      SingleState singleState = state.states.get(i);
      if (singleState.removed) {
        continue;
      }
      childIndex++;
      if (!singleState.wasDoctorChosen) {
        // Scroll to doctor name
        View drugEl = drugs.getChildAt(childIndex);
        if (drugEl != null) {
          scrollToView(drugEl.findViewById(R.id.doctor_name));
        }
        // Show error
        addSubscription(RX_PATIENT_PRESCRIPTION_DETAILS, ObservableDialogs
            .showTextDialog(getContext(), getString(R.string.error_choose_doctor))
            .subscribe());
        return;
      }
      if (singleState.patientComment.length() > MAX_COMMENT_LENGHT) {
        View drugEl = drugs.getChildAt(childIndex);
        if (drugEl != null) {
          ((EditText) drugEl.findViewById(R.id.patient_comment)).setError(getString(R.string.max_message_lenght, MAX_COMMENT_LENGHT));
        }
        return;
      }
    }
    if (!healthConfirm.isChecked()) {
      // Scroll to checkbox
      scrollToView(healthConfirm);
      // show error
      addSubscription(RX_PATIENT_PRESCRIPTION_DETAILS, ObservableDialogs
          .showTextDialog(getContext(), getString(R.string.error_health_confirm_not_checked))
          .subscribe());
      return;
    }
    showLoading();
    List<NewPatientPrescribedDrugRequest> requests = new ArrayList<>();

    // One request per kept drug, using the doctor and location chosen in its SingleState;
    // currentDoctorId is overwritten on each pass, so the last kept drug's doctor is the one whose
    // schedule is fetched.
    for (int i = 0; i < list.size(); i++) {
      SingleState singleState = state.states.get(i);
      if (singleState.removed) {
        continue;
      }
      GetPatientPrescribedDrugDetailResponse response = list.get(i);
      NewPatientPrescribedDrugRequest newRequest = new NewPatientPrescribedDrugRequest();
      newRequest.setMRN(getPatientMRNBasedOnMode());
      newRequest.setTicketId(getPersonTicketBasedOnMode());
      GetPatientPrescribedDrugDetailResponse.PrescribingDoctor doctor = response.getPrescribingDoctors().get(singleState.prescribingDoctorIndex);
      newRequest.setDoctorId(doctor.getDoctorId());
      currentDoctorId = doctor.getDoctorId();
      if (doctor != null && doctor.getLocations() != null) {
        newRequest.setClinicId(doctor.getLocations().get(singleState.prescriptionReceivePlaceIndex).getClinicId());
      }
      newRequest.setPatientComments(singleState.patientComment);
      newRequest.setPackNo(singleState.numberOfPackages);
      newRequest.setPersonXPrescribedDrugId(response.getPersonXPrescribedDrugId());
      requests.add(newRequest);
    }

    // Orders are sent one at a time and toList waits for all responses so their error texts can be
    // read together; no retry logic is applied to this chain.
    addSubscription("ORDER_PRESCRIPTION", Observable
        .from(requests)
        .concatMap(new Func1<NewPatientPrescribedDrugRequest, Observable<NewPatientPrescribedDrugResponse>>() {
          @Override
          public Observable<NewPatientPrescribedDrugResponse> call(NewPatientPrescribedDrugRequest request) {
            return mobileApiService
                .newPatientPrescribedDrug(
                    accountContainer.getLoginResponse().getTicketId(),
                    request
                )
                .compose(ObservableTransformations.<NewPatientPrescribedDrugResponse>applySchedulers());
          }
        })
        .toList()
        .subscribe(new ErrorHandlingSubscriber<List<NewPatientPrescribedDrugResponse>>() {
          @Override
          public void onError(Throwable t) {
            ObservableDialogs.showTextDialog(getContext(), getString(R.string.prescription_order_error))
                .subscribe(new ErrorHandlingSubscriber<Integer>() {
                  @Override
                  public void onNext(Integer integer) {
                    // return to the drugs screen
                    getBaseActivity().replaceFragment(DrugsFragment.newInstance(1), true);
                  }
                });
          }

          @Override
          public void onCompleted() {
            showData();
          }

          @Override
          public void onNext(List<NewPatientPrescribedDrugResponse> listResponse) {
            StringBuilder message = new StringBuilder();

            // Any response with error text makes the whole order count as failed; an empty message
            // means every request succeeded.
            for (int i = 0; i < listResponse.size(); i++) {
              NewPatientPrescribedDrugResponse item = listResponse.get(i);
              if (item.getErrorText() != null) {
                message.append(item.getErrorText()).append('\n');
              }
            }

            if (message.toString().isEmpty()) {
              getDoctorScheduleForResponseDate();
            } else {
              ObservableDialogs.showTextDialog(getContext(), getString(R.string.prescription_order_error))
                  .subscribe(new ErrorHandlingSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                      // return to the drugs screen
                      getBaseActivity().replaceFragment(DrugsFragment.newInstance(1), true);
                    }
                  });
            }
          }
        }));
  }

  /**
   * Fetches the schedule of currentDoctorId for the date range passed below, shows the earliest
   * date that is not today or a plain completion message, and returns to the drugs screen once the
   * dialog emits.
   */
  private void getDoctorScheduleForResponseDate() {
    GetDoctorScheduleRequest
        .builder()
        .doctorId(currentDoctorId)
        .startDate(new Date())
        .endDate(Utils.shiftDateByDays(new Date(), 90))
        .ticketId(accountContainer.getLoginResponse().getTicketId())
        .build();

    addSubscription("GET_DOCTOR_SCHEDULE", medicoverApiService
        .getSchedule(Utils.dateToMedicoverApiDate(new Date()),
            // 100 days ahead
            Utils.dateToMedicoverApiDate(new Date(System.currentTimeMillis() + 8640000000L)),
            null, null, null, null,
            ((long) currentDoctorId),
            1, Integer.MAX_VALUE, LanguageUtils.getApiLangLong()
        )
        .compose(ObservableTransformations.applySchedulers())
        .retryWhen(getRetryLogic(getBaseActivity()))
        .subscribe(new ErrorHandlingSubscriber<ScheduleResponse>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onNext(ScheduleResponse scheduleResponse) {
            Date date = null;
            // earliest schedule date other than today
            for (ScheduleResponse.Schedule s : scheduleResponse) {
              Calendar c = Calendar.getInstance();
              if (s.getScheduleDate() == null) {
                continue;
              }
              Calendar now = Calendar.getInstance();
              c.setTime(s.getScheduleDate());
              // Schedules on today's calendar date are skipped, compared by year, month and day in
              // the device's default time zone. If no other day remains, date stays null and the
              // dialog shows no date.
              if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                      c.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                      c.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                continue;
              }
              // The first remaining date seeds the minimum, and before keeps the earliest of the
              // rest.
              if (date == null) {
                date = s.getScheduleDate();
              }
              if (s.getScheduleDate().before(date)) {
                date = s.getScheduleDate();
              }
            }
            ObservableDialogs.showTextDialog(getContext(), date != null
                ? getString(R.string.e_prescription_summary_new_text_with_date, Utils.extractNumericDate(date))
                : getString(R.string.order_prescription_completed_title))
                .subscribe(new ErrorHandlingSubscriber<Integer>() {
                  @Override
                  public void onNext(Integer dialogButton) {
                    // return to the drugs screen
                    getBaseActivity().replaceFragment(DrugsFragment.newInstance(1), true);
                  }
                });
          }
        }));
  }

  public void drugHolderClicked(GetPatientPrescribedDrugDetailResponse response) {
    // popBackStackImmediate with flag 0 pops back to an existing DrugDetailFragment entry and
    // keeps it; a new detail screen is added only when no such entry exists.
    boolean isActive = getBaseActivity().getSupportFragmentManager().popBackStackImmediate("DrugDetailFragment", 0);
    if (!isActive) {
      getBaseActivity().replaceFragment(DrugDetailFragment.newInstance(response, false), true, "DrugDetailFragment");
    }
  }

  /**
   * Each of the three show methods leaves exactly one of the loading indicator, no-data text and
   * content visible.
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
}
