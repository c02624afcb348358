/*
 * One page of the profile pager: it shows one stored profile's name and avatar, offers login by
 * fingerprint or by web login, and lets the user remove the profile. newInstance packs name, mrn
 * and position into the arguments, and onCreate reads them back and loads the avatar.
 * onViewCreated fills the bound views and shows the fingerprint icon only when the profile is
 * linked and the device has fingerprint hardware with enrolled prints. Avatar taps, or showTouchID
 * called by the parent pager, either open the fingerprint dialog or fall back to
 * WebViewLoginFragment. Trash taps ask for confirmation, remove the profile, and then either go to
 * login or post a ProfileRemovedEvent so the pager reloads.
 */
package pl.evtario.medicover.ui.profiles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.ProfileRemovedEvent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.account.WebViewLoginFragment;
import pl.evtario.medicover.ui.dialogs.SimpleMessageDialog;
import pl.evtario.medicover.ui.dialogs.TouchIDDialog;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.functions.Action1;

public class ProfilePageFragment extends BaseFragment {

    /**
     * Set to true only once the fingerprint dialog subscription has been added, and kept across
     * recreation through the saved-state bundle; no code in this class reads it to choose a path.
     */
    private boolean wasAvatarClickedTouch;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * These view fields are filled and cleared by ProfilePageFragment$$ViewBinder.
     */
    ImageView avatarNone;
    FrameLayout avatarContainer;
    ImageView avatar;
    TextView nameTV;
    ImageView trash;

    /**
     * Only onViewCreated makes this icon visible, and showTouchID treats its visibility as the
     * sign that fingerprint login is offered for this page.
     */
    ImageView touchIDIcon;

    @Inject
    Profiles profiles;

    /**
     * Avatar loaded in onCreate; when it is null, onViewCreated shows the placeholder instead of
     * the image container.
     */
    private Bitmap image;

    private String mrn;
    private String name;
    private int position;

    @Inject
    RxBus rxBus;

    /**
     * Sets the base class's layout id and turns off its transition animation for pages inside the
     * pager.
     */
    public ProfilePageFragment() {
        viewResId = R.layout.fragment_profile_page;
        transitionAnimationDisabled = true;
    }

    /**
     * The values go into the arguments bundle because Android restores fragment arguments when it
     * recreates a fragment, while constructor parameters would be lost.
     */
    public static ProfilePageFragment newInstance(
            String name, String mrn, int position) {

        ProfilePageFragment fragment = new ProfilePageFragment();
        Bundle args = new Bundle();
        args.putString("mrn", mrn);
        args.putString("name", name);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads assume the fragment came from newInstance; a fragment built with the bare
        // constructor has no arguments, and this line would fail.
        mrn = getArguments().getString("mrn");
        name = getArguments().getString("name");
        position = getArguments().getInt("position");

        image = profiles.loadAvatar(getContext(), mrn);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Restore state
        if (savedInstanceState != null) {
           // On first creation there is no bundle, so the flag starts as false.
           wasAvatarClickedTouch = savedInstanceState.getBoolean("WasAvatarClickedTouch");
        } else {
            wasAvatarClickedTouch = false;
        }

        super.onViewCreated(view, savedInstanceState);
        nameTV.setText(name);
        // Either the image container or the placeholder is visible, never both; for example, a
        // null bitmap hides the container and shows the placeholder.
        if (image != null) {
            avatarContainer.setVisibility(View.VISIBLE);
            avatarNone.setVisibility(View.GONE);
            avatar.setImageBitmap(image);
        } else {
            avatarContainer.setVisibility(View.GONE);
            avatarNone.setVisibility(View.VISIBLE);
        }

        if (profiles != null && profiles.isTouchIDLinked(mrn)) {
            // FingerprintManager exists only from API 23 (M), so older devices never get the icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    Activity activity = getActivity();
                    FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);
                    // Both hardware and at least one enrolled fingerprint are required; otherwise
                    // the icon keeps the visibility set by the layout.
                    if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                        touchIDIcon.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any failure here, such as a missing activity or fingerprint service, hides
                    // the icon.
                    touchIDIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called by ProfilesFragment when a page is selected and after resume; it starts the same flow
     * as an avatar tap, but only when the icon is showing.
     */
    public  void showTouchID() {
            if (touchIDIcon != null && touchIDIcon.getVisibility() == View.VISIBLE)
                onAvatarClick();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onViewCreated, or the flag resets to false after
        // recreation.
        outState.putBoolean("WasAvatarClickedTouch", wasAvatarClickedTouch);
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens the fingerprint dialog only when the API is 23 or higher, hardware is present, this
     * mrn is linked and fingerprints are enrolled. Every other path, including any exception,
     * replaces the current fragment with WebViewLoginFragment for this mrn with the flag false.
     */
    void onAvatarClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Activity activity = getActivity();
                FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);
                boolean finerprintIsActivatedAtOS = fingerprintManager.isHardwareDetected();
                if (profiles.isTouchIDLinked(mrn) && finerprintIsActivatedAtOS ) {
                    if (fingerprintManager.hasEnrolledFingerprints()) {
                        try {
                            // The dialog emits a string: "auth" adds the login fragment with the
                            // current link state, "password" replaces this fragment with web
                            // login, and any other value does nothing. An error replaces this
                            // fragment with web login through doOnError.
                            addSubscription("ADD_TOUCH_ID", TouchIDDialog.getObservable(
                                    getBaseActivity(),
                                    234,
                                    getString(R.string.touchid_option),
                                    getString(R.string.touchid_put_finger_to_login),
                                    getString(R.string.touchid_type_password),
                                    getString(R.string.touchid_cancel_button)
                            )
                                    .compose(ObservableTransformations.applySchedulers())
                                    .doOnError(new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {

                                            getBaseActivity().replaceFragment(WebViewLoginFragment.newInstance(mrn, false), true);
                                        }
                                    })
                                    .subscribe(new Action1<String>() {
                                        @Override
                                        public void call(String string) {
                                            // On "auth" the login fragment is added over this one
                                            // instead of replacing it, and the link state is
                                            // checked again at the moment of the result.
                                            if ("auth".equals(string)) {
                                                getBaseActivity().addFragment(WebViewLoginFragment.newInstance(mrn, profiles.isTouchIDLinked(mrn)), true);

                                            } else if ("password".equals(string))
                                                getBaseActivity().replaceFragment(WebViewLoginFragment.newInstance(mrn, false), true);
                                        }
                                    }, new Action1<Throwable>() {
                                        // An error action, even an empty one, stops RxJava 1 from
                                        // throwing OnErrorNotImplementedException when the dialog
                                        // observable fails.
                                        @Override
                                        public void call(Throwable throwable) {
                                            // Already handled in doOnError above.
                                        }
                                    })
                            );
                            // Reached only if building and subscribing to the dialog did not
                            // throw.
                            wasAvatarClickedTouch = true;
                        } catch (Exception e) {
                            // If setting up the dialog throws, the user still gets the web login.
                            getBaseActivity().replaceFragment(WebViewLoginFragment.newInstance(mrn, false), true);
                        }
                    } else {
                        getBaseActivity().replaceFragment(WebViewLoginFragment.newInstance(mrn, false), true);
                    }
                } else {
                    getBaseActivity().replaceFragment(WebViewLoginFragment.newInstance(mrn, false), true);
                }
            } catch (Exception e) {
                // An exception from the fingerprint service lookup is printed, and the user still
                // falls back to web login.
                e.printStackTrace();
                getBaseActivity().replaceFragment(WebViewLoginFragment.newInstance(mrn, false), true);
            }
        } else {
            // Devices below API 23 always use web login.
            getBaseActivity().replaceFragment(WebViewLoginFragment.newInstance(mrn, false), true);
        }
    }


    /**
     * Asks a yes/no question and acts only on yes. It removes the profile and its served mrn, and
     * clears the fingerprint link if that link belonged to this mrn. If no profiles remain, it
     * replaces the screen with a fresh WebViewLoginFragment; otherwise it posts
     * ProfileRemovedEvent and shows an info dialog.
     */
    void onTrashClick() {
        addSubscription("RX_REMOVE", YesNoMessageDialog.getObservable(
                getBaseActivity(),
                null,
                getString(R.string.remove_mrn_question), getString(R.string.yes), getString(R.string.no))
                .compose(ObservableTransformations.<Boolean>applySchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ok) {
                        if (ok) {
                            // Disabling the icon first blocks a second removal of the same mrn
                            // while the pager rebuilds.
                            trash.setEnabled(false);
                            profiles.removeProfileByMrn(mrn);
                            profiles.removeFromServedMrns(mrn);

                            // unlinkTouchID takes no mrn, so the check makes sure the link is
                            // cleared only when it belongs to the profile being removed.
                            if (profiles.isTouchIDLinked(mrn)) {
                                profiles.unlinkTouchID();
                            }

                            // With no profiles left there is no page to show, so the user is sent
                            // to a fresh login.
                            if (profiles.isEmpty()) {
                                getBaseActivity().replaceFragment(new WebViewLoginFragment(), false);
                            } else {

                                // ProfilesFragment listens for this event to reload profiles,
                                // rebuild its pages and return to the first one.
                                rxBus.post(new ProfileRemovedEvent());

                                FragmentManager fm = getBaseActivity().getSupportFragmentManager();
                                // The message dialog gets this fragment as its owner and request
                                // code 0; it is shown through the activity's fragment manager.
                                SimpleMessageDialog dialogFragment = SimpleMessageDialog.getInstance(ProfilePageFragment.this, 0, null,
                                        getString(R.string.remember_mrn_off));

                                dialogFragment.show(fm, "SimpleMessageDialog");

                            }
                        }
                    }
                }));
    }


}
