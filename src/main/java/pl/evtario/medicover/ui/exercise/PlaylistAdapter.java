/*
 * RecyclerView adapter that lists playlist videos. Each row shows a Picasso-loaded thumbnail, the
 * title, the channel and a duration text built from the video's ISO 8601 duration. Items are
 * appended with addAll or dropped all at once with clear, and each sends the matching change
 * notice. A row tap goes through the view holder to the listener with the item at the holder's
 * current position.
 */
package pl.evtario.medicover.ui.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.mobile.response.YtListResponse;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.CustomViewHolder> {

    public interface PlaylistAdapterListener {
        void onItemClicked(YtListResponse.YtListItem listItem);
    }

    /**
     * Starts empty and is only appended to or cleared, so it is never null here.
     */
    private List<YtListResponse.YtListItem> items = new ArrayList<>();
    private PlaylistAdapterListener listener;
    private Context context;

    public PlaylistAdapter(PlaylistAdapterListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_playlist, viewGroup, false);
        return new CustomViewHolder(view);
    }

    // Converts an ISO 8601 duration (e.g. PT1H2M3S) into HH:MM:SS or MM:SS text
    private String getTimeFromString(String from) {
        boolean containsHours = from.contains("H");
        boolean containsMinutes = from.contains("M");
        boolean containsSeconds = from.contains("S");

        String final_time = "";

        // Each part is the digits between the previous marker (T, H or M) and its own letter,
        // padded to two digits. For example, PT1H2M3S gives 01:02:03, PT4M13S gives 04:13, and
        // PT1H gives 01:00:00.
        if (containsHours) {
            String temp = from.substring(from.indexOf("T") + 1, from.indexOf("H"));
            // Only one-digit values are padded; longer values pass through, so 123 minutes stays
            // "123".
            if (temp.length() == 1) {
                temp = "0" + temp;
            }

            final_time += temp + ":";
        }

        if (containsMinutes) {
            String temp;
            if (containsHours) {
                temp = from.substring(from.indexOf("H") + 1, from.indexOf("M"));
            } else {
                temp = from.substring(from.indexOf("T") + 1, from.indexOf("M"));
            }
            if (temp.length() == 1) {
                temp = "0" + temp;
            }

            final_time += temp + ":";
        } else {
            // Minutes always appear, as 00 when absent, so the result is at least MM:SS. For
            // example, PT45S gives 00:45.
            final_time += "00:";
        }

        if (containsSeconds) {
            String temp;
            if (containsHours) {
                if (containsMinutes) {
                    temp = from.substring(from.indexOf("M") + 1, from.indexOf("S"));
                } else {
                    temp = from.substring(from.indexOf("H") + 1, from.indexOf("S"));
                }
            } else {
                if (containsMinutes) {
                    temp = from.substring(from.indexOf("M") + 1, from.indexOf("S"));
                } else {
                    temp = from.substring(from.indexOf("T") + 1, from.indexOf("S"));
                }
            }
            if (temp.length() == 1) {
                temp = "0" + temp;
            }

            final_time += temp;
        } else {
            final_time += "00";
        }

        return final_time;
    }


    @Override
    public int getItemCount() {
        return (null != items ? items.size() : 0);
    }

    public void addAll(List<YtListResponse.YtListItem> items) {
        // Only the appended range is notified, starting at the old size. For example, 3 existing
        // items plus 5 new ones notifies positions 3 to 7.
        int startInsertPosition = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(startInsertPosition, items.size());
    }

    public void clear() {
        items.clear();
        // A full data-set change is sent, since every position is gone.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        YtListResponse.YtListItem video = items.get(i);

        // The thumbnail comes from the medium-size thumbnail URL of the item's snippet.
        Picasso.get()
                .load(video.getSnippet().getThumbnails().getMedium().getUrl())
                .into(customViewHolder.image);

        customViewHolder.title.setText(video.getSnippet().getTitle());
        customViewHolder.channel.setText(video.getSnippet().getChannelTitle());

        // Each item needs contentDetails with a duration string here, since getTimeFromString
        // reads it directly.
        customViewHolder.duration.setText(getTimeFromString(video.getContentDetails().getDuration()));
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView image;
        protected TextView title;
        protected TextView channel;
        protected TextView duration;


        public CustomViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            channel = (TextView) view.findViewById(R.id.channel);
            duration = (TextView) view.findViewById(R.id.duration);

            view.setClickable(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, and NO_POSITION, for example while the
                    // row is being removed, is ignored.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(items.get(position));
                    }
                }
            });
        }
    }
}
