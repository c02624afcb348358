/*
 * Shows and edits the personal data of the logged-in user or of the selected dependent profile:
 * contact details, residence and correspondence addresses, read-only agreement decisions and the
 * avatar. onStart either reuses data already held or calls getData, which zips three requests and
 * fills the views and agreement rows from the result. Text watchers revalidate the form after each
 * edit and enable the save button only when validateFields passes. A complete postal code starts a
 * city lookup whose names feed the autocomplete adapter and the city checks. onSaveClick checks
 * phone and email, copies the form into personData through retriveData and sends it in saveData,
 * while the avatar flow chains permissions, source choice, cropping and upload, then refreshes the
 * image and posts bus events.
 */
package pl.evtario.medicover.ui.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.canhub.cropper.CropImageView;
import com.github.syvanex.lib.RxPhoto;
import com.github.syvanex.lib.shared.TypeRequest;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.medicover.request.SavePersonDataNewRequest;
import pl.evtario.medicover.api.medicover.response.AvatarResponse;
import pl.evtario.medicover.api.medicover.response.City;
import pl.evtario.medicover.api.medicover.response.NewPersonalAgreementsDetails;
import pl.evtario.medicover.api.medicover.response.NewPersonalAgreementsDetails.AgreementDecision;
import pl.evtario.medicover.api.medicover.response.PersonalAgreement;
import pl.evtario.medicover.api.mobile.request.LoadPersonDataRequest;
import pl.evtario.medicover.api.mobile.response.GetPersonalDataResponse;
import pl.evtario.medicover.api.mobile.response.PersonData;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.AvatarDependentUpdateEvent;
import pl.evtario.medicover.events.Avatar_KITKAT_Gallery_Event;
import pl.evtario.medicover.events.LoadingAvatarFinished;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * The fragment keeps its state in fields that outlive the view. personData and agreementItems stay
 * set after onDestroyView, which lets onViewCreated and onStart skip the network when only the
 * view is rebuilt.
 */
public class YourDataPagerFragment extends BaseFragment {

    /**
     * Key under which getData registers its zipped load request with addSubscription.
     */
    private static final String RX_PERSON_DATA = "RX_PERSON_DATA";

    /**
     * Key for the subscription to gallery-choice events that subscribeEvents makes on every
     * onStart.
     */
    private static final String RX_KITKAT_CHOOSE_IMAGE_EVENT = "RX_KITKAT_CHOOSE_IMAGE_EVENT";

    /**
     * Keys for the residence and correspondence city lookups, so each lookup is registered under
     * its own key.
     */
    private static final String RX_DOWNLOAD_CITIES = "RX_DOWNLOAD_CITIES";
    private static final String RX_DOWNLOAD_CITIES_CORRESPONDENCE = "RX_DOWNLOAD_CITIES_CORRESPONDENCE";

    /**
     * Key for the save request registered in saveData.
     */
    private static final String RX_SAVE_PERSON_DATA = "RX_SAVE_PERSON_DATA";

    /**
     * Two digits, a dash, then three digits. String.matches needs the whole text to match, so
     * "12-345" passes while "12345", "12-34" and "12-3456" all fail. Both postal watchers and
     * validateFields use this pattern.
     */
    public static final String ZIP_REGEX = "[0-9]{2}-[0-9]{3}";

    /**
     * The view binder's bind fills these view fields and its unbind sets them back to null, so
     * they are valid only while the view exists.
     */
    CircleImageView userAvatar;
    TextView userName;
    TextView userMrn;

    TextView birthDate;
    TextView peselOrPassport;
    TextView yourCenter;

    EditText mobilePhoneNr;
    EditText emailAddress;

    EditText street;
    EditText homeNr;
    EditText flatNr;
    /**
     * An AutoCompleteTextView, so the names from a postal lookup can be offered as suggestions
     * through NamesAdapter.
     */
    AutoCompleteTextView city;
    EditText postalCode;

    EditText correspondenceStreet;
    EditText correspondenceHomeNr;
    EditText correspondenceFlatNr;
    AutoCompleteTextView correspondenceCity;
    EditText correspondencePostalCode;

    /**
     * updateUserDataUI fills these two boxes from personData's mail and SMS flags.
     */
    CheckBox notificationsApproval;
    CheckBox remindersApproval;
    /**
     * When ticked, the correspondence address is taken from the residence fields. The card is
     * hidden, retriveData copies the residence values over, and validateFields skips the
     * correspondence checks.
     */
    CheckBox sameAddress;


    /**
     * showLoading and hideLoading always set this view and contentContainer to opposite
     * visibility, so exactly one of the two is shown.
     */
    View loadingIndicator;
    /**
     * animate expects its first child to be a LinearLayout holding the cards, and
     * updateAgreementOpenClosed scrolls it to an opened row.
     */
    ScrollView contentContainer;
    LinearLayout approvalsContainer;
    TextView noApprovals;
    CardView correspondenceCard;
    Button saveButton;

    /**
     * Set in getData's onNext, then overwritten field by field by retriveData before each save.
     * personData and agreementItems both being non-null is the sign that the data is loaded.
     */
    private PersonData personData;
    /**
     * Agreement states from the server, matched by their material type code. getData copies their
     * active flags onto decisions, and saveData derives its SMS and EML flags from them.
     */
    private List<PersonalAgreement> personalAgreements;
    /**
     * The agreements list from the details response; getData turns each entry into one
     * AgreementItem.
     */
    private List<NewPersonalAgreementsDetails.NewAgreement> personalAgreementDetails;
    /**
     * One item per agreement detail, built in getData. Each item carries the open or closed state
     * of its row, so updateAgreementsUI can redraw the rows without losing it.
     */
    private List<AgreementItem> agreementItems;

    /**
     * The injected services and the account container stay null until inject runs with the
     * activity component.
     */
    @Inject
    Profiles profiles;
    @Inject
    MedicoverApiService medicoverApiService;
    @Inject
    MobileApiService mobileApiService;
    @Inject
    AccountContainer accountContainer;


     /**
      * Mirrors the last name sent through citiesObs; the subscriber that initCities sets up writes
      * it.
      */
     public String cityName = "";

    /**
     * Request code for the gallery pick that avatarChange starts with startActivityForResult.
     */
    private static final int CHOOSE_IMAGE_KITKAT = 24356;


    /**
     * Created in onCreate from the fragment's context, and used to inflate the agreement and
     * decision rows.
     */
    private LayoutInflater layoutInflater;

    /**
     * Kept so initCities can drop its previous name-recording subscriber before adding a new one.
     * Without that step, each call would add another subscriber to citiesObs.
     */
    private Subscription cityNameSubscription;
    /**
     * The latest avatar chain, from avatarChange or continueOpenImage. Each new call overwrites
     * it, and onDestroyView unsubscribes whichever chain is current.
     */
    private Subscription avatarSubscription;


    public String getCityName() {
        return cityName;
    }
    /**
     * City names from the last non-empty residence lookup, null before any lookup. validateFields
     * accepts the residence city only when its text equals one of these names, and NamesAdapter
     * filtering changes this same list in place.
     */
    private List<String> currentCities;

    public List<String> getCurrentCities() {
        return currentCities;
    }

    public void setCurrentCities(List<String> currentCities) {
        this.currentCities = currentCities;
    }

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a subscriber added
     * after an onNext still receives the current name.
     */
    private BehaviorSubject<String> citiesObs = BehaviorSubject.create();

    /**
     * The system needs this public no-argument constructor to re-create the fragment. The layout
     * id and the disabled transition go into fields inherited from BaseFragment.
     */
    public YourDataPagerFragment() {
        viewResId = R.layout.fragment_pager_your_data;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Takes no arguments and puts nothing in a bundle, so all data comes from requests and from
     * injected state.
     */
    public static YourDataPagerFragment newInstance() {
        return new YourDataPagerFragment();
    }

    /**
     * The inflater is made here, before any view exists, because updateAgreementsUI can run from a
     * network callback at any point after onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(getContext());
    }

    /**
     * On a rebuilt view with data already in memory, the views are refilled before any watcher is
     * attached, so those setText calls start no city lookup and no per-field check. On a first
     * load the watchers are attached here and getData fills the fields later, so filling the
     * postal fields then does trigger the lookups.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (personData != null && agreementItems != null) {

            initCities();
            updateUserAvatarUI();
            updateUserDataUI();

            updateAgreementsUI();

            animate();
        }

        addTextWatchersToFields();

        // Only shows or hides the card. updateUserDataUI sets the same visibility itself, because
        // setChecked calls this listener only when the state changes, and on the rebuilt path the
        // listener is not attached yet.
        sameAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                correspondenceCard.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });


        // Formats the residence postal code, checks it and looks it up while it is typed.
        postalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Adds the dash once the first two digits are in. Typing "1" and then "2" gives s
                // "12" with start 1 and before 0, so the text becomes "12-" with the cursor at the
                // end. Backspacing from "12-" gives "12" with start 2, so start < 2 fails and the
                // dash stays deleted. setText runs this watcher again, but "12-" has length 3, so
                // there is no loop.
                if (start < 2 && before < 2 && s.length() == 2) {
                    String newText = s + "-";
                    postalCode.setText(newText);
                    postalCode.setSelection(newText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared first so a stale message never outlives a corrected value.
                // A full match such as "12-345" starts loadCities for the city field, while any
                // other non-empty text, such as "12-34", gets the format error.
                postalCode.setError(null);
                if (s.toString().length() == 0) {
                    postalCode.setError(getString(R.string.field_cannot_be_empty_error));
                } else if (s.toString().matches(ZIP_REGEX)) {
                    loadCities(s.toString(), city);
                } else {
                    postalCode.setError(getString(R.string.postal_code_error));
                }

                // Recomputed after every change, so the save button follows the current validity
                // of the whole form, not just this field.
                if (validateFields())
                    saveButton.setEnabled(true);
                else
                    saveButton.setEnabled(false);

            }
        });

        // Applies the same formatting and checks as the residence watcher, but a full code starts
        // loadCitiesCorrespondence for the correspondence city.
        correspondencePostalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start < 2 && before < 2 && s.length() == 2) {
                    String newText = s + "-";
                    correspondencePostalCode.setText(newText);
                    correspondencePostalCode.setSelection(newText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                correspondencePostalCode.setError(null);
                if (s.toString().length() == 0) {
                    correspondencePostalCode.setError(getString(R.string.field_cannot_be_empty_error));
                } else if (s.toString().matches(ZIP_REGEX)) {
                    // This also runs while sameAddress is ticked, for example when retriveData
                    // copies the residence code into this field before a save.
                    loadCitiesCorrespondence(s.toString(), correspondenceCity);
                } else {
                    correspondencePostalCode.setError(getString(R.string.postal_code_error));
                }
                if (validateFields())
                    saveButton.setEnabled(true);
                else
                    saveButton.setEnabled(false);
            }
        });
    }

    /**
     * subscribeEvents runs on every start. When personData and agreementItems are both held,
     * onViewCreated has already filled the views and only the loading view is hidden; otherwise
     * the full load runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        subscribeEvents();
        if (personData != null && agreementItems != null) {
            hideLoading();
        } else {
            getData();
        }
    }

    /**
     * Cancelling the avatar chain stops its permission, dialog and upload callbacks from reaching
     * views that are being destroyed. The chain's open dialog is dismissed through its unsubscribe
     * hook.
     */
    @Override
    public void onDestroyView() {
        if (avatarSubscription != null) {
            avatarSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops. The phone and email
     * fields are reset to the blue shape first, so a red mark from an earlier attempt clears.
     */
    void onSaveClick() {
        mobilePhoneNr.setBackgroundResource(R.drawable.shape_rounded_blue_input);
        emailAddress.setBackgroundResource(R.drawable.shape_rounded_blue_input);
        if (mobilePhoneNr.getText().toString().isEmpty()) {
            markError(mobilePhoneNr);
            Toast.makeText(getContext(), R.string.phone_and_email_must_be_filled, Toast.LENGTH_LONG).show();
        } else if (!isPhoneValid(mobilePhoneNr, !remindersApproval.isChecked())) {
            Toast.makeText(getContext(), R.string.incorrect_phone_format, Toast.LENGTH_LONG).show();
        } else if (emailAddress.getText().toString().isEmpty()) {
            markError(emailAddress);
            Toast.makeText(getContext(), R.string.phone_and_email_must_be_filled, Toast.LENGTH_LONG).show();
        } else {
            // retriveData must run first because saveData builds its request from personData.
            // Without it, the values loaded from the server would be sent instead of the edited
            // ones.
            retriveData();
            personData.setMrn(getPatientMRNBasedOnMode());
            // The ticket is read from the current login response, so a save needs a logged-in
            // account container.
            personData.setTickedId(accountContainer.getLoginResponse().getTicketId());
            saveData();
        }


    }
    /**
     * Returns citiesObs typed as a plain Observable, so callers can subscribe to it but cannot
     * push names.
     */
    public Observable<String> getCityObservable() {
        return citiesObs;
    }

    /**
     * Order matters. subscribeCities is added first, so the onNext that follows writes cityName
     * into the city field. The recording subscriber is added afterwards and, because of the
     * replay, immediately receives that same name.
     */
    public void initCities() {


        subscribeCities();
        citiesObs.onNext(cityName);
        if (cityNameSubscription != null) {
            cityNameSubscription.unsubscribe();
        }
        cityNameSubscription = citiesObs.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String name) {
                cityName = name;

            }
        });

    }
    /**
     * Pushes a chosen name. The city-field subscriber and the recording subscriber both receive
     * it, so the field text and cityName stay equal.
     */
    public void citySelected(String cityName) {
        citiesObs.onNext(cityName);
    }
    /**
     * Registers under "CITIES" through addSubscription. Setting the text also fires the city
     * watcher once it is attached, which runs validateFields again. Focus is cleared and the
     * keyboard is hidden after the name is set.
     */
    private void subscribeCities() {
        addSubscription(
                "CITIES",
                getCityObservable()
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String name) {
                                city.setText(name);
                                city.clearFocus();
                                getBaseActivity().hideKeyboard(city);

                            }
                        })
        );
    }


    /**
     * Turns a postal code into correspondence city names. A null or empty result marks the field
     * invalid and ends without a value. Otherwise the names are stored in
     * currentCitiesCorrespondence, a fresh NamesAdapter is set on the field, and a single name is
     * written into the field at once. Only these side effects matter, since the subscriber's
     * onNext does nothing with the list.
     */
    private void loadCitiesCorrespondence(String postCode, final AutoCompleteTextView view) {
        addSubscription(
                RX_DOWNLOAD_CITIES_CORRESPONDENCE,
                medicoverApiService
                        .getCitiesFromPostCode(postCode)
                        .compose(ObservableTransformations.applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .flatMap(new Func1<List<City>, Observable<List<String>>>() {
                            @Override
                            public Observable<List<String>> call(List<City> cities) {
                                // Both null and an empty list count as an unknown code.
                                // Observable.empty completes the chain without calling onNext.
                                if (cities == null || (cities != null && cities.size() == 0)) {
                                    view.setError(getString(R.string.postal_code_invalid));
                                    return Observable.empty();
                                } else {
                                    view.setError(null);
                                    List<String> names = new ArrayList<>();
                                    for (City city : cities) {
                                        names.add(city.getCityName());
                                    }
                                    // Stored before the adapter is built, because validateFields
                                    // compares the correspondence city text against this list.
                                    YourDataPagerFragment.this.currentCitiesCorrespondence = names;

                                    NamesAdapter adapter = new NamesAdapter(getContext(), R.layout.fragment_pager_your_data, android.R.layout.simple_dropdown_item_1line, currentCitiesCorrespondence);

                                    view.setAdapter(adapter);
                                    // With one match there is nothing to choose, so a code that
                                    // maps to one town fills the field, and that setText fires the
                                    // correspondence city watcher, which revalidates. With two or
                                    // more matches, the user picks from the dropdown.
                                    if (currentCitiesCorrespondence.size() == 1){
                                        view.setText(currentCitiesCorrespondence.get(0));
                                    }

                                    return Observable.just(currentCitiesCorrespondence);
                                }
                            }
                        })
                        .subscribe(new ErrorHandlingSubscriber<List<String>>() {
                            @Override
                            public void onNext(List<String> strings) {

                            }

                            @Override
                            public void onCompleted() {
                            }

                            // After the base handling, the field shows the invalid-code error, the
                            // same as for an empty result.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                view.setError(getString(R.string.postal_code_invalid));
                            }
                        })
        );

    }

    /**
     * The correspondence counterpart of currentCities. loadCitiesCorrespondence sets it, and
     * validateFields checks it only while sameAddress is unticked.
     */
    private List<String> currentCitiesCorrespondence;

    /**
     * The residence version of the lookup. It stores currentCities, which validateFields uses for
     * the residence city check in both branches.
     */
    private void loadCities(String postCode, final AutoCompleteTextView view) {
        addSubscription(
                RX_DOWNLOAD_CITIES,
                medicoverApiService
                        .getCitiesFromPostCode(postCode)
                        .compose(ObservableTransformations.applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .flatMap(new Func1<List<City>, Observable<List<String>>>() {
                            @Override
                            public Observable<List<String>> call(List<City> cities) {
                                if (cities == null || (cities != null && cities.size() == 0)) {
                                    view.setError(getString(R.string.postal_code_invalid));
                                    return Observable.empty();
                                } else {
                                    view.setError(null);
                                    List<String> names = new ArrayList<>();
                                    for (City city : cities) {
                                        names.add(city.getCityName());
                                    }
                                    // Assigned before the adapter is set and before any autofill,
                                    // so the validation triggered by the single-name setText
                                    // already sees the new list.
                                    YourDataPagerFragment.this.currentCities = names;
                                    NamesAdapter adapter = new NamesAdapter(getContext(), R.layout.fragment_pager_your_data, android.R.layout.simple_dropdown_item_1line, currentCities);
                                    view.setAdapter(adapter);

                                    if (currentCities.size() == 1){
                                        view.setText(currentCities.get(0));
                                    }

                                    return Observable.just(currentCities);
                                }
                            }
                        })
                        .subscribe(new ErrorHandlingSubscriber<List<String>>() {
                            @Override
                            public void onNext(List<String> strings) {

                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                view.setError(getString(R.string.postal_code_invalid));
                            }
                        })
        );

    }

    /**
     * A suggestion adapter that matches a case-insensitive substring anywhere in a name, not just
     * a prefix. It always filters against the full lookup result held in tempItems.
     */
    public class NamesAdapter extends ArrayAdapter<String> {

        Context context;
        int resource, textViewResourceId;
        /**
         * ArrayAdapter keeps the list passed in as its data, so clear and add in publishResults
         * change that same list, which is the fragment's currentCities or
         * currentCitiesCorrespondence. tempItems is a separate copy, so each filter pass starts
         * from every name the lookup returned.
         */
        List<String> items, tempItems;

        public NamesAdapter(Context context, int resource, int textViewResourceId, List<String> items) {
            super(context, resource, textViewResourceId, items);
            this.context = context;
            this.resource = resource;
            this.textViewResourceId = textViewResourceId;
            this.items = items;
            this.tempItems = new ArrayList<String>(items);
        }

        /**
         * Reuses convertView when one is given; otherwise it inflates the platform one-line
         * dropdown item. The name at position is then written into that item's text1 view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            }
            String name = items.get(position);
            if (name != null) {
                TextView lblName = (TextView) convertView.findViewById(android.R.id.text1);
                if (lblName != null)
                    lblName.setText(name);
            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }

        Filter nameFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                return (String) resultValue;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    List<String> suggestions = new ArrayList<String>();
                    if (constraint.toString().isEmpty()) {
                        suggestions.addAll(tempItems);
                    } else {
                        for (String name : tempItems) {
                            if (name.toLowerCase().contains(constraint.toString().toLowerCase())) {
                                suggestions.add(name);
                            }
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<String> filterList = (ArrayList<String>) results.values;
                if (results != null && results.count > 0) {
                    clear();
                    for (String name : filterList) {
                        add(name);
                        notifyDataSetChanged();
                    }
                }
            }
        };

    }


    /**
     * Only the length is checked, not the characters: "123456789" passes, while "12345678" fails
     * and is marked red. An empty field passes only when canBeEmpty is true; otherwise it is
     * marked red as well.
     */
    private boolean isPhoneValid(EditText editText, boolean canBeEmpty) {
        boolean isValid = false;
        int phoneLength = editText.getText().length();
        if ((phoneLength == 0 && canBeEmpty) || phoneLength >= 9) {
            isValid = true;
        } else {
            // incorrect
            markError(editText);
        }

        return isValid;
    }

    /**
     * Turns any input red. onSaveClick resets the phone and email fields to blue before its
     * checks.
     */
    private void markError(EditText editText) {
        editText.setBackgroundResource(R.drawable.shape_rounded_red_input);
    }

    /**
     * Picks up a gallery choice delivered on the bus and hands its URI to continueOpenImage on the
     * main thread. An event without a URI is ignored.
     */
    private void subscribeEvents() {
        addSubscription(
                RX_KITKAT_CHOOSE_IMAGE_EVENT,
                rxBus.observeEvents(Avatar_KITKAT_Gallery_Event.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Avatar_KITKAT_Gallery_Event>() {
                            @Override
                            public void call(final Avatar_KITKAT_Gallery_Event kitkatEvent) {

                                if (kitkatEvent.getBitmapUri() != null) { // image has been chosen
                                    continueOpenImage(kitkatEvent.getBitmapUri());
                                }

                            }
                        })
        );
    }

    /**
     * Builds the load request from the MRN for the current mode and the login ticket. zip waits
     * for all three responses and emits one MergedData, so the screen is filled only once person
     * data and both agreement responses have arrived. A failure in any one of them fails the whole
     * load.
     */
    private void getData() {

        final LoadPersonDataRequest request = LoadPersonDataRequest
                .builder()
                .mrn(getPatientMRNBasedOnMode())

                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        // The loading view is shown before subscribing, so the form stays hidden until onNext
        // fills it.
        showLoading();
        addSubscription(
                RX_PERSON_DATA,
                Observable
                        .zip(
                                mobileApiService.loadPersonData(request),
                                medicoverApiService.getPersonalAgreements(),
                                medicoverApiService.getNewPersonalAgreementsDetails(),
                                new Func3<PersonData, List<PersonalAgreement>, NewPersonalAgreementsDetails, MergedData>() {
                                    @Override
                                    public MergedData call(PersonData personData, List<PersonalAgreement> personalAgreements, NewPersonalAgreementsDetails personalAgreementsDetails) {
                                        return new MergedData(YourDataPagerFragment.this, personData, personalAgreements, personalAgreementsDetails);
                                    }
                                }
                        )
                        .compose(ObservableTransformations.<MergedData>applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<MergedData>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(MergedData mergedData) {
                                // All three results are assigned before the items are built, so
                                // agreementItems being non-null afterwards also means personData
                                // is set.
                                personData = mergedData.personData;
                                personalAgreements = mergedData.personalAgreements;
                                // The size of this list sets how many agreement rows appear; an
                                // empty list ends with the no-approvals text.
                                personalAgreementDetails = mergedData.personalAgreementDetails.getAgreements();

                                // Every row starts closed. Notes become the additional-info list
                                // when present, and null otherwise.
                                agreementItems = new ArrayList<>();
                                for (NewPersonalAgreementsDetails.NewAgreement newAgreement : personalAgreementDetails) {
                                    agreementItems.add(new AgreementItem(
                                            newAgreement.getNameTranslated(),
                                            newAgreement.getDescriptionTranslated(),
                                            newAgreement.getAgreementDecisions(),
                                            newAgreement.getNotes() != null ? newAgreement.getNotes().getNodesTranslated() : null,
                                            false
                                    ));
                                }

                                // update active
                                for (AgreementItem agreementItem : agreementItems) {
                                    // Each decision takes the active flag of every personal
                                    // agreement whose type code equals the decision's code, so
                                    // with duplicate codes the last match in the list wins. A
                                    // decision with no matching code keeps the value it arrived
                                    // with.
                                    if (personalAgreements != null && agreementItem.getDecisions() != null) {
                                        for (NewPersonalAgreementsDetails.AgreementDecision decision : agreementItem.getDecisions()) {
                                            for (PersonalAgreement agreement : personalAgreements) {
                                                if (agreement.getSysAcceptMaterialTypeCd() != null && agreement.getSysAcceptMaterialTypeCd().equals(decision.getCode())) {
                                                    decision.setActive(agreement.isActive());
                                                }
                                            }
                                        }
                                    }
                                }

                                // The data views are filled before the agreement rows, and
                                // hideLoading comes before animate, so the cards animate while
                                // they are visible.
                                updateUserAvatarUI();
                                updateUserDataUI();

                                updateAgreementsUI();

                                hideLoading();
                                animate();
                            }
                        })
        );

    }

    /**
     * Relies on the agreement row layout: the header is a TextView directly inside a LinearLayout
     * whose child at index 1 is the details container, and which holds a view with the id
     * additional_info. Opening turns the arrow up and shows the details, plus the additional info
     * only when it has text. Closing turns the arrow down and hides both.
     */
    private void updateAgreementOpenClosed(final View view, boolean open) {
        final TextView header = (TextView) view;
        LinearLayout itemContainer = (LinearLayout) header.getParent();
        LinearLayout itemDetailsContainer = (LinearLayout) itemContainer.getChildAt(1);
        TextView additionalInfo = (TextView) itemContainer.findViewById(R.id.additional_info);

        if (open) {
            header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
            itemDetailsContainer.setVisibility(View.VISIBLE);
            if (additionalInfo.getText() != null && !additionalInfo.getText().toString().isEmpty()) {
                additionalInfo.setVisibility(View.VISIBLE);
            } else {
                additionalInfo.setVisibility(View.GONE);
            }

            // scroll position
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int y = Utils.findYPositionInView(contentContainer, header);
                    contentContainer.smoothScrollTo(0, y);
                }
            }, 300);

        } else {
            header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            itemDetailsContainer.setVisibility(View.GONE);
            additionalInfo.setVisibility(View.GONE);
        }

    }

    private void saveData() {
        showLoading();

        // Each flag is true if any active agreement has the code "SMS" or "EML" respectively.
        // Without an agreements list the flags the server sent in personData are kept.
        boolean sms = personalAgreements == null && personData.isAcceptSMSInfo();
        boolean eml = personalAgreements == null && personData.isAcceptMailInfo();
        if (personalAgreements != null) {
            for (final PersonalAgreement agreement : personalAgreements) {
                if ("SMS".equals(agreement.getSysAcceptMaterialTypeCd()) && agreement.isActive()) {
                    sms = true;
                }
                if ("EML".equals(agreement.getSysAcceptMaterialTypeCd()) && agreement.isActive()) {
                    eml = true;
                }
            }
        }

        // Street, numbers and town come from personData, which retriveData has just filled from
        // the fields. The post code is read straight from the field as typed, dash included, and
        // the country is sent empty.
        SavePersonDataNewRequest.Address residenceAddress = SavePersonDataNewRequest.Address
                .builder()
                .apartmentNumber(personData.getPApartmentNo())
                .houseNumber(personData.getPHouseNo())
                .street(personData.getPStreet())
                .postCode(postalCode.getText().toString())
                .town(personData.getPCityName())
                .country("")
                .build();

        // When sameAddress is ticked these values equal the residence ones, because retriveData
        // copied the residence fields over first.
        SavePersonDataNewRequest.Address correspondenceAdress = SavePersonDataNewRequest.Address
                .builder()
                .apartmentNumber(personData.getCApartmentNo())
                .houseNumber(personData.getCHouseNo())
                .street(personData.getCStreet())
                .postCode(correspondencePostalCode.getText().toString())
                .town(personData.getCCityName())
                .country("")
                .build();

        // Birth date, identity number and home clinic are sent as the text shown on screen. The
        // home and work phone numbers are always sent empty.
        SavePersonDataNewRequest request = SavePersonDataNewRequest
                .builder()
                .addressesAreTheSame(sameAddress.isChecked())
                .birthDate(birthDate.getText().toString())
                .correspondenceAddress(correspondenceAdress)
                .email(emailAddress.getText().toString())
                .homeClinicName(yourCenter.getText().toString())
                .personalIdentityNumberOrPassportNumber(peselOrPassport.getText().toString())
                .mobilePhoneNumber(mobilePhoneNr.getText().toString())
                .residenceAddress(residenceAddress)
                .homePhoneNumber("")
                .workPhoneNumber("")
                .mailNotifyAcceptance(eml)
                .smsNotifyAcceptance(sms)
                .build();

        // The save response carries no data; its arrival alone brings up the confirmation dialog
        // in onNext.
        addSubscription(
                RX_SAVE_PERSON_DATA,
                medicoverApiService
                        .savePersonDataNew(request)
                        .compose(ObservableTransformations.<Void>applySchedulers())
                        .retryWhen(getRetryLogic(getBaseActivity()))
                        .subscribe(new ErrorHandlingSubscriber<Void>() {
                            @Override
                            public void onNext(Void ignore) {
                                FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.getInstance(YourDataPagerFragment.this, 0, null, getString(R.string.data_saved_ok));
                                simpleMessageDialog.show(fm, "SimpleMessageDialog");
                                hideLoading();
                            }

                            @Override
                            public void onCompleted() {
                                // don't call super, loading is hidden in onNext
                            }
                        })
        );
    }

    /**
     * For the own profile, the URL from the stored avatar response is loaded, when there is one.
     * For a dependent profile, that profile's avatar URL is loaded when it is non-empty, fitted to
     * the view. In any other case nothing is loaded and the view keeps what it shows.
     */
    private void updateUserAvatarUI() {

        if (!accountContainer.isDependentProfileMode()) {
            if (accountContainer.getAvatarResponse() != null) {
                Picasso
                        .get()
                        .load(accountContainer.getAvatarResponse().getUrl())
                        .placeholder(R.drawable.avatar)
                        .into(userAvatar);
            }
        } else {
            if (accountContainer.getSelectedDependentProfile().getAvatarUrl() != null &&
                    !accountContainer.getSelectedDependentProfile().getAvatarUrl().isEmpty()) {

                Picasso.get()
                        .load(accountContainer.getSelectedDependentProfile().getAvatarUrl())
                        .placeholder(R.drawable.avatar)
                        .fit()
                        .into(userAvatar);

            }
        }

    }

    /**
     * Name and MRN come from the account container for the active mode, and stay as they are when
     * that response is missing. The identity field prefers the identification number, then the
     * passport number, and falls back to the "none" string.
     */
    private void updateUserDataUI() {
        if (!accountContainer.isDependentProfileMode()) {
            GetPersonalDataResponse getPersonalDataResponse = accountContainer.getGetPersonalDataResponse();
            if (getPersonalDataResponse != null) {
                userName.setText(getPersonalDataResponse.getFirstName() + " " + getPersonalDataResponse.getLastName());
                userMrn.setText(String.format(getString(R.string.left_drawer_mrn_number), accountContainer.getUserCredentials().getMrn()));
            }
        } else {
            GetPersonalDataResponse getDependentPersonalDataResponse = accountContainer.getGetDependentPersonalDataResponse();
            if (getDependentPersonalDataResponse != null) {
                userName.setText(getDependentPersonalDataResponse.getFirstName() + " " + getDependentPersonalDataResponse.getLastName());
                userMrn.setText(String.format(getString(R.string.left_drawer_mrn_number), getPatientMRNBasedOnMode()));
            }
        }

        String pesel = getString(R.string.none);
        if (personData.getPersonIdentificationNo() != null && !personData.getPersonIdentificationNo().isEmpty()) {
            pesel = personData.getPersonIdentificationNo();
        } else if (personData.getPassportNo() != null && !personData.getPassportNo().isEmpty()) {
            pesel = personData.getPassportNo();
        }

        // A missing birth date shows as "-"; otherwise Utils.extractNumericDate formats the value.
        birthDate.setText(personData.getDateOfBirth() != null ? Utils.extractNumericDate(personData.getDateOfBirth()) : "-");
        peselOrPassport.setText(pesel);
        yourCenter.setText(personData.getHomeClinicPublicName());

        mobilePhoneNr.setText(personData.getMobilePhoneNo());
        emailAddress.setText(personData.getEMail());

        street.setText(personData.getPStreet());
        homeNr.setText(personData.getPHouseNo());
        flatNr.setText(personData.getPApartmentNo());
        city.setText(personData.getPCityName());
        // The two postal parts are joined with a dash, so "12" and "345" show as "12-345", the
        // form that ZIP_REGEX expects.
        postalCode.setText(personData.getPPostCd1() + "-" + personData.getPPostCd2());

        correspondenceStreet.setText(personData.getCStreet());
        correspondenceHomeNr.setText(personData.getCHouseNo());
        correspondenceFlatNr.setText(personData.getCApartmentNo());
        correspondenceCity.setText(personData.getCCityName());
        correspondencePostalCode.setText(personData.getCPostCd1() + "-" + personData.getCPostCd2());

        notificationsApproval.setChecked(personData.isAcceptMailInfo());
        remindersApproval.setChecked(personData.isAcceptSMSInfo());

        // Computed only after all ten address fields are filled, because the comparison reads the
        // views, not personData.
        boolean sameAdresss = isSameCorrespondenceAndHomeAddress();
        sameAddress.setChecked(sameAdresss);
        correspondenceCard.setVisibility(sameAdresss ? View.GONE : View.VISIBLE);

        // Both boxes only display the values here; the user cannot change them.
        notificationsApproval.setEnabled(false);
        remindersApproval.setEnabled(false);

        // Sets the save button for the freshly filled form, since on the rebuilt path no watcher
        // has fired yet.
        if (validateFields())
            saveButton.setEnabled(true);
        else
            saveButton.setEnabled(false);

    }

    /**
     * One row per agreement item, closed until its name is tapped. The yes/no buttons only show
     * each decision, like the two approval checkboxes: saveData reads personalAgreements.
     */
    private void updateAgreementsUI() {
        // Old rows are removed first, so a redraw after the view is rebuilt does not duplicate
        // them.
        approvalsContainer.removeAllViews();
        // The no-approvals text shows only when there are no agreement items at all.
        noApprovals.setVisibility(agreementItems.isEmpty() ? View.VISIBLE : View.GONE);
        for (int i = 0; i < agreementItems.size(); i++) {
            AgreementItem item = agreementItems.get(i);
            LinearLayout agreementView = (LinearLayout) layoutInflater.inflate(R.layout.item_my_account_agreement_contact, approvalsContainer, false);
            TextView agreementName = (TextView) agreementView.getChildAt(0);
            agreementName.setText(item.getName());
            ((TextView) agreementView.findViewById(R.id.description)).setText(item.getDescription());
            // Only the first additional-info entry is shown. With none, the text stays empty and
            // updateAgreementOpenClosed keeps it hidden.
            if (item.getAdditionalInfo() != null && !item.getAdditionalInfo().isEmpty()) {
                ((TextView) agreementView.findViewById(R.id.additional_info)).setText(item.getAdditionalInfo().get(0));
            }
            LinearLayout decisionsContainer = (LinearLayout) agreementView.findViewById(R.id.decisions_container);
            if (item.getDecisions() != null) {
                for (AgreementDecision decision : item.getDecisions()) {
                    View decisionView = layoutInflater.inflate(R.layout.item_new_agreement_decision_contact, decisionsContainer, false);
                    View descriptionContainer = decisionView.findViewById(R.id.description_container);
                    // The description block is hidden when the decision has no translated
                    // description.
                    descriptionContainer.setVisibility(decision.getDescriptionTranslated() == null ? View.GONE : View.VISIBLE);
                    ((TextView) decisionView.findViewById(R.id.description_inner)).setText(decision.getDescriptionTranslated());
                    // The radio group is expected to be the first child of yes_no_container, with
                    // two buttons as its children.
                    RadioGroup radioGroup = (RadioGroup) ((LinearLayout) decisionView.findViewById(R.id.yes_no_container)).getChildAt(0);
                    // Child 0 is checked for an active decision and child 1 otherwise. Both
                    // buttons are then disabled, so the user cannot change the choice.
                    radioGroup.check(radioGroup.getChildAt(decision.isActive() ? 0 : 1).getId());
                    radioGroup.getChildAt(0).setEnabled(false);
                    radioGroup.getChildAt(1).setEnabled(false);
                    decisionsContainer.addView(decisionView);
                }
            }
            // Applies the stored open state, so rows that were open before a redraw come back
            // open.
            updateAgreementOpenClosed(agreementName, item.isOpened());
            // The tag carries the row index, which lets the click listener find its item in
            // agreementItems.
            agreementName.setTag(i);
            agreementName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored state is toggled first and then applied to the tapped header, so
                    // the item and its row stay in step.
                    AgreementItem clicked = agreementItems.get((Integer) v.getTag());
                    clicked.setOpened(!clicked.isOpened());
                    updateAgreementOpenClosed(v, clicked.isOpened());
                }
            });
            approvalsContainer.addView(agreementView);
        }
    }

    /**
     * With sameAddress ticked, the residence values are first written into the correspondence
     * fields, so the later copy into personData's C fields stores the same address twice. Those
     * setText calls also fire the correspondence watchers, including a city lookup for the copied
     * postal code.
     */
    private void retriveData() {
        if (sameAddress.isChecked()) {
            correspondenceStreet.setText(street.getText().toString());
            correspondenceHomeNr.setText(homeNr.getText().toString());
            correspondenceFlatNr.setText(flatNr.getText().toString());
            correspondenceCity.setText(city.getText().toString());
            correspondencePostalCode.setText(postalCode.getText().toString());
        }

        personData.setMobilePhoneNo(mobilePhoneNr.getText().toString());
        personData.setEMail(emailAddress.getText().toString());

        personData.setPStreet(street.getText().toString());
        personData.setPHouseNo(homeNr.getText().toString());
        personData.setPApartmentNo(flatNr.getText().toString());
        personData.setPCityName(city.getText().toString());
        // Splitting on the dash turns "12-345" into "12" and "345". "12345" gives one part, which
        // is stored whole with an empty second part, and an empty field gives one empty part.
        // Three or more parts match no branch, so the stored values stay unchanged.
        String pPostCodes[] = postalCode.getText().toString().split("-");
        if (pPostCodes.length == 2) {
            personData.setPPostCd1(pPostCodes[0]);
            personData.setPPostCd2(pPostCodes[1]);
        } else if (pPostCodes.length == 1) {
            personData.setPPostCd1(pPostCodes[0]);
            personData.setPPostCd2("");
        }

        personData.setCStreet(correspondenceStreet.getText().toString());
        personData.setCHouseNo(correspondenceHomeNr.getText().toString());
        personData.setCApartmentNo(correspondenceFlatNr.getText().toString());
        personData.setCCityName(correspondenceCity.getText().toString());
        String cPostCodes[] = correspondencePostalCode.getText().toString().split("-");
        if (cPostCodes.length == 2) {
            personData.setCPostCd1(cPostCodes[0]);
            personData.setCPostCd2(cPostCodes[1]);
        } else if (cPostCodes.length == 1) {
            personData.setCPostCd1(cPostCodes[0]);
            personData.setCPostCd2("");
        }

    }

    /**
     * Uses plain string equality on all five field pairs, so case and spaces count: "Abc" and
     * "abc" differ, and the box starts unticked. Flat numbers are compared too, and two empty flat
     * numbers count as equal.
     */
    private boolean isSameCorrespondenceAndHomeAddress() {

        return street.getText().toString().equals(correspondenceStreet.getText().toString()) &&
                homeNr.getText().toString().equals(correspondenceHomeNr.getText().toString()) &&
                flatNr.getText().toString().equals(correspondenceFlatNr.getText().toString()) &&
                city.getText().toString().equals(correspondenceCity.getText().toString()) &&
                postalCode.getText().toString().equals(correspondencePostalCode.getText().toString());

    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Only the CardView children of the scroll view's inner LinearLayout are animated.
     */
    private void animate() {
        LinearLayout mainContainer = (LinearLayout) contentContainer.getChildAt(0);
        int anim_index = 0;
        for (int i = 0; i < mainContainer.getChildCount(); i++) {
            View childView = mainContainer.getChildAt(i);

            if (childView instanceof CardView) {
                Animations.animateCardView(mainContainer.getChildAt(i), anim_index);
                // The index counts cards only, so children card, text, card get the indexes 0 and
                // 1, not 0 and 2.
                anim_index++;
            }
        }
    }

    /**
     * Continues the avatar flow for an image already picked from the gallery. From API 33 it asks
     * for camera and media-image permissions; below that, for camera and external storage. The
     * image then goes through the crop dialog, is compressed to PNG on an io thread and uploaded.
     * Success stores the new URL and reloads the avatar, while a take-new choice starts
     * avatarChange from scratch.
     */
    private void continueOpenImage(final Uri uri) {

        // A one-element array lets the inner functions reach the Subscription, which exists only
        // after subscribe returns. By the time a cropped bitmap arrives, that slot is filled.
        final Subscription subscriptions[] = new Subscription[1];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            subscriptions[0] = RxPermissions
                    .getInstance(getContext())
                    .request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES)
                    .flatMap(new Func1<Boolean, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(Boolean granted) {
                            // RxPermissions emits true only when every requested permission is
                            // granted. A denial, or a view that is already gone, ends the chain
                            // quietly with Observable.empty.
                            if (granted) {
                                if (getView() != null && uri != null) {
                                    return YourDataPagerFragment.this.cropImage(uri);
                                }
                            }

                            return Observable.empty();
                        }
                    })
                    .flatMap(new Func1<Bitmap, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(Bitmap bitmap) {
                            if (bitmap == null) { // restart image source
                                avatarChange();
                                return Observable.empty();
                            } else {
                                if (getView() != null) {
                                    // The chain is registered and the loading view is shown only
                                    // once a bitmap exists, so cancelling an earlier step leaves
                                    // the form visible.
                                    YourDataPagerFragment.this.addSubscription("AVATAR_LOAD", subscriptions[0]);
                                    YourDataPagerFragment.this.showLoading();
                                    return Observable.just(bitmap);
                                }
                            }

                            return Observable.empty();
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Bitmap, Observable<AvatarResponse>>() {
                        @Override
                        public Observable<AvatarResponse> call(Bitmap bitmap) {
                            // observeOn moves this stage to an io thread, so compressing a large
                            // bitmap and building the request body do not block the main thread.
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality argument is ignored; the 600 by 600
                            // crop is what sets the size.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                            RequestBody requestFile =
                                    RequestBody.create(
                                            MediaType.parse("image/png"),
                                            stream.toByteArray());
                            return medicoverApiService.postAvatar(requestFile);

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandlingSubscriber<AvatarResponse>() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // This onError does not call super, which replaces the base handling:
                            // the user sees only the upload-error toast, and only while the view
                            // exists.
                            if (getView() != null) {
                                Toast.makeText(getContext(), R.string.error_uploading_avatar, Toast.LENGTH_LONG).show();
                                hideLoading();
                            }
                        }

                        @Override
                        public void onNext(AvatarResponse avatarResponse) {
                            // Runs on the main thread after the second observeOn. For the own
                            // profile, the response is stored in the account container and
                            // LoadingAvatarFinished is posted. For a dependent, the URL is stored
                            // on the selected profile and AvatarDependentUpdateEvent is posted. In
                            // both cases the URL is invalidated in Picasso and loaded with
                            // NO_CACHE, so a picture under the same URL is fetched again rather
                            // than taken from the cache.
                            if (getView() != null) {
                                hideLoading();
                                Toast.makeText(getContext(), R.string.avatar_changed, Toast.LENGTH_LONG).show();
                                if (!accountContainer.isDependentProfileMode()) {
                                    accountContainer.setAvatarResponse(avatarResponse);
                                    Picasso
                                            .get()
                                            .invalidate(accountContainer.getAvatarResponse().getUrl());
                                    Picasso
                                            .get()
                                            .load(accountContainer.getAvatarResponse().getUrl())
                                            .placeholder(R.drawable.avatar)
                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                            .into(userAvatar);

                                    rxBus.post(new LoadingAvatarFinished(avatarResponse, true));
                                } else {
                                    accountContainer.getSelectedDependentProfile().setAvatarUrl(avatarResponse.getUrl());
                                    Picasso
                                            .get()
                                            .invalidate(accountContainer.getSelectedDependentProfile().getAvatarUrl());
                                    Picasso
                                            .get()
                                            .load(accountContainer.getSelectedDependentProfile().getAvatarUrl())
                                            .placeholder(R.drawable.avatar)
                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                            .into(userAvatar);
                                    rxBus.post(new AvatarDependentUpdateEvent());
                                }
                            }
                        }
                    });
        } else {
            // The same chain as above, asking for the storage permission used below API 33.
            subscriptions[0] = RxPermissions
                    .getInstance(getContext())
                    .request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .flatMap(new Func1<Boolean, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(Boolean granted) {
                            if (granted) {
                                if (getView() != null && uri != null) {
                                    return YourDataPagerFragment.this.cropImage(uri);
                                }
                            }

                            return Observable.empty();
                        }
                    })
                    .flatMap(new Func1<Bitmap, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(Bitmap bitmap) {
                            if (bitmap == null) { // restart image source
                                avatarChange();
                                return Observable.empty();
                            } else {
                                if (getView() != null) {
                                    YourDataPagerFragment.this.addSubscription("AVATAR_LOAD", subscriptions[0]);
                                    YourDataPagerFragment.this.showLoading();
                                    return Observable.just(bitmap);
                                }
                            }

                            return Observable.empty();
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Bitmap, Observable<AvatarResponse>>() {
                        @Override
                        public Observable<AvatarResponse> call(Bitmap bitmap) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                            RequestBody requestFile =
                                    RequestBody.create(
                                            MediaType.parse("image/png"),
                                            stream.toByteArray());
                            return medicoverApiService.postAvatar(requestFile);

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandlingSubscriber<AvatarResponse>() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                Toast.makeText(getContext(), R.string.error_uploading_avatar, Toast.LENGTH_LONG).show();
                                hideLoading();
                            }
                        }

                        @Override
                        public void onNext(AvatarResponse avatarResponse) {
                            if (getView() != null) {
                                hideLoading();
                                Toast.makeText(getContext(), R.string.avatar_changed, Toast.LENGTH_LONG).show();
                                if (!accountContainer.isDependentProfileMode()) {
                                    accountContainer.setAvatarResponse(avatarResponse);
                                    Picasso
                                            .get()
                                            .invalidate(accountContainer.getAvatarResponse().getUrl());
                                    Picasso
                                            .get()
                                            .load(accountContainer.getAvatarResponse().getUrl())
                                            .placeholder(R.drawable.avatar)
                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                            .into(userAvatar);

                                    rxBus.post(new LoadingAvatarFinished(avatarResponse, true));
                                }else {
                                    accountContainer.getSelectedDependentProfile().setAvatarUrl(avatarResponse.getUrl());
                                    Picasso
                                            .get()
                                            .invalidate(accountContainer.getSelectedDependentProfile().getAvatarUrl());
                                    Picasso
                                            .get()
                                            .load(accountContainer.getSelectedDependentProfile().getAvatarUrl())
                                            .placeholder(R.drawable.avatar)
                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                            .into(userAvatar);
                                    rxBus.post(new AvatarDependentUpdateEvent());
                                }
                            }
                        }
                    });
        }
        // Stored so onDestroyView can cancel it; only the most recent chain is kept in this field.
        avatarSubscription = subscriptions[0];
    }

    /**
     * Starts an avatar change from a tap on the avatar. After the permissions, the source dialog
     * returns 0 for a photo and 1 for the gallery. A photo comes back from RxPhoto as a URI and
     * goes through the same crop and upload stages as continueOpenImage. Below API 33, write
     * access to external storage is requested as well.
     */
    public void avatarChange() {

        final Subscription subscriptions[] = new Subscription[1];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            subscriptions[0] = RxPermissions
                    .getInstance(getContext())
                    .request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES)
                    .flatMap(new Func1<Boolean, Observable<Integer>>() {
                        @Override
                        public Observable<Integer> call(Boolean granted) {
                            if (granted) {
                                return YourDataPagerFragment.this.chooseImageSource();
                            } else {
                                return Observable.empty();
                            }
                        }
                    })
                    .flatMap(new Func1<Integer, Observable<Uri>>() {
                        @Override
                        public Observable<Uri> call(Integer choice) {
                            // Below KitKat, RxPhoto serves both sources directly.
                            if (Build.VERSION.SDK_INT <
                                    Build.VERSION_CODES.KITKAT) {
                                return RxPhoto.requestUri(
                                        getContext(),
                                        choice == 0 ? TypeRequest.CAMERA : TypeRequest.GALLERY);
                            } else {
                                if (choice == 0) { //wybrano aparat
                                    return RxPhoto.requestUri(getContext(), TypeRequest.CAMERA);
                                } else {
                                    // ACTION_PICK on the external images URI opens a gallery
                                    // picker. Its result is not delivered into this chain, so
                                    // Observable.empty ends the chain here; continueOpenImage
                                    // takes over when an Avatar_KITKAT_Gallery_Event brings a URI.
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, CHOOSE_IMAGE_KITKAT);
                                    return Observable.empty();
                                }
                            }
                        }
                    })
                    .flatMap(new Func1<Uri, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(Uri uri) {
                            // The crop is skipped when the view is gone, because the crop dialog
                            // is built from the fragment's context.
                            if (getView() != null) {
                                return YourDataPagerFragment.this.cropImage(uri);
                            }

                            return Observable.empty();
                        }
                    })
                    .flatMap(new Func1<Bitmap, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(Bitmap bitmap) {
                            if (bitmap == null) { // restart image source
                                // Restarting calls avatarChange again, which asks for permissions
                                // and the source anew and replaces avatarSubscription.
                                avatarChange();
                                return Observable.empty();
                            } else {
                                if (getView() != null) {
                                    YourDataPagerFragment.this.addSubscription("AVATAR_LOAD", subscriptions[0]);
                                    YourDataPagerFragment.this.showLoading();
                                    return Observable.just(bitmap);
                                }
                            }

                            return Observable.empty();
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Bitmap, Observable<AvatarResponse>>() {
                        @Override
                        public Observable<AvatarResponse> call(Bitmap bitmap) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                            RequestBody requestFile =
                                    RequestBody.create(
                                            MediaType.parse("image/png"),
                                            stream.toByteArray());
                            return medicoverApiService.postAvatar(requestFile);

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandlingSubscriber<AvatarResponse>() {
                        @Override
                        public void onError(Throwable e) {
                            // As in continueOpenImage, a failure only shows a toast and hides the
                            // loading view, and only while the view exists.
                            if (getView() != null) {
                                Toast.makeText(getContext(), R.string.error_uploading_avatar, Toast.LENGTH_LONG).show();
                                hideLoading();
                            }
                        }

                        @Override
                        public void onNext(AvatarResponse avatarResponse) {
                            if (getView() != null) {
                                hideLoading();
                                Toast.makeText(getContext(), R.string.avatar_changed, Toast.LENGTH_LONG).show();
                                if (!accountContainer.isDependentProfileMode()) {
                                    accountContainer.setAvatarResponse(avatarResponse);
                                    Picasso
                                            .get()
                                            .invalidate(accountContainer.getAvatarResponse().getUrl());
                                    Picasso
                                            .get()
                                            .load(accountContainer.getAvatarResponse().getUrl())
                                            .placeholder(R.drawable.avatar)
                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                            .into(userAvatar);

                                    rxBus.post(new LoadingAvatarFinished(avatarResponse, true));
                                }else {
                                    accountContainer.getSelectedDependentProfile().setAvatarUrl(avatarResponse.getUrl());
                                    Picasso
                                            .get()
                                            .invalidate(accountContainer.getSelectedDependentProfile().getAvatarUrl());
                                    Picasso
                                            .get()
                                            .load(accountContainer.getSelectedDependentProfile().getAvatarUrl())
                                            .placeholder(R.drawable.avatar)
                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                            .into(userAvatar);
                                    rxBus.post(new AvatarDependentUpdateEvent());
                                }
                            }
                        }
                    });
        } else {
            // Below API 33, write access to external storage is requested along with camera and
            // read access.
            subscriptions[0] = RxPermissions
                    .getInstance(getContext())
                    .request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .flatMap(new Func1<Boolean, Observable<Integer>>() {
                        @Override
                        public Observable<Integer> call(Boolean granted) {
                            if (granted) {
                                return YourDataPagerFragment.this.chooseImageSource();
                            } else {
                                return Observable.empty();
                            }
                        }
                    })
                    .flatMap(new Func1<Integer, Observable<Uri>>() {
                        @Override
                        public Observable<Uri> call(Integer choice) {
                            if (Build.VERSION.SDK_INT <
                                    Build.VERSION_CODES.KITKAT) {
                                return RxPhoto.requestUri(
                                        getContext(),
                                        choice == 0 ? TypeRequest.CAMERA : TypeRequest.GALLERY);
                            } else {
                                if (choice == 0) { //wybrano aparat
                                    return RxPhoto.requestUri(getContext(), TypeRequest.CAMERA);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, CHOOSE_IMAGE_KITKAT);
                                    return Observable.empty();
                                }
                            }
                        }
                    })
                    .flatMap(new Func1<Uri, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(Uri uri) {
                            if (getView() != null) {
                                return YourDataPagerFragment.this.cropImage(uri);
                            }

                            return Observable.empty();
                        }
                    })
                    .flatMap(new Func1<Bitmap, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> call(Bitmap bitmap) {
                            if (bitmap == null) { // restart image source
                                avatarChange();
                                return Observable.empty();
                            } else {
                                if (getView() != null) {
                                    YourDataPagerFragment.this.addSubscription("AVATAR_LOAD", subscriptions[0]);
                                    YourDataPagerFragment.this.showLoading();
                                    return Observable.just(bitmap);
                                }
                            }

                            return Observable.empty();
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Bitmap, Observable<AvatarResponse>>() {
                        @Override
                        public Observable<AvatarResponse> call(Bitmap bitmap) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                            RequestBody requestFile =
                                    RequestBody.create(
                                            MediaType.parse("image/png"),
                                            stream.toByteArray());
                            return medicoverApiService.postAvatar(requestFile);

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandlingSubscriber<AvatarResponse>() {
                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                Toast.makeText(getContext(), R.string.error_uploading_avatar, Toast.LENGTH_LONG).show();
                                hideLoading();
                            }
                        }

                        @Override
                        public void onNext(AvatarResponse avatarResponse) {
                            if (getView() != null) {
                                hideLoading();
                                Toast.makeText(getContext(), R.string.avatar_changed, Toast.LENGTH_LONG).show();
                                if (!accountContainer.isDependentProfileMode()) {
                                    accountContainer.setAvatarResponse(avatarResponse);
                                    Picasso
                                            .get()
                                            .invalidate(accountContainer.getAvatarResponse().getUrl());
                                    Picasso
                                            .get()
                                            .load(accountContainer.getAvatarResponse().getUrl())
                                            .placeholder(R.drawable.avatar)
                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                            .into(userAvatar);

                                    rxBus.post(new LoadingAvatarFinished(avatarResponse, true));
                                } else {
                                    accountContainer.getSelectedDependentProfile().setAvatarUrl(avatarResponse.getUrl());
                                    Picasso
                                            .get()
                                            .invalidate(accountContainer.getSelectedDependentProfile().getAvatarUrl());
                                    Picasso
                                            .get()
                                            .load(accountContainer.getSelectedDependentProfile().getAvatarUrl())
                                            .placeholder(R.drawable.avatar)
                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                            .into(userAvatar);
                                    rxBus.post(new AvatarDependentUpdateEvent());
                                }
                            }
                        }
                    });
        }
        avatarSubscription = subscriptions[0];
    }

    /**
     * Emits the index of the tapped item, 0 for taking a photo and 1 for choosing one, then
     * completes. Cancelling the dialog emits and completes nothing, so the chain just waits. The
     * dialog is dismissed when the subscription ends.
     */
    private Observable<Integer> chooseImageSource() {

        final String[] items = new String[]{
                getString(R.string.make_photo),
                getString(R.string.choose_photo),
        };

        final Dialog dialogs[] = new Dialog[1];
        return Observable
                .create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(final Subscriber<? super Integer> subscriber) {

                        subscriber.onStart();

                        dialogs[0] = new AlertDialog
                                .Builder(getContext(), R.style.PrettyAlertDialogTheme)
                                .setTitle(R.string.choose_source)
                                .setCancelable(true)
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Each dialog yields exactly one choice, and completing
                                        // right away ends this source after that single value.
                                        subscriber.onNext(which);
                                        subscriber.onCompleted();
                                    }
                                }).show();

                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Dismissing on unsubscribe also closes the dialog when the avatar chain
                        // is cancelled, for example from onDestroyView.
                        dialogs[0].dismiss();
                    }
                });
    }

    /**
     * Shows a full-screen crop dialog for the URI and emits one result. Tapping set_photo emits a
     * 600 by 600 bitmap from the oval, fixed-ratio crop. Tapping take_new emits null, which the
     * callers treat as a request to pick again. The dialog is dismissed after either choice and
     * when the subscription ends.
     */
    private Observable<Bitmap> cropImage(final Uri uri) {

        final Dialog dialogs[] = new Dialog[1];

        return Observable
                .create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(final Subscriber<? super Bitmap> subscriber) {
                        dialogs[0] = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialogs[0].setContentView(R.layout.dialog_crop_image);
                        dialogs[0].setCancelable(true);
                        dialogs[0].setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Back closes the dialog and replaces the screen with a new
                                // UserAccountFragment for index 0 on a cleared back stack. The
                                // subscriber receives no value on this path.
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    dialogs[0].dismiss();
                                    getBaseActivity().clearBackStack();
                                    getBaseActivity().replaceFragment(UserAccountFragment.newInstance(0), true);
                                }
                                // Returning true for every key consumes all key events, so default
                                // dialog handling such as back-to-cancel never runs.
                                return true;
                            }
                        });
                        final CropImageView image = (CropImageView) dialogs[0].findViewById(R.id.crop_image_view);

                        dialogs[0].findViewById(R.id.set_photo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // RESIZE_EXACT scales the cropped area to exactly 600 by 600
                                // pixels, whatever the size of the selection.
                                subscriber.onNext(image.getCroppedImage(600, 600, CropImageView.RequestSizeOptions.RESIZE_EXACT));
                                subscriber.onCompleted();
                                dialogs[0].dismiss();
                            }
                        });

                        dialogs[0].findViewById(R.id.take_new).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Null is the signal for take-new; the callers then call
                                // avatarChange again instead of uploading.
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                                dialogs[0].dismiss();
                            }
                        });
                        // An oval shape with a fixed aspect ratio keeps the selection circular, to
                        // match the round avatar view.
                        image.setCropShape(CropImageView.CropShape.OVAL);
                        image.setFixedAspectRatio(true);
                        image.setImageUriAsync(uri);

                        dialogs[0].show();

                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        dialogs[0].dismiss();
                    }
                });

    }


    /**
     * Watches six required text fields: the residence street, house number and city, and their
     * correspondence counterparts. Each watcher shows or clears the empty-field error, then
     * recomputes the save button. Flat numbers get no watcher and validateFields never checks
     * them, so they may stay empty; the postal codes have their own watchers in onViewCreated.
     */
    private void addTextWatchersToFields() {
        street.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    street.setError(getString(R.string.field_cannot_be_empty_error));
                } else {
                    street.setError(null);

                }
                if (validateFields())
                    saveButton.setEnabled(true);
                else
                    saveButton.setEnabled(false);

            }
        });

        homeNr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    homeNr.setError(getString(R.string.field_cannot_be_empty_error));
                } else {
                    homeNr.setError(null);

                }

                if (validateFields())
                    saveButton.setEnabled(true);
                else
                    saveButton.setEnabled(false);

            }
        });

        city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    // The error cleared here can be set again at once by validateFields when the
                    // city is not in the loaded list, so the message that remains reflects the
                    // list check.
                    city.setError(getString(R.string.field_cannot_be_empty_error));
                } else {
                    city.setError(null);

                }
                if (validateFields())
                    saveButton.setEnabled(true);
                else
                    saveButton.setEnabled(false);
            }
        });

        correspondenceStreet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    correspondenceStreet.setError(getString(R.string.field_cannot_be_empty_error));
                } else {
                    correspondenceStreet.setError(null);

                }
                if (validateFields())
                    saveButton.setEnabled(true);
                else
                    saveButton.setEnabled(false);
            }
        });

        correspondenceHomeNr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    correspondenceHomeNr.setError(getString(R.string.field_cannot_be_empty_error));
                } else {
                    correspondenceHomeNr.setError(null);

                }
                if (validateFields())
                    saveButton.setEnabled(true);
                else
                    saveButton.setEnabled(false);
            }
        });

        correspondenceCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    correspondenceCity.setError(getString(R.string.field_cannot_be_empty_error));
                } else {
                    correspondenceCity.setError(null);

                }
                if (validateFields())
                    saveButton.setEnabled(true);
                else
                    saveButton.setEnabled(false);
            }
        });
    }

    /**
     * Decides whether the save button is enabled and, as a side effect, sets or clears the
     * not-match error on the city fields. Both branches need a non-empty street, house number and
     * city, and a postal code that matches ZIP_REGEX. With sameAddress ticked only the residence
     * address counts. Unticked, the correspondence address must pass the same checks, and its city
     * must match its own lookup.
     */
    private boolean validateFields() {
        if (sameAddress.isChecked()) {
            if (street.getText().toString().length() == 0) {
                return false;
            }
            if (homeNr.getText().toString().length() == 0) {
                return false;
            }
            if (postalCode.getText().toString().length() == 0) {
                return false;
            }
            if (!postalCode.getText().toString().matches(ZIP_REGEX)) {
                return false;
            }
            if (city.getText().toString().length() == 0) {
                return false;
            }

            // Ticked: the result is true only when a residence lookup has produced names and the
            // city text equals one of them. With the names "Abc" and "Def", the city "Abc" passes
            // while "abc" fails, since equals is case-sensitive. With no list yet, the result is
            // false.
            if (currentCities != null && currentCities.size() > 0) {
                boolean isCityOK = false;
                for (String name : currentCities) {
                    if (city.getText().toString().equals(name)) {
                        isCityOK = true;
                    }
                }
                if (!isCityOK) {
                    city.setError(getString(R.string.city_not_match_error));
                } else {
                    city.setError(null);
                    return true;
                }
            }

            return false;
        } else {
            if (street.getText().toString().length() == 0) {
                return false;

            }
            if (homeNr.getText().toString().length() == 0) {
                return false;

            }
            if (postalCode.getText().toString().length() == 0) {
                return false;

            }
            if (!postalCode.getText().toString().matches(ZIP_REGEX)) {
                return false;

            }
            if (city.getText().toString().length() == 0) {
                return false;
            }


            // With the box unticked, a residence city outside a loaded list fails at once. An
            // unloaded list leaves isCityOK false, so the final check below still fails.
            boolean isCityOK = false;
            if (currentCities != null && currentCities.size() > 0) {
                for (String name : currentCities) {
                    if (city.getText().toString().equals(name)) {
                        isCityOK = true;
                    }
                }
                if (!isCityOK) {
                    city.setError(getString(R.string.city_not_match_error));
                    return false;
                } else {
                    city.setError(null);
                }
            }


            if (correspondenceStreet.getText().toString().length() == 0) {
                return false;
            }
            if (correspondenceHomeNr.getText().toString().length() == 0) {
                return false;

            }
            if (correspondencePostalCode.getText().toString().length() == 0) {
                return false;

            }
            if (!correspondencePostalCode.getText().toString().matches(ZIP_REGEX)) {
                return false;

            }
            if (correspondenceCity.getText().toString().length() == 0) {
                return false;
            }

            // Unticked example: residence list "Abc" with city "Abc", and correspondence list
            // "Def" with correspondence city "Def", returns true. If the correspondence list was
            // never loaded, this block is skipped and the method falls through to false.
            if (currentCitiesCorrespondence != null && currentCitiesCorrespondence.size() > 0) {
                boolean isCorrespondenceCityOK = false;
                for (String name : currentCitiesCorrespondence) {
                    if (correspondenceCity.getText().toString().equals(name)) {
                        isCorrespondenceCityOK = true;
                    }
                }
                if (!isCorrespondenceCityOK) {
                    correspondenceCity.setError(getString(R.string.city_not_match_error));
                } else {
                    correspondenceCity.setError(null);
                }
                if (isCityOK && isCorrespondenceCityOK) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Row model for one agreement. The decisions are the response objects whose active flags
     * getData updated. opened records whether the row is expanded and flips on each header tap.
     */
    public class AgreementItem {
        private String name;
        private String description;
        private List<AgreementDecision> decisions;
        private List<String> additionalInfo;
        private boolean opened;

        public void setAdditionalInfo(List<String> additionalInfo) {
            this.additionalInfo = additionalInfo;
        }

        public void setDecisions(List<AgreementDecision> decisions) {
            this.decisions = decisions;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpened(boolean opened) {
            this.opened = opened;
        }

        /**
         * The title argument is stored as name, which the row header shows.
         */
        public AgreementItem(String title, String description, List<AgreementDecision> decisions, List<String> additionalInfo, boolean opened) {
            this.name = title;
            this.description = description;
            this.decisions = decisions;
            this.additionalInfo = additionalInfo;
            this.opened = opened;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public List<AgreementDecision> getDecisions() {
            return decisions;
        }

        public List<String> getAdditionalInfo() {
            return additionalInfo;
        }

        public boolean isOpened() {
            return opened;
        }
    }

    /**
     * Carries the three zipped responses from getData's zip function to its subscriber as one
     * value.
     */
    static class MergedData {

        public PersonData personData;
        public List<PersonalAgreement> personalAgreements;
        public NewPersonalAgreementsDetails personalAgreementDetails;

        final YourDataPagerFragment fragment;

        public MergedData(YourDataPagerFragment fragment, PersonData personData, List personalAgreements, NewPersonalAgreementsDetails personalAgreementDetails) {
            this.fragment = fragment;
            this.personData = personData;
            this.personalAgreements = personalAgreements;
            this.personalAgreementDetails = personalAgreementDetails;
        }
    }

}
