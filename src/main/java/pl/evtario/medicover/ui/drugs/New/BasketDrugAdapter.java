/*
 * Shows basket entries as item_basket_drug rows in a RecyclerView; each entry is a prescribed drug
 * with a chosen quantity. addAll and clear change the backing list and notify the view. Binding
 * writes the drug name and quantity, and dims the minus control at quantity 1. Taps on the name,
 * remove, minus and plus controls become listener calls with the row's item. The adapter leaves
 * quantity changes and removal to the listener.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;

public class BasketDrugAdapter extends RecyclerView.Adapter<BasketDrugAdapter.CustomViewHolder> {
    /**
     * Backing list. Click handlers index it by the holder's current adapter position.
     */
    private List<BasketDrugItem> items = new ArrayList<>();
    private BasketDrugAdapterListener listener;
    private Context context;

    public BasketDrugAdapter(BasketDrugAdapterListener listener, Context c) {
        this.listener = listener;
        this.context = c;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basket_drug, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (null != items ? items.size() : 0);
    }

    public void addAll(List<BasketDrugItem> moreItems) {
        // The old size becomes the first inserted position. For example, 2 existing items plus 3
        // new ones notifies inserts at (2, 3).
        int startRangeInserted = items.size();
        items.addAll(moreItems);
        notifyItemRangeInserted(startRangeInserted, moreItems.size());
    }

    public void clear() {
        items.clear();
        // Uses a full refresh, because everything was removed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        BasketDrugItem item = items.get(position);
        EPrescriptionsListResponse.PrescribedDrug prescribedDrug = item.getPrescribedDrug();
        holder.drugName.setText(prescribedDrug.getDrugName());

        // String.valueOf is required here, because setText with a bare int would be read as a
        // string resource id.
        holder.quantityText.setText(String.valueOf(item.getQuantity()));

        // Half alpha marks minus as unavailable at the lowest quantity: quantity 1 dims it and
        // quantity 2 shows it fully. The else branch resets recycled rows. Taps on the dimmed
        // control still reach the listener, which decides what to do.
        if(item.getQuantity() == 1) {
            holder.minusButton.setAlpha(0.5f);
        } else {
            holder.minusButton.setAlpha(1f);
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView drugName;
        protected TextView drugDosage;
        protected ImageView minusButton;
        protected ImageView plusButton;
        protected TextView quantityText;
        protected Button removeButton;

        public CustomViewHolder(View view) {
            super(view);
            this.drugName = (TextView) view.findViewById(R.id.drug_name);
            this.drugDosage = (TextView) view.findViewById(R.id.drug_dosage);
            this.minusButton = (ImageView) view.findViewById(R.id.minus);
            this.plusButton = (ImageView) view.findViewById(R.id.plus);
            this.quantityText = (TextView) view.findViewById(R.id.quantity);
            this.removeButton = (Button) view.findViewById(R.id.remove);

            this.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. Taps arriving while it is NO_POSITION,
                    // during removal or layout, are dropped.
                    if(listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onRemoveClicked(items.get(getAdapterPosition()));
                    }

                }
            });

            this.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onMinusClicked(items.get(getAdapterPosition()));
                    }

                }
            });

            this.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onPlusClicked(items.get(getAdapterPosition()));
                    }

                }
            });

            this.drugName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onNameClicked(items.get(getAdapterPosition()));
                    }

                }
            });
        }
    }

    /**
     * Implemented by the host. Each method receives the item at the tapped row, and the host
     * applies the change itself.
     */
    public interface BasketDrugAdapterListener {
        public void onNameClicked(BasketDrugItem item);
        public void onRemoveClicked(BasketDrugItem item);
        public void onMinusClicked(BasketDrugItem item);
        public void onPlusClicked(BasketDrugItem item);
    }
}
