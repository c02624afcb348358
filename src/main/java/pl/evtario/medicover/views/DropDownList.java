/*
 * Shows a header with a label and the chosen value, above a list that the header opens and closes.
 * init fills the label, the selection and the item list, then attaches the adapter. Tapping a row
 * makes that item the selection, shows its title in the header and collapses the list. The inner
 * Adapter reads the outer items field directly.
 */
package pl.evtario.medicover.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pl.evtario.medicover.R;

public class DropDownList extends LinearLayout {

    /**
     * Pairs the shown title with a Bundle that this view only carries back to callers through
     * getSelectedItem.
     */
    public static class Item {
        public String title;
        public Bundle bundle;

        public Item(String title, Bundle bundle) {
            this.title = title;
            this.bundle = bundle;
        }
    }

    private Context context;
    private LinearLayout header;
    private TextView label;
    private TextView value;
    private RecyclerView recyclerView;
    private Adapter adapter;
    private List<Item> items;
    private Item selectedItem;

    public DropDownList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_drop_down_list, this, true);

        // Children are taken by position, so the layout must have a header LinearLayout with two
        // TextViews first and the RecyclerView second, or these casts fail.
        header = (LinearLayout) getChildAt(0);
        label = (TextView) header.getChildAt(0);
        value = (TextView) header.getChildAt(1);
        recyclerView = (RecyclerView) getChildAt(1);
        adapter = new Adapter();

        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between VISIBLE and GONE; any other visibility, such as INVISIBLE,
                // opens the list.
                recyclerView.setVisibility(recyclerView.getVisibility() == View.VISIBLE? GONE : VISIBLE);
            }
        });
    }

    /**
     * The label gets labelResourceId as its left drawable and the text of valueResourceId. The
     * selection is shown before the list is stored and is not checked against it.
     */
    public void init(int labelResourceId, int valueResourceId, List<Item> items, Item selectedItem) {
        label.setCompoundDrawablesWithIntrinsicBounds(labelResourceId, 0, 0, 0);
        label.setText(context.getString(valueResourceId));

        setSelectedItem(selectedItem);

        this.items = items;

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void setSelectedItem(Item item) {
        this.selectedItem = item;
        // A null item clears the shown value to an empty string.
        value.setText(item != null? item.title : "");
    }

    public Item getSelectedItem() {
        return selectedItem;
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.CustomViewHolder> {

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drop_down_list, parent, false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
            Item item = items.get(i);

            customViewHolder.title.setText(item.title);
        }

        @Override
        public int getItemCount() {
            // Before init the list is null, so the adapter reports zero rows.
            return items != null? items.size() : 0;
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            protected TextView title;

            public CustomViewHolder(View itemView) {
                super(itemView);

                title = (TextView)itemView;

                itemView.setClickable(true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that arrive while the holder is not bound to a row, for example
                        // during a layout change, are ignored.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        Toast.makeText(context, "Clicked: " + getAdapterPosition(), Toast.LENGTH_SHORT).show();
                        // The item is looked up at click time, so the row's current position
                        // decides the selection.
                        setSelectedItem(items.get(getAdapterPosition()));
                        recyclerView.setVisibility(GONE);
                    }
                });
            }
        }

    }
}
