/*
 * Sends RecyclerView insert, remove and move notifications that turn the old item order into the
 * new one, matching items by the integer key from itemUniqeValue. setAdapter and setItems must
 * both be called before run. run only notifies the adapter and never changes either list.
 */
package pl.evtario.medicover.views;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class RecyclerViewItemsUpdater<T> {

    private RecyclerView.Adapter adapter;
    private List<T> adapterItems;
    private LinkedHashMap<Integer, T> adapterItemsHM;
    private LinkedHashMap<Integer, T> updatedItemsHM;

    public RecyclerViewItemsUpdater setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public RecyclerViewItemsUpdater setItems(List<T> adapterItems, List<T> updatedItems) {
        this.adapterItems = adapterItems;
        // Items that share a key collapse to one entry: the last such item wins but keeps the
        // first one's position.
        updatedItemsHM = new LinkedHashMap<Integer, T>();

        for (T item: updatedItems)
            updatedItemsHM.put(itemUniqeValue(item), item);

        return this;
    }

    abstract int itemUniqeValue(T item);

    /**
     * For example, take old keys A,B,C and new keys C,A,D. D is inserted at 2, giving A,B,D,C. B
     * is removed at 1, giving A,D,C. C is moved from 2 to 0, giving C,A,D, which is the new order.
     */
    public void run() {
        adapterItemsHM = new LinkedHashMap<Integer, T>();
        for (T item: adapterItems)
            adapterItemsHM.put(itemUniqeValue(item), item);

        int i = 0,
                j = 0;
        // Keys in the order the adapter sees them after each notification sent so far.
        List<Integer> currentKeys = new ArrayList<Integer>(adapterItemsHM.keySet());
        // add
        for (Map.Entry<Integer, T> entry: updatedItemsHM.entrySet()) {
            if (! adapterItemsHM.containsKey(entry.getKey())) {
                adapter.notifyItemInserted(j);
                currentKeys.add(j, entry.getKey());
            }

            // j advances for every new key, so each insert lands at that key's index in the new
            // order.
            j += 1;
        }

        // remove
        for (Map.Entry<Integer, T> entry: adapterItemsHM.entrySet()) {

            if (! updatedItemsHM.containsKey(entry.getKey())) {
                int removedIndex = currentKeys.indexOf(entry.getKey());
                adapter.notifyItemRemoved(removedIndex);
                currentKeys.remove(removedIndex);
            }
        }

        // move
        for (Map.Entry<Integer, T> entry: updatedItemsHM.entrySet()) {
            // Current index of the key; i is its index in the new order.
            int keyIndex = currentKeys.indexOf(entry.getKey());
            if (i != keyIndex) {
                adapter.notifyItemMoved(keyIndex, i);
                currentKeys.add(i, currentKeys.remove(keyIndex));
            }

            i += 1;
        }

    }

}
