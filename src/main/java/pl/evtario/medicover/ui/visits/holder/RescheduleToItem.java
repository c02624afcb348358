/*
 * Holds one free-slot response as a reschedule choice; Lombok supplies the getData, setData and
 * no-argument constructor that the parcel wrapper calls.
 */
package pl.evtario.medicover.ui.visits.holder;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

import pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse;

@lombok.Data
@AllArgsConstructor
@NoArgsConstructor
@Parcel
public class RescheduleToItem implements BaseRescheduleItem {
    GetFreeSlotsResponse data;
}
