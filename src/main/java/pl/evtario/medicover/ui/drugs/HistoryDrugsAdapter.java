/*
 * Shows a growing list of drug-history records in a RecyclerView, one row per record, and passes
 * row taps to a listener. Records are only ever appended, through addAll, which tells the
 * RecyclerView about just the new range. Every bind fills the row's text and sets two view-state
 * flags: activated for waiting records and selected for delivered ones. Activated rows also get a
 * heavier drug-name font. Each holder's click handler reads the adapter's own list, so a tap
 * resolves to the same record that was bound.
 */
package pl.evtario.medicover.ui.drugs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.mobile.response.DrugHistory;
import pl.evtario.medicover.api.mobile.response.SYS_STATUS;

public class HistoryDrugsAdapter extends RecyclerView.Adapter<HistoryDrugsAdapter.CustomViewHolder> {

    /**
     * Starts empty and is only appended to, so indexes in it match adapter positions.
     */
    private List<DrugHistory> items;
    private HistoryDrugsAdapterListener listener;
    /**
     * Used only to apply fonts to the drug name while binding.
     */
    private Context context;

    public interface HistoryDrugsAdapterListener {
        void onItemClicked(DrugHistory item);
    }

    public HistoryDrugsAdapter(HistoryDrugsAdapterListener listener, Context context) {
        items = new ArrayList<>();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drug_history, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        DrugHistory item = items.get(position);

        holder.date.setText(Utils.extractNumericDate(item.getCreationDate()));
        holder.doctorName.setText(item.getDoctorName());
        holder.drugName.setText(item.getDrugName());
        // A record without a status gets empty text, so a recycled row does not keep the previous
        // record's status.
        if (item.getSysStatusId() != null) {
            holder.status.setText(item.getSysStatusId().stringRes);
        } else {
            holder.status.setText("");
        }
        // Both flags are set on every bind, true or false, so a recycled row never keeps old
        // state. A status that is neither waiting nor delivered clears both flags.
        holder.itemView.setActivated(item.getSysStatusId() == SYS_STATUS.WAITING);
        holder.itemView.setSelected(item.getSysStatusId() == SYS_STATUS.DELIVERED);
        // Font and typeface are set in both branches for the same recycling reason. The drug name
        // is bold only for waiting records.
        if(holder.itemView.isActivated()){
            CalligraphyUtils.applyFontToTextView(context, holder.drugName, "fonts/OpenSans-Semibold.ttf");
            holder.drugName.setTypeface(Typeface.DEFAULT_BOLD);
        }else{
            CalligraphyUtils.applyFontToTextView(context, holder.drugName, "fonts/OpenSans-Regular.ttf");
            holder.drugName.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void addAll(List<DrugHistory> nextItems) {

        // The old size is where the new range starts. With 10 items and 5 new ones, positions 10
        // to 14 are reported as inserted. The notification follows the addAll call so the item
        // count already matches.
        int insertPosition = this.items.size();
        items.addAll(nextItems);
        notifyItemRangeInserted(insertPosition, nextItems.size());

    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.drug_name)
        protected TextView drugName;
        @Bind(R.id.doctor_name)
        protected TextView doctorName;
        @Bind(R.id.status)
        protected TextView status;
        @Bind(R.id.date)
        protected TextView date;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or not
                    // yet laid out. The tap is ignored then, instead of indexing the list with -1.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(items.get(getAdapterPosition()));
                    }

                }
            });
        }
    }
}
