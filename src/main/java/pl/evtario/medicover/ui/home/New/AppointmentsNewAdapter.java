/*
 * Binds a list of appointments into home-screen visit cards in a RecyclerView and passes taps on a
 * card, its pharmacy label or its QR icon to a listener. Callers fill the list with addAll and
 * empty it with clear. onBindViewHolder reads the appointment at a position, sets the date,
 * specialty, clinic and doctor text, and decides which of the clinic, pharmacy, optician, QR, ad
 * hoc and no-show views show. Every bind sets each of those optional views, because a holder is
 * reused for other appointments. The holder's click handlers read from the same list at tap time.
 */
package pl.evtario.medicover.ui.home.New;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.utils.LanguageUtils;

public class AppointmentsNewAdapter extends RecyclerView.Adapter<AppointmentsNewAdapter.CustomViewHolder> {

    /**
     * Starts empty and non-null, so addAll can read its size before the first append.
     */
    private List<Appointment> items = new ArrayList<>();
    private AppointmentAdapterListener listener;
    /**
     * Date part of the card: day, short month name and year, upper-cased at bind time, so month
     * names follow the device's default locale.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat( "dd MMM yyyy");
    /**
     * Time part of the card: short weekday name and 24-hour time, joined to the date part with "
     * |  ".
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat( "EEE HH:mm");
    private boolean completed;
    private Context context;

    public AppointmentsNewAdapter(AppointmentAdapterListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visits_home_new, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setIsCompleted(boolean completed){
        this.completed = completed;
    }

    /**
     * Appends after the current items and reports only the new range. With 3 items present, adding
     * 2 reports an insertion at positions 3 and 4; an empty list reports a range of zero.
     */
    public void addAll(List<Appointment> items) {
        final int positionStart = this.items.size();

        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    /**
     * Empties the list and asks for a full redraw, since no range of removed items is reported.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public interface AppointmentAdapterListener {
        void onItemClicked(Appointment item);
        void onQrClicked(Appointment item);
        void onPharmacyClicked(Appointment item);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        final Appointment appointment = items.get(position);
        // A positive teleconsultation id means the card shows the teleconsultation date instead of
        // the start time.
        if (appointment.getTeleconsultationId() > 0) {
            holder.date.setText(sdf1.format(appointment.getTeleconsultationDate()).toUpperCase() + "  |  " + sdf2.format(appointment.getTeleconsultationDate()));

        } else {
            holder.date.setText(sdf1.format(appointment.getStartTime()).toUpperCase() + "  |  " + sdf2.format(appointment.getStartTime()));
        }

        holder.specialty.setText(appointment.getSpecialtyNameTranslated());
        holder.centre.setText(appointment.getClinicPublicName());

        // Phone visits are told apart by a case-sensitive substring of the specialty name. They
        // hide the clinic and the pharmacy and optician labels.
        boolean isTele = appointment.getSpecialtyName().contains("telefoniczna");

        // Completed visits never show the pharmacy or optician labels. Open, non-phone visits
        // check the clinic id against two fixed id lists.
        if (!appointment.isCompletedVisit()) {
            if( !isTele) {
                holder.centre.setVisibility(View.VISIBLE);

                boolean isPharmacy = false;
                boolean isOptitian = false;

                // Linear scan of a fixed id array that stops at the first match.
                for (int e : Utils.pharmacy_clinics) {
                    if (appointment.getClinicId() == e) {
                        isPharmacy = true;
                        break;
                    }
                }
                for (int e : Utils.optitian_clinics) {
                    if (appointment.getClinicId() == e) {
                        isOptitian = true;
                        break;
                    }
                }
                // All three labels are hidden first, so a recycled holder keeps no label from its
                // previous appointment.
                holder.optitian_and_pharmacy.setVisibility(View.GONE);
                holder.pharmacy.setVisibility(View.GONE);
                holder.optitian.setVisibility(View.GONE);
                // In Polish, the pharmacy and optician labels show separately, even when both
                // match. In any other language, a clinic that is both gets the single combined
                // label instead of the two.
                if (LanguageUtils.isCurrentPL()) {
                    if (isPharmacy) {
                        holder.pharmacy.setVisibility(View.VISIBLE);
                    } else {
                        holder.pharmacy.setVisibility(View.GONE);
                    }

                    if (isOptitian) {
                        holder.optitian.setVisibility(View.VISIBLE);
                    } else {
                        holder.optitian.setVisibility(View.GONE);
                    }
                    holder.optitian_and_pharmacy.setVisibility(View.GONE);
                } else {
                    if (isPharmacy && isOptitian) {
                        holder.optitian_and_pharmacy.setVisibility(View.VISIBLE);
                    } else {
                        if (isPharmacy) {
                            holder.pharmacy.setVisibility(View.VISIBLE);
                        }
                        if (isOptitian) {
                            holder.optitian.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                holder.optitian_and_pharmacy.setVisibility(View.GONE);
                holder.pharmacy.setVisibility(View.GONE);
                holder.optitian.setVisibility(View.GONE);
                holder.centre.setVisibility(View.GONE);
            }
        } else {
            holder.optitian_and_pharmacy.setVisibility(View.GONE);
            holder.pharmacy.setVisibility(View.GONE);
            holder.optitian.setVisibility(View.GONE);
        }

        boolean isChat = appointment.getSpecialtyName().contains("czat");
        // This decides the clinic view again and overrides what the branches above set. It shows
        // only when the clinic public name is neither "e-wizyta" nor "e-visit" and the visit is
        // neither phone nor chat.
        if (!appointment.getClinicPublicName().equals("e-wizyta") && !appointment.getClinicPublicName().equals("e-visit") && !isTele && !isChat) {
            holder.centre.setVisibility(View.VISIBLE);
        } else {
            holder.centre.setVisibility(View.GONE);
        }

        // The QR icon must be hidden or shown on every bind, because its tap handler forwards to
        // onQrClicked.
        boolean qr = checkIfQRAvailable(appointment);
        if (qr) {
            holder.qrImage.setVisibility(View.VISIBLE);
        } else {
            holder.qrImage.setVisibility(View.GONE);
        }
        // A null or zero ad hoc value counts as a regular visit. Ad hoc visits show a fixed label
        // where the doctor's name would go.
        if (appointment.getAdHoc() != null && appointment.getAdHoc() > 0) {
            holder.adHoc.setVisibility(View.VISIBLE);
            holder.doctor.setText(context.getText(R.string.ad_hoc_visit_label));
        } else {
            holder.adHoc.setVisibility(View.GONE);
            holder.doctor.setText(appointment.getDoctorName());
        }
        holder.nonShow.setVisibility(appointment.isNonShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * QR is offered only when the appointment's own flag allows it and the visit is not phone or
     * chat, not closed in EMRYN and not marked as a no-show.
     */
    private boolean checkIfQRAvailable(Appointment appointment) {
        boolean isTele = appointment.getSpecialtyName().contains("telefoniczna");
        boolean isChat = appointment.getSpecialtyName().contains("czat");
        return appointment.isShowQRCode() && !isTele && !appointment.isClosedInEMRYN() && !appointment.isNonShow() && !isChat;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView date;
        protected TextView specialty;
        protected TextView doctor;
        protected TextView centre;
        protected ImageView qrImage;
        protected TextView pharmacy;
        protected TextView optitian;
        protected TextView optitian_and_pharmacy;
        protected TextView nonShow;
        protected ImageView adHoc;

        public CustomViewHolder(View view) {
            super(view);

            date = (TextView) view.findViewById(R.id.date);
            specialty = (TextView) view.findViewById(R.id.specialty);
            doctor = (TextView) view.findViewById(R.id.doctor);
            centre = (TextView) view.findViewById(R.id.centre);
            qrImage = (ImageView) view.findViewById(R.id.qr_image);
            pharmacy = (TextView) view.findViewById(R.id.pharmacy);
            optitian = (TextView) view.findViewById(R.id.optitian);
            optitian_and_pharmacy = (TextView) view.findViewById(R.id.optitian_pharmacy);
            nonShow = (TextView) view.findViewById(R.id.non_show);
            adHoc = (ImageView) view.findViewById(R.id.info_adhoc);

            view.setClickable(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not at bind time, so later insertions
                    // still map to the right appointment. A tap while the holder has no position,
                    // such as during removal, is ignored.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClicked(items.get(getAdapterPosition()));
                    }
                }
            });

            pharmacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onPharmacyClicked(items.get(getAdapterPosition()));
                    }
                }
            });

            qrImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onQrClicked(items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
