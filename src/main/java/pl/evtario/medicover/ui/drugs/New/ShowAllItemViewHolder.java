/*
 * Displays a show-all row in a typed RecyclerView. factory creates holders for ShowAllItem models,
 * and each holder inflates item_show_all and binds its text view. bind shows a count and passes
 * taps on the text to the listener, together with the model bound last.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolder;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderFactory;

public class ShowAllItemViewHolder extends TypedViewHolder<ShowAllItem> {

    public interface OnClickListener {
        void onButtonClicked(ShowAllItem item);
    }

    private Context context;

    private ShowAllItem model;

    private OnClickListener clickListener;

    TextView showAll;

    public static TypedViewHolderFactory<ShowAllItem> factory(final OnClickListener listener) {
        return new TypedViewHolderFactory<ShowAllItem>(ShowAllItem.class) {
            @Override
            public TypedViewHolder<ShowAllItem> build(ViewGroup parent) {
                return new ShowAllItemViewHolder(parent, listener);
            }
        };
    }

    public ShowAllItemViewHolder(ViewGroup parent, OnClickListener listener) {
        super(R.layout.item_show_all, parent);
        this.context = parent.getContext();
        // Fills showAll by id; this must run before bind reads the field.
        ButterKnife.bind(this, itemView);
        this.clickListener = listener;
    }

    @Override
    public void bind(ShowAllItem item) {
        this.model = item;
        if (item != null) {
            // The label shows total minus two, e.g. a total of 7 shows 5; a null item leaves the
            // previous text in place.
            showAll.setText(context.getString(R.string.show_all_with_number, item.total - 2));
        }

        // model is read at click time, so a recycled holder reports the item it was bound to last,
        // which may be null.
        showAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onButtonClicked(model);
                }
            }
        });
    }
}
