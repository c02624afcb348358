/*
 * Wraps one EPrescriptionDemand as a list item; Lombok supplies accessors, equals, hashCode,
 * toString, and empty and all-field constructors.
 */
package pl.evtario.medicover.ui.drugs.New;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandsListResponse;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RejectedDemandViewItem {
    private EPrescriptionDemandsListResponse.EPrescriptionDemand demand;
}
