/*
 * Dialog that shows a given layout in the PrettyDialog style, then hands itself and an Integer
 * result subscriber to a DialogSetup callback, which wires the views and reports the outcome.
 * ObservableDialogs builds it inside an Observable and calls show(), which triggers onCreate.
 */
package pl.evtario.medicover.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import pl.evtario.medicover.R;

import rx.Subscriber;

public class CustomDialog extends Dialog {

    private final DialogSetup setup;
    private final int layoutId;
    private final Subscriber<Integer> subscriber;

    public CustomDialog(Context context, DialogSetup setup, int layoutId, Subscriber subscriber) {
        super(context, R.style.PrettyDialog);

        this.setup = setup;
        this.layoutId = layoutId;
        this.subscriber = subscriber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before setup runs, because setup finds its views by id within
        // it.
        setContentView(layoutId);

        if (setup != null) {
            setup.setup(this, subscriber);
        }
    }

    public interface DialogSetup {
        void setup(Dialog dialog, Subscriber<Integer> subscriber);
    }
}
