/*
 * Shows prescribed drugs as cards in a RecyclerView and forwards taps on a card's drug name, add
 * button or remove button to a listener together with the tapped item. Items live in an internal
 * list that grows through addAll and empties through clear, each call notifying the adapter so
 * rows are inserted or redrawn. onBindViewHolder fills a card from the item's prescription data,
 * parsing the prescription timestamp with up to three patterns, and styles the add button as
 * greyed out when the drug is unavailable or it or a similar one is already in the cart.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;

public class NewPrescribedDrugAdapter extends RecyclerView.Adapter<NewPrescribedDrugAdapter.CustomViewHolder> {

    /**
     * Never reassigned in this class; the click handlers in each holder read from this same list
     * by adapter position.
     */
    private List<NewPrescribedDrugViewItem> items = new ArrayList<>();
    private NewPrescribedDrugAdapterListener listener;
    /**
     * Used to resolve strings, drawables and colors while binding rows.
     */
    private Context context;

    public NewPrescribedDrugAdapter(NewPrescribedDrugAdapterListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_prescribed_drug_new, parent, false);

        return new CustomViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return (items != null ? items.size() : 0);
    }

    public void addAll(List<NewPrescribedDrugViewItem> items) {
        // The new rows start after the existing ones; for example, 3 existing items plus 2 added
        // notifies an insert of length 2 starting at 3.
        int initPos = this.items.size();
        this.items.addAll(items);
        this.notifyItemRangeInserted(initPos, items.size());
    }

    public void clear() {
        this.items.clear();
        // A full refresh, since every row is removed at once.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        SimpleDateFormat output = new SimpleDateFormat("dd.MM.yyyy");

        NewPrescribedDrugViewItem item = items.get(position);
        EPrescriptionsListResponse.PrescribedDrug drugInfo = item.getPrescribedDrug();

        holder.doctorName.setText(drugInfo.getDoctorName());
        holder.drugName.setText(drugInfo.getDrugName());

        // With a null or empty dose only the pack name shows; otherwise the text is "dose, pack
        // name", for example "500 mg" and "20 tabl." give "500 mg, 20 tabl.".
        if (drugInfo.getDrugDose() == null || (drugInfo.getDrugDose() != null && drugInfo.getDrugDose().isEmpty())) {
            holder.drugDosage.setText(drugInfo.getPackName());
        } else {
            holder.drugDosage.setText(String.format("%s, %s", drugInfo.getDrugDose(), drugInfo.getPackName()));
        }

        // Hidden on every bind; an unavailable reason affects only the add button's styling
        // further down.
        holder.unavailableReason.setVisibility(View.GONE);

        // Visibility is set in both branches because a recycled holder keeps whatever state its
        // previous row left.
        if (drugInfo.getComment() != null) {
            holder.comment.setVisibility(View.VISIBLE);
            holder.comment.setText(context.getString(R.string.doctors_comment_label_drugs, drugInfo.getComment()));
        } else {
            holder.comment.setVisibility(View.GONE);
        }

        DateTimeFormatter patternsFormatter = null;
        DateTime dateTime;
        // Tries a timestamp with milliseconds and a numeric offset first, then one without
        // milliseconds, then one ending in a literal Z; each failing pattern raises
        // IllegalArgumentException, which moves on to the next.
        try {
            patternsFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            dateTime = DateTime.parse(drugInfo.getPrescriptionDate(), patternsFormatter);
        } catch (IllegalArgumentException e) {
            try {
                patternsFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
                dateTime = DateTime.parse(drugInfo.getPrescriptionDate(), patternsFormatter);
            } catch (IllegalArgumentException ex) {
                patternsFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                dateTime = DateTime.parse(drugInfo.getPrescriptionDate(), patternsFormatter);
            }
        }
        // Only day, month and year reach the screen.
        String dateText = dateTime.toString("dd.MM.yyyy");
        holder.date.setText(context.getString(R.string.order_date_label, dateText));

        // Both branches show the add button and hide the delete button; only the status label
        // depends on whether the item is in the cart.
        if (item.isInCart()) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.GONE);
        }

        // The disabled look changes only background and text color; the button still receives
        // clicks, so the listener decides whether to act.
        if (drugInfo.getUnavailableReason() != null || item.isSimilarInCart() || item.isInCart()) {
            holder.addButton.setBackground(context.getResources().getDrawable(R.drawable.shape_big_btn_bcg_disabled));
            holder.addButton.setTextColor(context.getResources().getColor(R.color.color_font));
        } else {
            holder.addButton.setBackground(context.getResources().getDrawable(R.drawable.shape_big_btn_bcg_blue_stroke));
            holder.addButton.setTextColor(context.getResources().getColor(R.color.navy_blue));
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        protected TextView drugName;
        protected TextView doctorName;
        protected TextView drugDosage;
        protected TextView date;
        protected TextView comment;
        protected TextView unavailableReason;
        protected Button addButton;
        protected Button deleteButton;
        protected TextView status;


        public CustomViewHolder(View itemView) {
            super(itemView);

            drugName = (TextView) itemView.findViewById(R.id.drug_name);
            doctorName = (TextView) itemView.findViewById(R.id.doctor_name);
            drugDosage = (TextView) itemView.findViewById(R.id.drug_dosage);
            date = (TextView) itemView.findViewById(R.id.date);
            addButton = (Button) itemView.findViewById(R.id.add);
            deleteButton = (Button) itemView.findViewById(R.id.remove);
            status = (TextView) itemView.findViewById(R.id.status);
            comment = (TextView) itemView.findViewById(R.id.comment);
            unavailableReason = (TextView) itemView.findViewById(R.id.unavailableReason);

            itemView.setClickable(true);

            drugName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is NO_POSITION while a row is being removed or not yet
                    // laid out; the item is looked up at click time, so it follows earlier
                    // inserts.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(items.get(getAdapterPosition()));
                    }
                }
            });

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onAddClicked(items.get(getAdapterPosition()));
                    }
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onDeleteClicked(items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * Each callback receives the view item itself, with its cart flags, rather than a position.
     */
    public interface NewPrescribedDrugAdapterListener {
        void onItemClicked(NewPrescribedDrugViewItem item);
        void onAddClicked(NewPrescribedDrugViewItem item);
        void onDeleteClicked(NewPrescribedDrugViewItem item);
    }
}
