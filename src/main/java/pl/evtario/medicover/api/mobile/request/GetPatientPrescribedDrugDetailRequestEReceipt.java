/*
 * Builder-made request holding one prescription demand id; unset it stays 0.
 */
package pl.evtario.medicover.api.mobile.request;

import lombok.AllArgsConstructor;
import lombok.Builder;

@Builder
@AllArgsConstructor
public class GetPatientPrescribedDrugDetailRequestEReceipt {

    long prescriptionDemandId;

}
