/*
 * Data bean holding a checked flag, a first-item flag, an int id and a SynchroAppointment. Lombok
 * generates accessors and both constructors. RescheduleItem$$Parcelable reads and writes these
 * package-visible fields directly, which requires the no-argument constructor.
 */
package pl.evtario.medicover.ui.visits.holder;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class RescheduleItem implements BaseRescheduleItem {
        boolean isChecked;
        boolean isFirstItem;
        int id;
        AppointmentGetSynchronizedResponse.SynchroAppointment data;

}
