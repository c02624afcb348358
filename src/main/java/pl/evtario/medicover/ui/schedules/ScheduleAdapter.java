/*
 * Shows ScheduleResponse.Schedule entries in a RecyclerView, one item_schedule row each with
 * doctor, clinic, specialities, date and time span. The adapter owns the list. add, addAll and
 * clear each change it and then send the matching notify call so the view stays in step. A tap on
 * a row or on its plan_visit view looks up the schedule at the holder's current adapter position
 * and passes it to the listener.
 */
package pl.evtario.medicover.ui.schedules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.ScheduleResponse;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.CustomViewHolder> {

    /**
     * Set to an empty list in the constructor; add, addAll and clear change it in place.
     */
    private List<ScheduleResponse.Schedule> items;
    private ScheduleAdapterListener listener;
    /**
     * dateFormat formats the date line, weekDayHourFormat the weekday with the start time, and
     * hourFormat the end time alone. All use the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
    private SimpleDateFormat weekDayHourFormat = new SimpleDateFormat("EEEE HH:mm");
    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");

    public ScheduleAdapter(ScheduleAdapterListener listener) {

        items = new ArrayList<>();
        this.listener = listener;

    }

    @Override
    public ScheduleAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_schedule, parent, false);

        return new CustomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ScheduleAdapter.CustomViewHolder holder, int position) {
        ScheduleResponse.Schedule item = items.get(position);
        // Shown as "First Last". A null name part prints as the text "null".
        holder.doctorName.setText(String.format("%s %s", item.getDoctor().getFirstName(), item.getDoctor().getLastName()));
        String place = item.getClinic().getClinicNamePublic();
        // Concatenating with an empty string turns a null clinic name into the text "null" instead
        // of passing null to setText.
        holder.placeName.setText("" + place);
        StringBuilder sb = new StringBuilder();
        // Joins the names with ", " and adds no separator after the last one. For example, three
        // specialities give "A, B, C", and an empty list gives empty text.
        for (int i = 0; i < item.getSpeciality().size(); i++) {
            ScheduleResponse.Speciality speciality = item.getSpeciality().get(i);
            sb.append(speciality.getSpecialityName());
            if (i < item.getSpeciality().size() - 1) {
                sb.append(", ");
            }
        }
        holder.specialityName.setText(sb.toString());
        holder.date.setText(dateFormat.format(item.getScheduleDate()));
        // start and end times are minute offsets from the schedule date
        String startHour = weekDayHourFormat.format(item.getScheduleDate().getTime() + item.getStartTime() * 1000L * 60L);
        // The multiplication is done in long to avoid int overflow. For a schedule date at
        // midnight, a start of 540 and an end of 570 become 32,400,000 ms and 34,200,000 ms, which
        // are shown as "<weekday> 09:00 - 09:30".
        String endHour = hourFormat.format(item.getScheduleDate().getTime() + item.getEndTime() * 1000L * 60L);
        holder.weekDayHour.setText(startHour + " - " + endHour);
    }

    @Override
    public int getItemCount() {
        // The null check is a fallback only, since the constructor always sets items.
        return (items != null) ? items.size() : 0;
    }


    public interface ScheduleAdapterListener {
        void onPlanClicked(ScheduleResponse.Schedule item);

        void onItemClicked(ScheduleResponse.Schedule item);
    }

    public void add(ScheduleResponse.Schedule r) {
        items.add(r);
        // The new item is at the last index, so only that one row is inserted.
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<ScheduleResponse.Schedule> schedules) {
        // The old size is taken before adding. For example, 3 existing items plus 2 new ones give
        // notifyItemRangeInserted(3, 2).
        int size = items.size();
        items.addAll(schedules);
        notifyItemRangeInserted(size, schedules.size());
    }


    public void clear() {
        items.clear();
        // A full refresh is needed because every row is removed.
        notifyDataSetChanged();
    }


    /**
     * The holder is a non-static inner class so its click handlers can read the adapter's items
     * and listener.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.week_day_hour)
        TextView weekDayHour;
        @Bind(R.id.speciality_name)
        TextView specialityName;
        @Bind(R.id.doctor_name)
        TextView doctorName;
        @Bind(R.id.place_name)
        TextView placeName;


        CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position can be NO_POSITION while the adapter is updating. Skipping that
                    // case avoids items.get(-1).
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(items.get(position));
                    }

                }
            });
        }


        /**
         * Called through the plan_visit listener attached in
         * ScheduleAdapter$CustomViewHolder$$ViewBinder. It uses the same position check as the row
         * click.
         */
        @OnClick(R.id.plan_visit)
        public void onPlanClicked() {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onPlanClicked(items.get(getAdapterPosition()));
            }
        }

    }
}
