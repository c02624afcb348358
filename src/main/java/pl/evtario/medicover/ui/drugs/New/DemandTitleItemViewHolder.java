/*
 * Shows a section heading in the demand list for DemandTitleItem models. The factory lets the
 * typed recycler view build this holder. The constructor fills the title field through
 * ButterKnife, and bind picks the heading text from the item.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolder;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderFactory;

public class DemandTitleItemViewHolder extends TypedViewHolder<DemandTitleItem> {
    private Context context;
    private DemandTitleItem model;

    TextView title;

    public static TypedViewHolderFactory<DemandTitleItem> factory() {
        return new TypedViewHolderFactory<DemandTitleItem>(DemandTitleItem.class) {

            @Override
            public TypedViewHolder<DemandTitleItem> build(ViewGroup parent) {
                return new DemandTitleItemViewHolder(parent);
            }
        };
    }

    public DemandTitleItemViewHolder(ViewGroup parent) {
        super(R.layout.item_demand_title, parent);
        this.context = parent.getContext();
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    public void bind(DemandTitleItem item) {
        this.model = item;

        // For a null item, the title keeps its previous text.
        if (item != null) {
            // The text depends only on isRejected: true gives the rejected-or-cancelled heading,
            // and false reuses the pending status string.
            this.title.setText(this.context.getString(this.model.isRejected
                    ? R.string.demnads_rejected_cancelled_title
                    : R.string.demand_status_pending));
        }

    }

}
