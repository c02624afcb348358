package pl.evtario.medicover.api.mobile.response;

import java.util.ArrayList;

/**
 * The response body is itself one page of the patient's prescription demands; extending ArrayList
 * lets Jackson bind the top-level JSON array, taking DrugHistory as the element type.
 */
public class GetPatientPrescriptionDemandsResponse extends ArrayList<DrugHistory> {}
