/*
 * Search result bound by Jackson to same-named JSON keys. Lombok @Data supplies accessors, equals
 * and hashCode, and Parceler makes it parcelable.
 */
package pl.evtario.medicover.api.selector;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class SearchObject {

    @JsonProperty("id")
    String id;

    @JsonProperty("diagnosticId")
    long diagnosticId;

    @JsonProperty("isDiagnostic")
    boolean isDiagnostic;

    @JsonProperty("mrn")
    String mrn;

    @JsonProperty("isPL")
    boolean isPL;

    @JsonProperty("displayName")
    String displayName;

}
