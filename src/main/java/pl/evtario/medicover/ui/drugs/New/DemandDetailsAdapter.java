/*
 * Shows prescription-demand details as RecyclerView rows, one row per DemandDetailsViewItem.
 * Callers fill the backing list with addAll, removeItem and clear, and each call sends the
 * matching change notification so the list view stays in step. onBindViewHolder takes the detail
 * object out of the item, copies its text fields into the holder's views, and turns the
 * prescription date into a day.month.year string.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandDetailsResponse;

public class DemandDetailsAdapter extends RecyclerView.Adapter<DemandDetailsAdapter.CustomViewHolder> {

    private Context context;
    /**
     * Starts empty and is never reassigned, so the null check in getItemCount never takes its zero
     * branch.
     */
    private List<DemandDetailsViewItem> items = new ArrayList<>();

    public DemandDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_demand_details, viewGroup, false);

        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (items != null ? items.size() : 0);
    }

    /**
     * New rows go after the existing ones, so the inserted range starts at the old size; with 2
     * rows present, adding 3 notifies an insert at position 2 with count 3. The argument must not
     * be null.
     */
    public void addAll(List<DemandDetailsViewItem> items) {
        int start = this.items.size();
        this.items.addAll(items);

        notifyItemRangeInserted(start, items.size());
    }

    public void removeItem(DemandDetailsViewItem item) {
        int pos = items.indexOf(item);
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * Any row count may have changed, so the whole data set is marked changed, not a range.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.yyyy");


        // The adapter position i indexes the backing list directly, and each item wraps a response
        // that holds one prescription demand.
        DemandDetailsViewItem demandItem = items.get(i);
        EPrescriptionDemandDetailsResponse.EPrescriptionDemandDetail demand = demandItem.getDemand().getPrescriptionDemand();

        customViewHolder.drugName.setText(demand.getDrugName());
        customViewHolder.drugTradeName.setText(demand.getDrugTradeName());

        // The date may come with one, two or three fraction digits
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SZ");
        // The three patterns are tried in turn: one, then two, then three fraction digits. The
        // first one that parses sets the date text, and any exception in a try block moves on to
        // the next pattern. Joda's parse returns the time in the default zone, so the shown day
        // follows the device zone, not the string's offset.
        try {
            DateTime dateTime = DateTime.parse(demand.getPrescriptionDate(), formatter);
            String date = dateTime.toString("dd.MM.yyyy");
            customViewHolder.prescriptionDate.setText(date);
        } catch (Exception ignored) {
            try {
                formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSZ");
                DateTime dateTime = DateTime.parse(demand.getPrescriptionDate(), formatter);
                String date = dateTime.toString("dd.MM.yyyy");
                customViewHolder.prescriptionDate.setText(date);
            } catch (Exception ignored1) {
                try {
                    formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    DateTime dateTime = DateTime.parse(demand.getPrescriptionDate(), formatter);
                    String date = dateTime.toString("dd.MM.yyyy");
                    customViewHolder.prescriptionDate.setText(date);
                } catch (Exception ignored2) {
                    // Reached only when all three patterns have thrown; the row then shows the
                    // error string resource instead of a date.
                    customViewHolder.prescriptionDate.setText(context.getString(R.string.error));
                }
            }
        }
        // These fields are copied as returned by the response, with no formatting or null handling
        // in this method.
        customViewHolder.form.setText(demand.getDrugFormName());
        customViewHolder.dose.setText(demand.getDrugDose());
        customViewHolder.dosage.setText(demand.getDosage());
        customViewHolder.pack.setText(demand.getPackName());
    }


    /**
     * Looks up the row's views once per holder, so binding a recycled row only sets text.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        protected TextView drugName;
        protected TextView drugTradeName;
        protected TextView prescriptionDate;
        protected TextView drugDosage;
        protected TextView date;
        protected TextView form;
        protected TextView dose;
        protected TextView dosage;
        protected TextView pack;

        public CustomViewHolder(View view) {
            super(view);

            this.drugName = (TextView) view.findViewById(R.id.drug_name);
            this.drugTradeName = (TextView) view.findViewById(R.id.drug_trade_name);
            this.prescriptionDate = (TextView) view.findViewById(R.id.prescription_date);
            this.drugDosage = (TextView) view.findViewById(R.id.drug_dosage);
            this.date = (TextView) view.findViewById(R.id.date);
            this.form = (TextView) view.findViewById(R.id.form);
            this.dose = (TextView) view.findViewById(R.id.dose);
            this.dosage = (TextView) view.findViewById(R.id.dosage);
            this.pack = (TextView) view.findViewById(R.id.pack);
            // Marks the row clickable; this adapter attaches no click listener.
            view.setClickable(true);
        }

    }
}
