/*
 * Displays the section settings of a selected group as rows with a title and a trimmed
 * description. Rows are appended through addAll and removed through clear. Each holder sets its
 * own click handler, which looks up the setting at the row's current position and passes it to the
 * listener from the constructor, so callers can react to a tap without tracking positions
 * themselves.
 */
package pl.evtario.medicover.ui.home.selector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.GetSelectedGroupResponse;

public class SectionSettingsAdapter extends RecyclerView.Adapter<SectionSettingsAdapter.CustomViewHolder>
{

    private List<GetSelectedGroupResponse.SectionSetting> items = new ArrayList<>();
    private Context context;
    private SectionSettingsAdapterListener listener;

    public SectionSettingsAdapter(SectionSettingsAdapterListener lst, Context context)
    {
        listener = lst;
        this.context = context;
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector_sub_section, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    public void addAll(List<GetSelectedGroupResponse.SectionSetting> setting)
    {
        int previousDataSize = this.items.size();
        this.items.addAll(setting);
        // The insert notice starts at the old size, so with 2 settings present and 3 added, the
        // new rows take positions 2 to 4.
        notifyItemRangeInserted(previousDataSize, setting.size());
    }

    public void clear()
    {
        items.clear();
        // All rows go away at once, so the whole set is redrawn rather than a removed range being
        // announced.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, final int position)
    {
        GetSelectedGroupResponse.SectionSetting settings = items.get(position);

        holder.title.setText(settings.getTitle());
        // Whitespace at the start and end of the description is dropped before display.
        // getDescription must not return null here, or trim throws a NullPointerException.
        holder.description.setText(settings.getDescription().trim());
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder
    {
        protected TextView title;
        protected TextView description;

        public CustomViewHolder(View v)
        {
            super(v);
            title = v.findViewById(R.id.title);
            description = v.findViewById(R.id.description);
            v.setClickable(true);

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The position is read once so that the NO_POSITION check and the list lookup
                    // use the same value. NO_POSITION (-1) appears while the row is being removed
                    // or is waiting for layout.
                    int position = getAdapterPosition();
                    if (null != listener && position != RecyclerView.NO_POSITION)
                    {
                        listener.onItemClicked(items.get(position));
                    }
                }
            });
        }
    }


    public interface SectionSettingsAdapterListener
    {
        void onItemClicked(GetSelectedGroupResponse.SectionSetting sectionSetting);
    }

}
