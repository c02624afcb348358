/*
 * Holds one free appointment slot as the mobile API returns it. Jackson maps it from JSON,
 * Lombok's @Data adds accessors, equals and hashCode, and Parceler's @Parcel lets it pass through
 * the wrapper's write and read. Its three JsonIgnore methods derive reschedule values from the
 * stored dates, and the annotation keeps them out of JSON so they never appear as properties.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.util.ISO8601DateFormat;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import lombok.Data;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.DateDeserializer;
import pl.evtario.medicover.utils.DateSerializer;

@Parcel
@Data
public class GetFreeSlotsResponse {
    String debugData;
    int errorCode;
    String errorText;
    /**
     * All three Date fields use the project's DateDeserializer and DateSerializer in both
     * directions.
     */
    @JsonDeserialize(using = DateDeserializer.class)
    @JsonSerialize(using = DateSerializer.class)
    Date appointmentDate;
    long clinicId;
    String clinicName;
    String clinicPublicName;
    long consultationRoomId;
    @JsonDeserialize(using = DateDeserializer.class)
    @JsonSerialize(using = DateSerializer.class)
    Date dateStartTime;
    long doctorId;
    String doctorName;
    long doctorScheduleId;
    int duration;
    int endTime;
    boolean hiddenSlot;
    long linkedReferralId;
    String OARule;
    int position;
    @JsonDeserialize(using = DateDeserializer.class)
    @JsonSerialize(using = DateSerializer.class)
    Date scheduleDate;
    long serviceId;
    long specialtyId;
    String specialtyName;
    int startTime;
    long sysVisitTypeId;
    int sysClinicTypeId;
    String vendorTypeCd;
    long regionId;
    /**
     * The JSON key is "AdHocYN" with a capital A, which differs from the field name.
     */
    @JsonProperty("AdHocYN")
    boolean adHocYN;

    /**
     * Repeating the property name on the setter makes deserialization bind "AdHocYN" here.
     */
    @JsonProperty("AdHocYN")
    public void setAdHocYN(boolean value) {
        this.adHocYN = value;
    }

    /**
     * Shifts appointmentDate by the default zone's offset at the appointment's instant, then
     * formats in UTC. With a +1h offset, 10:00Z becomes "11:00Z". Throws
     * NullPointerException if appointmentDate is null.
     */
    @JsonIgnore
    public String getAppointmentDateForReschedule() {
        ISO8601DateFormat dateFormat = new ISO8601DateFormat();

        long dateMillis = appointmentDate.getTime();
        TimeZone tz = TimeZone.getDefault();
        // getOffset is taken at the appointment's own instant, so it reflects the daylight-saving
        // rule in force then rather than now.
        long offset = tz.getOffset(dateMillis);
        long millisWithOffset = appointmentDate.getTime() + offset;
        Date d = new Date(millisWithOffset);
        return dateFormat.format(d);
    }

    /**
     * Applies the same zone shift as getAppointmentDateForReschedule but returns the Date
     * unformatted. It throws NullPointerException if appointmentDate is null.
     */
    @JsonIgnore
    public Date getAppointmentDateForRescheduleDate() {
        long dateMillis = appointmentDate.getTime();
        TimeZone tz = TimeZone.getDefault();
        long offset = tz.getOffset(dateMillis);
        long millisWithOffset = appointmentDate.getTime() + offset;
        return new Date(millisWithOffset);
    }

    /**
     * duration is added in minutes, with no zone shift. A duration of 30 moves
     * the end 30 minutes.
     */
    @JsonIgnore
    public String getAppointmentExpiresForReschedule() {
        // The end is formatted in UTC without the default-zone shift that
        // getAppointmentDateForReschedule applies.
        ISO8601DateFormat dateFormat = new ISO8601DateFormat();

        Date d = new Date();

        // The end is based on dateStartTime, not appointmentDate; for example, 09:00 with a
        // duration of 45 gives 09:45. It throws NullPointerException if dateStartTime is null.
        d.setTime(dateStartTime.getTime() + TimeUnit.MINUTES.toMillis(duration));

        return dateFormat.format(d);
    }

}
