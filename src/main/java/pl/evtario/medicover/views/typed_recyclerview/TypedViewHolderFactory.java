package pl.evtario.medicover.views.typed_recyclerview;

import android.view.ViewGroup;

/**
 * Builds the holders for the items of one class. The adapter picks the factory by the item's
 * class.
 */
public abstract class TypedViewHolderFactory<T> {

    private final Class<T> itemClass;

    public TypedViewHolderFactory(Class<T> itemClass) {
        this.itemClass = itemClass;
    }

    public Class<T> getItemClass() {
        return itemClass;
    }

    public abstract TypedViewHolder<T> build(ViewGroup parent);

}
