/*
 * Describes the JSON body for moving an appointment, assembled with the Lombok builder and written
 * by Jackson. Top-level and ToAppointment keys are capitalised, while the nested models use
 * camelCase keys. Each key comes from its @JsonProperty, so renaming a Java field does not change
 * the wire format.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Only the generated builder is declared here, so instances come from it. Fields it leaves unset
 * stay null, and Jackson writes them as nulls unless the mapper excludes nulls.
 */
@Builder
public class RescheduleRequest {
    @JsonProperty("Id")
    String id;

    @JsonProperty("Attribute")
    AttributeModel attribute;

    @JsonProperty("ToAppointment")
    ToAppointment toAppointment;

    @JsonProperty("Errors")
    ArrayList<ErrorModel> errors;
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class AttributeModel {
        @JsonProperty("name")
        String name;
        @JsonProperty("value")
        String value;
    }

    /**
     * Same shape as TypeModel but without the description field.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class CanonicalTypeModel {
        @JsonProperty("dictionaryType")
        String dictionaryType;
        @JsonProperty("code")
        String code;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class TypeModel {
        @JsonProperty("dictionaryType")
        String dictionaryType;
        @JsonProperty("code")
        String code;
        @JsonProperty("description")
        String description;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class PatientIdentifier {
        @JsonProperty("identifierType")
        String identifierType;

        @JsonProperty("id")
        String id;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class PatientModel {
        /**
         * Held as an array, unlike the ArrayList used for attributes and errors.
         */
        @JsonProperty("patientIdentifiers")
        PatientIdentifier[] patientIdentifiers;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ErrorModel {
        /**
         * Primitive, so an absent errorCode reads back as 0 rather than null.
         */
        @JsonProperty("errorCode")
        int errorCode;
        @JsonProperty("message")
        String message;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ToAppointment {
        @JsonProperty("Id")
        String id;
        @JsonProperty("Patient")
        PatientModel patient;
        @JsonProperty("Attributes")
        ArrayList<AttributeModel> attributes;
        @JsonProperty("State")
        String state;
        @JsonProperty("LastError")
        ErrorModel lastError;
        /**
         * DateTime, Duration and Expires stay strings, so their format passes through unparsed and
         * must already match what the receiving side expects.
         */
        @JsonProperty("DateTime")
        String dateTime;
        @JsonProperty("Duration")
        String duration;
        @JsonProperty("Expires")
        String expires;
        @JsonProperty("VendorType")
        String vendorType;
        /**
         * Region, doctor, specialty, clinic and appointment type all reuse TypeModel's
         * dictionaryType, code and description triple.
         */
        @JsonProperty("Region")
        TypeModel region;
        @JsonProperty("Doctor")
        TypeModel doctor;
        @JsonProperty("Specialty")
        TypeModel specialty;
        @JsonProperty("Clinic")
        TypeModel clinic;
        @JsonProperty("AppointmentType")
        TypeModel appointmentType;
    }
}
