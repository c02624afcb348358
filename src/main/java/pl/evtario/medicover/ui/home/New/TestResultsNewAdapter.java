/*
 * Renders patient findings as cards that show the publication date, up to three specialty names,
 * and a "new" badge for findings not yet viewed. Rows are appended through addAll and emptied
 * through clear. onBindViewHolder rebuilds each card's name rows from scratch because holders are
 * reused between findings. The constructor loads two OpenSans typefaces from the app's assets, and
 * a tap on a card passes the finding at its current adapter position to the listener.
 */
package pl.evtario.medicover.ui.home.New;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.mobile.response.PatientFindings;

public class TestResultsNewAdapter extends RecyclerView.Adapter<TestResultsNewAdapter.CustomViewHolder>
{
    private List<PatientFindings> items = new ArrayList<>();
    private Context context;
    private FindingsAdapterListener listener;
    private Typeface boldTypeface;
    private Typeface normalTypeface;

    public TestResultsNewAdapter(FindingsAdapterListener lst, Context context)
    {
        listener = lst;
        this.context = context;
        // The assets are read right away, so the context must be non-null when the adapter is
        // built, and each font is loaded once per adapter rather than once per row.
        this.boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
        this.normalTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_test_result, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    public void addAll(List<PatientFindings> findings)
    {
        int previousDataSize = items.size();
        this.items.addAll(findings);
        // Only the appended range is announced: 10 existing findings plus 5 new ones give an
        // insert at positions 10 to 14.
        notifyItemRangeInserted(previousDataSize, findings.size());
    }

    public void clear()
    {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, final int position)
    {
        PatientFindings patientFindings = items.get(position);
        holder.date.setText(Utils.extractDateWithShortCapsMonth(context, patientFindings.getPublicationDate()));
        // Holders are reused, so without this the name rows added for a finding bound earlier
        // would stay and stack up under the new ones.
        holder.mainContainer.removeAllViews();
        // serviceCount starts at 1 and goes up after each name shown. On the fourth service it is
        // 4, which is more than 3, so an ellipsis row takes that name's place and the loop stops.
        // A finding with exactly three services therefore shows three names and no ellipsis, and
        // with no services the container stays empty.
        int serviceCount = 1;
        // Show at most three service names, followed by "..." when there are more
        for (PatientFindings.ServiceId serviceId : patientFindings.getServiceIds())
        {
            // Each row is inflated with the container as its parent but not attached, so it takes
            // its layout params from the container and addView attaches it below.
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_test_result_new_name, holder.mainContainer, false);
            TextView textView = view.findViewById(R.id.name);
            if (serviceCount > 3)
            {
                textView.setText("...");
                holder.mainContainer.addView(view);
                break;
            } else
            {
                textView.setText(serviceId.getSpecialtyNameTranslated());
                holder.mainContainer.addView(view);
                serviceCount++;
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        final SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy");
        try {
            Date dt = patientFindings.getPublicationDate();
            Calendar publicationCal = Calendar.getInstance();
            publicationCal.setTime(dt);
            Date publicationDate = publicationCal.getTime();



            Date currentDate = new Date();


            Calendar todayEnd = Calendar.getInstance();
            todayEnd.setTime(currentDate);
            todayEnd.set(Calendar.HOUR_OF_DAY, 23);
            Date todayEndDate = todayEnd.getTime();

            Calendar todayStart = (Calendar) todayEnd.clone();
            todayStart.set(Calendar.HOUR_OF_DAY, 0);

            Calendar twoDaysAgoStart = (Calendar) todayStart.clone();
            twoDaysAgoStart.add(Calendar.DATE, -2);
            Date twoDaysAgoStartDate = twoDaysAgoStart.getTime();

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The badge visibility is set in both branches because a reused holder may still be
        // showing the badge from an unviewed finding bound earlier.
        if (patientFindings.isViewedYN()) {

            holder.newLabel.setVisibility(View.GONE);
        } else {
            holder.newLabel.setVisibility(View.VISIBLE);
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder
    {
        protected LinearLayout mainContainer;
        protected TextView date;
        protected TextView newLabel;

        public CustomViewHolder(View v)
        {
            super(v);
            mainContainer = v.findViewById(R.id.namesContainer);
            date = v.findViewById(R.id.date);
            newLabel = v.findViewById(R.id.new_label);
            v.setClickable(true);

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // NO_POSITION marks a row that is being removed or waiting for layout, and
                    // skipping it prevents items.get(-1).
                    if (null != listener && getAdapterPosition() != RecyclerView.NO_POSITION)
                    {
                        listener.onItemClicked(items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public interface FindingsAdapterListener
    {
        void onItemClicked(PatientFindings patientFindings);
    }
}
