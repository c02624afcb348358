/*
 * Base activity for the app's screens: it injects dependencies through a lazily built component,
 * forces landscape on tablets, and on creation asks the backend whether the installed version must
 * be upgraded. Rx subscriptions are kept in a map keyed by tag; onStop unsubscribes and clears
 * them all, and onStart rebuilds the bus listeners through rxEvents. Error dialogs collect retry
 * and cancel listeners, and if the activity stops while any are pending, the next onStart
 * dismisses the dialog and runs the fallback navigation. It also provides fragment replace/add
 * helpers, keyboard helpers, back-press delegation to fragments and a logout-timer reset on every
 * input event.
 */
package pl.evtario.medicover.base;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.ApplicationVersionStatusResponse;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.MenuItemPickedEvent;
import pl.evtario.medicover.events.NetworkOnEvent;
import pl.evtario.medicover.events.PFMModalEvent;
import pl.evtario.medicover.events.RequestLogoutEvent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.events.RxChainFailed;
import pl.evtario.medicover.ui.account.WebViewLoginFragment;
import pl.evtario.medicover.ui.activity.AccountActivity;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.activity.SplashActivity;
import pl.evtario.medicover.ui.dialogs.ErrorHandlingDialog;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.visits.PlanVisitFragment;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import static pl.evtario.medicover.utils.ObservableTransformations.applySchedulers;


/**
 * Subclasses implement injectWith; the injected fields stay null until onCreate has called it, so
 * nothing may use them earlier.
 */
public abstract class BaseActivity extends AppCompatActivity {

	@Inject
	protected AccountManager accountManager;
	@Inject
	protected MedicoverApiService apiManager;
	@Inject
	protected RxBus rxBus;
	@Inject
	protected AccountContainer accountContainer;

	@Inject
	FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * A fresh random value is made on every onCreate, so a recreated activity, for example after
	 * rotation, gets a new one.
	 */
	protected UUID uuid;
	/**
	 * Each tag holds at most one tracked subscription; addSubscription unsubscribes the previous
	 * holder of a tag before storing the new one.
	 */
	private Map<String, Subscription> subscriptions = new HashMap<>();
	private static final String RX_FAILED_AND_NO_RETRY_EVENT = "RX_FAILED_AND_NO_RETRY_EVENT";

	/**
	 * At most one error dialog is shown at a time; the field is non-null from
	 * showErrorHandlingDialog until cleanAfterErrorHandlingDialog runs.
	 */
	private ErrorHandlingDialog errorHandlingDialog = null;
	/**
	 * Collects the listener from every showErrorHandlingDialog call made while the single dialog
	 * is up; retryRxErrors calls all of them, cancelRxErrors only the first.
	 */
	private List<ErrorHandlingDialog.OnClickListener> rxErrorCallbacks = new ArrayList<>();
	/**
	 * Set in onStop when listeners are still pending, so onStart can discard the stale dialog and
	 * run errorHandlingLogic.
	 */
	private boolean needToRecoverFromError = false;
	/**
	 * True between onStart and onStop; logout uses it to decide whether to navigate to
	 * AccountActivity.
	 */
	private boolean isVisible = false;
	/**
	 * When true, addSubscription returns without storing the subscription, so it is neither
	 * replaced by tag nor unsubscribed in onStop.
	 */
	protected boolean blockSubscriptions = false;
	/**
	 * Passed to the application's logout timer on every touch, key and generic motion event.
	 */
	public boolean isMol = false;


	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the base context routes view inflation for this activity through ViewPump.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must precede checkUpdate below, which uses apiManager and rxBus-free
		// subscriptions via the injected services.
		injectWith(getComponent());
		if (getResources().getBoolean(R.bool.is_tablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		uuid = UUID.randomUUID();
		if (this.appUpdateManager == null){
			this.appUpdateManager = AppUpdateManagerFactory.create(this.getApplicationContext());
		}
		// On DOWNLOADED the user is asked to install; on INSTALLED the listener unregisters
		// itself; any other status shows a toast with the numeric status appended to the localized
		// text.
		installStateUpdatedListener = new InstallStateUpdatedListener() {
			@Override
			public void onStateUpdate(InstallState state) {
				if (state.installStatus() == InstallStatus.DOWNLOADED) {
					popupSnackBarForCompleteUpdate();
				} else if (state.installStatus() == InstallStatus.INSTALLED) {
					removeInstallStateUpdateListener();
				} else {
					Toast.makeText(BaseActivity.this.getApplicationContext(), BaseActivity.this.getString(R.string.update_status_string) + state.installStatus(), Toast.LENGTH_LONG).show();
				}
			}
		};
		this.appUpdateManager.registerListener(installStateUpdatedListener);
		// checkUpdate queries the backend version endpoint, not the Play update manager.
		this.checkUpdate();
	}

	/**
	 * Starts a Play flexible update; its result comes back to onActivityResult with
	 * FLEXIBLE_APP_UPDATE_REQ_CODE. A failed intent send is only printed.
	 */
	private void startUpdateFlow(AppUpdateInfo appUpdateInfo){
		try {
			this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, FLEXIBLE_APP_UPDATE_REQ_CODE);
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	private InstallStateUpdatedListener installStateUpdatedListener;

	public void checkUpdate(){
		checkApplicationVersionStatusInformation(this);
	}

	/**
	 * The two request codes let onActivityResult tell the flexible and immediate flows apart.
	 */
	private final static int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;
	private final static int IMMEDIATE_APP_UPDATE_REQ_CODE = 124;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FLEXIBLE_APP_UPDATE_REQ_CODE) {
			if (resultCode == RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(), BaseActivity.this.getString(R.string.update_cancelled_string), Toast.LENGTH_LONG).show();
			} else if (resultCode == RESULT_OK) {
				Toast.makeText(getApplicationContext(), BaseActivity.this.getString(R.string.update_succesfull_string), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), BaseActivity.this.getString(R.string.update_failed_string), Toast.LENGTH_LONG).show();
				checkUpdate();
			}
		}
		if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
			if (resultCode == RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(), BaseActivity.this.getString(R.string.update_cancelled_string), Toast.LENGTH_LONG).show();
			} else if (resultCode == RESULT_OK) {
				Toast.makeText(getApplicationContext(), BaseActivity.this.getString(R.string.update_succesfull_string), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), BaseActivity.this.getString(R.string.update_failed_string), Toast.LENGTH_LONG).show();
				checkUpdate();
			}
		}
	}

	private AppUpdateManager appUpdateManager;

	/**
	 * Shows a message dialog under a fixed tag, so a second DOWNLOADED state replaces the earlier
	 * dialog's subscription; any emitted value, true or false, leads to completeUpdate.
	 */
	private void popupSnackBarForCompleteUpdate() {
		addSubscription("SIMPLE_MONIT_DRUGS",
				SimpleMessageDialog.getObservable(
						this,
						null,
						getString(R.string.update_title_string),
						getString(R.string.update_install_string)

				)
						.compose(applySchedulers())
						.subscribe(new Action1<Boolean>() {
									@Override
									public void call(Boolean aBoolean) {

										if (appUpdateManager != null){
											appUpdateManager.completeUpdate();
										}
									}
								}

						));
	}

	/**
	 * Called both when the install finishes and from onStop.
	 */
	private void removeInstallStateUpdateListener() {
		if (appUpdateManager != null) {
			appUpdateManager.unregisterListener(installStateUpdatedListener);
		}
	}

	/**
	 * Same as startUpdateFlow but requests the immediate flow and reports with
	 * IMMEDIATE_APP_UPDATE_REQ_CODE.
	 */
	private void startUpdateFlowImmediate(AppUpdateInfo appUpdateInfo){
		try {
			this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, IMMEDIATE_APP_UPDATE_REQ_CODE);
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	private ActivityComponent activityComponent;

	/**
	 * Built once per activity instance from the application and cached, so every later call
	 * returns the same component.
	 */
	public ActivityComponent getComponent() {
		if (activityComponent == null) {
			activityComponent = ((MedicoverApplication) getApplication()).activityComponent(this);
		}
		return activityComponent;
	}

	public void replaceFragment(Fragment fragment, boolean addToBackStack) {
		replaceFragment(fragment, R.id.fragment_container, addToBackStack, null);
	}

	public void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
		replaceFragment(fragment, R.id.fragment_container, addToBackStack, tag);
	}

	public void replaceFragment(Fragment fragment, int containerId, boolean addToBackStack) {
		replaceFragment(fragment, containerId, addToBackStack, null);
	}

	/**
	 * Hides the keyboard first so it does not stay open over the new fragment. The tag names both
	 * the fragment and the back-stack entry, and the open transition is set only when the
	 * transaction is added to the back stack; commit runs asynchronously.
	 */
	public void replaceFragment(Fragment fragment, int containerId, boolean addToBackStack, String tag) {
		hideKeyboard();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(containerId, fragment, tag);
		transaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
		if (addToBackStack) {
			transaction.addToBackStack(tag);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		}
		transaction.commit();
	}

	public void addFragment(Fragment fragment, boolean addToBackStack) {
		addFragment(fragment, R.id.fragment_container, addToBackStack, null);
	}

	public void addFragment(Fragment fragment, boolean addToBackStack, String tag) {
		addFragment(fragment, R.id.fragment_container, addToBackStack, tag);
	}

	public void addFragment(Fragment fragment, int containerId, boolean addToBackStack) {
		addFragment(fragment, containerId, addToBackStack, null);
	}

	/**
	 * Unlike replaceFragment, add leaves any fragment already in the container in place underneath
	 * the new one.
	 */
	public void addFragment(Fragment fragment, int containerId, boolean addToBackStack, String tag) {
		hideKeyboard();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(containerId, fragment, tag);
		transaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
		if (addToBackStack) {
			transaction.addToBackStack(tag);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		}

		transaction.commit();
	}

	/**
	 * Pops only the top back-stack entry, asynchronously.
	 */
	public void popBackStack() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.popBackStack();
	}

	public void clearBackStack() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// A null name with POP_BACK_STACK_INCLUSIVE pops every entry, returning to the state
		// before the first addToBackStack.
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	public void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = this.getCurrentFocus();
		// With no focused view a new, unattached View is used so a window token can still be
		// requested without a null check.
		if (view == null) {
			view = new View(this);
		}
		inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void hideKeyboard(View view) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		if (view == null) {
			view = new View(this);
		}
		// Uses the application window token of the given view rather than its own window token.
		inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
	}

	public void showKeyboard() {
		InputMethodManager imm;
		View v;
		// toggleSoftInput hides the keyboard if it is already showing, so this only shows it when
		// it was hidden; nothing happens without a focused view.
		if ((v = this.getCurrentFocus()) != null) {
			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		}
	}

	public void showNotImplementedToast() {
		Toast.makeText(this, R.string.not_implemented, Toast.LENGTH_SHORT).show();
	}

	public void pleaseWaitToast() {
		Toast.makeText(this, R.string.pls_wait_for_data_to_load, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onStart() {
		MedicoverApplication app = (MedicoverApplication) getApplication();
		// Missing login data forces a logout, except in AccountActivity and SplashActivity, which
		// run before login is complete.
		if (!accountContainer.isLoginDataIntact()) {
			if (!(BaseActivity.this instanceof AccountActivity)) {
				if (!(BaseActivity.this instanceof SplashActivity)) {
					app.setNeedsToLogout(true);
				}
			}
		}
		// The flag may also be set elsewhere in the application; super.onStart and rxEvents still
		// run after finish is requested.
		if (app.isNeedsToLogout()) {
			finish();
			accountManager.logoutUser(this);
			startActivity(new Intent(this, AccountActivity.class));
		}
		super.onStart();
		// Bus listeners are rebuilt on every start because onStop unsubscribed them.
		rxEvents();
		// Pending listeners are dropped without being called, and the fallback navigation runs
		// instead of a retry.
		if (needToRecoverFromError) {
			errorHandlingDialog.dismiss();
			cleanAfterErrorHandlingDialog();
			rxErrorCallbacks.clear();
			errorHandlingLogic();
			needToRecoverFromError = false;
		}
		isVisible = true;
	}


	@Override
	public void onStop() {
		// Unsubscribing here also ends any dialog subscriptions, so pending error listeners are
		// marked for recovery on the next start.
		removeAllSubscriptions();
		if (!rxErrorCallbacks.isEmpty()) {
			needToRecoverFromError = true;
		}
		isVisible = false;
		this.removeInstallStateUpdateListener();
		super.onStop();
	}

	protected void removeAllSubscriptions() {
		for (Subscription subscription : subscriptions.values()) {
			subscription.unsubscribe();
		}
		subscriptions.clear();
	}

	/**
	 * Example: adding under "RX_GOTO_WEB" twice unsubscribes the first dialog's subscription
	 * before the second is stored.
	 */
	public void addSubscription(String key, Subscription subscription) {
		if (blockSubscriptions) return;
		Subscription sub = subscriptions.get(key);
		if (sub != null) {
			sub.unsubscribe();
			subscriptions.remove(sub);
		}
		subscriptions.put(key, subscription);
	}

	/**
	 * Unknown tags are ignored.
	 */
	protected void cancelSubscriptionByTag(String key) {
		Subscription sub = subscriptions.get(key);
		if (sub != null) {
			sub.unsubscribe();
			subscriptions.remove(key);
		}
	}

	/**
	 * In dependent profile mode the selected dependent's numeric person id is returned as a
	 * decimal string; otherwise the logged-in user's person id.
	 */
	public String getPersonIdBasedOnMode() {
		if (accountContainer.isDependentProfileMode()) {
			return Long.toString(accountContainer.getSelectedDependentProfile().getProfileDependentPersonId());
		} else {
			return accountContainer.getLoginResponse().getPersonId();
		}
	}

	public String getPatientMRNBasedOnMode() {
		if (accountContainer.isDependentProfileMode()) {
			return Long.toString(accountContainer.getSelectedDependentProfile().getProfileDependent());
		} else {
			// In the account holder's mode an MRN equal to the empty string is returned as "0".
			return accountContainer.getUserCredentials().getMrn().equals("") ? "0" : accountContainer.getUserCredentials().getMrn();
		}
	}

	/**
	 * Fixed tags mean that calling this on every start replaces the previous listeners instead of
	 * adding duplicates.
	 */
	protected void rxEvents() {
		addSubscription(RX_FAILED_AND_NO_RETRY_EVENT, rxBus.observeEvents(RxChainFailed.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<RxChainFailed>() {
					@Override
					public void call(RxChainFailed rxChainFailed) {
						// Any RxChainFailed event runs the fallback, whatever it carries.
						errorHandlingLogic();
					}
				}));
		addSubscription("RX_LOGOUT_REQUEST_LISTENER",
				rxBus.observeEvents(RequestLogoutEvent.class)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								new Action1<RequestLogoutEvent>() {
									@Override
									public void call(RequestLogoutEvent obj) {
										// Logs out, closes this screen and opens the account
										// screen, regardless of isVisible.
										accountManager.logoutUser(BaseActivity.this);
										finish();
										startActivity(new Intent(BaseActivity.this, AccountActivity.class));
									}
								}
						));


		addSubscription("NETWORK_ON_EVENT",
				rxBus.observeEvents(NetworkOnEvent.class)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								new Action1<NetworkOnEvent>() {
									@Override
									public void call(NetworkOnEvent obj) {
										// When the network returns, the backend version check is
										// repeated.
										BaseActivity.this.checkUpdate();
									}
								}
						));
	}

	/**
	 * AccountActivity restarts the web login fragment without a back-stack entry; MainActivity
	 * pops one level if any exists; other activities do nothing.
	 */
	private void errorHandlingLogic() {
		if (this instanceof AccountActivity) {
			replaceFragment(new WebViewLoginFragment(), false);
		} else if (this instanceof MainActivity) {
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				popBackStack();
			}
		}
	}

	public UUID getUuid() {
		return uuid;
	}

	public void cleanAfterErrorHandlingDialog() {
		this.errorHandlingDialog = null;
	}

	/**
	 * Every call registers its listener, but only the first creates the dialog; later titles and
	 * messages are ignored while it is shown. Making it non-cancelable forces a retry or cancel
	 * choice.
	 */
	public void showErrorHandlingDialog(String title, String message, ErrorHandlingDialog.OnClickListener listener) {
		this.rxErrorCallbacks.add(listener);
		if (this.errorHandlingDialog == null) {
			this.errorHandlingDialog = ErrorHandlingDialog.getInstance(title, message);
			this.errorHandlingDialog.setCancelable(false);
			this.errorHandlingDialog.show(this.getSupportFragmentManager(), "ErrorHandlingDialog");
		}
	}

	public void retryRxErrors() {
		// Iterates a copy because a retry may fail again and call showErrorHandlingDialog, adding
		// to the list. Example: with A and B pending, both are retried and removed; if A's retry
		// adds C, C stays pending.
		List<ErrorHandlingDialog.OnClickListener> rxErrorCallbacksCopy = new ArrayList<>(this.rxErrorCallbacks);
		for (ErrorHandlingDialog.OnClickListener listener : rxErrorCallbacksCopy) {
			listener.onRetryClick();
			rxErrorCallbacks.remove(listener);
		}
	}

	/**
	 * The list is cleared before the callback so a dialog opened during cancel starts fresh; only
	 * the first listener's onCancelClick runs and the rest are dropped.
	 */
	public void cancelRxErrors() {
		if (!this.rxErrorCallbacks.isEmpty()) {
			List<ErrorHandlingDialog.OnClickListener> rxErrorCallbacksCopy = new ArrayList<>(this.rxErrorCallbacks);
			this.rxErrorCallbacks.clear();
			rxErrorCallbacksCopy.get(0).onCancelClick();
		}
	}

	public void setIsMol(boolean isMol) {
		this.isMol = isMol;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every input event resets the logout timer before normal dispatch.
		updateLogoutTime(isMol);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		updateLogoutTime(isMol);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent ev) {
		updateLogoutTime(isMol);
		return super.dispatchGenericMotionEvent(ev);
	}

	private void updateLogoutTime(boolean isMol) {
		MedicoverApplication.getInstance().updateLogoutTimer(this, isMol);
	}

	/**
	 * The user is always logged out, but only a visible activity finishes and opens the account
	 * screen.
	 */
	public void logout() {
		accountManager.logoutUser(this);
		if (isVisible) {
			finish();
			startActivity(new Intent(this, AccountActivity.class));
		}
	}

	/**
	 * Null means addresses have not loaded, empty means none was found; otherwise a confirmation
	 * dialog is shown. The piece itself is only checked, not passed on.
	 */
	public void goToWellKnownWebAddress(String locationAddressPiece, Action1<Boolean> action) {
		if (locationAddressPiece == null) {
			Toast.makeText(this, R.string.pls_wait_for_addresses_to_load, Toast.LENGTH_SHORT).show();
		} else {
			if (locationAddressPiece.isEmpty()) {
				Toast.makeText(this, R.string.address_not_found, Toast.LENGTH_SHORT).show();
			} else {
				goToWebAddress(action);
			}
		}

	}

	/**
	 * The action receives the Boolean emitted by the yes/no dialog.
	 */
	public void goToWebAddress(Action1<Boolean> action) {
		addSubscription("RX_GOTO_WEB", YesNoMessageDialog.getObservable(this, null, getString(R.string.goto_browser_info), getString(R.string.ok), getString(R.string.cancel))
				.compose(applySchedulers())
				.subscribe(action));
	}

	/**
	 * Either choice clears the back stack, opens PlanVisitFragment with the first or second
	 * filters, and posts a MenuItemPickedEvent for plan_visit; only the first option passes the
	 * extra true flag.
	 */
	public void showPFMModal(PFMModalEvent pfmModalEvent) {
		addSubscription("PFM_MODAL", YesNoMessageDialog.getObservable(this, null, pfmModalEvent.getBody(), pfmModalEvent.getOption1(), pfmModalEvent.getOption2())
				.compose(applySchedulers())
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean isClinic) {
						if (isClinic) {
							clearBackStack();
							replaceFragment(PlanVisitFragment.newInstance(pfmModalEvent.getFilters1(), pfmModalEvent.getLabelForWebView(), true), true);
							rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
						} else {
							clearBackStack();
							replaceFragment(PlanVisitFragment.newInstance(pfmModalEvent.getFilters2(), pfmModalEvent.getLabelForWebView()), true);
							rxBus.post(MenuItemPickedEvent.builder().itemId(R.id.plan_visit).build());
						}
					}
				})
		);
	}

	// back button logic

	@Override
	public void onBackPressed() {
		// The fragment in the main container gets the press first; returning true from backPressed
		// consumes it.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (fragment != null && fragment instanceof BackPressHandler) {
			if (!((BackPressHandler) fragment).backPressed()) {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}

	}

	/**
	 * Compares the class name against each running service reported by ActivityManager and logs
	 * the result; on newer Android versions getRunningServices reports only the caller's own
	 * services.
	 */
	public boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				Log.i("isMyServiceRunning?", true + "");
				return true;
			}
		}
		Log.i("isMyServiceRunning?", false + "");
		return false;
	}

	protected abstract void injectWith(ActivityComponent activityComponent);


	private final static String DEFAULT_BB = "10.3.2", ANDROID_DEFAULT = "Android", HTTPS = "https://", PREFIX = "market://details?id=";
	private static final int BB_ID = 60001074;

	/**
	 * The request sends the OS name, OS version and a fixed client version string. A BlackBerry
	 * brand replaces both the OS name and version. Failures from the request are ignored, and the
	 * outer catch swallows exceptions thrown while building it.
	 */
	public void checkApplicationVersionStatusInformation(BaseActivity context) {
        try {
            String selectedLanguage = Locale.getDefault().getLanguage();
            String osVersion = Build.VERSION.RELEASE;
            boolean isBlackberry = false;
            if (Build.BRAND.toLowerCase().contains("blackberry")) {
                osVersion = DEFAULT_BB;
                isBlackberry = true;
            }
            String os = isBlackberry ? "Blackberry" : ANDROID_DEFAULT;
            // Kept because inside the anonymous Subscriber, this refers to the subscriber.
            BaseActivity thisBase = this;
            addSubscription("RX_APPLICATION_VERSION_STATUS",
                    apiManager.getApplicationVersionSupportInformation(os, osVersion, "1.11.0")
                            .compose(applySchedulers())
                            .subscribe(new Subscriber<ApplicationVersionStatusResponse>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }


                                @Override
							public void onNext(ApplicationVersionStatusResponse applicationVersionStatusResponse) {
								// A null response or one not requiring an upgrade shows nothing.
								if (applicationVersionStatusResponse != null
										&& applicationVersionStatusResponse.isNeedToUpgradeYN()
								) {
									// The blocking variant cannot be dismissed and has no second
									// button; otherwise a dismissable dialog with a cancel button
									// is shown. Example: a default language of "en" selects
									// getContentEn, "pl" selects getContentNative.
									if (applicationVersionStatusResponse.isBlockScreenYN()) {
										addSubscription("BLOCKING_SCREEN_DIALOG",
												YesNoMessageDialog.getObservableNoDismiss(
														thisBase,
														null,
                                                        selectedLanguage.contains("en") ? applicationVersionStatusResponse.getContentEn() : applicationVersionStatusResponse.getContentNative(),
														BaseActivity.this.getString(R.string.update_button),
														null
												)

												.compose(applySchedulers())
												.subscribe(new Action1<Boolean>() {
															@Override
															public void call(Boolean aBoolean) {
																if (aBoolean) {
																	String appPackageName = BaseActivity.this.getPackageName(); // getPackageName() from Context or Activity object
																	// BlackBerry devices open their store link, falling
																	// back to the web page if no app handles the market
																	// URI.
																	if (os == "Blackberry") {
																		try {
																			BaseActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PREFIX + BB_ID)));
																		} catch (ActivityNotFoundException anfe) {
																			BaseActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HTTPS + "appworld.blackberry.com/webstore/content/" + BB_ID)));
																		}
																	} else {
																		try {
																			// The market URI opens the installed store app;
																			// ActivityNotFoundException falls back to the web
																			// store page for the same package.
																			BaseActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
																		} catch (ActivityNotFoundException anfe) {
																			BaseActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
																		}
																	}
																}
															}
														}

												));


									} else {
										// Uses the context parameter instead of thisBase;
										// checkUpdate passes this activity, so both refer to the
										// same instance.
										addSubscription("NEED_TO_UPGRADE_DIALOG",
												YesNoMessageDialog.getObservable(
														context,
														null,
                                                        selectedLanguage.contains("en") ? applicationVersionStatusResponse.getContentEn() : applicationVersionStatusResponse.getContentNative(),
														BaseActivity.this.getString(R.string.update_button),
														BaseActivity.this.getString(R.string.cancel)
												)
												.compose(applySchedulers())
												.subscribe(new Action1<Boolean>() {
															@Override
															public void call(Boolean aBoolean) {
																if (aBoolean) {
																	String appPackageName = BaseActivity.this.getPackageName(); // getPackageName() from Context or Activity object
																	if (os == "Blackberry") {
																		try {
																			BaseActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PREFIX + BB_ID)));
																		} catch (ActivityNotFoundException anfe) {
																			BaseActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HTTPS + "appworld.blackberry.com/webstore/content/" + BB_ID)));
																		}
																	} else {
																		try {
																			BaseActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
																		} catch (ActivityNotFoundException anfe) {
																			BaseActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
																		}
																	}
																}
															}
														}));
									}
								}


							}
						}));

        }catch (Exception e){

		}
	}
	/**
	 * Forwards to the injected analytics instance, so it can only be called after onCreate has
	 * injected it.
	 */
	public void trackFirebaseEvent(String eventName, Bundle bundle){
		mFirebaseAnalytics.logEvent(eventName, bundle);
	}


}
