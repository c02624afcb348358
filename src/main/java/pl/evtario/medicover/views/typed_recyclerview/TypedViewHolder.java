package pl.evtario.medicover.views.typed_recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a TypedViewHolderAdapter for items of class T. The row view is inflated from the given
 * layout into the parent without attaching it.
 */
public abstract class TypedViewHolder<T> extends RecyclerView.ViewHolder {

    public TypedViewHolder(int layoutResId, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public abstract void bind(T item);

}
