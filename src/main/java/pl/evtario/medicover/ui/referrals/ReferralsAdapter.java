/*
 * Shows referral rows in a RecyclerView: each row gets the service name, the expiration date as
 * day.month.year and a formatted doctor line. A tap hands that row's ReferralDetails to the
 * listener given at construction. Rows only grow through addAll and only empty through clear, and
 * each sends the matching change notice so the list redraws.
 */
package pl.evtario.medicover.ui.referrals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.mobile.response.ReferralDetails;

public class ReferralsAdapter extends RecyclerView.Adapter<ReferralsAdapter.CustomViewHolder> {

    public interface ReferralAdapterListener {

        void onItemClicked(ReferralDetails referral);
    }

    /**
     * Renders an expiration date as a two-digit day and month and a four-digit year, separated by
     * dots.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

    private List<ReferralDetails> items = new ArrayList<>();

    private ReferralAdapterListener listener;

    public ReferralsAdapter(ReferralAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public ReferralsAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_referral, parent, false);
        return new CustomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReferralsAdapter.CustomViewHolder customViewHolder, int position) {
        ReferralDetails itemAssigned = items.get(position);
        customViewHolder.date.setText(sdf.format(itemAssigned.getExpirationDate()));
        customViewHolder.name.setText(itemAssigned.getServiceName());
        customViewHolder.doctorName.setText(customViewHolder.itemView.getContext().getString(R.string.doctor_name_referral, itemAssigned.getDoctorName()));
    }

    @Override
    public int getItemCount() {
        // items starts as an empty list and is never reassigned in the shown code, so the count is
        // simply its size.
        return items != null ? items.size() : 0;
    }

    public void addAll(List<ReferralDetails> list) {
        final int size = items.size();
        items.addAll(list);
        // Only the appended range is announced: with 3 rows and 2 new ones this notifies positions
        // 3 and 4, so rows already shown are not rebound.
        notifyItemRangeInserted(size, list.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.date)
        TextView date;

        @Bind(R.id.doctor_name)
        TextView doctorName;

        CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) is returned while the row is not tied to adapter data, for
                    // example during a removal, so such a tap is ignored instead of indexing items
                    // with -1.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        final ReferralDetails referralDetails = items.get(getAdapterPosition());
                        listener.onItemClicked(referralDetails);
                    }
                }
            });
        }

    }

}
