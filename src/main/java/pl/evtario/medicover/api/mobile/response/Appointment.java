/*
 * Models one appointment from the mobile API response. Jackson fills it from JSON through the
 * @JsonProperty-keyed setters, with DateDeserializer for the three dates, and the @Parcel mark
 * lets it travel inside Android parcels through its Parcelable companion. On top of the raw fields
 * it derives whether the visit was missed or is over, the specialty name for the current language,
 * and a reschedule date string. It also deduplicates document ids across a list and defines
 * equality by teleconsultation id or appointment id. The four package-private flags carry no JSON
 * key, so they are set only through their setters or by parceling.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.util.ISO8601DateFormat;

import java.text.Format;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.DateDeserializer;
import pl.evtario.medicover.utils.LanguageUtils;

/**
 * Marks the class for Parceler, which pairs it with the Appointment$$Parcelable converter; that
 * converter reaches private fields by name, so renaming a field here breaks parceling unless the
 * converter changes too.
 */
@Parcel
public class Appointment {

    /**
     * Boxed Integer so a missing JSON value stays null; the parcel format records null with a
     * separate flag.
     */
    @JsonProperty("AdHoc")
    private Integer adHoc;

    @JsonProperty("AllowCancel")
    private boolean allowCancel;

    @JsonProperty("AllowGoToBooking")
    private boolean allowGoToBooking;

    @JsonProperty("AllowMessage")
    private boolean allowMessage;

    /**
     * Parsed by the custom DateDeserializer rather than Jackson's default date handling; the same
     * applies to startTime and teleconsultationDate.
     */
    @JsonProperty("AppointmentDate")
    @JsonDeserialize(using = DateDeserializer.class)
    private Date appointmentDate;

    @JsonProperty("AppointmentId")
    private int appointmentId;

    @JsonProperty("AppointmentPrice")
    private float appointmentPrice;

    @JsonProperty("ClinicId")
    private int clinicId;

    @JsonProperty("ClinicPublicName")
    private String clinicPublicName;

    @JsonProperty("ClosedInEMRYN")
    private boolean closedInEMRYN;

    @JsonProperty("ConsultationRoomNumber")
    private String consultationRoomNumber;

    @JsonProperty("DebugData")
    private String debugData;

    /**
     * Boxed Long so it can be null; getDownloadDocumentIds skips appointments whose id is null.
     */
    @JsonProperty("DMSDocumentId")
    private Long dmsDocumentId;

    @JsonProperty("DocActiveYN")
    private boolean docActiveYN;

    @JsonProperty("DoctorId")
    private int doctorId;

    @JsonProperty("DoctorName")
    private String doctorName;

    @JsonProperty("Duration")
    private int duration;

    @JsonProperty("ErrorCode")
    private int errorCode;

    @JsonProperty("ErrorText")
    private String errorText;

    @JsonProperty("ExtraYN")
    private boolean extraYN;

    @JsonProperty("ForCancelling")
    private int forCancelling;

    @JsonProperty("GroupId")
    private int groupId;

    @JsonProperty("HasExpiredYN")
    private boolean hasExpiredYN;

    @JsonProperty("InternetBookingYN")
    private boolean internetBookingYN;

    @JsonProperty("InvitationId")
    private String invitationId;

    @JsonProperty("InvitationUrl")
    private String invitationUrl;

    @JsonProperty("KeptYN")
    private boolean keptYN;

    @JsonProperty("MDConfirmedYN")
    private boolean mdConfirmedYN;

    @JsonProperty("NotKeptYN")
    private boolean notKeptYN;

    @JsonProperty("OHPanelGroupId")
    private int ohPanelGroupId;


    private boolean optitianFooter;

    @JsonProperty("RegionId")
    private int regionId;

    @JsonProperty("RegionName")
    private String regionName;

    @JsonProperty("RegionPublicName")
    private String regionPublicName;

    @JsonProperty("SCSysStatusId")
    private int scSysStatusId;

    @JsonProperty("ServiceCount")
    private int serviceCount;

    @JsonProperty("SpecialtyId")
    private int specialtyId;

    @JsonProperty("SpecialtyName")
    private String specialtyName;

    @JsonProperty("SpecialtyName_EN")
    private String specialtyName_EN;

    @JsonProperty("StartTime")
    @JsonDeserialize(using = DateDeserializer.class)
    private Date startTime;

    @JsonProperty("SysChannelName")
    private String sysChannelName;

    @JsonProperty("SysChannelTypeCd")
    private String sysChannelTypeCd;

    @JsonProperty("SysChannelTypeId")
    private int sysChannelTypeId;

    @JsonProperty("SysDeliveryContextCd")
    private String sysDeliveryContextCd;

    @JsonProperty("SysVisitTypeId")
    private int sysVisitTypeId;

    @JsonProperty("TeleconsultationDate")
    @JsonDeserialize(using = DateDeserializer.class)
    private Date teleconsultationDate;

    /**
     * Zero is treated as an in-clinic visit by isNonShow, isCompletedVisit and, indirectly, by
     * equals through teleconsultationDate.
     */
    @JsonProperty("TeleconsultationId")
    private long teleconsultationId;

    @JsonProperty("VendorTypeCd")
    private String vendorTypeCd;

    /**
     * Package-private flags with no JSON key, default false, set only through their setters or by
     * parceling; the Parcelable companion reads and writes them directly.
     */
    boolean selfCheckInEnabled = false;
    boolean showQRCode = false;

    /**
     * When isTeleNonShow is true, isNonShow returns nonShowForTele without doing any time
     * arithmetic.
     */
    boolean isTeleNonShow = false;
    boolean nonShowForTele = false;

    /**
     * Public no-argument constructor, needed by Jackson to create the object and by the Parcelable
     * reader, which calls new Appointment() before filling fields.
     */
    public Appointment() {

    }

    /**
     * Each setter repeats its field's JSON key, so Jackson binds the key through the setter.
     */
    @JsonProperty("AdHoc")
    public void setAdHoc(Integer adHoc) {
        this.adHoc = adHoc;
    }

    @JsonProperty("AllowCancel")
    public void setAllowCancel(boolean allowCancel) {
        this.allowCancel = allowCancel;
    }

    @JsonProperty("AllowGoToBooking")
    public void setAllowGoToBooking(boolean allowGoToBooking) {
        this.allowGoToBooking = allowGoToBooking;
    }

    @JsonProperty("AllowMessage")
    public void setAllowMessage(boolean allowMessage) {
        this.allowMessage = allowMessage;
    }

    @JsonProperty("AppointmentDate")
    public void setAppointmentDate(Date appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    @JsonProperty("AppointmentId")
    public void setAppointmentId(int appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("AppointmentPrice")
    public void setAppointmentPrice(float appointmentPrice) {
        this.appointmentPrice = appointmentPrice;
    }

    @JsonProperty("ClinicId")
    public void setClinicId(int clinicId) {
        this.clinicId = clinicId;
    }

    @JsonProperty("ClinicPublicName")
    public void setClinicPublicName(String clinicPublicName) {
        this.clinicPublicName = clinicPublicName;
    }

    @JsonProperty("ClosedInEMRYN")
    public void setClosedInEMRYN(boolean closedInEMRYN) {
        this.closedInEMRYN = closedInEMRYN;
    }

    @JsonProperty("ConsultationRoomNumber")
    public void setConsultationRoomNumber(String consultationRoomNumber) {
        this.consultationRoomNumber = consultationRoomNumber;
    }

    @JsonProperty("DebugData")
    public void setDebugData(String debugData) {
        this.debugData = debugData;
    }

    @JsonProperty("DMSDocumentId")
    public void setDmsDocumentId(Long dmsDocumentId) {
        this.dmsDocumentId = dmsDocumentId;
    }

    @JsonProperty("DocActiveYN")
    public void setDocActiveYN(boolean docActiveYN) {
        this.docActiveYN = docActiveYN;
    }

    @JsonProperty("DoctorId")
    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    @JsonProperty("DoctorName")
    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    @JsonProperty("Duration")
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @JsonProperty("ErrorCode")
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("ErrorText")
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @JsonProperty("ExtraYN")
    public void setExtraYN(boolean extraYN) {
        this.extraYN = extraYN;
    }

    @JsonProperty("ForCancelling")
    public void setForCancelling(int forCancelling) {
        this.forCancelling = forCancelling;
    }

    @JsonProperty("GroupId")
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @JsonProperty("HasExpiredYN")
    public void setHasExpiredYN(boolean hasExpiredYN) {
        this.hasExpiredYN = hasExpiredYN;
    }

    @JsonProperty("InternetBookingYN")
    public void setInternetBookingYN(boolean internetBookingYN) {
        this.internetBookingYN = internetBookingYN;
    }

    @JsonProperty("InvitationId")
    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    @JsonProperty("InvitationUrl")
    public void setInvitationUrl(String invitationUrl) {
        this.invitationUrl = invitationUrl;
    }

    @JsonProperty("KeptYN")
    public void setKeptYN(boolean keptYN) {
        this.keptYN = keptYN;
    }

    @JsonProperty("MDConfirmedYN")
    public void setMdConfirmedYN(boolean mdConfirmedYN) {
        this.mdConfirmedYN = mdConfirmedYN;
    }

    /**
     * Has no JSON key, so nonShowForTele is set only by application code or parcel reads.
     */
    public void setNonShowForTele(boolean nonShowForTele) {
        this.nonShowForTele = nonShowForTele;
    }

    @JsonProperty("NotKeptYN")
    public void setNotKeptYN(boolean notKeptYN) {
        this.notKeptYN = notKeptYN;
    }

    @JsonProperty("OHPanelGroupId")
    public void setOhPanelGroupId(int ohPanelGroupId) {
        this.ohPanelGroupId = ohPanelGroupId;
    }

    public void setOptitianFooter(boolean optitianFooter) {
        this.optitianFooter = optitianFooter;
    }

    @JsonProperty("RegionId")
    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    @JsonProperty("RegionName")
    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @JsonProperty("RegionPublicName")
    public void setRegionPublicName(String regionPublicName) {
        this.regionPublicName = regionPublicName;
    }

    @JsonProperty("SCSysStatusId")
    public void setScSysStatusId(int scSysStatusId) {
        this.scSysStatusId = scSysStatusId;
    }

    public void setSelfCheckInEnabled(boolean selfCheckInEnabled) {
        this.selfCheckInEnabled = selfCheckInEnabled;
    }

    @JsonProperty("ServiceCount")
    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setShowQRCode(boolean showQRCode) {
        this.showQRCode = showQRCode;
    }

    @JsonProperty("SpecialtyId")
    public void setSpecialtyId(int specialtyId) {
        this.specialtyId = specialtyId;
    }

    @JsonProperty("SpecialtyName")
    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    @JsonProperty("SpecialtyName_EN")
    public void setSpecialtyName_EN(String specialtyName_EN) {
        this.specialtyName_EN = specialtyName_EN;
    }

    @JsonProperty("StartTime")
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("SysChannelName")
    public void setSysChannelName(String sysChannelName) {
        this.sysChannelName = sysChannelName;
    }

    @JsonProperty("SysChannelTypeCd")
    public void setSysChannelTypeCd(String sysChannelTypeCd) {
        this.sysChannelTypeCd = sysChannelTypeCd;
    }

    @JsonProperty("SysChannelTypeId")
    public void setSysChannelTypeId(int sysChannelTypeId) {
        this.sysChannelTypeId = sysChannelTypeId;
    }

    @JsonProperty("SysDeliveryContextCd")
    public void setSysDeliveryContextCd(String sysDeliveryContextCd) {
        this.sysDeliveryContextCd = sysDeliveryContextCd;
    }

    @JsonProperty("SysVisitTypeId")
    public void setSysVisitTypeId(int sysVisitTypeId) {
        this.sysVisitTypeId = sysVisitTypeId;
    }

    /**
     * Sets the field isTeleNonShow; the setter name drops the "is" prefix.
     */
    public void setTeleNonShow(boolean teleNonShow) {
        isTeleNonShow = teleNonShow;
    }

    @JsonProperty("TeleconsultationDate")
    public void setTeleconsultationDate(Date teleconsultationDate) {
        this.teleconsultationDate = teleconsultationDate;
    }

    @JsonProperty("TeleconsultationId")
    public void setTeleconsultationId(long teleconsultationId) {
        this.teleconsultationId = teleconsultationId;
    }

    @JsonProperty("VendorTypeCd")
    public void setVendorTypeCd(String vendorTypeCd) {
        this.vendorTypeCd = vendorTypeCd;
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

    public boolean isAllowCancel() {
        return allowCancel;
    }

    public boolean isAllowGoToBooking() {
        return allowGoToBooking;
    }

    public boolean isAllowMessage() {
        return allowMessage;
    }

    public Date getAppointmentDate() {
        return appointmentDate;
    }

    public int getAppointmentId() {
        return appointmentId;
    }

    public float getAppointmentPrice() {
        return appointmentPrice;
    }

    public int getClinicId() {
        return clinicId;
    }

    public String getClinicPublicName() {
        return clinicPublicName;
    }

    public boolean isClosedInEMRYN() {
        return closedInEMRYN;
    }

    public String getConsultationRoomNumber() {
        return consultationRoomNumber;
    }

    public boolean isDocActiveYN() {
        return docActiveYN;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isExtraYN() {
        return extraYN;
    }

    public int getForCancelling() {
        return forCancelling;
    }

    public int getGroupId() {
        return groupId;
    }

    public boolean isHasExpiredYN() {
        return hasExpiredYN;
    }

    public boolean isInternetBookingYN() {
        return internetBookingYN;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public String getInvitationUrl() {
        return invitationUrl;
    }

    public boolean isKeptYN() {
        return keptYN;
    }

    public boolean isMdConfirmedYN() {
        return mdConfirmedYN;
    }

    public boolean isNotKeptYN() {
        return notKeptYN;
    }

    public int getOhPanelGroupId() {
        return ohPanelGroupId;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionPublicName() {
        return regionPublicName;
    }

    public int getScSysStatusId() {
        return scSysStatusId;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public int getSpecialtyId() {
        return specialtyId;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public String getSpecialtyName_EN() {
        return specialtyName_EN;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getSysChannelName() {
        return sysChannelName;
    }

    public String getSysChannelTypeCd() {
        return sysChannelTypeCd;
    }

    public int getSysChannelTypeId() {
        return sysChannelTypeId;
    }

    public String getSysDeliveryContextCd() {
        return sysDeliveryContextCd;
    }

    public int getSysVisitTypeId() {
        return sysVisitTypeId;
    }

    public String getVendorTypeCd() {
        return vendorTypeCd;
    }

    public Long getDmsDocumentId() {
        return dmsDocumentId;
    }

    public Date getTeleconsultationDate() {
        return teleconsultationDate;
    }

    public long getTeleconsultationId() {
        return teleconsultationId;
    }

    public Integer getAdHoc() {
        return adHoc;
    }

    public boolean isOptitianFooter() {
        return optitianFooter;
    }

    public boolean isSelfCheckInEnabled() {
        return selfCheckInEnabled;
    }

    public boolean isShowQRCode() {
        return showQRCode;
    }

    public boolean isTeleNonShow() {
        return isTeleNonShow;
    }

    public boolean isNonShowForTele() {
        return nonShowForTele;
    }

    /**
     * Decides whether a visit counts as missed. It returns the preset nonShowForTele when
     * isTeleNonShow is set. Otherwise it returns true only if the visit was neither kept nor
     * marked not kept and its computed start is at or before now. It needs teleconsultationDate
     * when teleconsultationId is non-zero, and appointmentDate and startTime otherwise.
     */
    public boolean isNonShow() {
        boolean isNonShow = false;

        long currentTime = System.currentTimeMillis();
        TimeZone tz = TimeZone.getDefault();
        // Offset of the default zone at the current moment, not at the appointment's time, in
        // milliseconds.
        long offset = tz.getOffset(currentTime);

        if (isTeleNonShow) {
            isNonShow = nonShowForTele;
        } else {
            // A visit already marked kept or not kept is never reported as a no-show here.
            if (!keptYN && !notKeptYN) {
                long timeVal;
                if (teleconsultationId != 0) {
                    // Teleconsultations use teleconsultationDate's instant directly, without any
                    // offset.
                    timeVal = teleconsultationDate.getTime();
                } else {
                    // Takes the time of day from startTime's epoch millis modulo one day, adds it
                    // to appointmentDate, then adds the zone offset. Example: startTime at 09:30
                    // UTC leaves 34,200,000 ms; with a +2 h offset (7,200,000 ms) timeVal is
                    // appointmentDate plus 41,400,000 ms, which is 11:30 past that instant.
                    timeVal = appointmentDate.getTime() + startTime.getTime() % (24 * 3600 * 1000) + offset;
                }
                // Inclusive: a start exactly equal to now already counts as missed.
                if (timeVal <= currentTime) {
                    isNonShow = true;
                }
            }
        }
        return isNonShow;
    }

    /**
     * True once the visit's start lies strictly in the past. Teleconsultations use
     * teleconsultationDate and others use startTime, both compared raw, unlike isNonShow, which
     * adds an offset. It needs the chosen date to be non-null.
     */
    public boolean isCompletedVisit() {
        boolean complete;
        long currentTime = System.currentTimeMillis();

        boolean isTeleVisit = teleconsultationId != 0;
        if (isTeleVisit) {
            complete = teleconsultationDate.getTime() < currentTime;
        } else {
            // A start exactly equal to now is not yet complete, while isNonShow would already
            // count it as missed.
            complete = startTime.getTime() < currentTime;
        }
        return complete;
    }

    /**
     * Returns specialtyName when LanguageUtils reports Polish as current and specialtyName_EN
     * otherwise, so either may be null if that variant was absent from the JSON.
     */
    public String getSpecialtyNameTranslated() {
        return LanguageUtils.isCurrentPL() ? specialtyName : specialtyName_EN;
    }

    /**
     * Shifts startTime by the default zone's offset at startTime, then formats it with Jackson's
     * ISO8601DateFormat, which writes UTC. The text therefore shows local clock time with a UTC
     * marker: 07:30Z in a UTC+2 zone is written as 09:30.
     */
    public String getAppointmentDateForReschedule() {
        Format df = new ISO8601DateFormat();
        TimeZone tz = TimeZone.getDefault();
        long offset = tz.getOffset(startTime.getTime());
        Date date = new Date(startTime.getTime() + offset);
        return df.format(date);
    }

    /**
     * Collects the non-null document ids of all given appointments. For ids 5, null, 5 and 7 the
     * result holds 5 and 7. An empty list yields an empty list, and a null list throws
     * NullPointerException from the loop.
     */
    public static List<Long> getDownloadDocumentIds(List<Appointment> appointments) {
        //remove duplications
        Set<Long> docIds = new HashSet<>();
        for (Appointment appointment : appointments) {
            if (appointment.getDmsDocumentId() != null) {
                docIds.add(appointment.getDmsDocumentId());
            }
        }
        // The copy follows HashSet iteration order, so the result does not keep the input order.
        return new ArrayList<>(docIds);
    }

    /**
     * Identity depends on this object's teleconsultationDate. If it is set, only teleconsultation
     * ids are compared; otherwise only appointment ids are. Other fields are ignored, so two
     * appointments with the same id are equal even if their other data differs.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Appointment)) {
            return false;
        }

        Appointment appointment = (Appointment) other;

        if (getTeleconsultationDate() != null) {
            return getTeleconsultationId() == appointment.getTeleconsultationId();
        }

        return getAppointmentId() == appointment.getAppointmentId();
    }

    /**
     * Uses the same branch as equals, hashing the teleconsultation id when teleconsultationDate is
     * set and the appointment id otherwise.
     */
    @Override
    public int hashCode() {
        if (getTeleconsultationDate() != null) {
            long id = getTeleconsultationId();
            // Folds the long into an int by XOR-ing its high and low 32-bit halves. For example id
            // 0x1_0000_0002 gives 2 ^ 1 = 3.
            return (int) (id ^ (id >>> 32));
        }
        return getAppointmentId();
    }

    /**
     * One chat-style message attached to an appointment. All fields are Strings mapped from
     * snake_case JSON keys, with date and timestamp kept as raw text. The fields are
     * package-private so the Parcelable companion can read and set them directly.
     */
    @Parcel
    public static class PatientMessage {

        @JsonProperty("author_name")
        String authorName;

        @JsonProperty("date")
        String date;

        @JsonProperty("operator_id")
        String operatorId;

        @JsonProperty("text")
        String text;

        @JsonProperty("timestamp")
        String timestamp;

        @JsonProperty("user_type")
        String userType;

        /**
         * No-argument constructor used by Jackson and by the Parcelable reader to create an empty
         * message before filling it.
         */
        public PatientMessage() {

        }

        @JsonProperty("author_name")
        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        @JsonProperty("date")
        public void setDate(String date) {
            this.date = date;
        }

        @JsonProperty("operator_id")
        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        @JsonProperty("text")
        public void setText(String text) {
            this.text = text;
        }

        @JsonProperty("timestamp")
        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        @JsonProperty("user_type")
        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getDate() {
            return date;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public String getText() {
            return text;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getUserType() {
            return userType;
        }

    }

}
