/*
 * Lists ServiceDashboardObject entries as tappable text rows, using the same row layout and
 * region_name text view as the region list. addAll appends items and announces the inserted range,
 * and clear empties the list and redraws everything. A tap on a row hands that row's current item
 * to the listener passed in the constructor.
 */
package pl.evtario.medicover.ui.home.New;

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

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.CustomViewHolder>
{

    private List<ServiceDashboardObject> items = new ArrayList<>();
    private Context context;
    private ServiceAdapter.ServiceAdapterListener listener;

    public ServiceAdapter(ServiceAdapter.ServiceAdapterListener lst, Context context)
    {
        listener = lst;
        this.context = context;
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public ServiceAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region_dashboard, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    /**
     * The parameter has the same name as the field, so the code uses this.items for the adapter's
     * list and plain items for the incoming one.
     */
    public void addAll(List<ServiceDashboardObject> items)
    {
        int previousDataSize = this.items.size();
        this.items.addAll(items);
        // Here items is the incoming list, so the count is the number of new rows, not the new
        // total: with 2 rows present and 4 passed in, positions 2 to 5 are announced.
        notifyItemRangeInserted(previousDataSize, items.size());
    }

    public void clear()
    {
        items.clear();
        // Every row disappears at once, so there is no single inserted or removed range to report,
        // and a full refresh is used.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, final int position)
    {
        ServiceDashboardObject item = items.get(position);

        holder.regionName.setText(item.getText());
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder
    {
        protected TextView regionName;

        public CustomViewHolder(View v)
        {
            super(v);
            regionName = v.findViewById(R.id.region_name);
            v.setClickable(true);

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Taps on rows that are being removed or not yet laid out are skipped, because
                    // their position is NO_POSITION and items.get would fail.
                    if (null != listener && getAdapterPosition() != RecyclerView.NO_POSITION)
                    {
                        listener.onItemClicked(items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }


    public interface ServiceAdapterListener
    {
        void onItemClicked(ServiceDashboardObject service);
    }

}
