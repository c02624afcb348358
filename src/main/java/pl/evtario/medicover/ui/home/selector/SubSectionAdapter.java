/*
 * Shows a list of sub-sections in a RecyclerView, one row per item with only the name visible, and
 * reports taps back through a listener. Callers push data with addAll or clear, each followed by
 * the matching RecyclerView change notification. Each row's holder resolves the tapped item at
 * click time from the shared items list, so the list and the notifications must stay in step.
 */
package pl.evtario.medicover.ui.home.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.GetSelectedGroupResponse;

public class SubSectionAdapter extends RecyclerView.Adapter<SubSectionAdapter.CustomViewHolder> {

    /**
     * Starts as an empty list, so addAll and clear can run before any data arrives.
     */
    private List<GetSelectedGroupResponse.SubSection> items = new ArrayList<>();

    /**
     * May be null; clicks are then ignored.
     */
    private SubSectionAdapterListener listener;
    private Context context;

    public SubSectionAdapter(SubSectionAdapterListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selector_sub_section, viewGroup, false);

        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return items != null ? items.size() : 0;
    }

    /**
     * Appends items and reports only the new range. For example, with 3 existing items and 2
     * added, it calls notifyItemRangeInserted(3, 2). A null list throws in ArrayList.addAll.
     */
    public void addAll(List<GetSelectedGroupResponse.SubSection> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Reports a full data change, because all rows are removed at once.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {

        GetSelectedGroupResponse.SubSection subSection = items.get(position);
        holder.title.setText(subSection.getName());

        // Description is hidden on every row, so only the name shows.
        holder.description.setVisibility(View.GONE);


    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView description;

        public CustomViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
            this.description = (TextView) view.findViewById(R.id.description);

            view.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // tracks later inserts. It is NO_POSITION while the row is removed or not yet
                    // laid out, and the guard skips that case.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(items.get(position));
                    }
                }
            });
        }
    }


    /**
     * Callback that receives the tapped SubSection object.
     */
    public interface SubSectionAdapterListener {
        public void onItemClicked(GetSelectedGroupResponse.SubSection subSection);
    }

}
