/*
 * Shows one notification, marks it read on the server if needed, and offers a button that leads to
 * a related screen chosen by the notification's strong name. newInstance puts the notification
 * into the arguments, and onCreate reads it back and, on first creation of an unread one, lowers
 * the shared unread count. A read notification is bound at once in onViewCreated; an unread one is
 * bound only after onStart's markAsRead request succeeds, with the loading view shown meanwhile.
 * bindData fills the views and shows the check button only for names that onCheckButtonClick
 * handles.
 */
package pl.evtario.medicover.ui.notifications;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.medicover.response.Notification;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.HomeUpdateEvent;
import pl.evtario.medicover.ui.drugs.DrugsFragment;
import pl.evtario.medicover.ui.findings.PatientFindingsFragment;
import pl.evtario.medicover.ui.visits.VisitsFragment;
import pl.evtario.medicover.utils.NotificationsStatus;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.functions.Action1;

public class NotificationDetailsFragment extends BaseFragment {

    /**
     * Key under which the mark-read request is passed to addSubscription.
     */
    public static final String RX_NOTIFICATION_MARK_READ = "RX_NOTIFICATION_MARK_READ";
    /**
     * Bundle key for the Parcels-wrapped notification set by newInstance and read in onCreate.
     */
    public static final String ARG_NOTIFICATION = "ARG_NOTIFICATION";

    /**
     * These names are compared in lower case against getStrongName(), so "Dust-Calendar" matches
     * "dust-calendar". The web-address ones are also passed unchanged, in their original case, as
     * keys to getWebAddressRestrictedByKey.
     */
    private final String REFERRALS = "Referrals" ;
    private final String PRESCRIPTIONS = "Prescriptions" ;
    private final String DUST_CALENDAR = "Dust-Calendar" ;
    private final String NUTRITION_BABY_DIARY= "Nutrition-Baby-Diary" ;
    private final String PERCENTILES = "Percentiles" ;
    private final String EVOLUTION_BABY_DIARY = "Evolution-Baby-Diary" ;
    private final String CHILD_BALANCE = "Child-Balance" ;
    private final String NON_SHOW = "Non-Show" ;
    private final String CHAT_NOTIFICATIONS = "Chat-Notification" ;


    @Inject
    MobileApiService mobileApiService;

    @Inject
    MedicoverApiService medicoverApiService;

    @Inject
    AccountContainer accountContainer;

    @Inject
    NotificationsStatus notificationsStatus;

    /**
     * The view fields from here down to checkButtonContainer are set by the view binder and nulled
     * again on unbind.
     */
    TextView date;

    TextView title;

    TextView type;

    WebView message;

    FrameLayout loadingIndicator;

    RelativeLayout mainContainer;

    LinearLayout checkButtonContainer;

    private Notification notification;

    private LayoutInflater layoutInflater;

    {
        // Runs before the constructor body, so the base class sees this layout id and the disabled
        // transition flag.
        viewResId = R.layout.fragment_notification_details;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.notification_details))
                .uuid(uuid)
                .build();
    }

    public static NotificationDetailsFragment newInstance(Notification notification) {
        NotificationDetailsFragment fragment = new NotificationDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_NOTIFICATION, Parcels.wrap(notification));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments built by newInstance; a fragment made any other way has no
        // notification here.
        notification = Parcels.unwrap(getArguments().getParcelable(ARG_NOTIFICATION));
        layoutInflater = LayoutInflater.from(getContext());

        // The null check makes the decrement happen once, not again when the fragment is recreated
        // from saved state; read notifications never touch the count. For example, 5 unread
        // becomes 4 when an unread one is first opened.
        if (savedInstanceState == null && !notification.isRead()) {
            notificationsStatus.setNotifications(rxBus, notificationsStatus.notifications - 1);
            rxBus.post(new HomeUpdateEvent(2));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Unread notifications leave the views unfilled here and wait for markAsRead to call
        // bindData.
        if (notification.isRead()) {
            bindData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground, so while the flag stays false, for
        // example after a failed request, each start sends the request again.
        if (!notification.isRead()) {
            markAsRead();
        }
    }

    private void markAsRead() {
        showLoading();
        // The loading view stays up until onNext arrives; the String the server returns is not
        // used, and retries follow getRetryLogic before errors reach ErrorHandlingSubscriber.
        addSubscription(RX_NOTIFICATION_MARK_READ, medicoverApiService.markNotificationAsRead(notification.getId())
                .compose(ObservableTransformations.<String>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Setting the local flag first keeps later onStart calls from sending the
                        // request again.
                        notification.setRead(true);
                        bindData();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    private void bindData() {
        title.setText(notification.getName());
        type.setText((notification.getTypeName()));
        date.setText(Utils.extractNumericDate(notification.getCreateDate()));
        message.getSettings().setDefaultFontSize(14);
        // Loads the description as HTML with no base URL and appends seven line breaks of empty
        // space below it.
        message.loadDataWithBaseURL(null, notification.getDescription() + "<br /><br /><br /><br /><br /><br /><br />", "text/html", "UTF-8", null);
        // The container is made visible before the message animation starts.
        hideLoading();
        Animations.animateRecyclerView(message);

        String notiName = notification.getStrongName() ;
        // These nine names are the same ones onCheckButtonClick handles, so the two lists must
        // change together; any other name hides the button.
        if( notiName.equals(REFERRALS.toLowerCase()) || notiName.equals(PRESCRIPTIONS.toLowerCase()) || notiName.equals(DUST_CALENDAR.toLowerCase())
                || notiName.equals(NUTRITION_BABY_DIARY.toLowerCase())  || notiName.equals(PERCENTILES.toLowerCase()) || notiName.equals(EVOLUTION_BABY_DIARY.toLowerCase())
                || notiName.equals(CHILD_BALANCE.toLowerCase()) || notiName.equals(NON_SHOW.toLowerCase()) || notiName.equals(CHAT_NOTIFICATIONS.toLowerCase()) ){

            checkButtonContainer.setVisibility(View.VISIBLE);

        } else {
            checkButtonContainer.setVisibility(View.GONE);
        }

    }


    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
    }

    /**
     * Referrals open PatientFindingsFragment, prescriptions open DrugsFragment.newInstance(1),
     * non-show and chat open VisitsFragment with index 1 and 0, and the other five open a web
     * address. An unknown name does nothing.
     */
    void onCheckButtonClick() {
        String notiName = notification.getStrongName() ;
        if( notiName.equals(REFERRALS.toLowerCase())){
            getBaseActivity().replaceFragment( new PatientFindingsFragment() ,true) ;
        } else if ( notiName.equals(PRESCRIPTIONS.toLowerCase())){
            getBaseActivity().replaceFragment(DrugsFragment.newInstance(1) , true);
        } else if ( notiName.equals(DUST_CALENDAR.toLowerCase() ) ) {
            // goToWebAddress hands back a Boolean; only true leads to the URL lookup, and a null
            // or empty URL opens nothing.
            getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if( aBoolean ) {
                        String url = accountContainer.getWebAddressRestrictedByKey(DUST_CALENDAR) ;
                        if ( url != null && !url.isEmpty() ){
                            Intent openBrowserIntent =  new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(openBrowserIntent);
                        }
                    }
                }
            });
        } else if ( notiName.equals(NUTRITION_BABY_DIARY.toLowerCase() ) ){
            // Same flow as the branch above, keyed by NUTRITION_BABY_DIARY.
            getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if( aBoolean ) {
                        String url = accountContainer.getWebAddressRestrictedByKey(NUTRITION_BABY_DIARY) ;
                        if ( url != null && !url.isEmpty() ){
                            Intent openBrowserIntent =  new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(openBrowserIntent);
                        }
                    }
                }
            });
        } else if ( notiName.equals(PERCENTILES.toLowerCase() ) ){
            // Same flow, keyed by PERCENTILES.
            getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if( aBoolean ) {
                        String url = accountContainer.getWebAddressRestrictedByKey(PERCENTILES) ;
                        if ( url != null && !url.isEmpty() ){
                            Intent openBrowserIntent =  new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(openBrowserIntent);
                        }
                    }
                }
            });
        } else if ( notiName.equals(EVOLUTION_BABY_DIARY.toLowerCase() ) ){
            // Same flow, keyed by EVOLUTION_BABY_DIARY.
            getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if( aBoolean ) {
                        String url = accountContainer.getWebAddressRestrictedByKey(EVOLUTION_BABY_DIARY) ;
                        if ( url != null && !url.isEmpty() ){
                            Intent openBrowserIntent =  new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(openBrowserIntent);
                        }
                    }
                }
            });
        } else if ( notiName.equals(CHILD_BALANCE.toLowerCase() ) ){
            // Same flow, keyed by CHILD_BALANCE.
            getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if( aBoolean ) {
                        String url = accountContainer.getWebAddressRestrictedByKey(CHILD_BALANCE) ;
                        if ( url != null && !url.isEmpty() ){
                            Intent openBrowserIntent =  new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(openBrowserIntent);
                        }
                    }
                }
            });
        } else if ( notiName.equals(NON_SHOW.toLowerCase() ) ){
            // Non-show and chat notifications reach the same visits screen and differ only in the
            // index passed to newInstance.
            getBaseActivity().replaceFragment( VisitsFragment.newInstance(1) , true);
        } else if ( notiName.equals(CHAT_NOTIFICATIONS.toLowerCase() ) ){
            getBaseActivity().replaceFragment( VisitsFragment.newInstance(0) , true);
        }
    }
}
