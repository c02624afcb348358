/*
 * Shows a list of e-prescription demands in a RecyclerView, one item_demand row each. Callers grow
 * the list with addAll and shrink it with removeItem or clear. Each of these fires the matching
 * RecyclerView notification, so the rows stay in step with the backing list. onBindViewHolder
 * copies the doctor, the drug name and the formatted creation date into the row. The holder's
 * click handlers turn taps on the drug name or the cancel button into listener calls that carry
 * the row's item.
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

public class ActiveDemandsAdapter extends RecyclerView.Adapter<ActiveDemandsAdapter.CustomViewHolder> {
    /**
     * Backing list. Row positions are indexes into it, and both click handlers read it by adapter
     * position.
     */
    private List<ActiveDemandViewItem> items = new ArrayList<>();
    /**
     * May be null. The click handlers check for null before calling it.
     */
    private ActiveDemandsAdapterListener listener;
    /**
     * Used during binding to resolve colours and the date label string.
     */
    private Context context;

    public ActiveDemandsAdapter(ActiveDemandsAdapterListener listener, Context c) {
        this.listener = listener;
        this.context = c;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_demand, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (null != items ? items.size() : 0);
    }

    public void addAll(List<ActiveDemandViewItem> moreItems) {
        // The size is captured before appending so that the insert notification starts at the
        // first new row. For example, 3 existing items plus 2 new ones notifies the range (3, 2).
        int startRangeInserted = items.size();
        items.addAll(moreItems);
        notifyItemRangeInserted(startRangeInserted, moreItems.size());
    }

    public void removeItem(ActiveDemandViewItem item) {
        // The lookup uses equals, which for this Lombok type compares the wrapped demand, so an
        // equal but distinct instance also matches. The position is needed for the removal
        // notification.
        int itemPosition = items.indexOf(item);
        items.remove(itemPosition);
        notifyItemRemoved(itemPosition);
    }

    public void clear() {
        items.clear();
        // Uses a full refresh, since nothing is left to describe as a range.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The input pattern is year-month-day, then a literal T, then hours, minutes and seconds.
        // The output keeps only day.month.year separated by dots.
        SimpleDateFormat simpleDateFormatInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat simpleDateFormatOutput = new SimpleDateFormat("dd.MM.yyyy");

        ActiveDemandViewItem item = items.get(position);
        EPrescriptionDemandsListResponse.EPrescriptionDemand demand = item.getDemand();
        holder.doctorName.setText(demand.getDoctorName());
        holder.drugName.setText(demand.getDrugName());

        // The status colour is the same for every row, whatever the demand's state.
        holder.status.setTextColor(ContextCompat.getColor(context, R.color.demand_pending_new));

        Date date = null;
        try {
            // If parsing fails, the ParseException is caught, the stack trace is printed, and the
            // date label is not set in this bind.
            date = simpleDateFormatInput.parse(demand.getCreationDate());
            holder.date.setText(context.getString(R.string.order_date_label, simpleDateFormatOutput.format(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Pending demands get a navy blue drug name and all others get the default font colour.
        // Both branches set a colour so a recycled row does not keep the previous row's colour.
        if(item.getDemand().isPending()) {
            holder.drugName.setTextColor(ContextCompat.getColor(context, R.color.navy_blue));
        } else {
            holder.drugName.setTextColor(ContextCompat.getColor(context, R.color.color_font));
        }
    }

    /**
     * Non-static inner class, so its click handlers can read the adapter's items and listener.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView drugName;
        protected TextView doctorName;
        protected TextView date;
        protected TextView status;
        protected Button cancelButton;

        public CustomViewHolder(View view) {
            super(view);
            this.drugName = (TextView) view.findViewById(R.id.drug_name);
            this.doctorName = (TextView) view.findViewById(R.id.doctor_name);
            this.date = (TextView) view.findViewById(R.id.date);
            this.cancelButton = (Button) view.findViewById(R.id.cancel);
            this.status = (TextView) view.findViewById(R.id.status);

            this.drugName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it follows
                    // later inserts and removals. NO_POSITION means the row is being removed or
                    // laid out, and the tap is ignored.
                    int position = getAdapterPosition();
                    if(listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(items.get(position));
                    }

                }
            });

            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if(listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onCancelClicked(items.get(position));
                    }

                }
            });
        }
    }

    /**
     * Implemented by the host to react to taps on a row's drug name or its cancel button. Each
     * call receives the item at the tapped position.
     */
    public interface ActiveDemandsAdapterListener {
        public void onItemClicked(ActiveDemandViewItem item);
        public void onCancelClicked(ActiveDemandViewItem item);
    }
}
