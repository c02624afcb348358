/*
 * Shows the region entries from the initial filters response as single-line rows, and each row's
 * text comes from the region's getText(). Callers fill the list through addAll and empty it
 * through clear, and both notify the RecyclerView so it redraws. Each row's holder forwards taps
 * to the listener given in the constructor, passing the region at the row's current position.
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
import pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.CustomViewHolder>
{

    /**
     * The adapter owns this list, and addAll appends to it, so rows build up across calls until
     * clear is called.
     */
    private List<InitialFiltersDataResponse.FiltersDataRegion> items = new ArrayList<>();
    private Context context;
    private RegionAdapterListener listener;

    public RegionAdapter(RegionAdapterListener lst, Context context)
    {
        listener = lst;
        this.context = context;
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region_dashboard, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    public void addAll(List<InitialFiltersDataResponse.FiltersDataRegion> filtersDataRegions)
    {
        // The size is read before appending so that the insert notice starts at the first new row:
        // with 4 rows present and 3 added, positions 4 to 6 are announced.
        int previousDataSize = items.size();
        this.items.addAll(filtersDataRegions);
        notifyItemRangeInserted(previousDataSize, filtersDataRegions.size());
    }

    public void clear()
    {
        items.clear();
        // Every row goes away at once, so the whole set is redrawn rather than a removed range
        // being announced.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, final int position)
    {
        InitialFiltersDataResponse.FiltersDataRegion region = items.get(position);

        holder.regionName.setText(region.getText());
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
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed
                    // or the adapter is waiting for layout, and skipping the tap then avoids
                    // calling items.get(-1).
                    if (null != listener && getAdapterPosition() != RecyclerView.NO_POSITION)
                    {
                        // The position is read at click time rather than at bind time, so the
                        // region passed matches the row's current place even after inserts have
                        // moved it.
                        listener.onItemClicked(items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public interface RegionAdapterListener
    {
        void onItemClicked(InitialFiltersDataResponse.FiltersDataRegion region);
    }

}
