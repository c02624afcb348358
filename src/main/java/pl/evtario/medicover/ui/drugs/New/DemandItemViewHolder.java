/*
 * Shows one e-prescription demand as a list row and passes taps on the row or its cancel button to
 * a listener. The static factory lets the typed recycler view build this holder for DemandItem
 * models. The constructor gives the layout id to the base class and fills the view fields through
 * ButterKnife and the companion ViewBinder. bind copies the demand's doctor, drug, status, comment
 * and creation date into those views. It then installs click handlers that report the model field
 * as it stands at tap time.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandsListResponse;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolder;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderFactory;

public class DemandItemViewHolder extends TypedViewHolder<DemandItem> {

    private Context context;

    private OnClickListener clickListener;
    /**
     * Set on every bind, and read by the click handlers when a tap happens rather than when they
     * were created.
     */
    private DemandItem model;

    /**
     * Package-private so the generated ViewBinder can assign them during ButterKnife.bind.
     */
    LinearLayout content;
    TextView drugName;
    TextView doctorName;
    TextView date;
    TextView comment;
    TextView status;
    Button cancel;


    /**
     * Every holder this builder creates shares the one listener given here.
     */
    public static TypedViewHolderFactory<DemandItem> factory(OnClickListener clickListener) {
        return new TypedViewHolderFactory<DemandItem>(DemandItem.class) {

            @Override
            public TypedViewHolder<DemandItem> build(ViewGroup parent) {
                return new DemandItemViewHolder(parent, clickListener);
            }
        };
    }

    public DemandItemViewHolder(ViewGroup parent, OnClickListener clickListener) {
        super(R.layout.item_demand_global, parent);
        this.context = parent.getContext();
        // Must run before bind, because bind dereferences these view fields.
        ButterKnife.bind(this, this.itemView);
        this.clickListener = clickListener;
    }

    @Override
    public void bind(DemandItem item) {
        this.model = item;

        // A null item skips all text updates but still gets the click handlers below, which then
        // pass null to the listener.
        if (item != null) {
            // A creation date in yyyy-MM-dd'T'HH:mm:ss form is shown as dd.MM.yyyy, dropping the
            // time. Both formats use the same default time zone, so the day does not shift.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat("dd.MM.yyyy");
            EPrescriptionDemandsListResponse.EPrescriptionDemand demand = this.model.getDemand();

            doctorName.setText(demand.getDoctorName());
            drugName.setText(demand.getDrugName());

            // Pending is checked first, then cancelled. Any demand that is neither is labelled
            // rejected.
            status.setText(this.context.getString(demand.isPending()
                    ? R.string.demand_status_pending
                    : demand.isCancelled() ? R.string.demand_status_cancelled : R.string.demand_status_rejected));
            // Only pending gets its own colour. Cancelled and rejected demands share the other
            // one.
            status.setTextColor(ContextCompat.getColor(this.context, demand.isPending()
                    ? R.color.demand_pending_new
                    : R.color.demand_cancelled_new));

            // Only a null comment hides the view. An empty string still leaves it visible.
            if (demand.getComment() != null) {
                comment.setVisibility(View.VISIBLE);
                comment.setText(demand.getComment());
            } else {
                comment.setVisibility(View.GONE);
            }

            // If parsing fails, the date view keeps whatever text it already had.
            try {
                Date parsedDate = format1.parse(demand.getCreationDate());
                this.date.setText(this.context.getString(R.string.order_date_label, format2.format(parsedDate)));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            drugName.setTextColor(ContextCompat.getColor(this.context, R.color.navy_blue));
            // Cancelling is offered only while the demand is pending.
            cancel.setVisibility(demand.isPending() ? View.VISIBLE : View.GONE);
        }

        this.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onButtonClicked(model);
                }
            }
        });

        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCancelClicked(model);
                }
            }
        });

    }

    /**
     * Each callback receives the bound DemandItem, which may be null: one for row taps and one for
     * the cancel button.
     */
    public interface OnClickListener {
        void onButtonClicked(DemandItem model);

        void onCancelClicked(DemandItem model);
    }

}
