/*
 * Shows a list of dental treatment plans, one card per StomatologyPlan, with goal, price, doctor,
 * clinic, status, expiry date and progress. The host calls setStatuses and then addAll; each bind
 * looks up the plan's status by id to pick the label and its colour. A tap on a card's details
 * button passes that plan to the listener. clear() empties the list for a reload.
 */
package pl.evtario.medicover.ui.stomatology;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.StomatologyPlan;
import pl.evtario.medicover.api.medicover.response.StomatologyPlansStatus;

public class TreatmentPlansAdapter extends RecyclerView.Adapter<TreatmentPlansAdapter.CustomViewHolder> {
    private List<StomatologyPlan> items = new ArrayList<>();
    /**
     * This is null until setStatuses is called, and onBindViewHolder loops over it, so statuses
     * must be set before any row is bound.
     */
    private List<StomatologyPlansStatus> statuses;
    private TreatmentPlansListener listener;
    private Context context;

    public TreatmentPlansAdapter(TreatmentPlansListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_treatment_plan, viewGroup, false);

        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Appends the new plans and notifies only the new range. For example, with 3 items already
     * present, adding 2 reports inserts at positions 3 and 4.
     */
    public void addAll(List<StomatologyPlan> models) {
        int currentSize = items.size();
        items.addAll(models);
        notifyItemRangeInserted(currentSize, models.size());
    }

    /**
     * Does not notify, so rows already on screen keep their old status text until they are bound
     * again.
     */
    public void setStatuses(List<StomatologyPlansStatus> statuses) {
        this.statuses = statuses;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder customViewHolder, int i) {
        StomatologyPlan model = items.get(i);
        customViewHolder.treatmentGoal.setText(model.getTreatmentPurpose());
        // The price is the plan's total with the currency suffix added by string joining.
        customViewHolder.treatmentPrice.setText(model.getPatientPriceTotal() + " zł");
        // When the plan has no doctor, the doctor text is cleared.
        if (model.getDoctor() != null) {
            customViewHolder.treatmentDoctor.setText(model.getDoctor().getFirstName() + " " + model.getDoctor().getLastName());
        } else {
            customViewHolder.treatmentDoctor.setText("");
        }
        customViewHolder.treatmentCentre.setText(model.getClinicName());

        StomatologyPlansStatus statusEntry = null;
        // The loop does not stop early, so if several entries share the id, the last one wins.
        // With no match, the status text is cleared.
        for (StomatologyPlansStatus status: statuses) {
            if (status.getId() == model.getSysStatusId()) {
                statusEntry = status;
            }
        }

        if (statusEntry != null) {
            customViewHolder.treatmentStatus.setTextColor(context.getResources().getColor(getColorForStatus(statusEntry.getId())));
            customViewHolder.treatmentStatus.setText(statusEntry.getNameTranslated());
        } else {
            customViewHolder.treatmentStatus.setText("");
        }

        // The input pattern expects an RFC 822 offset such as +0100. If parsing fails, date keeps
        // its new Date() value, so the row shows the current day. Both formatters use the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        try {
            date = sdf.parse(model.getExpirationDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        customViewHolder.treatmentDate.setText(outputFormat.format(date));

        // A progress of 0 hides both the label and the value; a progress of 45, for example, shows
        // "45%".
        if (model.getProgress() == 0) {
            customViewHolder.percentageLabel.setVisibility(View.GONE);
            customViewHolder.percentage.setVisibility(View.GONE);
        } else {
            customViewHolder.percentageLabel.setVisibility(View.VISIBLE);
            customViewHolder.percentage.setVisibility(View.VISIBLE);
            customViewHolder.percentage.setText(String.valueOf(model.getProgress()) + "%");
        }

    }

    /**
     * Maps a status id to a colour resource: 234 and 241 give red, 233 gives green, 240, 232 and
     * 231 give orange, and any other id falls back to green.
     */
    private int getColorForStatus(int sysStatusId) {
        switch (sysStatusId) {
            case 234:
                return R.color.red_corona;
            case 233:
                return R.color.green_dark;
            case 241:
                return R.color.red_corona;
            case 240:
                return R.color.orange_highlight;
            case 232:
                return R.color.orange_highlight;
            case 231:
                return R.color.orange_highlight;
        }

        return R.color.green_dark;
    }


    /**
     * Looks up the card's child views once at creation so each bind only sets their contents.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView treatmentGoal;
        protected TextView treatmentPrice;
        protected TextView treatmentDoctor;
        protected TextView treatmentCentre;
        protected TextView treatmentStatus;
        protected TextView treatmentDate;
        protected TextView percentageLabel;
        protected TextView percentage;
        protected Button detailsButton;


        public CustomViewHolder(View view) {
            super(view);
            this.treatmentGoal = (TextView) view.findViewById(R.id.treatment_goal);
            this.treatmentPrice = (TextView) view.findViewById(R.id.treatment_price);
            this.treatmentDoctor = (TextView) view.findViewById(R.id.treatment_doctor);
            this.treatmentCentre = (TextView) view.findViewById(R.id.treatment_centre);
            this.treatmentStatus = (TextView) view.findViewById(R.id.treatment_status);
            this.treatmentDate = (TextView) view.findViewById(R.id.treatment_date);
            this.percentageLabel = (TextView) view.findViewById(R.id.percentage_label);
            this.percentage = (TextView) view.findViewById(R.id.percentage);
            this.detailsButton = (Button) view.findViewById(R.id.details_button);

            // Only the details button reacts to taps; the card itself is not clickable.
            view.setClickable(false);
            detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time. NO_POSITION, which occurs for a row
                    // being removed or not yet laid out, skips the callback instead of indexing
                    // the list.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onDetailsClicked(items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public interface TreatmentPlansListener {
        void onDetailsClicked(StomatologyPlan model);
    }
}
