/*
 * Wraps one prescribed drug from the e-prescriptions list response as a view item. Lombok
 * generates its accessors and both constructors.
 */
package pl.evtario.medicover.ui.drugs.New;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EPrescriptionDrugViewItem {

    private EPrescriptionsListResponse.PrescribedDrug prescribedDrug;

}
