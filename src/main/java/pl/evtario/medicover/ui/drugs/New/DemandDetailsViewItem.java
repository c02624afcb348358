/*
 * Wraps one demand-details response as an adapter row; Lombok adds accessors, equals and hashCode
 * over it, and both constructors.
 */
package pl.evtario.medicover.ui.drugs.New;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandDetailsResponse;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DemandDetailsViewItem {

    private EPrescriptionDemandDetailsResponse demand;
}
