/*
 * Shows a fingerprint prompt as a full-screen dialog fragment and reports the outcome through an
 * RxJava stream and an event bus. getObservable first prepares an AES cipher from AndroidKeyStore
 * through initCipher, initializeCrypto and createKey. Only when that step reports success does it
 * build the dialog with getInstance, attach a listener and show it. The arguments bundle carries
 * the texts and request code into onCreate, and onCreateView lays them out and starts a
 * FingerPrintHelper whose callbacks, like the two buttons, feed that listener. The keystore,
 * generator, cipher and crypto object are static, so every instance and call shares them, and
 * every dismissal posts a TouchIDDialogDismissed event on rxBus.
 */
package pl.evtario.medicover.ui.dialogs;

import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.inject.Inject;

import pl.evtario.medicover.FingerPrintHelper;
import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseActivity;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.events.TouchIDDialogDismissed;

import rx.Observable;
import rx.Subscriber;

public class TouchIDDialog extends BaseFragment implements FingerPrintHelper.Callback {

    public static final String TAG = "TouchIDDialog";

    private static final String TITLE = "TITLE";
    private static final String REQUEST_CODE = "REQUEST_CODE";
    private static final String TOUCHID_STATUS = "TOUCHID_STATUS";
    private static final String SETUP = "SETUP";
    private static final String CANCEL = "CANCEL";

    /**
     * Alias under which createKey generates the key and initCipher looks it up.
     */
    static final String DEFAULT_KEY_NAME = "default_key";
    private OnClickListener onClickListener;

    private String title;
    /**
     * Caller's request code, restored from the arguments and returned unchanged in the dismissal
     * event so bus subscribers can match it.
     */
    private int mRequestCode;
    private FingerPrintHelper mFingerPrintHelper;
    private TextView touchIDStatusView;
    private TextView setupBtt;
    private String setup;
    private String touchIDStatus;
    private String cancel;
    /**
     * Shared by all instances; handed to the helper's startListening and carried in the dismissal
     * event.
     */
    private static FingerprintManager.CryptoObject mCryptoObject;
    /**
     * Replaced on each initializeCrypto call; createKey and initCipher both load it before reading
     * keys.
     */
    private static KeyStore mKeyStore;
    private static KeyGenerator mKeyGenerator;
    private static Cipher mCipher;

    @Inject
    RxBus rxBus;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }


    /**
     * Each subscription builds and shows a new dialog, so the stream is cold. It emits "auth",
     * "password" (setup button) or "cancel" and then completes. It completes with no value when
     * initCipher returns false, and it errors when initCipher throws an unchecked exception, such
     * as the RuntimeException from initializeCrypto. Dismissal through onPause or the helper's
     * onError emits nothing here; that case is reported only by the bus event.
     */
    public static Observable<String> getObservable(BaseActivity baseActivity, int requestCode, String title, String touchIDStatus, String setup, String cancel) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                FragmentManager fm = baseActivity.getSupportFragmentManager();
                TouchIDDialog touchIDDialog = TouchIDDialog.getInstance(requestCode, title, touchIDStatus, setup, cancel);
                try {
                    // initCipher returns false only on KeyPermanentlyInvalidatedException; the
                    // dialog is then never shown and the subscriber just completes.
                    if (initCipher(mCipher, DEFAULT_KEY_NAME)) {
                        // A non-cancelable fragment ignores back presses, so the prompt closes
                        // only through a button, authentication, an error or a pause.
                        touchIDDialog.setCancelable(false);
                        touchIDDialog.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onSetupClick() {
                                subscriber.onNext("password");
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onCancelClick() {
                                subscriber.onNext("cancel");
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onAuthenticated() {
                                subscriber.onNext("auth");
                                subscriber.onCompleted();
                            }
                        });
                        touchIDDialog.show(fm, "ErrorHandlingDialog");
                    } else {
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Packs every input into the arguments bundle so onCreate can restore them after recreation;
     * null texts stay null and later hide their views.
     */
    public static TouchIDDialog getInstance(int requestCode, String title, String touchIDStatus, String setup, String cancel) {
        TouchIDDialog touchIDDialog = new TouchIDDialog();
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putInt(REQUEST_CODE, requestCode);
        fragmentArguments.putString(TITLE, title);
        fragmentArguments.putString(TOUCHID_STATUS, touchIDStatus);
        fragmentArguments.putString(SETUP, setup);
        fragmentArguments.putString(CANCEL, cancel);
        touchIDDialog.setArguments(fragmentArguments);
        return touchIDDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: null texts, which hide every text
        // view, and request code 0.
        if (arguments == null)
            return;
        mRequestCode = arguments.getInt(REQUEST_CODE);
        title = arguments.getString(TITLE);
        touchIDStatus = arguments.getString(TOUCHID_STATUS);
        setup = arguments.getString(SETUP);
        cancel = arguments.getString(CANCEL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_touchid_scan, container);
        // The window gets no title bar and ignores outside touches, and it has a transparent
        // background with no dimming; onResume then stretches it to full screen.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setDimAmount(0);
        if (title != null) {
            ((TextView) view.findViewById(R.id.title)).setText(title);
        } else {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        }

        if (touchIDStatus != null) {
            touchIDStatusView = view.findViewById(R.id.touchid_status);
            touchIDStatusView.setText(touchIDStatus);
        } else {
            view.findViewById(R.id.touchid_status).setVisibility(View.GONE);
        }

        // Looked up even when hidden, because the helper also receives this button.
        setupBtt = view.findViewById(R.id.setup);
        if (setup != null) {
            setupBtt.setText(setup);
        } else {
            setupBtt.setVisibility(View.GONE);
        }

        if (cancel != null) {
            ((TextView) view.findViewById(R.id.cancel)).setText(cancel);
        } else {
            view.findViewById(R.id.cancel).setVisibility(View.GONE);
        }
        // Both buttons call onClickListener before dismiss, so setOnClickListener must run before
        // the dialog is shown; getObservable does this.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onCancelClick();
                dismiss();
            }
        });
        setupBtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onSetupClick();
                dismiss();
            }
        });

        // FingerprintManager exists only from API 23 (M), so older devices get no helper. The
        // status view is passed to it even when that view was hidden above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerPrintHelper = new FingerPrintHelper(getContext(), getActivity().getSystemService(FingerprintManager.class), (TextView) view.findViewById(R.id.touchid_status), setupBtt, this);
            if (mCryptoObject != null) {
                mFingerPrintHelper.startListening(mCryptoObject);
            }
        }

        return view;
    }


    /**
     * Called by FingerPrintHelper after a successful scan; the listener set in getObservable emits
     * "auth" before the dialog closes.
     */
    @Override
    public void onAuthenticated() {
        onClickListener.onAuthenticated();
        dismiss();
    }

    /**
     * Helper errors close the dialog without calling the listener, so only the bus event from
     * onDismiss reports them.
     */
    @Override
    public void onError() {
        dismiss();
    }

    @Override
    public void onResume() {
        // Listening restarts on every resume and stops in onPause, which also dismisses, so the
        // dialog does not outlive a pause.
        super.onResume();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        mFingerPrintHelper.startListening(mCryptoObject);
    }

    @Override
    public void onPause() {
        super.onPause();
        mFingerPrintHelper.stopListening();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, whatever the cause, with the fragment's uuid, the request
        // code and the shared crypto object.
        rxBus.post(new TouchIDDialogDismissed(uuid, mRequestCode, mCryptoObject));
    }

    /**
     * Each of these callbacks is followed by dismiss in the code that calls it.
     */
    interface OnClickListener {

        void onSetupClick();

        void onCancelClick();

        void onAuthenticated();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Returns false only for KeyPermanentlyInvalidatedException; a normal init and the other
     * listed checked exceptions return true. Unchecked exceptions from initializeCrypto or the
     * cipher pass through to getObservable's catch.
     */
    private static boolean initCipher(Cipher cipher, String keyName) {

        try {
            Cipher mCipher = initializeCrypto();
            mKeyStore.load(null);
            // AndroidKeyStore keys are read with a null password.
            SecretKey key = (SecretKey) mKeyStore.getKey(keyName, null);
            if (key == null)
                key = new SecretKey() {
                    @Override
                    public String getAlgorithm() {
                        return null;
                    }

                    @Override
                    public String getFormat() {
                        return null;
                    }

                    @Override
                    public byte[] getEncoded() {
                        return new byte[128];
                    }
                };
            // Cipher.init is where a key invalidated by a new fingerprint enrollment throws
            // KeyPermanentlyInvalidatedException.
            mCipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            return true;
        }
        return true;
    }


    /**
     * Sets the static keystore, generator and cipher on every call and returns the cipher. A
     * missing keystore or generator becomes a RuntimeException for the caller.
     */
    private static Cipher initializeCrypto() {
        try {
            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
        try {
            mKeyGenerator = KeyGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        }
        try {
            // AES/CBC/PKCS7Padding matches the only block mode and padding that createKey allows
            // for the key.
            mCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
        }

        try {
            // setInvalidatedByBiometricEnrollment exists only from API 24 (N), so below that no
            // key is created here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                createKey(DEFAULT_KEY_NAME, true);
            }
        } catch (Exception e) {
        }
        return mCipher;
    }

    /**
     * Generates an AES key under keyName in AndroidKeyStore, usable only for encryption and
     * decryption with CBC and PKCS7 padding. With invalidatedByBiometricEnrollment true, enrolling
     * another fingerprint invalidates the key. initializeCrypto must run first, because it sets
     * mKeyStore and mKeyGenerator.
     */
    public static void createKey(String keyName, boolean invalidatedByBiometricEnrollment) {
        try {
            mKeyStore.load(null);
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder

            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    // Require the user to authenticate with a fingerprint to authorize every use
                    // of the key
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);
            mKeyGenerator.init(builder.build());
            mKeyGenerator.generateKey();
        } catch (Exception e) {

        }
    }
}
