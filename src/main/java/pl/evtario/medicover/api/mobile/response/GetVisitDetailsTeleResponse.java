/*
 * Holds the details of one teleconsultation visit as returned in JSON: the doctor, specialty,
 * diagnoses, prescriptions, sick leaves, referrals, document identifiers and error fields. Jackson
 * fills it through the annotated setters, and callers read it through plain getters. Many nested
 * parts reuse the nested types of GetVisitDetailsResponse rather than defining their own, so a
 * change to those types affects this response as well.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.List;

import pl.evtario.medicover.utils.DateDeserializer;

/**
 * A plain mutable bean with a default constructor; any property the JSON omits stays unset, so
 * object fields may be null and primitive ones read as zero.
 */
public class GetVisitDetailsTeleResponse {
    @JsonProperty("ChatRecord")
    private String chatRecord;

    /**
     * A boxed Long, so an absent or null identifier stays null rather than becoming 0; the other
     * document and teleconsultation identifiers below follow the same pattern.
     */
    @JsonProperty("ConsultationDMSDocumentId")
    private Long consultationDMSDocumentId;

    @JsonProperty("ContinuationOfTreatment")
    private GetVisitDetailsResponse.ContinuationOfTreatment continuationOfTreatment;

    @JsonProperty("DebugData")
    private String debugData;

    /**
     * A single diagnosis is kept next to DiagnosisList; each is filled from its own key, and
     * nothing in this class links the two.
     */
    @JsonProperty("Diagnosis")
    private GetVisitDetailsResponse.Diagnosis diagnosis;

    @JsonProperty("DiagnosisList")
    private List<GetVisitDetailsResponse.Diagnosis> diagnosisList;

    @JsonProperty("Doctor")
    private GetVisitDetailsResponse.Doctor doctor;

    @JsonProperty("DoctorRecommendation")
    private String doctorRecommendation;

    /**
     * One Long per document identifier listed under this key; the list stays null when the key is
     * missing.
     */
    @JsonProperty("EPrescriptionDMSDocumentIds")
    private List<Long> ePrescriptionDMSDocumentIds;

    /**
     * ESickLeaves and ESickLeavesOnCare share the SickLeave type but are kept in separate lists,
     * so callers must read both to see every entry.
     */
    @JsonProperty("ESickLeaves")
    private List<GetVisitDetailsResponse.SickLeave> eSickLeaves;

    @JsonProperty("ESickLeavesOnCare")
    private List<GetVisitDetailsResponse.SickLeave> eSickLeavesOnCare;

    @JsonProperty("ErrorCode")
    private int errorCode;

    @JsonProperty("ErrorText")
    private String errorText;

    @JsonProperty("ExternalDocumentId")
    private String externalDocumentId;

    /**
     * A primitive long: a missing or null value leaves 0, so 0 cannot be told apart from absent;
     * PersonId behaves the same way.
     */
    @JsonProperty("Mrn")
    private long mrn;

    @JsonProperty("PersonId")
    private long personId;

    @JsonProperty("PrescribedDrugs")
    private List<GetVisitDetailsResponse.PrescribedDrugs> prescribedDrugs;

    @JsonProperty("Reason")
    private String reason;

    @JsonProperty("ReferralDetails")
    private List<ReferralDetails> referralDetails;

    @JsonProperty("ReferralServices")
    private List<GetVisitDetailsResponse.ReferralServices> referralServices;

    @JsonProperty("Specialty")
    private GetVisitDetailsResponse.Specialty specialty;

    /**
     * The field and its accessors keep the spelling teleconsulationId while the JSON key is
     * TeleconsultationId; only the annotation links the two.
     */
    @JsonProperty("TeleconsultationId")
    private Long teleconsulationId;

    @JsonProperty("TeleconsultationDMSDocumentId")
    private Long teleconsultationDMSDocumentId;

    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    @JsonProperty("VendorTypeId")
    private int vendorTypeId;

    /**
     * Parsed by the custom DateDeserializer rather than Jackson's default date handling; the visit
     * time arrives separately as raw text in VisitTime.
     */
    @JsonProperty("VisitDate")
    @JsonDeserialize(using = DateDeserializer.class)
    private Date visitDate;

    /**
     * Kept as an unparsed string, so callers that combine it with visitDate must do any parsing
     * themselves.
     */
    @JsonProperty("VisitTime")
    private String visitTime;

    /**
     * Each setter repeats its field's JSON key; keep the two keys identical whenever either one is
     * edited.
     */
    @JsonProperty("ChatRecord")
    public void setChatRecord(String chatRecord) {
        this.chatRecord = chatRecord;
    }

    @JsonProperty("ConsultationDMSDocumentId")
    public void setConsultationDMSDocumentId(Long consultationDMSDocumentId) {
        this.consultationDMSDocumentId = consultationDMSDocumentId;
    }

    @JsonProperty("ContinuationOfTreatment")
    public void setContinuationOfTreatment(GetVisitDetailsResponse.ContinuationOfTreatment continuationOfTreatment) {
        this.continuationOfTreatment = continuationOfTreatment;
    }

    @JsonProperty("DebugData")
    public void setDebugData(String debugData) {
        this.debugData = debugData;
    }

    @JsonProperty("Diagnosis")
    public void setDiagnosis(GetVisitDetailsResponse.Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @JsonProperty("DiagnosisList")
    public void setDiagnosisList(List<GetVisitDetailsResponse.Diagnosis> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    @JsonProperty("Doctor")
    public void setDoctor(GetVisitDetailsResponse.Doctor doctor) {
        this.doctor = doctor;
    }

    @JsonProperty("DoctorRecommendation")
    public void setDoctorRecommendation(String doctorRecommendation) {
        this.doctorRecommendation = doctorRecommendation;
    }

    @JsonProperty("EPrescriptionDMSDocumentIds")
    public void setEPrescriptionDMSDocumentIds(List<Long> ePrescriptionDMSDocumentIds) {
        this.ePrescriptionDMSDocumentIds = ePrescriptionDMSDocumentIds;
    }

    @JsonProperty("ESickLeaves")
    public void setESickLeaves(List<GetVisitDetailsResponse.SickLeave> eSickLeaves) {
        this.eSickLeaves = eSickLeaves;
    }

    @JsonProperty("ESickLeavesOnCare")
    public void setESickLeavesOnCare(List<GetVisitDetailsResponse.SickLeave> eSickLeavesOnCare) {
        this.eSickLeavesOnCare = eSickLeavesOnCare;
    }

    @JsonProperty("ErrorCode")
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("ErrorText")
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @JsonProperty("ExternalDocumentId")
    public void setExternalDocumentId(String externalDocumentId) {
        this.externalDocumentId = externalDocumentId;
    }

    @JsonProperty("Mrn")
    public void setMrn(long mrn) {
        this.mrn = mrn;
    }

    @JsonProperty("PersonId")
    public void setPersonId(long personId) {
        this.personId = personId;
    }

    @JsonProperty("PrescribedDrugs")
    public void setPrescribedDrugs(List<GetVisitDetailsResponse.PrescribedDrugs> prescribedDrugs) {
        this.prescribedDrugs = prescribedDrugs;
    }

    @JsonProperty("Reason")
    public void setReason(String reason) {
        this.reason = reason;
    }

    @JsonProperty("ReferralDetails")
    public void setReferralDetails(List<ReferralDetails> referralDetails) {
        this.referralDetails = referralDetails;
    }

    @JsonProperty("ReferralServices")
    public void setReferralServices(List<GetVisitDetailsResponse.ReferralServices> referralServices) {
        this.referralServices = referralServices;
    }

    @JsonProperty("Specialty")
    public void setSpecialty(GetVisitDetailsResponse.Specialty specialty) {
        this.specialty = specialty;
    }

    @JsonProperty("TeleconsultationId")
    public void setTeleconsulationId(Long teleconsulationId) {
        this.teleconsulationId = teleconsulationId;
    }

    @JsonProperty("TeleconsultationDMSDocumentId")
    public void setTeleconsultationDMSDocumentId(Long teleconsultationDMSDocumentId) {
        this.teleconsultationDMSDocumentId = teleconsultationDMSDocumentId;
    }

    @JsonProperty("VendorTypeId")
    public void setVendorTypeId(int vendorTypeId) {
        this.vendorTypeId = vendorTypeId;
    }

    /**
     * The setter has no deserializer annotation of its own; Jackson merges the field's and the
     * setter's annotations for the same property, so the custom DateDeserializer still applies.
     */
    @JsonProperty("VisitDate")
    public void setVisitDate(Date visitDate) {
        this.visitDate = visitDate;
    }

    @JsonProperty("VisitTime")
    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getDebugData() {
        return debugData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getChatRecord() {
        return chatRecord;
    }

    public GetVisitDetailsResponse.Diagnosis getDiagnosis() {
        return diagnosis;
    }

    public List<GetVisitDetailsResponse.Diagnosis> getDiagnosisList() {
        return diagnosisList;
    }

    public GetVisitDetailsResponse.Doctor getDoctor() {
        return doctor;
    }

    public List<Long> getEPrescriptionDMSDocumentIds() {
        return ePrescriptionDMSDocumentIds;
    }

    public List<GetVisitDetailsResponse.SickLeave> getESickLeaves() {
        return eSickLeaves;
    }

    public List<GetVisitDetailsResponse.SickLeave> getESickLeavesOnCare() {
        return eSickLeavesOnCare;
    }

    public long getMrn() {
        return mrn;
    }

    public long getPersonId() {
        return personId;
    }

    public List<GetVisitDetailsResponse.PrescribedDrugs> getPrescribedDrugs() {
        return prescribedDrugs;
    }

    public String getReason() {
        return reason;
    }

    /**
     * ReferralDetails here is the same type that GetReferralsResponse and
     * GetReferralDetailsResponse hold.
     */
    public List<ReferralDetails> getReferralDetails() {
        return referralDetails;
    }

    public List<GetVisitDetailsResponse.ReferralServices> getReferralServices() {
        return referralServices;
    }

    public GetVisitDetailsResponse.Specialty getSpecialty() {
        return specialty;
    }

    public Long getConsultationDMSDocumentId() {
        return consultationDMSDocumentId;
    }

    public Long getTeleconsultationDMSDocumentId() {
        return teleconsultationDMSDocumentId;
    }

    public String getExternalDocumentId() {
        return externalDocumentId;
    }

    /**
     * Returns the boxed identifier, which is null when the JSON had no TeleconsultationId.
     */
    public Long getTeleconsulationId() {
        return teleconsulationId;
    }

    public int getVendorTypeId() {
        return vendorTypeId;
    }

    /**
     * Returns the stored Date object itself, so any change the caller makes to it alters this
     * response.
     */
    public Date getVisitDate() {
        return visitDate;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public GetVisitDetailsResponse.ContinuationOfTreatment getContinuationOfTreatment() {
        return continuationOfTreatment;
    }

    public String getDoctorRecommendation() {
        return doctorRecommendation;
    }

}
