/*
 * Shows a full-screen dialog with an optional title, an optional message and an OK button, and
 * announces its closing on the event bus. The factory packs the requester's uuid, a request code
 * and the texts into the fragment arguments. onCreate reads them back into fields, onCreateView
 * hides any text that is null, and onDismiss posts a SimpleMessageDialogDismissed event with the
 * uuid and code.
 */
package pl.evtario.medicover.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.UUID;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.events.SimpleMessageDialogDismissed;

public class ScrollableMessageDialog extends BaseFragment {

    /**
     * These are argument keys: getInstance writes them and onCreate reads them, so both must use
     * the same constants.
     */
    private static final String REQUEST_FRAGMENT_UUID = "REQUEST_FRAGMENT_UUID";
    private static final String REQUEST_CODE = "REQUEST_CODE";
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";

    public static final String TAG = "ScrollableMessageDialog";

    private UUID mRequestFragmentUuid;
    private int mRequestCode;
    private String title, message;

    @Inject
    RxBus rxBus;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Keeping the values in the arguments rather than in fields lets onCreate read them again when
     * the fragment is recreated.
     */
    public static ScrollableMessageDialog getInstance(BaseFragment fragment, int requestCode, String title, String message) {
        ScrollableMessageDialog scrollableMessageDialog = new ScrollableMessageDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable(REQUEST_FRAGMENT_UUID, fragment.getUuid());
        bundle.putInt(REQUEST_CODE, requestCode);
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);

        scrollableMessageDialog.setArguments(bundle);
        return scrollableMessageDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults. Both texts are then null, so both
        // views are hidden, and onDismiss posts a null uuid with request code 0.
        if (bundle == null) {
            return;
        }

        mRequestFragmentUuid = (UUID) bundle.getSerializable(REQUEST_FRAGMENT_UUID);
        mRequestCode = bundle.getInt(REQUEST_CODE);
        title = bundle.getString(TITLE);
        message = bundle.getString(MESSAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scrollable_message, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setDimAmount(0f);

        // A null text hides its view with GONE, so the view takes no space in the layout.
        if (title != null) {
            ((TextView) view.findViewById(R.id.title)).setText(title);
        } else {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        }

        if (message != null) {
            ((TextView) view.findViewById(R.id.message)).setText(message);
        } else {
            view.findViewById(R.id.message).setVisibility(View.GONE);
        }

        view.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on each resume so the dialog window fills the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every way the dialog closes, including the OK button's dismiss call.
        super.onDismiss(dialog);
        // The event carries the requesting fragment's uuid together with the request code from the
        // arguments.
        rxBus.post(new SimpleMessageDialogDismissed(mRequestFragmentUuid, mRequestCode));
    }
}
