/*
 * Base class for fragment screens hosted by a BaseActivity: it inflates the layout given by
 * viewResId, binds the optional toolbar views, pushes the subclass's toolbar configuration to
 * MainActivity and logs a view event under the resulting title. Lifecycle order matters: onCreate
 * fixes a UUID that survives recreation, onActivityCreated sets the screen title, and onStart
 * reads that title for analytics before calling rxEvents. The parent class drops the subscriptions
 * made in rxEvents again in onStop. Helpers pick person IDs, tickets, MRNs and tokens from the
 * account container according to dependent-profile mode. getRetryLogic turns stream errors into a
 * dialog that lets the user retry.
 */
package pl.evtario.medicover.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.paginate.Paginate;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.UUID;

import javax.inject.Inject;

import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.ApiErrorException;
import pl.evtario.medicover.api.errors.ErrorStrings;
import pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse;
import pl.evtario.medicover.events.DependentProfileChangedEvent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.events.RxChainFailed;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.ErrorHandlingDialog;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class BaseFragment extends BaseHeadLessFragment {
    /**
     * These fields hide the same-named fields of BaseHeadLessFragment, so the injector has to fill
     * both copies; code in this class reads these.
     */
    @Inject
    protected RxBus rxBus;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    protected AccountContainer accountContainer;
    /**
     * viewResId must be set to a real layout by the subclass before onCreateView, which passes it
     * straight to the inflater.
     */
    protected int viewResId = -1;
    protected int toolbarTitleResId = -1;

    /**
     * Nullable because the binder looks these views up as optional; onDestroyView resets them to
     * null.
     */
    @Nullable
    public Toolbar toolbar;
    @Nullable
    public TextView toolbarTitle;
    /**
     * Set only by updateToolbar when a configuration is supplied; while it is null, onStart logs
     * no view event.
     */
    private String screenTitle;

    private static final String SAVED_UUID = "STATE_UUID";

    /**
     * Inner class, so it reaches this fragment's account container and bus. Failures are posted on
     * the bus as RxChainFailed unless the dependent-over-18 flag is set, which getRetryLogic does
     * for error code -1000; subclasses supply only onNext, and completion does nothing.
     */
    public abstract class ErrorHandlingSubscriber<T> extends Subscriber<T> {
        protected ErrorHandlingSubscriber() {
        }

        @Override
        public void onError(Throwable e) {
            if (!accountContainer.isDependentOver18())
                rxBus.post(new RxChainFailed(e));
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public abstract void onNext(T t);
    }

    /**
     * Created fresh on the first onCreate and restored from the saved state on recreation, so it
     * identifies the fragment across configuration changes.
     */
    protected UUID uuid;

    protected boolean transitionAnimationDisabled = false;

    /**
     * Returns null while detached; while attached the host is a BaseActivity, because the parent's
     * onAttach throws for any other host.
     */
    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(SAVED_UUID, uuid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            uuid = (UUID) savedInstanceState.getSerializable(SAVED_UUID);
        } else {
            uuid = UUID.randomUUID();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(viewResId, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateToolbar();
    }

    /**
     * Only a MainActivity host with a non-null configuration is updated; any other host, or the
     * default null configuration, leaves the toolbar and screenTitle untouched.
     */
    protected void updateToolbar() {
        ToolbarConfiguration toolbarConfiguration = toolbarConfiguration();
        if (getActivity() instanceof MainActivity) {
            if (toolbarConfiguration != null) {
                ((MainActivity) getActivity()).setToolbarConfiguration(toolbarConfiguration);
                ((MainActivity) getActivity()).configureToolbar();
                screenTitle = toolbarConfiguration.getTitle();
            }
        }
    }

    /**
     * Hook run at the end of every onStart; since onStop removes all subscriptions, whatever is
     * subscribed here is set up again on each start.
     */
    protected void rxEvents() {
    }

    /**
     * In dependent-profile mode the dependent's numeric person ID becomes a string, e.g. 1234
     * gives "1234"; otherwise the login response's person ID is returned.
     */
    public String getPersonIdBasedOnMode() {
        if (accountContainer.isDependentProfileMode()) {
            return Long.toString(accountContainer.getSelectedDependentProfile().getProfileDependentPersonId());
        } else {
            return accountContainer.getLoginResponse().getPersonId();
        }
    }

    /**
     * Checks every response and every specialty without stopping at the first match, skipping null
     * entries and empty lists. Example: specialty 7 with lists {3, 7} and null gives true; a null
     * or empty array gives false.
     */
    public boolean checkIfItPhoneVisit(AppointmentBookNotificationsResponse[] appointmentBookNotificationsResponse, int specialty) {
        boolean isPhone = false;
        if (appointmentBookNotificationsResponse != null && appointmentBookNotificationsResponse.length > 0) {
            for (AppointmentBookNotificationsResponse resp : appointmentBookNotificationsResponse) {
                if (resp != null && resp.getConditions() != null && resp.getConditions().getSpecialtys() != null && resp.getConditions().getSpecialtys().length > 0) {
                    int[] phoneSpecialtys = resp.getConditions().getSpecialtys();
                    for (int phoneSpecialty : phoneSpecialtys) {
                        if (specialty == phoneSpecialty)
                            isPhone = true;
                    }
                }
            }
        }
        return isPhone;
    }

    /**
     * Returns the specialty list of the last response that has a non-empty one, or null if none
     * does. Example: lists {1, 2}, none, {9} give {9}.
     */
    public int[] getPhoneIds(AppointmentBookNotificationsResponse[] appointmentBookNotificationsResponse) {
        int[] phoneSpecialtys = null;
        if (appointmentBookNotificationsResponse != null && appointmentBookNotificationsResponse.length > 0) {
            for (AppointmentBookNotificationsResponse resp : appointmentBookNotificationsResponse) {
                if (resp.getConditions() != null && resp.getConditions().getSpecialtys() != null && resp.getConditions().getSpecialtys().length > 0) {
                    phoneSpecialtys = resp.getConditions().getSpecialtys();
                }
            }
        }
        return phoneSpecialtys;
    }

    /**
     * In dependent mode the dependent's token serves as the ticket; for the main account the login
     * response's ticket ID is used.
     */
    public String getPersonTicketBasedOnMode() {
        if (accountContainer.isDependentProfileMode()) {
            return accountContainer.getSelectedDependentProfile().getAnemicToken();
        } else {
            return accountContainer.getLoginResponse().getTicketId();
        }
    }

    /**
     * An empty MRN for the main account is sent as "0", and a dependent's profile number is turned
     * into a string; a null MRN throws here, because equals is called on it.
     */
    public String getPatientMRNBasedOnMode() {
        if (accountContainer.isDependentProfileMode()) {

            return Long.toString(accountContainer.getSelectedDependentProfile().getProfileDependent());
        } else {
            return accountContainer.getUserCredentials().getMrn().equals("") ? "0" : accountContainer.getUserCredentials().getMrn();
        }
    }

    /**
     * Dependent mode uses the same token as getPersonTicketBasedOnMode; the main account uses the
     * container's token rather than the login ticket.
     */
    public String getPatientTokenBasedOnMode() {
        if (accountContainer.isDependentProfileMode()) {

            return accountContainer.getSelectedDependentProfile().getAnemicToken();
        } else {
            return accountContainer.getToken();
        }
    }


    /**
     * Override to give the screen a toolbar and title; the default null keeps the activity's
     * toolbar and turns off the onStart view event.
     */
    protected ToolbarConfiguration toolbarConfiguration() {
        return null;
    }


    @Override
    public void onStart() {
        // The title was set by updateToolbar in onActivityCreated. The tracker comes from the
        // application rather than the injected field, so the host's application must be a
        // MedicoverApplication or the cast throws.
        String title = getScreenTitle();
        if (title != null) {
            FirebaseAnalytics tracker = ((MedicoverApplication) getBaseActivity().getApplication()).getDefaultFirebaseAnalyticsTracker();
            Bundle params = new Bundle();
            params.putString("view", title);
            tracker.logEvent("view_item", params);
        }

        super.onStart();
        rxEvents();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * Shaped for RxJava's retryWhen: each upstream error maps to a stream in which an item makes
     * the source resubscribe and an error ends the chain with the original throwable. Error code
     * -1000 skips the dialog; every other error shows ErrorHandlingDialog with a title and message
     * chosen by the exception type.
     */
    public static Func1<Observable<? extends Throwable>, Observable<?>> getRetryLogic(final BaseActivity baseActivity) {
        return new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
                    public Observable<?> call(final Throwable throwable) {
                        String title, message;

                        if (throwable instanceof ApiErrorException) {
                            final ApiErrorException apiErrorException = (ApiErrorException) throwable;

                            // -1000: the selected dependent profile is no longer available
                            if (apiErrorException.getError().errorCode == -1000) {
                                // dontUpdateUI makes the profile switch happen once: the first
                                // -1000 raises the over-18 flag, posts
                                // DependentProfileChangedEvent and sets the guard, and later -1000
                                // errors only fail.
                                if (!baseActivity.accountContainer.isDontUpdateUI()) {
                                    baseActivity.accountContainer.setDependentOver18(true);
                                    baseActivity.rxBus.post(new DependentProfileChangedEvent());
                                    baseActivity.accountContainer.setDontUpdateUI(true);
                                }
                                return Observable.error(throwable);
                            }

                            title = baseActivity.getString(R.string.error_message_title_server);
                            message = baseActivity.getString(ErrorStrings.getErrorString(apiErrorException.getError()));

                        } else if (throwable instanceof HttpException) {
                            title = baseActivity.getString(R.string.error_message_title_server);
                            // Starts empty so that a missing or unreadable error body still leaves
                            // a message; if the body can be read, its raw text is shown.
                            message = "";
                            try {
                                ((HttpException) throwable).code();
                                message = ((HttpException) throwable).response().errorBody().string();
                            } catch (Exception ignored) {
                            }
                        } else if (throwable instanceof UnknownHostException) {
                            // Unknown host, timeout, refused connection and other socket errors
                            // all get the same internet title and message.
                            title = baseActivity.getString(R.string.error_message_title_internet);
                            message = baseActivity.getString(R.string.error_message_internet);
                        } else if (throwable instanceof SocketTimeoutException) {
                            title = baseActivity.getString(R.string.error_message_title_internet);
                            message = baseActivity.getString(R.string.error_message_internet);
                        } else if (throwable instanceof ConnectException) {
                            title = baseActivity.getString(R.string.error_message_title_internet);
                            message = baseActivity.getString(R.string.error_message_internet);
                        } else if (throwable instanceof SocketException) {
                            title = baseActivity.getString(R.string.error_message_title_internet);
                            message = baseActivity.getString(R.string.error_message_internet);
                        } else {
                            title = baseActivity.getString(R.string.error_message_title_unknown);
                            message = baseActivity.getString(R.string.error_message_unknown);
                        }

                        baseActivity.accountContainer.isDependentOver18();
                            return ErrorHandlingDialog.getObservable(baseActivity, title, message)
                                    .flatMap(new Func1<Boolean, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(Boolean shouldRetry) {
                                            // true emits one placeholder item, which makes
                                            // retryWhen resubscribe; false passes the original
                                            // error on and ends the chain.
                                            if (shouldRetry) {
                                                return Observable.just(new Object());
                                            } else {
                                                return Observable.error(throwable);
                                            }
                                        }
                                    });
                    }
                });
            }
        };
    }

    public UUID getUuid() {
        return uuid;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A zero-duration anonymous Animation makes every transition finish at once, both entering
        // and exiting.
        if (transitionAnimationDisabled) {
            Animation a = new Animation() {
            };
            a.setDuration(0);
            return a;
        } else {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }

    public String getScreenTitle() {
        return screenTitle;
    }

    public void trackFirebaseEvent(String key, Bundle values) {
        mFirebaseAnalytics.logEvent(key, values);
    }

    /**
     * For a paged list whose adapter outlives the view: unbinds the view's Paginate and detaches
     * the adapter, because unbind hands the adapter back to the dying RecyclerView, which would
     * then stay registered on the kept adapter. Called from onDestroyView.
     */
    protected void releasePagedList(Paginate paginate, RecyclerView recyclerView) {
        // paginate may be null if paging was never set up; recyclerView may not be null.
        if (paginate != null) {
            paginate.unbind();
        }
        recyclerView.setAdapter(null);
    }
}
