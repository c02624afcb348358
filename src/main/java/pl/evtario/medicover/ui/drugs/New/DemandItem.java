/*
 * Holds one demand from a demands list with a rejection flag, as a BaseDemandItem; Lombok adds
 * accessors and equality.
 */
package pl.evtario.medicover.ui.drugs.New;

import lombok.Data;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandsListResponse;

@Data
public class DemandItem implements BaseDemandItem {

    EPrescriptionDemandsListResponse.EPrescriptionDemand demand;
    boolean isRejected;
}
