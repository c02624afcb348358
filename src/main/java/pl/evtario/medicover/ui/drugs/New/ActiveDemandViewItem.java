/*
 * Holds one e-prescription demand for a list row. Lombok @Data adds getters, setters and a
 * value-based equals, which the adapter relies on when it looks items up.
 */
package pl.evtario.medicover.ui.drugs.New;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandsListResponse;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ActiveDemandViewItem {
    private EPrescriptionDemandsListResponse.EPrescriptionDemand demand;
}
