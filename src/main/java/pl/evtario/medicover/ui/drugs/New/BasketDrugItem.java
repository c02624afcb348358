/*
 * Basket entry that pairs a prescribed drug with a quantity and the mrn it belongs to. The
 * quantity starts at 1 with the no-argument constructor.
 */
package pl.evtario.medicover.ui.drugs.New;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BasketDrugItem {
    private EPrescriptionsListResponse.PrescribedDrug prescribedDrug;
    private int quantity = 1;
    private String mrn;
}
