package pl.evtario.medicover.views.typed_recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for items of several classes. Each item's class selects its view type,
 * and the factory registered for that class builds the holder. setData keeps the given list
 * itself; callers notify the adapter after changing it.
 */
public class TypedViewHolderAdapter<T> extends RecyclerView.Adapter<TypedViewHolder<? extends T>> {

    private final List<TypedViewHolderFactory<? extends T>> factories;
    private List<T> data = new ArrayList<>();

    private TypedViewHolderAdapter(List<TypedViewHolderFactory<? extends T>> factories) {
        this.factories = factories;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> itemClass = data.get(position).getClass();
        for (int i = 0; i < factories.size(); i++) {
            if (factories.get(i).getItemClass() == itemClass)
                return i;
        }
        throw new IllegalStateException("No factory for " + itemClass.getName());
    }

    @Override
    public TypedViewHolder<? extends T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return factories.get(viewType).build(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(TypedViewHolder<? extends T> holder, int position) {
        // The view type came from the item's class, so the holder takes this item.
        ((TypedViewHolder<T>) holder).bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Builder<T> {

        private final List<TypedViewHolderFactory<? extends T>> factories = new ArrayList<>();

        public Builder<T> addFactory(TypedViewHolderFactory<? extends T> factory) {
            factories.add(factory);
            return this;
        }

        public TypedViewHolderAdapter<T> build() {
            return new TypedViewHolderAdapter<>(factories);
        }

    }

}
