/*
 * Lays out a label and a value side by side. init sets the label's left icon and text, setValue
 * sets the value, and on attach the row sets its own margins from dimension resources.
 */
package pl.evtario.medicover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.evtario.medicover.R;

public class PickValueItem extends LinearLayout {

    private Context context;
    private TextView label;
    private TextView value;

    public PickValueItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;

        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_pick_value_item, this, true);

        // The layout must have the label TextView first and the value TextView second.
        label = (TextView) getChildAt(0);
        value = (TextView) getChildAt(1);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The cast needs a parent that supplies LinearLayout.LayoutParams. The margins are
        // medium_space left and right and big_space top and bottom, replace any margins from XML,
        // and are applied again on each attach.
        LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.medium_space),
                context.getResources().getDimensionPixelSize(R.dimen.big_space),
                context.getResources().getDimensionPixelSize(R.dimen.medium_space),
                context.getResources().getDimensionPixelSize(R.dimen.big_space));
        setLayoutParams(layoutParams);
    }

    public void init(int labelResourceId, int valueResourceId) {
        label.setCompoundDrawablesWithIntrinsicBounds(labelResourceId, 0, 0, 0);
        label.setText(context.getString(valueResourceId));
    }

    public void setValue(String text) {
        value.setText(text);
    }

}
