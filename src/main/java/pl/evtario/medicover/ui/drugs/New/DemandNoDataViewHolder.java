/*
 * Shows the empty-state row of the demand list. The factory is keyed on DemandNoDataItem, and the
 * constructor hands the layout id to the base class and runs ButterKnife binding. bind only stores
 * the item, because nothing in this row depends on it.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolder;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderFactory;

public class DemandNoDataViewHolder extends TypedViewHolder<DemandNoDataItem> {

    private Context context;
    private DemandNoDataItem model;

    /**
     * Takes no listener, so this row gets no click handling.
     */
    public static TypedViewHolderFactory<DemandNoDataItem> factory() {
        return new TypedViewHolderFactory<DemandNoDataItem>(DemandNoDataItem.class) {

            @Override
            public TypedViewHolder<DemandNoDataItem> build(ViewGroup parent) {
                return new DemandNoDataViewHolder(parent);
            }
        };
    }

    public DemandNoDataViewHolder(ViewGroup parent) {
        super(R.layout.item_demand_no_data, parent);
        this.context = parent.getContext();
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    public void bind(DemandNoDataItem item) {
        this.model = item;
    }

}
