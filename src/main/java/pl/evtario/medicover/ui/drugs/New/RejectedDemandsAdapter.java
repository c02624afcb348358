/*
 * Shows a growing list of rejected or cancelled e-prescription demands in a RecyclerView, one
 * item_demand_rejected row per item. The owning screen appends pages through addAll and resets
 * through clear. onBindViewHolder fills each row from the wrapped demand: it formats the creation
 * date and picks the status text and colour. Taps on the drug name and on the order button are
 * matched to the current item by adapter position and passed to the listener given at
 * construction. The view holders share the items list with the adapter.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandsListResponse;

public class RejectedDemandsAdapter extends RecyclerView.Adapter<RejectedDemandsAdapter.CustomViewHolder> {

    /**
     * Backing list for all rows; positions from RecyclerView and from the click handlers index
     * straight into it.
     */
    private List<RejectedDemandViewItem> items = new ArrayList<>();
    private RejectedDemandsAdapterListener listener;

    /**
     * Used during binding to look up the date label string and the status colour.
     */
    private Context context;

    public RejectedDemandsAdapter(RejectedDemandsAdapterListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_demand_rejected, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void addAll(List<RejectedDemandViewItem> items) {
        // Records the old size so only the appended range is announced; e.g. with 15 rows and 15
        // new items, positions 15 to 29 are reported as inserted and existing rows are not
        // redrawn.
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clear() {
        this.items.clear();
        // A full change notification, since every row disappears at once.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Parses the server's creation timestamp; simpleDateFormat2 then turns the parsed date
        // into day.month.year for the label.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd.MM.yyyy");

        RejectedDemandViewItem viewItem = items.get(position);
        EPrescriptionDemandsListResponse.EPrescriptionDemand demand = viewItem.getDemand();

        holder.doctorName.setText(demand.getDoctorName());
        holder.drugName.setText(demand.getDrugName());

        // A null or empty dose shows only the pack name; otherwise dose and pack are joined with a
        // comma, e.g. dose "10 mg" and pack "30 tabl." give "10 mg, 30 tabl.".
        if (demand.getDrugDose() == null) {
            holder.drugDosage.setText(demand.getPackName());
        } else if (demand.getDrugDose().isEmpty()) {
            holder.drugDosage.setText(demand.getPackName());
        } else {
            holder.drugDosage.setText(String.format("%s, %s", demand.getDrugDose(), demand.getPackName()));
        }

        // The comment view is hidden rather than left blank when there is no comment, and made
        // visible again on a recycled holder when there is one.
        if (demand.getComment() != null) {
            holder.comment.setVisibility(View.VISIBLE);
            holder.comment.setText(demand.getComment());
        } else {
            holder.comment.setVisibility(View.GONE);
        }

        // If parsing fails, the date view is cleared.
        try {
            // The reformatted date is the single argument of the order_date_label string resource.
            Date date = simpleDateFormat1.parse(demand.getCreationDate());
            holder.date.setText(context.getString(R.string.order_date_label, simpleDateFormat2.format(date)));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.date.setText("");
        }

        // Cancelled is checked first, so a demand flagged both ways shows as cancelled; both
        // states use the same colour and hide the order button.
        if (viewItem.getDemand().isCancelled()) {
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.demand_cancelled_new));
            holder.status.setText(R.string.demand_status_cancelled);
            holder.orderButton.setVisibility(View.GONE);
        } else if (viewItem.getDemand().isRejected()) {
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.demand_cancelled_new));
            holder.status.setText(R.string.demand_status_rejected);
            holder.orderButton.setVisibility(View.GONE);
        }
    }


    /**
     * Holds one row's views, looked up once by id, and wires the two click targets to the
     * adapter's listener.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView drugName;
        protected TextView doctorName;
        protected TextView drugDosage;
        protected TextView date;
        protected Button orderButton;
        protected TextView status;
        protected TextView comment;

        public CustomViewHolder(View view) {
            super(view);
            this.drugName = (TextView) view.findViewById(R.id.drug_name);
            this.doctorName = (TextView) view.findViewById(R.id.doctor_name);
            this.drugDosage = (TextView) view.findViewById(R.id.drug_dosage);
            this.date = (TextView) view.findViewById(R.id.date);
            this.orderButton = (Button) view.findViewById(R.id.order);
            this.status = (TextView) view.findViewById(R.id.status);
            this.comment = (TextView) view.findViewById(R.id.comment);
            view.setClickable(true);
            this.drugName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than at bind time, so the click
                    // reaches the item now at that position; NO_POSITION, e.g. while a change is
                    // pending after clear, is ignored.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(items.get(position));
                    }
                }
            });
            this.orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onOrderClicked(items.get(position));
                    }
                }
            });
        }
    }

    /**
     * Callbacks for the two tappable parts of a row; each receives the whole view item, not just
     * the demand.
     */
    public interface RejectedDemandsAdapterListener {
        public void onItemClicked(RejectedDemandViewItem rejectedDemandViewItem);

        public void onOrderClicked(RejectedDemandViewItem rejectedDemandViewItem);
    }
}
