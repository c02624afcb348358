/*
 * Shows prescribed drugs as RecyclerView rows with one checkbox each, and keeps the check state in
 * the backing DrugViewItem list rather than in the views. Rows arrive through addAll and are
 * dropped by clear, are drawn in onBindViewHolder, and the checked ones are read back through
 * getSelectedDrugs. Each view holder reaches the list through its adapter position. A row tap goes
 * to the DrugsAdapterListener, while a checkbox change is written to the item and the row is then
 * rebound.
 */
package pl.evtario.medicover.ui.drugs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.mobile.response.Drug;

public class DrugsAdapter extends RecyclerView.Adapter<DrugsAdapter.CustomViewHolder> {

    /**
     * Backing rows in display order. Holder positions index straight into this list, so changes
     * must go through addAll or clear to keep the notifications in step.
     */
    private List<DrugViewItem> items = new ArrayList<>();
    private DrugsAdapterListener listener;
    private Context context;

    public DrugsAdapter(DrugsAdapterListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drug, parent, false);
        return new CustomViewHolder(v);
    }

    @Override public void onBindViewHolder(CustomViewHolder holder, int position) {
        DrugViewItem viewItem = items.get(position);
        Drug drug = viewItem.getDrug();
        holder.doctorName.setText(drug.getDoctorName());
        holder.drugName.setText(drug.getDrugName());
        holder.date.setText(Utils.extractNumericDate(drug.getPrescriptionDate()));
        holder.description.setText(String.format("%s, %s, %s, %s",
                drug.getDrugFormName(), drug.getPack(), drug.getDrugDose(), drug.getDosage()));

        // The listener is detached while the stored state is applied. Otherwise setChecked on a
        // recycled holder would fire checkedListener, which writes into items and asks for another
        // rebind of the row being bound.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(viewItem.isChecked);
        holder.checkBox.setOnCheckedChangeListener(holder.checkedListener);

        // An unavailable drug hides its checkbox with INVISIBLE, which keeps the checkbox's layout
        // space, and its name uses the plain font color instead of navy blue.
        holder.checkBox.setVisibility((viewItem.getDrug().isAvailableYN()) ? View.VISIBLE : View.INVISIBLE);
        if (viewItem.getDrug().isAvailableYN())
            holder.drugName.setTextColor(ContextCompat.getColor(context, R.color.navy_blue));
        else holder.drugName.setTextColor(ContextCompat.getColor(context, R.color.color_font));

    }

    @Override public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    public void addAll(List<DrugViewItem> moreItems) {
        // The old size is the first inserted index. With 3 rows and 2 new ones, rows 3 and 4 are
        // announced as inserted; an empty list announces a range of 0.
        int lastPosition = items.size();
        items.addAll(moreItems);
        notifyItemRangeInserted(lastPosition, moreItems.size());
    }

    /**
     * Returns a new list of the checked item objects in display order, or an empty list when none
     * are checked.
     */
    public List<DrugViewItem> getSelectedDrugs() {
        List<DrugViewItem> selectedDrugs = new ArrayList<>();
        for (DrugViewItem item : items) {
            if (item.isChecked()) {
                selectedDrugs.add(item);
            }
        }
        return selectedDrugs;
    }

    /**
     * The class is non-static, so each holder reaches the adapter's items and listener directly.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView date;
        protected TextView drugName;
        protected TextView doctorName;
        protected TextView description;
        protected CheckBox checkBox;

        public CustomViewHolder(View view) {
            super(view);
            this.checkBox = view.findViewById(R.id.checkbox);
            this.drugName = view.findViewById(R.id.drug_name);
            this.doctorName = view.findViewById(R.id.doctor_name);
            this.description = view.findViewById(R.id.description);
            this.date = view.findViewById(R.id.date);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // NO_POSITION means the holder was removed or its position is not known yet,
                    // so the tap is dropped instead of indexing items with -1.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(items.get(getAdapterPosition()));
                    }
                }
            });
            // checkedListener is already set here, because Java runs field initializers before the
            // rest of the constructor body.
            checkBox.setOnCheckedChangeListener(checkedListener);
        }

        private final CompoundButton.OnCheckedChangeListener checkedListener =
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        buttonView.setChecked(isChecked);
                        // The change is stored on the item at this holder's current position, and
                        // the row is rebound; the rebind applies the state again with the listener
                        // detached.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        items.get(position).setChecked(isChecked);
                        notifyItemChanged(position);
                    }
                };
    }

    /**
     * Receives the whole DrugViewItem of the tapped row, including its check state.
     */
    public interface DrugsAdapterListener {
        void onItemClicked(DrugViewItem item);

    }

    /**
     * Drops every row, and the full data-set notification makes the list redraw empty.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
