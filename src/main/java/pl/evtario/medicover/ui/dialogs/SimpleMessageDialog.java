/*
 * Shows a full-screen message dialog with an optional title, a message that may be HTML or carry a
 * #-marked highlight, and one button with a configurable label. Callers either build it through a
 * getInstance factory, which packs the requester uuid, request code and texts into the arguments,
 * or subscribe to getObservable, which shows a non-cancelable instance and emits true when the
 * button is pressed. onCreate reads the arguments back into fields before onCreateView renders
 * them. The button runs the optional listener and then dismisses, and onDismiss posts a
 * SimpleMessageDialogDismissed event on the bus.
 */
package pl.evtario.medicover.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.UUID;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseActivity;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.events.SimpleMessageDialogDismissed;

import rx.Observable;
import rx.Subscriber;

public class SimpleMessageDialog extends BaseFragment {

    /**
     * These argument keys are shared by the getInstance factories and onCreate. The button label
     * uses the literal key "BUTTON" in both places.
     */
    private static final String REQUEST_FRAGMENT_UUID = "REQUEST_FRAGMENT_UUID";

    private static final String REQUEST_CODE = "REQUEST_CODE";

    private static final String TITLE = "TITLE";

    private static final String MESSAGE = "MESSAGE";

    /**
     * When not null, the button calls this before the dialog dismisses. getObservable uses it to
     * signal its subscriber.
     */
    public OnClickListener onClickListener;


    public static final String TAG = "SimpleMessageDialog";

    private UUID mRequestFragmentUuid;

    private int mRequestCode;

    private String title, message;

    @Inject
    RxBus rxBus;
    /**
     * Holds the button label. onCreate falls back to the R.string.ok text when no label was given.
     */
    private String button;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Nothing is shown until subscription, and each subscription builds and shows a new dialog
     * with request code 0 under the tag "ErrorHandlingDialog". setCancelable(false) leaves the
     * button as the only way to close it from the UI. The observable therefore emits exactly one
     * true and then completes when the button is pressed.
     */
    public static Observable<Boolean> getObservable(final BaseActivity baseActivity, final String title, final String message) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                FragmentManager fm = baseActivity.getSupportFragmentManager();
                SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.getInstance(baseActivity, 0, title, message);
                simpleMessageDialog.setCancelable(false);
                simpleMessageDialog.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick() {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                });
                simpleMessageDialog.show(fm, "ErrorHandlingDialog");
            }
        });
    }

    /**
     * Works like the three-argument version, except that the button shows the given label instead
     * of the default OK text.
     */
    public static Observable<Boolean> getObservable(final BaseActivity baseActivity, final String title, final String message, final String button) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                FragmentManager fm = baseActivity.getSupportFragmentManager();
                SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.getInstance(baseActivity, 0, title, message, button);
                simpleMessageDialog.setCancelable(false);
                simpleMessageDialog.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick() {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                });
                simpleMessageDialog.show(fm, "ErrorHandlingDialog");
            }
        });
    }

    /**
     * Takes the requester uuid from a fragment. The overloads below take it from an activity
     * instead, and only the last of them stores a button label.
     */
    public static SimpleMessageDialog getInstance(BaseFragment fragment, int requestCode, String title, String message) {
        SimpleMessageDialog simpleMessageDialog = new SimpleMessageDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable(REQUEST_FRAGMENT_UUID, fragment.getUuid());
        bundle.putInt(REQUEST_CODE, requestCode);
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);

        simpleMessageDialog.setArguments(bundle);
        return simpleMessageDialog;
    }

    public static SimpleMessageDialog getInstance(BaseActivity activity, int requestCode, String title, String message) {
        SimpleMessageDialog simpleMessageDialog = new SimpleMessageDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable(REQUEST_FRAGMENT_UUID, activity.getUuid());
        bundle.putInt(REQUEST_CODE, requestCode);
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);

        simpleMessageDialog.setArguments(bundle);
        return simpleMessageDialog;
    }

    public static SimpleMessageDialog getInstance(BaseActivity activity, int requestCode, String title, String message, String button) {
        SimpleMessageDialog simpleMessageDialog = new SimpleMessageDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable(REQUEST_FRAGMENT_UUID, activity.getUuid());
        bundle.putInt(REQUEST_CODE, requestCode);
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putString("BUTTON", button);

        simpleMessageDialog.setArguments(bundle);
        return simpleMessageDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        mRequestFragmentUuid = (UUID) bundle.getSerializable(REQUEST_FRAGMENT_UUID);
        mRequestCode = bundle.getInt(REQUEST_CODE);
        title = bundle.getString(TITLE);
        message = bundle.getString(MESSAGE);
        // getString with a default returns the OK text when the key is absent, as with the two
        // factories that store no label. It also returns that text when the key holds null.
        button = bundle.getString("BUTTON", getString(R.string.ok));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_simple_message, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setDimAmount(0f);

        // The separator follows the title, so a missing title leaves no stray line.
        if (title != null) {
            ((TextView) view.findViewById(R.id.title)).setText(title);
            view.findViewById(R.id.title_separator).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.title).setVisibility(View.GONE);
            view.findViewById(R.id.title_separator).setVisibility(View.GONE);
        }

        if (message != null) {
            ClickableSpan mySpannable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // getResources needs the fragment to be attached. While detached, the paint
                    // keeps its default color and styling.
                    if (isAdded()) {
                        ds.setColor(getResources()
                                .getColor(R.color.black));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false); // set to false to remove underline
                    }
                }
            };
            final TextView messageTextView = (TextView) view.findViewById(R.id.message);
            // Text with a <p> tag is parsed as HTML. If it also has a '#', the parsed HTML is
            // turned back into a plain string so the highlight span can be placed, which drops the
            // HTML formatting. Without <p> the text is used as is, and the span is applied when a
            // '#' is present.
            if (message.contains("<p>")) {
                if (message.contains("#")) {
                    messageTextView.setText(getSpannedText(Html.fromHtml(message).toString(), mySpannable));
                } else {
                    messageTextView.setText(Html.fromHtml(message));
                }
            } else {
                if (message.contains("#")) {
                    messageTextView.setText(getSpannedText(message, mySpannable));
                } else {
                    messageTextView.setText(message);
                }
            }

        } else {
            view.findViewById(R.id.message).setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(R.id.ok_button)).setText(button);
        // The listener runs before dismiss. In the getObservable flow, onNext and onCompleted
        // therefore reach the subscriber before onDismiss posts the bus event.
        view.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
                dismiss();
            }
        });

        return view;
    }

    /**
     * Reads the text from a string resource and removes every '#'. The span ends one before the
     * last '#', which matches the position shift when the text holds exactly two marks. For "a #b#
     * c", start is 2 and end is 3, so the span covers "b".
     */
    public SpannableString getSpannedText(int resource, Object span) {
        String label = getString(resource);
        int start = label.indexOf('#');
        int end = label.lastIndexOf('#') - 1;

        String textToShow = label.replaceAll("#", "");
        SpannableString messageSS = new SpannableString(textToShow);
        messageSS.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return messageSS;
    }

    /**
     * Removes every '#' and highlights the text between the first and last mark. For "Call #123#
     * now" the result is "Call 123 now", with start 5 and end 9 − 1 = 8, so "123" is spanned. With
     * a single '#', end equals start and the text is returned without a span.
     */
    public SpannableString getSpannedText(String label, Object span) {
        int start = label.indexOf('#');

        String textToShow = label.replaceAll("#", "");
        // Subtracting the number of '#' before the last one makes up for their removal.
        int end = label.lastIndexOf('#') - (label.length() - textToShow.length() - 1);
        SpannableString messageSS = new SpannableString(textToShow);
        if (end > start) {
            messageSS.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return messageSS;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Applied again on each resume so the window fills the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs however the dialog closes. Dialogs from getObservable post the activity's uuid with
        // request code 0.
        super.onDismiss(dialog);
        rxBus.post(new SimpleMessageDialogDismissed(mRequestFragmentUuid, mRequestCode));
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callback for the button press. It receives no arguments, so any context must be captured by
     * the implementation.
     */
    public interface OnClickListener {
        void onClick();
    }
}
