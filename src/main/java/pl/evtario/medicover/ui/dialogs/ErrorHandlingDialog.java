/*
 * Full-screen error dialog with no title bar, showing a title and a message with retry and cancel
 * buttons. getInstance packs the two strings into the fragment arguments, and onCreate reads them
 * back. onCreateView fills the layout and sends each button to the hosting BaseActivity's
 * retryRxErrors or cancelRxErrors before dismissing. Separately, getObservable wraps a call to the
 * activity's showErrorHandlingDialog in an Observable that emits true for retry or false for
 * cancel, then completes.
 */
package pl.evtario.medicover.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseActivity;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;

import rx.Observable;
import rx.Subscriber;

public class ErrorHandlingDialog extends BaseFragment {

    public static final String TAG = "ErrorHandlingDialog";
    /**
     * getInstance and onCreate must use the same keys for title and message to round-trip through
     * the arguments Bundle.
     */
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";

    private String title;
    private String message;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Callback that getObservable passes to the activity; each of its methods cleans up after the
     * dialog and ends the stream.
     */
    public interface OnClickListener {
        void onRetryClick();
        void onCancelClick();
    }

    /**
     * Nothing happens until subscription. Each subscriber triggers its own showErrorHandlingDialog
     * call, and the listener calls cleanAfterErrorHandlingDialog before emitting a single Boolean
     * followed by completion.
     */
    public static Observable<Boolean> getObservable(final BaseActivity baseActivity, final String title, final String message) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                baseActivity.showErrorHandlingDialog(title, message, new OnClickListener() {
                    @Override
                    public void onRetryClick() {
                        baseActivity.cleanAfterErrorHandlingDialog();
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onCancelClick() {
                        baseActivity.cleanAfterErrorHandlingDialog();
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Title and message travel in the arguments Bundle rather than a constructor, so the framework
     * restores them when it recreates the fragment.
     */
    public static ErrorHandlingDialog getInstance(String title, String message) {
        ErrorHandlingDialog errorHandlingDialog = new ErrorHandlingDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        errorHandlingDialog.setArguments(bundle);
        return errorHandlingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the method returns early, and title and message remain null when
        // onCreateView sets the texts.
        if(args == null){
            return;
        }
        title = args.getString(TITLE);
        message = args.getString(MESSAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.dialog_error_handling, container);
        // Window.requestFeature only takes effect before the window content is set, which is why
        // it runs here while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not close the dialog, so the user must choose retry or cancel. The
        // transparent background and zero dim leave the layout's own appearance untouched.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setDimAmount(0);

        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.message)).setText(message);

        view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity's retry handling runs first, then the dialog closes. The cancel
                // button below mirrors this with cancelRxErrors.
                getBaseActivity().retryRxErrors();
                ErrorHandlingDialog.this.dismiss();
            }
        });

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getBaseActivity().cancelRxErrors();
                ErrorHandlingDialog.this.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretching the window to match its parent is reapplied on every resume, so the dialog
        // covers the whole screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
