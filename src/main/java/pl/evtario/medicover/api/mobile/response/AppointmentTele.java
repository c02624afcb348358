/*
 * Holds one teleconsultation appointment read from JSON. Jackson maps the capitalised keys onto
 * private fields through @JsonProperty on the fields and the setters, and DateDeserializer parses
 * the two Date fields. @Parcel marks the class for Parceler, whose AppointmentTele$$Parcelable
 * copies these fields by name. Besides plain getters, the class derives a de-duplicated list of
 * document ids, whether a missed appointment has passed, a specialty name chosen by language, and
 * a start time for rescheduling.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.util.ISO8601DateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.DateDeserializer;
import pl.evtario.medicover.utils.LanguageUtils;

@Parcel
public class AppointmentTele
{
	@JsonProperty("ClinicId")
	private int clinicId;
	@JsonProperty("ClinicPublicName")
	private String clinicPublicName;
	/**
	 * This is a boxed Long, so it can be null. getDownloadDocumentIds skips null values, and the
	 * parcel wrapper writes a separate null marker for it.
	 */
	@JsonProperty("DMSDocumentId")
	private Long dMSDocumentId;
	@JsonProperty("DoctorActiveYN")
	private boolean doctorActiveYN;
	@JsonProperty("DoctorId")
	private long doctorId;
	@JsonProperty("DoctorName")
	private String doctorName;
	@JsonProperty("Duration")
	private int duration;
	@JsonProperty("KeptYN")
	private boolean keptYN;
	@JsonProperty("PatientMessage")
	private String patientMessage;
	@JsonProperty("RegionCd")
	private String regionCd;
	@JsonProperty("RegionId")
	private int regionId;
	@JsonProperty("RegionName")
	private String regionName;
	@JsonProperty("SpecialtyId")
	private long specialtyId;
	@JsonProperty("SpecialtyName")
	private String specialtyName;
	@JsonProperty("SpecialtyName_EN")
	private String specialtyName_EN;
	/**
	 * isNonShow uses only the time-of-day part of this value, while
	 * getAppointmentDateForReschedule uses the full instant.
	 */
	@JsonProperty("StartTime")
	@JsonDeserialize(using = DateDeserializer.class)
	private Date startTime;
	/**
	 * isNonShow adds the start time-of-day to this value, so it supplies the day of the
	 * appointment.
	 */
	@JsonProperty("TeleconsultationDate")
	@JsonDeserialize(using = DateDeserializer.class)
	private Date teleconsultationDate;
	@JsonProperty("TeleconsultationId")
	private long teleconsultationId;

	@JsonProperty("ClinicId")
	public void setClinicId(int clinicId)
	{
		this.clinicId = clinicId;
	}

	@JsonProperty("ClinicPublicName")
	public void setClinicPublicName(String clinicPublicName)
	{
		this.clinicPublicName = clinicPublicName;
	}

	@JsonProperty("DMSDocumentId")
	public void setDMSDocumentId(Long dMSDocumentId)
	{
		this.dMSDocumentId = dMSDocumentId;
	}

	@JsonProperty("DoctorActiveYN")
	public void setDoctorActiveYN(boolean doctorActiveYN)
	{
		this.doctorActiveYN = doctorActiveYN;
	}

	@JsonProperty("DoctorId")
	public void setDoctorId(long doctorId)
	{
		this.doctorId = doctorId;
	}

	@JsonProperty("DoctorName")
	public void setDoctorName(String doctorName)
	{
		this.doctorName = doctorName;
	}

	@JsonProperty("Duration")
	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	@JsonProperty("KeptYN")
	public void setKeptYN(boolean keptYN)
	{
		this.keptYN = keptYN;
	}

	@JsonProperty("PatientMessage")
	public void setPatientMessage(String patientMessage)
	{
		this.patientMessage = patientMessage;
	}

	@JsonProperty("RegionCd")
	public void setRegionCd(String regionCd)
	{
		this.regionCd = regionCd;
	}

	@JsonProperty("RegionId")
	public void setRegionId(int regionId)
	{
		this.regionId = regionId;
	}

	@JsonProperty("RegionName")
	public void setRegionName(String regionName)
	{
		this.regionName = regionName;
	}

	@JsonProperty("SpecialtyId")
	public void setSpecialtyId(long specialtyId)
	{
		this.specialtyId = specialtyId;
	}

	@JsonProperty("SpecialtyName")
	public void setSpecialtyName(String specialtyName)
	{
		this.specialtyName = specialtyName;
	}

	@JsonProperty("SpecialtyName_EN")
	public void setSpecialtyName_EN(String specialtyName_EN)
	{
		this.specialtyName_EN = specialtyName_EN;
	}

	@JsonProperty("StartTime")
	public void setStartTime(Date startTime)
	{
		this.startTime = startTime;
	}

	@JsonProperty("TeleconsultationDate")
	public void setTeleconsultationDate(Date teleconsultationDate)
	{
		this.teleconsultationDate = teleconsultationDate;
	}

	@JsonProperty("TeleconsultationId")
	public void setTeleconsultationId(long teleconsultationId)
	{
		this.teleconsultationId = teleconsultationId;
	}

	// Distinct, non-null document ids of the given appointments
	public static List<Long> getDownloadDocumentIds(List<AppointmentTele> list)
	{
		// The HashSet drops duplicates, so the result follows hash order rather than input order.
		// For example, ids [5, null, 5, 7] give [5, 7] in some order, and an empty list gives an
		// empty list.
		Set<Long> docIds = new HashSet<>();
		for (AppointmentTele appointmentTele : list)
		{
			if (appointmentTele.getDMSDocumentId() != null)
			{
				docIds.add(appointmentTele.getDMSDocumentId());
			}
		}
		return new ArrayList<>(docIds);
	}

	public int getClinicId()
	{
		return clinicId;
	}

	public String getClinicPublicName()
	{
		return clinicPublicName;
	}

	public Long getDMSDocumentId()
	{
		return dMSDocumentId;
	}

	public boolean isDoctorActiveYN()
	{
		return doctorActiveYN;
	}

	public long getDoctorId()
	{
		return doctorId;
	}

	public String getDoctorName()
	{
		return doctorName;
	}

	public int getDuration()
	{
		return duration;
	}

	public boolean isKeptYN()
	{
		return keptYN;
	}

	public String getPatientMessage()
	{
		return patientMessage;
	}

	public String getRegionCd()
	{
		return regionCd;
	}

	public int getRegionId()
	{
		return regionId;
	}

	public String getRegionName()
	{
		return regionName;
	}

	public long getSpecialtyId()
	{
		return specialtyId;
	}

	public String getSpecialtyName()
	{
		return specialtyName;
	}

	public String getSpecialtyName_EN()
	{
		return specialtyName_EN;
	}

	public Date getStartTime()
	{
		return startTime;
	}

	public Date getTeleconsultationDate()
	{
		return teleconsultationDate;
	}

	public long getTeleconsultationId()
	{
		return teleconsultationId;
	}

	// Not kept and the consultation day plus the start time of day (local offset applied) has already passed
	public boolean isNonShow()
	{
		long now = System.currentTimeMillis();
		// This is the default zone's offset at the current instant, not at the appointment time.
		long offset = TimeZone.getDefault().getOffset(now);
		// startTime % 86400000 keeps the milliseconds past midnight UTC. A 09:30 UTC start gives
		// 34,200,000. That is added to teleconsultationDate plus the offset (3,600,000 at UTC+1),
		// and the result is compared with now. The result is true only when keptYN is false.
		return !keptYN && teleconsultationDate.getTime() + offset + startTime.getTime() % 86400000 <= now;
	}

	public String getSpecialtyNameTranslated()
	{
		// Uses the Polish name when LanguageUtils.isCurrentPL() is true, and otherwise the _EN
		// variant.
		return LanguageUtils.isCurrentPL() ? specialtyName : specialtyName_EN;
	}

	public String getAppointmentDateForReschedule()
	{
		// Jackson's ISO8601DateFormat writes instants in UTC with a Z suffix.
		ISO8601DateFormat formatter = new ISO8601DateFormat();
		long now = System.currentTimeMillis();
		long offset = TimeZone.getDefault().getOffset(now);
		// Shifting the instant by the current local offset makes the UTC output show local
		// wall-clock digits. For example, 08:30 UTC at an offset of +2h is formatted as
		// T10:30:00Z.
		return formatter.format(new Date(startTime.getTime() + offset));
	}
}
