/*
 * Shows quick-contact tiles, each an icon and a title from a ContactDoctorScreenItem, and reports
 * a tapped tile to a listener. Items are appended with addAll or removed with clear. Binding only
 * sets the image and title, and the context given to the constructor supplies the drawable.
 */
package pl.evtario.medicover.ui.home.New;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;

public class ContactDoctorAdapter extends RecyclerView.Adapter<ContactDoctorAdapter.CustomViewHolder> {

    private List<ContactDoctorScreenItem> items = new ArrayList<>();
    private ContactDoctorAdapterListener listener;
    private Context context;

    public ContactDoctorAdapter(ContactDoctorAdapterListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_contact_doctor, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Appends after the current items and reports only the new range. With 4 tiles present, adding
     * 3 reports an insertion at positions 4 to 6.
     */
    public void addAll(List<ContactDoctorScreenItem> items) {
        final int positionStart = this.items.size();

        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    /**
     * Drops every tile and asks for a full redraw, since no removed range is reported.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public interface ContactDoctorAdapterListener {
        void onItemClicked(ContactDoctorScreenItem item);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        final ContactDoctorScreenItem contactDoctorScreenItem = items.get(position);
        // getImage holds a drawable resource id resolved through the constructor's context. An id
        // with no matching drawable makes the resources lookup throw.
        holder.image.setImageDrawable(context.getResources().getDrawable(contactDoctorScreenItem.getImage()));
        holder.title.setText(contactDoctorScreenItem.getTitle());
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView image;
        protected TextView title;

        public CustomViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);

            view.setClickable(true);

            // Taps are ignored when no listener is set or the holder has no adapter position.
            // Otherwise the item at the holder's current adapter position is passed on.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(items.get(position));
                    }
                }
            });
        }
    }
}
