/*
 * Pairs a prescribed drug with two cart flags, both false by default, that the adapter reads to
 * choose the status label and add-button styling.
 */
package pl.evtario.medicover.ui.drugs.New;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class NewPrescribedDrugViewItem {

    private EPrescriptionsListResponse.PrescribedDrug prescribedDrug;
    private boolean isInCart = false;
    private boolean isSimilarInCart = false;
}
