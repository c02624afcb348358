/*
 * Holds one prescribed drug with its error fields. @Data supplies accessors, equals, hashCode and
 * toString over all fields. With no @JsonProperty, Jackson matches JSON keys to the bean property
 * names.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import lombok.Data;
import pl.evtario.medicover.utils.DateDeserializer;

@Data
public class NewPatientPrescribedDrugResponse {

  String debugData;
  int errorCode;
  String errorText;
  long appointmentId;
  boolean availableYN;
  long doctorId;
  String doctorName;
  String dosage;
  String drugDose;
  String drugFormName;
  long drugId;
  String drugName;
  String pack;
  long personXPrescribedDrugId;
  /**
   * prescriptionDate is parsed with the application's DateDeserializer.
   */
  @JsonDeserialize(using = DateDeserializer.class)
  Date prescriptionDate;
  String unavailableReason;

}
