/*
 * Shows referral clinics in a RecyclerView, one row each with name, address and a list of
 * underlined, tappable phone numbers. Callers fill the list with addAll, which appends and
 * announces only the new range, or empty it with clear. Each bind splits the clinic's phone string
 * on commas, drops empty entries and rebuilds the phone rows inside the reused holder. Taps on a
 * number go to the ReferralPhoneListener given to the constructor.
 */
package pl.evtario.medicover.ui.referrals;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.mobile.response.ReferralDetails;

public class ReferralClinicsAdapter extends RecyclerView.Adapter<ReferralClinicsAdapter.CustomViewHolder> {

    private List<ReferralDetails.Provider> items = new ArrayList<>();

    private ReferralPhoneListener listener;

    private Context context;

    public ReferralClinicsAdapter(ReferralPhoneListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_referral_clinic, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Notifies from the old size for the count added; with 3 items present and 2 added, positions
     * 3 and 4 are announced. The appending must come before the notify, and a null list fails
     * inside ArrayList.addAll.
     */
    public void addAll(List<ReferralDetails.Provider> items) {
        int size = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(size, items.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        ReferralDetails.Provider item = items.get(position);
        holder.name.setText(item.getProviderName());
        holder.address.setText(item.getAddress());
        List<String> phones = new ArrayList<>();

        // getPhoneNo must not be null here. The regex also strips spaces around commas, so "12 ,
        // 34,56" gives 12, 34 and 56.
        if (item.getPhoneNo().contains(",")) {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
            // iterator.remove below would throw on it. Trailing empties are dropped by split, but
            // a leading comma leaves an empty entry that the filter removes.
            phones = new ArrayList<>(Arrays.asList(item.getPhoneNo().split("\\s*,\\s*")));
        } else {
            phones.add(item.getPhoneNo());
        }

        // Drop null and empty phone numbers
        Iterator<String> iterator = phones.iterator();
        while (iterator.hasNext()) {
            String phone = iterator.next();
            if (phone == null || phone.isEmpty()) {
                iterator.remove();
            }
        }
        // Holders are reused, so the previous clinic's phone entries are removed first.
        holder.layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);

        for (final String phone : phones) {
            // Inflated against holder.layout for its layout params but not attached, because
            // addView below attaches it.
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_referral_clinic_phone, holder.layout, false);
            TextView textView = (TextView) layout.findViewById(R.id.phone);
            // OR-ing the flag adds the underline while keeping the view's other paint flags.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setText(phone);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPhoneClicked(phone);
                }
            });
            holder.layout.addView(layout);
        }
    }

    /**
     * Caches the three views found in the row so binding doesn't look them up again; the row root
     * is made non-clickable, so only the phone numbers react to taps.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        protected TextView name;
        protected TextView address;
        protected LinearLayout layout;

        public CustomViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            address = (TextView) v.findViewById(R.id.address);
            layout = (LinearLayout) v.findViewById(R.id.layout);
            v.setClickable(false);
        }
    }

    public interface ReferralPhoneListener {
        void onPhoneClicked(String phoneNumber);
    }
}
