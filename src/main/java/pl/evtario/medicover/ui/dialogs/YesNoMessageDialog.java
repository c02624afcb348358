/*
 * Shows a full-screen yes/no message dialog and turns the user's choice into an RxJava stream of
 * Boolean. getObservable and getObservableNoDismiss each build an instance with getInstance,
 * attach a listener and show it; the listener emits true on Yes, false on No in the cancelable
 * variant, and otherwise completes without a value. The arguments bundle carries the texts and the
 * no-dismiss flag into onCreate, and onCreateView renders them, drawing text between '#' markers
 * in bold. The answered flag links the button handlers to onDismiss, so an answered dialog does
 * not also report a cancel.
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
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseActivity;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;

import rx.Observable;
import rx.Subscriber;

public class YesNoMessageDialog extends BaseFragment {

    public static final String TAG = "YesNoMessageDialog";

    private static final String TITLE = "TITLE";
    private static final String NO_DISMISS = "NO_DISMISS";
    private static final String MESSAGE = "MESSAGE";
    private static final String YES = "YES";
    private static final String NO = "NO";

    private OnClickListener onClickListener;

    private String title;
    private String message;
    private String yes;
    private String no;
    /**
     * True for getObservableNoDismiss: the dialog cannot be cancelled, the No button is hidden,
     * and No would not dismiss.
     */
    private boolean noDissmiss;
    /**
     * Set by either button before its listener call; onDismiss calls onCancel only while it is
     * still false.
     */
    private boolean answered;

    interface OnClickListener {

        void onYesClick();

        void onNoClick();

        void onCancel();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }


    /**
     * Cold: each subscription shows a new cancelable dialog. A null activity completes at once
     * with no value. Yes emits true and No emits false; a back press, an outside touch or a pause
     * completes with no value.
     */
    public static Observable<Boolean> getObservable(BaseActivity baseActivity, String title, String message, String yesMessage, String noMessage) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (baseActivity == null) {
                    subscriber.onCompleted();
                    return;
                }

                FragmentManager fm = baseActivity.getSupportFragmentManager();
                YesNoMessageDialog yesNoMessageDialog = YesNoMessageDialog.getInstance(title, message, yesMessage, noMessage, false);
                yesNoMessageDialog.setCancelable(true);
                yesNoMessageDialog.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onYesClick() {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onNoClick() {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onCancel() {
                        subscriber.onCompleted();
                    }
                });
                yesNoMessageDialog.show(fm, "ErrorHandlingDialog");
                return;
            }

        });
    }

    /**
     * Back press and outside touch are disabled and No is hidden, so the stream either emits true
     * on Yes or completes empty when onPause dismisses the dialog. baseActivity must be non-null
     * here.
     */
    public static Observable<Boolean> getObservableNoDismiss(BaseActivity baseActivity, String title, String message, String yesMessage, String noMessage) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                FragmentManager fm = baseActivity.getSupportFragmentManager();
                YesNoMessageDialog yesNoMessageDialog = YesNoMessageDialog.getInstance(title, message, yesMessage, noMessage, true);
                yesNoMessageDialog.setCancelable(false);
                yesNoMessageDialog.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onYesClick() {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onNoClick() {

                    }

                    @Override
                    public void onCancel() {
                        subscriber.onCompleted();
                    }
                });
                yesNoMessageDialog.show(fm, "ErrorHandlingDialog");
            }
        });
    }

    /**
     * noDismiss selects between the two presentation modes that onCreateView reads.
     */
    public static YesNoMessageDialog getInstance(String title, String message, String yesMessage, String noMessage, boolean noDismiss) {
        YesNoMessageDialog yesNoMessageDialog = new YesNoMessageDialog();
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putString(TITLE, title);
        fragmentArguments.putString(MESSAGE, message);
        fragmentArguments.putString(YES, yesMessage);
        fragmentArguments.putString(NO, noMessage);
        fragmentArguments.putBoolean(NO_DISMISS, noDismiss);
        yesNoMessageDialog.setArguments(fragmentArguments);
        return yesNoMessageDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the instance came from getInstance, because the arguments are read without a
        // null check.
        Bundle arguments = getArguments();
        title = arguments.getString(TITLE);
        message = arguments.getString(MESSAGE);
        yes = arguments.getString(YES);
        no = arguments.getString(NO);
        noDissmiss = arguments.getBoolean(NO_DISMISS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_yes_no, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Set on the Dialog itself as well as on the fragment in the factories, so back press and
        // outside touch follow the flag.
        if (noDissmiss) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        } else {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setDimAmount(0);
        if (title != null) {
            ((TextView) view.findViewById(R.id.title)).setText(title);
            view.findViewById(R.id.title_separator).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.title).setVisibility(View.GONE);
            view.findViewById(R.id.title_separator).setVisibility(View.GONE);
        }

        if (message != null) {
            TextView messageTV = view.findViewById(R.id.message);
            // The span only styles the marked text, because onClick is empty. isAdded guards
            // getResources, which needs the fragment attached.
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isAdded()) {
                        ds.setColor(getResources().getColor(R.color.black));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }

                @Override
                public void onClick(View v) {

                }
            };
            // Messages with <p> are parsed as HTML; if they also contain '#', the HTML is
            // flattened to plain text first, so its formatting gives way to the marker span.
            // Example: "<p>Call #now#</p>" shows "Call now" with "now" bold.
            if (message.contains("<p>")) {
                if (message.contains("#")) {
                    messageTV.setText(getSpannedText(Html.fromHtml(message).toString(), clickableSpan));
                } else {
                    messageTV.setText(Html.fromHtml(message));
                }
            } else if (message.contains("#")) {
                messageTV.setText(getSpannedText(message, clickableSpan));
            } else {
                messageTV.setText(message);
            }
        } else {
            view.findViewById(R.id.message).setVisibility(View.GONE);
        }

        // When yes or no is null, the button keeps the text from the layout.
        if (yes != null) {
            ((TextView) view.findViewById(R.id.yes)).setText(yes);
        }

        if (no != null) {
            ((TextView) view.findViewById(R.id.no)).setText(no);
        }
        if (noDissmiss) {
            view.findViewById(R.id.no).setVisibility(View.GONE);
        }

        view.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answered = true;
                onClickListener.onYesClick();
                dismiss();
            }
        });

        // In no-dismiss mode this handler leaves the dialog open, and the button is hidden there
        // anyway.
        view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answered = true;
                onClickListener.onNoClick();

                if (!noDissmiss)
                    dismiss();
            }
        });

        if (!noDissmiss) {
            // A cancel dismisses the dialog, and with answered still false, onDismiss then calls
            // onCancel.
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss();
                }
            });
        }
        return view;
    }

    /**
     * Reads a string resource, removes every '#', and spans from the first marker to one before
     * the last, which fits exactly two markers. Example "x #ab# y": first 2, last 5 - 1 = 4, so
     * span 2..4 covers "ab" in "x ab y".
     */
    public SpannableString getSpannedText(int textId, Object clickableSpan) {
        String label = getString(textId);
        int firstAstrix = label.indexOf('#');
        int lastAstrix = label.lastIndexOf('#') - 1;
        String aux = label.replaceAll("#", "");
        SpannableString ss = new SpannableString(aux);
        ss.setSpan(clickableSpan, firstAstrix, lastAstrix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Removes every '#' and spans the text between the first and last marker for any number of
     * markers. Example "Call #now# please": first 5, last 9 - (17 - 15 - 1) = 8, so span 5..8
     * covers "now" in "Call now please"; "a#b#c#d" gives 1..3, "bc".
     */
    public SpannableString getSpannedText(String txt, Object clickableSpan) {
        int firstAstrix = txt.indexOf('#');
        String aux = txt.replaceAll("#", "");
        // Subtracting the number of '#' before the last one makes up for their removal.
        int lastAstrix = txt.lastIndexOf('#') - (txt.length() - aux.length() - 1);
        SpannableString ss = new SpannableString(aux);
        // Skips the span when the end would fall before the start.
        if (lastAstrix >= firstAstrix) {
            ss.setSpan(clickableSpan, firstAstrix, lastAstrix, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Stretches the dialog window to fill the screen on each resume.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing always closes the dialog, so it is not restored after the activity pauses.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dismissal without an answer (back, outside touch, pause) ends the stream without a
        // value.
        if (!answered) {
            onClickListener.onCancel();
        }
    }
}
