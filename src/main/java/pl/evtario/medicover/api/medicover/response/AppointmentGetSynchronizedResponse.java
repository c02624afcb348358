/*
 * Models a JSON response holding one SynchroAppointment and a list of ErrorModel entries, with
 * nested types for coded values, attributes, patient identifiers and patient data. Jackson fills
 * the objects through the @JsonProperty setters and fields, and each class carries Parceler's
 * @Parcel so the $$Parcelable wrappers can write it to a Parcel and read it back. Those wrappers
 * assign the fields directly, which works because the fields are package-private and the wrappers
 * live in this package.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.util.ISO8601DateFormat;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcel;

import pl.evtario.medicover.api.mobile.response.Appointment;

/**
 * The wrappers build this class and every nested class with a no-argument constructor, here the
 * implicit default; declaring another constructor without keeping a no-argument one would break
 * them.
 */
@Parcel
public class AppointmentGetSynchronizedResponse {
    @JsonProperty("appointment")
    SynchroAppointment appointment;
    @JsonProperty("errors")
    ArrayList<ErrorModel> errors;

    @JsonProperty("appointment")
    public void setAppointment(SynchroAppointment appointment) {
        this.appointment = appointment;
    }

    @JsonProperty("errors")
    public void setErrors(ArrayList<ErrorModel> errors) {
        this.errors = errors;
    }

    public SynchroAppointment getAppointment() {
        return appointment;
    }

    public ArrayList<ErrorModel> getErrors() {
        return errors;
    }

    /**
     * One shape, code, description and dictionaryType, serves five SynchroAppointment fields:
     * appointmentType, specialty, doctor, clinic and region.
     */
    @Parcel
    public static class TypeModel {
        @JsonProperty("code")
        String code;
        @JsonProperty("description")
        String description;
        @JsonProperty("dictionaryType")
        String dictionaryType;

        @JsonProperty("code")
        public void setCode(String code) {
            this.code = code;
        }

        @JsonProperty("description")
        public void setDescription(String description) {
            this.description = description;
        }

        @JsonProperty("dictionaryType")
        public void setDictionaryType(String dictionaryType) {
            this.dictionaryType = dictionaryType;
        }

        public String getDictionaryType() {
            return dictionaryType;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * A name and value string pair; SynchroAppointment keeps a list of these.
     */
    @Parcel
    public static class AttributeModel {
        @JsonProperty("name")
        String name;
        @JsonProperty("value")
        String value;

        @JsonProperty("name")
        public void setName(String name) {
            this.name = name;
        }

        @JsonProperty("value")
        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The Parcel wrapper writes identifierType before id, the reverse of the field order below.
     */
    @Parcel
    public static class PatientIdentifier {
        @JsonProperty("id")
        String id;
        @JsonProperty("identifierType")
        String identifierType;

        @JsonProperty("id")
        public void setId(String id) {
            this.id = id;
        }

        @JsonProperty("identifierType")
        public void setIdentifierType(String identifierType) {
            this.identifierType = identifierType;
        }

        public String getIdentifierType() {
            return identifierType;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Holds only a list of identifiers; a null list and an empty list stay distinct through
     * parceling.
     */
    @Parcel
    public static class PatientModel {
        @JsonProperty("patientIdentifiers")
        ArrayList<PatientIdentifier> patientIdentifiers;

        @JsonProperty("patientIdentifiers")
        public void setPatientIdentifiers(ArrayList<PatientIdentifier> patientIdentifiers) {
            this.patientIdentifiers = patientIdentifiers;
        }

        public ArrayList<PatientIdentifier> getPatientIdentifiers() {
            return patientIdentifiers;
        }
    }

    /**
     * errorCode is a primitive, so when Jackson never calls setErrorCode it stays 0 and cannot be
     * told apart from an explicit 0.
     */
    @Parcel
    public static class ErrorModel {
        @JsonProperty("errorCode")
        int errorCode;
        @JsonProperty("message")
        String message;

        @JsonProperty("errorCode")
        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        @JsonProperty("message")
        public void setMessage(String message) {
            this.message = message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }

    }

    /**
     * Appointment detail with coded references, a patient, attributes and child appointments of
     * the separate mobile Appointment type; its wrapper parcels the fields in its own fixed order,
     * independent of the declaration order here.
     */
    @Parcel
    public static class SynchroAppointment {
        /**
         * The JSON key is the capitalized "AdHocYN", unlike the other keys, and the annotation
         * maps it onto the lower-case field.
         */
        @JsonProperty("AdHocYN")
        boolean adHocYN;
        @JsonProperty("appointmentType")
        TypeModel appointmentType;
        @JsonProperty("attributes")
        ArrayList<AttributeModel> attributes;
        @JsonProperty("childAppointments")
        ArrayList<Appointment> childAppointments;
        @JsonProperty("clinic")
        TypeModel clinic;
        /**
         * Parsed from text of the form year-month-day, a literal T, then hours:minutes:seconds,
         * with no zone offset or fractional seconds in the pattern; the zone used comes from the
         * Jackson configuration.
         */
        @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
        @JsonProperty("dateTime")
        Date dateTime;
        @JsonProperty("doctor")
        TypeModel doctor;
        @JsonProperty("duration")
        String duration;
        @JsonProperty("id")
        String id;
        @JsonProperty("patient")
        PatientModel patient;

        @JsonProperty("region")
        TypeModel region;
        @JsonProperty("specialty")
        TypeModel specialty;
        @JsonProperty("state")
        String state;
        @JsonProperty("vendorType")
        String vendorType;

        @JsonProperty("AdHocYN")
        public void setAdHocYN(boolean adHocYN) {
            this.adHocYN = adHocYN;
        }

        @JsonProperty("appointmentType")
        public void setAppointmentType(TypeModel appointmentType) {
            this.appointmentType = appointmentType;
        }

        @JsonProperty("attributes")
        public void setAttributes(ArrayList<AttributeModel> attributes) {
            this.attributes = attributes;
        }

        @JsonProperty("childAppointments")
        public void setChildAppointments(ArrayList<Appointment> childAppointments) {
            this.childAppointments = childAppointments;
        }

        @JsonProperty("clinic")
        public void setClinic(TypeModel clinic) {
            this.clinic = clinic;
        }

        @JsonProperty("dateTime")
        public void setDateTime(Date dateTime) {
            this.dateTime = dateTime;
        }

        @JsonProperty("doctor")
        public void setDoctor(TypeModel doctor) {
            this.doctor = doctor;
        }

        @JsonProperty("duration")
        public void setDuration(String duration) {
            this.duration = duration;
        }

        @JsonProperty("id")
        public void setId(String id) {
            this.id = id;
        }

        @JsonProperty("patient")
        public void setPatient(PatientModel patient) {
            this.patient = patient;
        }

        @JsonProperty("region")
        public void setRegion(TypeModel region) {
            this.region = region;
        }

        @JsonProperty("specialty")
        public void setSpecialty(TypeModel specialty) {
            this.specialty = specialty;
        }

        @JsonProperty("state")
        public void setState(String state) {
            this.state = state;
        }

        @JsonProperty("vendorType")
        public void setVendorType(String vendorType) {
            this.vendorType = vendorType;
        }

        public ArrayList<Appointment> getChildAppointments() {
            return childAppointments;
        }

        public String getId() {
            return id;
        }

        public PatientModel getPatient() {
            return patient;
        }

        public ArrayList<AttributeModel> getAttributes() {
            return attributes;
        }

        public String getState() {
            return state;
        }

        public Date getDateTime() {
            return dateTime;
        }

        public String getDuration() {
            return duration;
        }

        public String getVendorType() {
            return vendorType;
        }

        public TypeModel getRegion() {
            return region;
        }

        public TypeModel getDoctor() {
            return doctor;
        }

        public TypeModel getSpecialty() {
            return specialty;
        }

        public TypeModel getClinic() {
            return clinic;
        }

        public TypeModel getAppointmentType() {
            return appointmentType;
        }

        public boolean isAdHocYN() {
            return adHocYN;
        }

        /**
         * Formats dateTime as an ISO-8601 string with Jackson's ISO8601DateFormat, not with the
         * pattern above. A new formatter is created on each call, so none is shared between
         * threads, and the date is read through getDateTime, so whatever Jackson or a Parcel read
         * set is what gets formatted.
         */
        public String getAppointmentDateForReschedule() {
            final ISO8601DateFormat outputFormat = new ISO8601DateFormat();
            return outputFormat.format(getDateTime());
        }

        /**
         * Returns the same Date object as getDateTime, not a copy, so changing it changes this
         * appointment.
         */
        public Date getAppointmentDateForRescheduleDate() {
            return getDateTime();
        }

    }
}
