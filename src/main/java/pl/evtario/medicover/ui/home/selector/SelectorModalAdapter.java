/*
 * Shows a RecyclerView list of ButtonSetting entries, and each row offers one or two buttons, each
 * with a title, a multi-line description and a label. Entries arrive through clear and addAll.
 * onBindViewHolder splits each description on newlines and inflates one description view per line.
 * A button tap is mapped back to the ButtonSetting at the row's current position and reported to
 * the listener given at construction, as either a first-button or a second-button event.
 */
package pl.evtario.medicover.ui.home.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.GetSelectedGroupResponse;

public class SelectorModalAdapter extends RecyclerView.Adapter<SelectorModalAdapter.CustomViewHolder> {

    /**
     * Receives the whole ButtonSetting of the tapped row; which of the two methods fires tells
     * which button was pressed.
     */
    public interface SelectorModalAdapterListener {
        void onFirstItemClicked(GetSelectedGroupResponse.ButtonSetting buttonSetting);
        void onSecondItemClicked(GetSelectedGroupResponse.ButtonSetting buttonSetting);
    }

    private SelectorModalAdapterListener listener;

    private List<GetSelectedGroupResponse.ButtonSetting> items = new ArrayList();

    private Context context;
    /**
     * Built from the constructor's context and used only for the per-line description views; row
     * layouts are inflated from the parent's context instead.
     */
    private LayoutInflater layoutInflater;

    public SelectorModalAdapter(SelectorModalAdapterListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_modal_button, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void addAll(List<GetSelectedGroupResponse.ButtonSetting> items) {
        // Captures the old size before appending so the insert notification covers exactly the new
        // range. For example, with 2 items present and 3 added, it reports 3 items starting at
        // position 2. A null argument throws from addAll.
        int position = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(position, items.size());
    }

    public void clear() {
        items.clear();
        // A full data-set change is signalled because the removed range is not reported item by
        // item.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        GetSelectedGroupResponse.ButtonSetting buttonSetting = items.get(position);
        // Splitting on newlines gives one entry per line. A description without line breaks yields
        // a single entry, and an empty description yields one empty entry. A null description
        // throws here.
        final List<String> firstDescriptions = Arrays.asList(buttonSetting.getFirstButtonDescription().split("\n"));
        final List<String> secondDescriptions = Arrays.asList(buttonSetting.getSecondButtonDescription().split("\n"));
        // Rows are recycled, so the description containers are emptied before refilling; without
        // this, lines from an earlier item would pile up under the new ones.
        holder.descriptionLayout1.removeAllViews();
        holder.descriptionLayout2.removeAllViews();

        // The second column is shown only when its title is non-null and non-empty. Otherwise its
        // title, description and button are hidden and only the first column is filled.
        if (buttonSetting.getSecondButtonTitle() != null && ((buttonSetting.getSecondButtonTitle() == null || !buttonSetting.getSecondButtonTitle().isEmpty()))) {
            // Visibility is set explicitly in both branches because a recycled holder may have
            // been hidden by an earlier single-button item.
            holder.title2.setVisibility(View.VISIBLE);
            holder.descriptionLayout2.setVisibility(View.VISIBLE);
            holder.button2.setVisibility(View.VISIBLE);

            holder.title1.setText(buttonSetting.getFirstButtonTitle());
            for (String description : firstDescriptions) {
                LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.item_modal_button_description, holder.descriptionLayout1, false);
                TextView textView = (TextView) linearLayout.findViewById(R.id.description);
                textView.setText(description);
                holder.descriptionLayout1.addView(linearLayout);
            }
            holder.button1.setText(buttonSetting.getFirstButtonName());
            holder.title2.setText(buttonSetting.getSecondButtonTitle());
            for (String description : secondDescriptions) {
                LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.item_modal_button_description, holder.descriptionLayout2, false);
                TextView textView = (TextView) linearLayout.findViewById(R.id.description);
                textView.setText(description);
                holder.descriptionLayout2.addView(linearLayout);
            }
            holder.button2.setText(buttonSetting.getSecondButtonName());
        } else {
            holder.title2.setVisibility(View.GONE);
            holder.descriptionLayout2.setVisibility(View.GONE);
            holder.button2.setVisibility(View.GONE);

            holder.title1.setText(buttonSetting.getFirstButtonTitle());
            for (String description : firstDescriptions) {
                LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.item_modal_button_description, holder.descriptionLayout1, false);
                TextView textView = (TextView) linearLayout.findViewById(R.id.description);
                textView.setText(description);
                holder.descriptionLayout1.addView(linearLayout);
            }
            holder.button1.setText(buttonSetting.getFirstButtonName());
        }
    }

    /**
     * Non-static inner class, so its click handlers read the adapter's listener and items list
     * directly.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder  {

        protected TextView title1;
        protected LinearLayout descriptionLayout1;
        protected Button button1;

        protected TextView title2;
        protected LinearLayout descriptionLayout2;
        protected Button button2;

        public CustomViewHolder(View view) {
            super(view);
            title1 = (TextView) view.findViewById(R.id.title1);
            descriptionLayout1 = (LinearLayout) view.findViewById(R.id.description_layout1);
            button1 = (Button) view.findViewById(R.id.button1);

            title2 = (TextView) view.findViewById(R.id.title2);
            descriptionLayout2 = (LinearLayout) view.findViewById(R.id.description_layout2);
            button2 = (Button) view.findViewById(R.id.button2);

            view.setClickable(true);

            button1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or is
                    // not yet laid out; the check keeps a tap in that window from indexing into
                    // items.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onFirstItemClicked(items.get(getAdapterPosition()));
                    }
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onSecondItemClicked(items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
