/*
 * Being an ArrayList subclass, this binds directly to a top-level array of Drug entries.
 */
package pl.evtario.medicover.api.mobile.response;

import java.util.ArrayList;

public class GetPatientPrescribedDrugsResponse extends ArrayList<Drug> {}
