/*
 * Turns the JSON body of one visit's details into a tree of plain Java objects that Jackson fills
 * in. Jackson builds each object with its implicit no-argument constructor. It then calls the
 * setter whose @JsonProperty name matches each JSON key, so nested objects and arrays become the
 * static classes and Lists declared here. Date keys are parsed by DateDeserializer, and every
 * other value uses Jackson's default binding. After binding, the objects are only read through
 * getters, and three of those getters choose between a plain and an English name by calling
 * LanguageUtils.isCurrentPL() at the moment of the call. No validation or defaulting happens
 * beyond Java field defaults, so absent keys leave objects and lists null, numbers 0 and flags
 * false.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.List;

import pl.evtario.medicover.utils.DateDeserializer;
import pl.evtario.medicover.utils.LanguageUtils;

/**
 * Root object of the reply. Error fields and visit data bind into the same instance, and nothing
 * in this class tells an error reply from a data reply, so that decision rests entirely with
 * whoever reads errorCode and errorText.
 */
public class GetVisitDetailsResponse
{
    /**
     * Primitive int, so a missing key leaves 0. With Jackson's default settings a JSON null is
     * also read as 0, which means 0 cannot be told apart from an absent id.
     */
    @JsonProperty("AppointmentId")
    private int appointmentId;
    @JsonProperty("Clinic")
    private Clinic clinic;
    /**
     * Boxed Long, unlike the int ids around it, so null survives binding and marks an absent
     * document id. Code that unboxes the getter's result has to check for null first or it will
     * throw.
     */
    @JsonProperty("ConsultationDMSDocumentId")
    private Long consultationDMSDocumentId;
    @JsonProperty("ContinuationOfTreatment")
    private ContinuationOfTreatment continuationOfTreatment;
    /**
     * Raw text kept exactly as received; no code in this class parses or uses it.
     */
    @JsonProperty("DebugData")
    private String debugData;
    @JsonProperty("Diagnosis")
    private Diagnosis diagnosis;
    @JsonProperty("Doctor")
    private Doctor doctor;
    /**
     * Uses the same SickLeave element type as the single sickLeave field and eSickLeavesOnCare.
     * The three are bound independently from their own keys, and nothing here merges them or
     * checks one against another.
     */
    @JsonProperty("ESickLeaves")
    private List<SickLeave> eSickLeaves;
    @JsonProperty("ESickLeavesOnCare")
    private List<SickLeave> eSickLeavesOnCare;
    /**
     * Int like the ids, so an absent ErrorCode key and an explicit 0 look the same to a reader of
     * getErrorCode.
     */
    @JsonProperty("ErrorCode")
    private int errorCode;
    @JsonProperty("ErrorText")
    private String errorText;
    @JsonProperty("ExternalDocumentId")
    private String externalDocumentId;
    /**
     * Stored exactly as sent and never derived from sickLeave or the two sick-leave lists, so this
     * flag and those fields can disagree.
     */
    @JsonProperty("HasSickLeaveYN")
    private boolean hasSickLeave;
    @JsonProperty("Hospitalization")
    private Hospitalization hospitalization;
    /**
     * Same int default rule as appointmentId: 0 when the key is missing.
     */
    @JsonProperty("MRN")
    private int mrn;
    @JsonProperty("PersonId")
    private int personId;
    /**
     * One PrescribedDrugs instance per array entry, in the order of the JSON array; null when the
     * key is absent, not an empty list.
     */
    @JsonProperty("PrescribedDrugs")
    private List<PrescribedDrugs> prescribedDrugs;
    @JsonProperty("Reason")
    private String reason;
    @JsonProperty("ReferralDetails")
    private List<ReferralDetails> referralDetails;
    @JsonProperty("ReferralServices")
    private List<ReferralServices> referralServices;
    @JsonProperty("Services")
    private List<Services> services;
    @JsonProperty("SickLeave")
    private SickLeave sickLeave;
    @JsonProperty("Specialty")
    private Specialty specialty;
    @JsonProperty("StatisticsConsultation")
    private StatisticsConsultation statisticsConsultation;
    @JsonProperty("VisitDate")
    @JsonDeserialize(using = DateDeserializer.class)
    private Date visitDate;
    /**
     * Kept as a separate string beside visitDate; nothing in this class combines the two into a
     * single point in time.
     */
    @JsonProperty("VisitTime")
    private String visitTime;

    @JsonProperty("AppointmentId")
    public void setAppointmentId(int appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("Clinic")
    public void setClinic(Clinic clinic) {
        this.clinic = clinic;
    }

    @JsonProperty("ConsultationDMSDocumentId")
    public void setConsultationDMSDocumentId(Long consultationDMSDocumentId) {
        this.consultationDMSDocumentId = consultationDMSDocumentId;
    }

    @JsonProperty("ContinuationOfTreatment")
    public void setContinuationOfTreatment(ContinuationOfTreatment continuationOfTreatment) {
        this.continuationOfTreatment = continuationOfTreatment;
    }

    @JsonProperty("DebugData")
    public void setDebugData(String debugData) {
        this.debugData = debugData;
    }

    @JsonProperty("Diagnosis")
    public void setDiagnosis(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @JsonProperty("Doctor")
    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }

    /**
     * Stores the List Jackson built as is, without copying, so getESickLeaves later returns this
     * same instance.
     */
    @JsonProperty("ESickLeaves")
    public void setESickLeaves(List<SickLeave> eSickLeaves) {
        this.eSickLeaves = eSickLeaves;
    }

    @JsonProperty("ESickLeavesOnCare")
    public void setESickLeavesOnCare(List<SickLeave> eSickLeavesOnCare) {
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

    /**
     * Bound from the HasSickLeaveYN key; the Java field and accessors drop the YN suffix, so the
     * annotation is the only link to the JSON name.
     */
    @JsonProperty("HasSickLeaveYN")
    public void setHasSickLeave(boolean hasSickLeave) {
        this.hasSickLeave = hasSickLeave;
    }

    @JsonProperty("Hospitalization")
    public void setHospitalization(Hospitalization hospitalization) {
        this.hospitalization = hospitalization;
    }

    @JsonProperty("MRN")
    public void setMrn(int mrn) {
        this.mrn = mrn;
    }

    @JsonProperty("PersonId")
    public void setPersonId(int personId) {
        this.personId = personId;
    }

    @JsonProperty("PrescribedDrugs")
    public void setPrescribedDrugs(List<PrescribedDrugs> prescribedDrugs) {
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
    public void setReferralServices(List<ReferralServices> referralServices) {
        this.referralServices = referralServices;
    }

    @JsonProperty("Services")
    public void setServices(List<Services> services) {
        this.services = services;
    }

    @JsonProperty("SickLeave")
    public void setSickLeave(SickLeave sickLeave) {
        this.sickLeave = sickLeave;
    }

    @JsonProperty("Specialty")
    public void setSpecialty(Specialty specialty) {
        this.specialty = specialty;
    }

    @JsonProperty("StatisticsConsultation")
    public void setStatisticsConsultation(StatisticsConsultation statisticsConsultation) {
        this.statisticsConsultation = statisticsConsultation;
    }

    /**
     * The custom date parsing for this property comes from the annotation on the visitDate field,
     * not from anything on this setter.
     */
    @JsonProperty("VisitDate")
    public void setVisitDate(Date visitDate) {
        this.visitDate = visitDate;
    }

    @JsonProperty("VisitTime")
    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    /**
     * Getters return the stored references directly. Lists and Date objects obtained here are the
     * same instances the response holds, so changing them changes the response as well.
     */
    public String getDebugData() {
        return debugData;
    }

    /**
     * Returns 0 both for an explicit zero and when no ErrorCode key was sent.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public int getAppointmentId() {
        return appointmentId;
    }

    public Clinic getClinic() {
        return clinic;
    }

    public Diagnosis getDiagnosis() {
        return diagnosis;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    /**
     * Returns false both when the reply sent false and when the key was missing.
     */
    public boolean isHasSickLeave() {
        return hasSickLeave;
    }

    public Hospitalization getHospitalization() {
        return hospitalization;
    }

    public int getMrn() {
        return mrn;
    }

    public int getPersonId() {
        return personId;
    }

    /**
     * May return null when PrescribedDrugs was absent; callers iterating the result need a null
     * check, since no empty-list default is supplied.
     */
    public List<PrescribedDrugs> getPrescribedDrugs() {
        return prescribedDrugs;
    }

    public String getReason() {
        return reason;
    }

    public List<ReferralDetails> getReferralDetails() {
        return referralDetails;
    }

    public List<ReferralServices> getReferralServices() {
        return referralServices;
    }

    public List<Services> getServices() {
        return services;
    }

    public SickLeave getSickLeave() {
        return sickLeave;
    }

    public List<SickLeave> getESickLeaves() {
        return eSickLeaves;
    }

    public List<SickLeave> getESickLeavesOnCare() {
        return eSickLeavesOnCare;
    }

    public Specialty getSpecialty() {
        return specialty;
    }

    public StatisticsConsultation getStatisticsConsultation() {
        return statisticsConsultation;
    }

    /**
     * Returns whatever Date DateDeserializer produced for VisitDate, or null when the key never
     * arrived and the setter was not called.
     */
    public Date getVisitDate() {
        return visitDate;
    }

    public String getVisitTime() {
        return visitTime;
    }

    /**
     * Can be null, as the field is a boxed Long; the other ids here are never null because they
     * are primitives.
     */
    public Long getConsultationDMSDocumentId() {
        return consultationDMSDocumentId;
    }

    public String getExternalDocumentId() {
        return externalDocumentId;
    }

    public ContinuationOfTreatment getContinuationOfTreatment() {
        return continuationOfTreatment;
    }

    /**
     * Holds ClinicName and ClinicPublicName as two independent strings; no getter here chooses
     * between them or falls back from one to the other.
     */
    public static class Clinic
    {
        @JsonProperty("ClinicId")
        private int clinicId;
        @JsonProperty("ClinicName")
        private String clinicName;
        @JsonProperty("ClinicPublicName")
        private String clinicPublicName;

        @JsonProperty("ClinicId")
        public void setClinicId(int clinicId) {
            this.clinicId = clinicId;
        }

        @JsonProperty("ClinicName")
        public void setClinicName(String clinicName) {
            this.clinicName = clinicName;
        }

        @JsonProperty("ClinicPublicName")
        public void setClinicPublicName(String clinicPublicName) {
            this.clinicPublicName = clinicPublicName;
        }

        public int getClinicId() {
            return clinicId;
        }

        public String getClinicName() {
            return clinicName;
        }

        public String getClinicPublicName() {
            return clinicPublicName;
        }
    }

    /**
     * Pairs a numeric type id with two name strings for the same type, and nothing here checks
     * that they agree. RealizationDate goes through DateDeserializer like visitDate.
     */
    public static class ContinuationOfTreatment
    {
        @JsonProperty("ContinuationOfTreatmentId")
        private int continuationOfTreatmentId;
        @JsonProperty("RealizationDate")
        @JsonDeserialize(using = DateDeserializer.class)
        private Date realizationDate;
        @JsonProperty("SysContinuationOfTreatmentTypeId")
        private int sysContinuationOfTreatmentTypeId;
        @JsonProperty("SysContinuationOfTreatmentTypeInvariantName")
        private String sysContinuationOfTreatmentTypeInvariantName;
        @JsonProperty("SysContinuationOfTreatmentTypeName")
        private String sysContinuationOfTreatmentTypeName;
        /**
         * Unlike HasSickLeaveYN and UrgentYN, the Java name here keeps the YN suffix; an absent
         * key leaves false.
         */
        @JsonProperty("ToMeYN")
        private boolean toMeYN;

        @JsonProperty("ContinuationOfTreatmentId")
        public void setContinuationOfTreatmentId(int continuationOfTreatmentId) {
            this.continuationOfTreatmentId = continuationOfTreatmentId;
        }

        @JsonProperty("RealizationDate")
        public void setRealizationDate(Date realizationDate) {
            this.realizationDate = realizationDate;
        }

        @JsonProperty("SysContinuationOfTreatmentTypeId")
        public void setSysContinuationOfTreatmentTypeId(int sysContinuationOfTreatmentTypeId) {
            this.sysContinuationOfTreatmentTypeId = sysContinuationOfTreatmentTypeId;
        }

        @JsonProperty("SysContinuationOfTreatmentTypeInvariantName")
        public void setSysContinuationOfTreatmentTypeInvariantName(String sysContinuationOfTreatmentTypeInvariantName) {
            this.sysContinuationOfTreatmentTypeInvariantName = sysContinuationOfTreatmentTypeInvariantName;
        }

        @JsonProperty("SysContinuationOfTreatmentTypeName")
        public void setSysContinuationOfTreatmentTypeName(String sysContinuationOfTreatmentTypeName) {
            this.sysContinuationOfTreatmentTypeName = sysContinuationOfTreatmentTypeName;
        }

        @JsonProperty("ToMeYN")
        public void setToMeYN(boolean toMeYN) {
            this.toMeYN = toMeYN;
        }

        public int getContinuationOfTreatmentId() {
            return continuationOfTreatmentId;
        }

        public Date getRealizationDate() {
            return realizationDate;
        }

        public int getSysContinuationOfTreatmentTypeId() {
            return sysContinuationOfTreatmentTypeId;
        }

        public String getSysContinuationOfTreatmentTypeInvariantName() {
            return sysContinuationOfTreatmentTypeInvariantName;
        }

        public String getSysContinuationOfTreatmentTypeName() {
            return sysContinuationOfTreatmentTypeName;
        }

        public boolean isToMeYN() {
            return toMeYN;
        }
    }

    /**
     * Code, id, name and comment stored as sent. DiagnosisId is an int, so a missing id reads as 0
     * while the string parts stay null.
     */
    public static class Diagnosis
    {
        @JsonProperty("DiagnosisCd")
        private String diagnosisCd;
        @JsonProperty("DiagnosisComment")
        private String diagnosisComment;
        @JsonProperty("DiagnosisId")
        private int diagnosisId;
        @JsonProperty("DiagnosisName")
        private String diagnosisName;

        @JsonProperty("DiagnosisCd")
        public void setDiagnosisCd(String diagnosisCd) {
            this.diagnosisCd = diagnosisCd;
        }

        @JsonProperty("DiagnosisComment")
        public void setDiagnosisComment(String diagnosisComment) {
            this.diagnosisComment = diagnosisComment;
        }

        @JsonProperty("DiagnosisId")
        public void setDiagnosisId(int diagnosisId) {
            this.diagnosisId = diagnosisId;
        }

        @JsonProperty("DiagnosisName")
        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public String getDiagnosisCd() {
            return diagnosisCd;
        }

        public int getDiagnosisId() {
            return diagnosisId;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public String getDiagnosisComment() {
            return diagnosisComment;
        }
    }

    /**
     * Doctor id and display name only; a missing DoctorId reads as 0.
     */
    public static class Doctor
    {
        @JsonProperty("DoctorId")
        private int doctorId;
        @JsonProperty("DoctorName")
        private String doctorName;

        @JsonProperty("DoctorId")
        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        @JsonProperty("DoctorName")
        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public int getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }
    }

    /**
     * Carries its own DiagnosisCd and DiagnosisName strings rather than a Diagnosis object, so
     * these can differ from the visit-level diagnosis field and are read separately.
     */
    public static class Hospitalization
    {
        @JsonProperty("CommentsHopitalizationReason")
        private String commentsHopitalizationReason;
        @JsonProperty("DepartmentName")
        private String departmentName;
        @JsonProperty("DiagnosisCd")
        private String diagnosisCd;
        @JsonProperty("DiagnosisName")
        private String diagnosisName;
        /**
         * Bound from UrgentYN; an absent key leaves false, the same value a non-urgent reply
         * gives.
         */
        @JsonProperty("UrgentYN")
        private boolean urgent;

        @JsonProperty("CommentsHopitalizationReason")
        public void setCommentsHopitalizationReason(String commentsHopitalizationReason) {
            this.commentsHopitalizationReason = commentsHopitalizationReason;
        }

        @JsonProperty("DepartmentName")
        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        @JsonProperty("DiagnosisCd")
        public void setDiagnosisCd(String diagnosisCd) {
            this.diagnosisCd = diagnosisCd;
        }

        @JsonProperty("DiagnosisName")
        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        @JsonProperty("UrgentYN")
        public void setUrgent(boolean urgent) {
            this.urgent = urgent;
        }

        public String getCommentsHopitalizationReason() {
            return commentsHopitalizationReason;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDiagnosisCd() {
            return diagnosisCd;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public boolean isUrgent() {
            return urgent;
        }
    }

    /**
     * Flat record per prescribed drug. Dosage, dose, form and pack content remain free strings,
     * while drugId, packNo, period and sysPeriodTypeId are parsed as ints that default to 0.
     */
    public static class PrescribedDrugs
    {
        @JsonProperty("ChronicDisease")
        private String chronicDisease;
        @JsonProperty("Dosage")
        private String dosage;
        @JsonProperty("DrugDose")
        private String drugDose;
        @JsonProperty("DrugFormName")
        private String drugFormName;
        /**
         * Bound from its own key, DrugFormName1, independently of DrugFormName; no code here
         * relates the two values.
         */
        @JsonProperty("DrugFormName1")
        private String drugFormName1;
        @JsonProperty("DrugId")
        private int drugId;
        @JsonProperty("DrugName")
        private String drugName;
        @JsonProperty("PackContent")
        private String packContent;
        @JsonProperty("PackNo")
        private int packNo;
        /**
         * Stored apart from sysPeriodTypeId and the period type names; nothing in this class
         * combines them into a duration or converts units.
         */
        @JsonProperty("Period")
        private int period;
        /**
         * Parsed by DateDeserializer through the same field-plus-setter annotation merge used for
         * visitDate.
         */
        @JsonProperty("PrescriptionDate")
        @JsonDeserialize(using = DateDeserializer.class)
        private Date prescriptionDate;
        /**
         * The JSON key is spelled Recommandation; Jackson matches names case-sensitively by
         * default, so this spelling must match the server's key exactly.
         */
        @JsonProperty("Recommandation")
        private String recommandation;
        @JsonProperty("Substance")
        private String substance;
        @JsonProperty("SysPeriodTypeId")
        private int sysPeriodTypeId;
        @JsonProperty("SysPeriodTypeName")
        private String sysPeriodTypeName;
        /**
         * Stored as received, next to the id and display name of the same period type, with no
         * cross-check between the three.
         */
        @JsonProperty("SysPeriodTypeNameInvariantName")
        private String sysPeriodTypeNameInvariantName;

        @JsonProperty("ChronicDisease")
        public void setChronicDisease(String chronicDisease) {
            this.chronicDisease = chronicDisease;
        }

        @JsonProperty("Dosage")
        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        @JsonProperty("DrugDose")
        public void setDrugDose(String drugDose) {
            this.drugDose = drugDose;
        }

        @JsonProperty("DrugFormName")
        public void setDrugFormName(String drugFormName) {
            this.drugFormName = drugFormName;
        }

        @JsonProperty("DrugFormName1")
        public void setDrugFormName1(String drugFormName1) {
            this.drugFormName1 = drugFormName1;
        }

        @JsonProperty("DrugId")
        public void setDrugId(int drugId) {
            this.drugId = drugId;
        }

        @JsonProperty("DrugName")
        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        @JsonProperty("PackContent")
        public void setPackContent(String packContent) {
            this.packContent = packContent;
        }

        @JsonProperty("PackNo")
        public void setPackNo(int packNo) {
            this.packNo = packNo;
        }

        @JsonProperty("Period")
        public void setPeriod(int period) {
            this.period = period;
        }

        @JsonProperty("PrescriptionDate")
        public void setPrescriptionDate(Date prescriptionDate) {
            this.prescriptionDate = prescriptionDate;
        }

        @JsonProperty("Recommandation")
        public void setRecommandation(String recommandation) {
            this.recommandation = recommandation;
        }

        @JsonProperty("Substance")
        public void setSubstance(String substance) {
            this.substance = substance;
        }

        @JsonProperty("SysPeriodTypeId")
        public void setSysPeriodTypeId(int sysPeriodTypeId) {
            this.sysPeriodTypeId = sysPeriodTypeId;
        }

        @JsonProperty("SysPeriodTypeName")
        public void setSysPeriodTypeName(String sysPeriodTypeName) {
            this.sysPeriodTypeName = sysPeriodTypeName;
        }

        @JsonProperty("SysPeriodTypeNameInvariantName")
        public void setSysPeriodTypeNameInvariantName(String sysPeriodTypeNameInvariantName) {
            this.sysPeriodTypeNameInvariantName = sysPeriodTypeNameInvariantName;
        }

        public String getChronicDisease() {
            return chronicDisease;
        }

        public String getDosage() {
            return dosage;
        }

        public String getDrugDose() {
            return drugDose;
        }

        public String getDrugFormName() {
            return drugFormName;
        }

        public String getDrugFormName1() {
            return drugFormName1;
        }

        public int getDrugId() {
            return drugId;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getPackContent() {
            return packContent;
        }

        public int getPackNo() {
            return packNo;
        }

        public int getPeriod() {
            return period;
        }

        public Date getPrescriptionDate() {
            return prescriptionDate;
        }

        public String getRecommandation() {
            return recommandation;
        }

        public String getSubstance() {
            return substance;
        }

        public int getSysPeriodTypeId() {
            return sysPeriodTypeId;
        }

        public String getSysPeriodTypeName() {
            return sysPeriodTypeName;
        }

        public String getSysPeriodTypeNameInvariantName() {
            return sysPeriodTypeNameInvariantName;
        }
    }

    /**
     * Has the same keys and the same behaviour as Services below, but the two are separate
     * classes, so a change to one does not carry over to the other.
     */
    public static class ReferralServices
    {
        @JsonProperty("ReferralDate")
        @JsonDeserialize(using = DateDeserializer.class)
        private Date referralDate;
        @JsonProperty("ServiceCd")
        private String serviceCd;
        @JsonProperty("ServiceEnglishName")
        private String serviceEnglishName;
        @JsonProperty("ServiceId")
        private int serviceId;
        @JsonProperty("ServiceName")
        private String serviceName;
        /**
         * Flag stored beside referralDate; no getter here hides or clears the date when the flag
         * is false.
         */
        @JsonProperty("ShowReferralDateYN")
        private boolean showReferralDate;

        @JsonProperty("ReferralDate")
        public void setReferralDate(Date referralDate) {
            this.referralDate = referralDate;
        }

        @JsonProperty("ServiceCd")
        public void setServiceCd(String serviceCd) {
            this.serviceCd = serviceCd;
        }

        @JsonProperty("ServiceEnglishName")
        public void setServiceEnglishName(String serviceEnglishName) {
            this.serviceEnglishName = serviceEnglishName;
        }

        @JsonProperty("ServiceId")
        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        @JsonProperty("ServiceName")
        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        @JsonProperty("ShowReferralDateYN")
        public void setShowReferralDate(boolean showReferralDate) {
            this.showReferralDate = showReferralDate;
        }

        public Date getReferralDate() {
            return referralDate;
        }

        public String getServiceCd() {
            return serviceCd;
        }

        public String getServiceEnglishName() {
            return serviceEnglishName;
        }

        public int getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public boolean isShowReferralDate() {
            return showReferralDate;
        }

        /**
         * Calls LanguageUtils.isCurrentPL() on every call and caches nothing: true returns
         * serviceName, false returns serviceEnglishName. For example, with ServiceName sent and
         * ServiceEnglishName absent, a non-PL result yields null, because there is no fallback to
         * the other name.
         */
        public String getServiceNameTranslated() {
            return LanguageUtils.isCurrentPL() ? serviceName : serviceEnglishName;
        }
    }

    /**
     * Element type of the services list. It is bound from the same six keys as ReferralServices.
     */
    public static class Services
    {
        @JsonProperty("ReferralDate")
        @JsonDeserialize(using = DateDeserializer.class)
        private Date referralDate;
        @JsonProperty("ServiceCd")
        private String serviceCd;
        @JsonProperty("ServiceEnglishName")
        private String serviceEnglishName;
        @JsonProperty("ServiceId")
        private int serviceId;
        @JsonProperty("ServiceName")
        private String serviceName;
        /**
         * Same rule as in ReferralServices: the flag does not affect what getReferralDate returns.
         */
        @JsonProperty("ShowReferralDateYN")
        private boolean showReferralDate;

        @JsonProperty("ReferralDate")
        public void setReferralDate(Date referralDate) {
            this.referralDate = referralDate;
        }

        @JsonProperty("ServiceCd")
        public void setServiceCd(String serviceCd) {
            this.serviceCd = serviceCd;
        }

        @JsonProperty("ServiceEnglishName")
        public void setServiceEnglishName(String serviceEnglishName) {
            this.serviceEnglishName = serviceEnglishName;
        }

        @JsonProperty("ServiceId")
        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        @JsonProperty("ServiceName")
        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        @JsonProperty("ShowReferralDateYN")
        public void setShowReferralDate(boolean showReferralDate) {
            this.showReferralDate = showReferralDate;
        }

        public Date getReferralDate() {
            return referralDate;
        }

        public String getServiceCd() {
            return serviceCd;
        }

        public String getServiceEnglishName() {
            return serviceEnglishName;
        }

        public int getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public boolean isShowReferralDate() {
            return showReferralDate;
        }

        /**
         * Same selection as ReferralServices.getServiceNameTranslated, including the null result
         * when the chosen name is missing; the two copies have to be changed together to behave
         * alike.
         */
        public String getServiceNameTranslated() {
            return LanguageUtils.isCurrentPL() ? serviceName : serviceEnglishName;
        }
    }

    /**
     * Used for the single sickLeave field and for both e-sick-leave lists. Start and end dates
     * each go through DateDeserializer, and nothing here checks that the end falls on or after the
     * start.
     */
    public static class SickLeave
    {
        @JsonProperty("DiagnosisCd")
        private String diagnosisCd;
        @JsonProperty("DiagnosisName")
        private String diagnosisName;
        /**
         * FirstName and LastName are kept as two strings, and no getter here joins them.
         */
        @JsonProperty("FirstName")
        private String firstName;
        @JsonProperty("LastName")
        private String lastName;
        /**
         * Null when the key is absent, so an open-ended leave and a missing key look the same
         * through getSickLeaveEndDate.
         */
        @JsonProperty("SickLeaveEndDate")
        @JsonDeserialize(using = DateDeserializer.class)
        private Date sickLeaveEndDate;
        @JsonProperty("SickLeaveStartDate")
        @JsonDeserialize(using = DateDeserializer.class)
        private Date sickLeaveStartDate;

        @JsonProperty("DiagnosisCd")
        public void setDiagnosisCd(String diagnosisCd) {
            this.diagnosisCd = diagnosisCd;
        }

        @JsonProperty("DiagnosisName")
        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        @JsonProperty("FirstName")
        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        @JsonProperty("LastName")
        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        @JsonProperty("SickLeaveEndDate")
        public void setSickLeaveEndDate(Date sickLeaveEndDate) {
            this.sickLeaveEndDate = sickLeaveEndDate;
        }

        @JsonProperty("SickLeaveStartDate")
        public void setSickLeaveStartDate(Date sickLeaveStartDate) {
            this.sickLeaveStartDate = sickLeaveStartDate;
        }

        public String getDiagnosisCd() {
            return diagnosisCd;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public Date getSickLeaveEndDate() {
            return sickLeaveEndDate;
        }

        public Date getSickLeaveStartDate() {
            return sickLeaveStartDate;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }

    /**
     * Id plus two name variants. The English variant is bound from a key containing an underscore,
     * SpecialtyName_EN, which only the annotation connects to specialtyNameEn.
     */
    public static class Specialty
    {
        @JsonProperty("SpecialtyId")
        private int specialtyId;
        @JsonProperty("SpecialtyName")
        private String specialtyName;
        @JsonProperty("SpecialtyName_EN")
        private String specialtyNameEn;

        @JsonProperty("SpecialtyId")
        public void setSpecialtyId(int specialtyId) {
            this.specialtyId = specialtyId;
        }

        @JsonProperty("SpecialtyName")
        public void setSpecialtyName(String specialtyName) {
            this.specialtyName = specialtyName;
        }

        @JsonProperty("SpecialtyName_EN")
        public void setSpecialtyNameEn(String specialtyNameEn) {
            this.specialtyNameEn = specialtyNameEn;
        }

        public int getSpecialtyId() {
            return specialtyId;
        }

        public String getSpecialtyName() {
            return specialtyName;
        }

        public String getSpecialtyNameEn() {
            return specialtyNameEn;
        }

        /**
         * Same choice as the service getters: when LanguageUtils.isCurrentPL() returns true the
         * result is specialtyName, otherwise specialtyNameEn. For example, a reply that only sends
         * SpecialtyName returns null here whenever that call returns false.
         */
        public String getSpecialtyNameTranslated() {
            return LanguageUtils.isCurrentPL() ? specialtyName : specialtyNameEn;
        }
    }

    /**
     * Holds the doctor's recommendation text together with its id; a missing
     * StatisticsConsultationId reads as 0.
     */
    public static class StatisticsConsultation
    {
        /**
         * The JSON key is spelled DoctorRecomendation, and the Java names keep that spelling; the
         * annotation must match the server's key exactly for the text to bind.
         */
        @JsonProperty("DoctorRecomendation")
        private String doctorRecomendation;
        @JsonProperty("StatisticsConsultationId")
        private int statisticsConsultationId;

        @JsonProperty("DoctorRecomendation")
        public void setDoctorRecomendation(String doctorRecomendation) {
            this.doctorRecomendation = doctorRecomendation;
        }

        @JsonProperty("StatisticsConsultationId")
        public void setStatisticsConsultationId(int statisticsConsultationId) {
            this.statisticsConsultationId = statisticsConsultationId;
        }

        public String getDoctorRecomendation() {
            return doctorRecomendation;
        }

        public int getStatisticsConsultationId() {
            return statisticsConsultationId;
        }
    }
}
