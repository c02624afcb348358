/*
 * Runs one fingerprint authentication attempt and reflects its outcome in two TextViews and a
 * Callback. startListening begins only when sensor hardware exists and fingerprints are enrolled,
 * creating a fresh CancellationSignal each time. stopListening cancels that signal and marks the
 * cancellation as self-made, so the error it triggers is ignored. A failed match shows a retry
 * text and reveals the password control. A non-cancel error shows the too-many-attempts text and
 * calls onError, and success calls onAuthenticated before showing the validated text.
 */
package pl.evtario.medicover;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.TextView;

/**
 * Small helper class to manage text around fingerprint authentication UI.
 */
public class FingerPrintHelper extends FingerprintManager.AuthenticationCallback {

    private static final long ERROR_TIMEOUT_MILLIS = 1600;
    private static final long SUCCESS_DELAY_MILLIS = 1300;
    private final FingerprintManager mFingerprintManager;
    private final Callback mCallback;
    private final TextView touchIDStatus;
    private final TextView touchPasswordBtt;

    public FingerprintManager getMFingerprintManager() {
        return mFingerprintManager;
    }

    public SharedPreferences getSp() {
        return sp;
    }

    public Callback getMCallback() {
        return mCallback;
    }

    public CancellationSignal getMCancellationSignal() {
        return mCancellationSignal;
    }

    public boolean isMSelfCancelled() {
        return mSelfCancelled;
    }

    public TextView getTouchIDStatus() {
        return touchIDStatus;
    }

    public TextView getTouchPasswordBtt() {
        return touchPasswordBtt;
    }

    private CancellationSignal mCancellationSignal;
    private boolean mSelfCancelled;
    private SharedPreferences sp;
    private static final String SHARED_PREFERENCES_NAME = "medicover.app.fingerprint";

    /**
     * Constructor for {@link FingerPrintHelper}.
     */
    public FingerPrintHelper(Context context, FingerprintManager fingerprintManager,
                             TextView statusTextView, TextView password,
                             Callback callback) {
        // The preferences are opened here under SHARED_PREFERENCES_NAME and are only handed out
        // through getSp.
        sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mFingerprintManager = fingerprintManager;
        mCallback = callback;
        touchIDStatus = statusTextView;
        touchPasswordBtt = password;
    }

    /**
     * Check if it's possible that fingerprint authorization can be used
     *
     * @return true if fingerprint hw is available and if some fingerprints already have been
     * registered, false otherwise
     */
    public boolean isFingerprintAuthAvailable() {
        return mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Start listening for authentication events
     *
     * @param cryptoObject a cryptography object created with the Android crypto API
     */
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        // A new signal is created on every start because a cancelled CancellationSignal stays
        // cancelled.
        mCancellationSignal = new CancellationSignal();
        // Cleared so that errors from this new attempt are reported again.
        mSelfCancelled = false;
        mFingerprintManager
                .authenticate(cryptoObject, mCancellationSignal, 0 /* flags */, this, null);

    }

    /**
     * Stops listening for authentication events caused by this class. Call {@link
     * #startListening(FingerprintManager.CryptoObject)} again when interested
     * in authentication events.
     */
    public void stopListening() {
        // The null check makes repeated stop calls no-ops.
        if (mCancellationSignal != null) {
            // The flag is set before cancel() so the error callback caused by this cancellation is
            // suppressed.
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!mSelfCancelled) {
            // Errors with the cancelled code are ignored even when another party cancelled the
            // attempt.
            if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                touchIDStatus.setText(MedicoverApplication.getInstance().getString(R.string.touchid_too_many_attempts));
                touchPasswordBtt.setVisibility(View.VISIBLE);
                mCallback.onError();
            }
        }
    }


    @Override
    public void onAuthenticationHelp(int helpMsgId, final CharSequence helpString) {
        showError(helpString);
    }


    @Override
    public void onAuthenticationFailed() {
        // A failed match does not end the attempt. The user can try again, or switch to the
        // password control revealed here.
        touchIDStatus.setText(MedicoverApplication.getInstance().getString(R.string.touchid_try_putting_again));
        touchPasswordBtt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The callback runs before the status text is set.
        mCallback.onAuthenticated();
        touchIDStatus.setText(MedicoverApplication.getInstance().getString(R.string.touchid_validated));


    }

    /**
     * Intentionally shows nothing.
     */
    private void showError(CharSequence error) {
    }


    /**
     * Implemented by the screen that owns this helper. onAuthenticated follows a successful match,
     * and onError follows an authentication error that was neither self-cancelled nor a
     * cancellation.
     */
    public interface Callback {

        void onAuthenticated();

        void onError();
    }
}
