/*
 * Shows a list of e-prescriptions, each card holding its own nested list of prescribed drugs.
 * addAll appends and notifies only the inserted range, while clear empties the list. Binding
 * formats the issue date, shows a "new" label inside a day-based window, prints the last four
 * digits of the first PIN, shows an optional comment, fills a fresh nested drug adapter and dims
 * the order-again button when no drug is available. Button and row clicks hand the item at the
 * holder's current position to the listeners passed in the constructor.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;

public class EPrescriptionsAdapter extends RecyclerView.Adapter<EPrescriptionsAdapter.CustomViewHolder> {
    /**
     * Starts empty and only changes through addAll and clear.
     */
    private List<EPrescriptionViewItem> items = new ArrayList<>();
    private EPrescriptionsAdapterListener listener;
    private EPrescriptionsDrugAdapterListener drugListener;
    private Context context;

    /**
     * The drug listener is not used here directly. It is passed on to every nested drug adapter
     * created during binding.
     */
    public EPrescriptionsAdapter(EPrescriptionsAdapterListener listener, EPrescriptionsDrugAdapterListener drugListener, Context context) {
        this.listener = listener;
        this.drugListener = drugListener;
        this.context = context;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_eprescription_new, parent, false);

        return new CustomViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return (items != null ? items.size() : 0);
    }

    public void addAll(List<EPrescriptionViewItem> result) {
        // The old size is taken before appending, so 3 existing items plus 2 new ones notify an
        // insertion starting at position 3 with a count of 2. result must be non-null, because
        // List.addAll throws on null.
        int insertAt = items.size();
        items.addAll(result);
        notifyItemRangeInserted(insertAt, result.size());
    }

    public void clear() {
        items.clear();
        // Every position is removed, so a full refresh is signalled instead of a range.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // New formatters are created on each bind, using the default locale and time zone. The
        // input pattern has no zone, and the month name in the output follows the device language.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");

        EPrescriptionsListResponse.EPrescription ePrescription = items.get(position).getEPrescription();
        try {
            // If parsing throws ParseException, the catch below prints the trace and binding
            // continues with the PIN. In that case the date text and the label visibility are not
            // set on this bind.
            Date prescriptionDate = inputFormat.parse(ePrescription.getPrescriptionDate());
            holder.date.setText(outputFormat.format(prescriptionDate));

            // The Calendar round trip leaves d1 at the same instant as prescriptionDate.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(prescriptionDate);
            Date d1 = calendar.getTime();
            Date today = new Date();

            // Only the hour is changed here. Minutes and seconds stay those of the current moment,
            // so the end of the window is 23:mm:ss today.
            Calendar windowEnd = Calendar.getInstance();
            windowEnd.setTime(today);
            windowEnd.set(Calendar.HOUR_OF_DAY, 23);
            Date d2 = windowEnd.getTime();

            // The start is hour 0 of today minus two days, again keeping the current minutes. At
            // 14:20 this gives 00:20 two days ago through 23:20 today, so an item issued at 00:10
            // two days ago is not marked as new.
            Calendar windowStart = Calendar.getInstance();
            windowStart.setTime(today);
            windowStart.set(Calendar.HOUR_OF_DAY, 0);
            windowStart.add(Calendar.DATE, -2);

            // Prescriptions issued within the last two days are marked as new
            if (d1.compareTo(windowStart.getTime()) >= 0 && d1.compareTo(d2) <= 0) {
                holder.newLabel.setVisibility(View.VISIBLE);
            } else {
                holder.newLabel.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the first PIN entry is shown. An empty list falls back to the same placeholder text
        // used for a zero PIN.
        if (ePrescription.getDmsDocumentsXPins().size() > 0) {
            // A PIN of 0 is treated as absent and shown with the placeholder string.
            if (ePrescription.getDmsDocumentsXPins().get(0).getPin() == 0) {
                holder.prescriptionCode.setText(context.getString(R.string.null_prescription_pin));
            } else {
                // Left-pads with four zeros and keeps the last four characters. PIN 42 gives
                // "000042", which becomes "0042". PIN 123456 gives "0000123456", which becomes
                // "3456".
                String cutPrescriptionCode = "0000" + ePrescription.getDmsDocumentsXPins().get(0).getPin();
                cutPrescriptionCode = cutPrescriptionCode.substring(cutPrescriptionCode.length() - 4);
                holder.prescriptionCode.setText(cutPrescriptionCode);
            }
        } else {
            holder.prescriptionCode.setText(context.getString(R.string.null_prescription_pin));
        }

        // The comment is inserted into a string resource. A null comment hides the view so a
        // recycled holder does not show stale text.
        if (ePrescription.getComment() != null) {
            holder.comment.setVisibility(View.VISIBLE);
            holder.comment.setText(context.getString(R.string.doctors_comment_label_drugs, ePrescription.getComment()));
        } else {
            holder.comment.setVisibility(View.GONE);
        }

        // A new nested adapter is built on every bind, so a recycled holder never keeps the
        // previous card's drugs.
        holder.drugAdapter = new EPrescriptionDrugAdapter(drugListener, context);
        holder.drugRecycler.setLayoutManager(new LinearLayoutManager(context));
        holder.drugRecycler.setAdapter(holder.drugAdapter);
        List<EPrescriptionDrugViewItem> drugs = new ArrayList<>();
        // Stays true only if every drug has a non-null unavailable reason. This includes a card
        // with no drugs at all.
        boolean noneOsAvailable = true;
        for (EPrescriptionsListResponse.PrescribedDrug drug : ePrescription.getPrescribedDrugs()) {
            drugs.add(new EPrescriptionDrugViewItem(drug));
            if (drug.getUnavailableReason() == null) {
                noneOsAvailable = false;
            }
        }

        if (noneOsAvailable) {
            // Only the alpha changes. The click listener stays active, so a dimmed button still
            // reports onOrderAgainClicked.
            holder.orderAgainButton.setAlpha(0.5f);
        } else {
            holder.orderAgainButton.setAlpha(1f);
        }

        // Added after the adapter is attached, so the insertion notice reaches the nested
        // RecyclerView.
        holder.drugAdapter.addAll(drugs);
    }

    /**
     * An inner class, so its click handlers can read the outer adapter's items and listener.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView prescriptionCode;
        protected RecyclerView drugRecycler;
        protected EPrescriptionDrugAdapter drugAdapter;
        protected TextView date;
        protected Button orderAgainButton;
        protected TextView newLabel;
        protected TextView comment;
        protected Button detailsButton;

        public CustomViewHolder(View view) {
            super(view);
            this.prescriptionCode = view.findViewById(R.id.prescription_code);
            this.drugRecycler = view.findViewById(R.id.drug_recycler);
            this.date = view.findViewById(R.id.date);
            this.orderAgainButton = view.findViewById(R.id.order_again);
            this.newLabel = view.findViewById(R.id.new_label);
            this.comment = view.findViewById(R.id.comment_prescription);
            this.detailsButton = view.findViewById(R.id.details_button);

            // Both buttons get their listeners once, in the constructor. Each click looks up the
            // current item by position rather than capturing it at bind time.
            view.setClickable(true);

            orderAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION marks a holder that no longer maps to an adapter item, for
                    // example during removal. Such clicks are ignored instead of indexing items
                    // with -1.
                    if (listener != null && CustomViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onOrderAgainClicked(items.get(CustomViewHolder.this.getAdapterPosition()));
                }
            });

            detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && CustomViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onDetailsClicked(items.get(CustomViewHolder.this.getAdapterPosition()));
                }
            });
        }
    }

    /**
     * An inner class of the outer adapter. Its own items, listener and context fields shadow the
     * outer ones of the same name.
     */
    public class EPrescriptionDrugAdapter extends RecyclerView.Adapter<EPrescriptionDrugAdapter.CustomViewHolder> {
        private List<EPrescriptionDrugViewItem> items = new ArrayList<>();
        private EPrescriptionsDrugAdapterListener listener;
        private Context context;

        public EPrescriptionDrugAdapter(EPrescriptionsDrugAdapterListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        @NonNull
        @Override
        public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_prescription_drug, parent, false);

            return new CustomViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return (items != null ? items.size() : 0);
        }

        /**
         * Appends and notifies the inserted range, the same way as the outer addAll.
         */
        public void addAll(List<EPrescriptionDrugViewItem> result) {
            int insertAt = items.size();
            items.addAll(result);
            notifyItemRangeInserted(insertAt, result.size());
        }


        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {
            EPrescriptionsListResponse.PrescribedDrug drug = items.get(position).getPrescribedDrug();

            holder.doctorName.setText(drug.getDoctorName());
            holder.drugName.setText(drug.getDrugName());
            // The condition reduces to a non-null, non-empty dose. A dose of "10 mg" with pack "30
            // tabl." shows "10 mg, 30 tabl.", while a null or empty dose shows only the pack name.
            if (drug.getDrugDose() != null && (drug.getDrugDose() == null || !drug.getDrugDose().isEmpty())) {
                holder.drugDosage.setText(String.format("%s, %s", drug.getDrugDose(), drug.getPackName()));
            } else {
                holder.drugDosage.setText(drug.getPackName());
            }

            // Same rule as the card comment: null hides the view, and any other value is inserted
            // into the shared label resource.
            if (drug.getComment() != null) {
                holder.comment.setVisibility(View.VISIBLE);
                holder.comment.setText(context.getString(R.string.doctors_comment_label_drugs, drug.getComment()));
            } else {
                holder.comment.setVisibility(View.GONE);
            }
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            protected TextView doctorName;
            protected TextView drugName;
            protected TextView drugDosage;
            protected TextView comment;

            public CustomViewHolder(View view) {
                super(view);
                this.drugName = view.findViewById(R.id.drug_name);
                this.doctorName = view.findViewById(R.id.doctor_name);
                this.drugDosage = view.findViewById(R.id.drug_dosage);
                this.comment = view.findViewById(R.id.comment);

                view.setClickable(true);
                // The whole drug row is clickable and reports the drug item found at the holder's
                // current adapter position.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onItemClicked(items.get(CustomViewHolder.this.getAdapterPosition()));
                    }
                });
            }
        }
    }

    /**
     * Implemented by the host screen to react to the two buttons on each prescription card.
     */
    public interface EPrescriptionsAdapterListener {
        void onDetailsClicked(EPrescriptionViewItem item);

        void onOrderAgainClicked(EPrescriptionViewItem item);
    }

    /**
     * Receives clicks on individual drug rows from every nested drug adapter.
     */
    public interface EPrescriptionsDrugAdapterListener {
        void onItemClicked(EPrescriptionDrugViewItem item);
    }
}
