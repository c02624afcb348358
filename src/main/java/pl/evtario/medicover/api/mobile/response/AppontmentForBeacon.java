/*
 * Holds one appointment record, with Jackson mapping each PascalCase JSON key onto a private field
 * and Parceler's @Parcel letting the companion parcelable class copy it through Android parcels.
 * The clinic, doctor and specialty values are separate nested types. Each setter carries the same
 * JSON name as its field, and each getter only returns the stored value.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.DateDeserializer;
import pl.evtario.medicover.utils.DateSerializer;

/**
 * The parcelable class reads and writes these fields by their Java names through reflection, so
 * renaming or retyping a field here has to be matched in both its write and its read.
 */
@Parcel
public class AppontmentForBeacon {

	/**
	 * Jackson converts this date with the project's own DateSerializer and DateDeserializer
	 * instead of its default date handling.
	 */
	@JsonProperty("AppointmentDate")
	@JsonDeserialize(using = DateDeserializer.class)
	@JsonSerialize(using = DateSerializer.class)
	private Date appointmentDate;

	/**
	 * Primitive booleans and the double price stay false and 0.0 when their JSON key is absent, so
	 * a missing value looks the same as a real false or zero.
	 */
	@JsonProperty("AppointmentExtraYN")
	private boolean appointmentExtraYN;

	/**
	 * Id and count fields are boxed Long, so they stay null when absent; the parcelable class
	 * keeps that null through its -1 marker.
	 */
	@JsonProperty("AppointmentId")
	private Long appointmentId;

	@JsonProperty("AppointmentKeptYN")
	private boolean appointmentKeptYN;

	@JsonProperty("AppointmentPrice")
	private double appointmentPrice;

	@JsonProperty("AppointmentStartHour")
	private String appointmentStartHour;

	/**
	 * Nested objects are bound into their own types and stay null when their key is absent.
	 */
	@JsonProperty("Clinic")
	private ClinicForBeacon clinic;

	@JsonProperty("Doctor")
	private DoctorForBeacon doctor;

	@JsonProperty("DoctorDelayDuration")
	private String doctorDelayDuration;

	@JsonProperty("DoctorDelayId")
	private Long doctorDelayId;

	@JsonProperty("MDConfirmedYN")
	private boolean mdConfirmedYN;

	@JsonProperty("OHPanelId")
	private Long ohPanelId;

	@JsonProperty("RoomNumber")
	private String roomNumber;

	@JsonProperty("ServiceCount")
	private Long serviceCount;

	@JsonProperty("Specialty")
	private SpecialtyForBeacon specialty;

	@JsonProperty("SysDeliveryContextCd")
	private String sysDeliveryContextCd;

	@JsonProperty("VisitTypeId")
	private Long visitTypeId;

	@JsonProperty("WorkSpaceId")
	private Long workSpaceId;

	/**
	 * Each setter repeats its field's JSON name so that Jackson binds that key through the setter,
	 * which stores the given reference as is, without checks.
	 */
	@JsonProperty("AppointmentDate")
	public void setAppointmentDate(Date appointmentDate) {
		this.appointmentDate = appointmentDate;
	}

	@JsonProperty("AppointmentExtraYN")
	public void setAppointmentExtraYN(boolean appointmentExtraYN) {
		this.appointmentExtraYN = appointmentExtraYN;
	}

	@JsonProperty("AppointmentId")
	public void setAppointmentId(Long appointmentId) {
		this.appointmentId = appointmentId;
	}

	@JsonProperty("AppointmentKeptYN")
	public void setAppointmentKeptYN(boolean appointmentKeptYN) {
		this.appointmentKeptYN = appointmentKeptYN;
	}

	@JsonProperty("AppointmentPrice")
	public void setAppointmentPrice(double appointmentPrice) {
		this.appointmentPrice = appointmentPrice;
	}

	@JsonProperty("AppointmentStartHour")
	public void setAppointmentStartHour(String appointmentStartHour) {
		this.appointmentStartHour = appointmentStartHour;
	}

	@JsonProperty("Clinic")
	public void setClinic(ClinicForBeacon clinic) {
		this.clinic = clinic;
	}

	@JsonProperty("Doctor")
	public void setDoctor(DoctorForBeacon doctor) {
		this.doctor = doctor;
	}

	@JsonProperty("DoctorDelayDuration")
	public void setDoctorDelayDuration(String doctorDelayDuration) {
		this.doctorDelayDuration = doctorDelayDuration;
	}

	@JsonProperty("DoctorDelayId")
	public void setDoctorDelayId(Long doctorDelayId) {
		this.doctorDelayId = doctorDelayId;
	}

	@JsonProperty("MDConfirmedYN")
	public void setMdConfirmedYN(boolean mdConfirmedYN) {
		this.mdConfirmedYN = mdConfirmedYN;
	}

	@JsonProperty("OHPanelId")
	public void setOhPanelId(Long ohPanelId) {
		this.ohPanelId = ohPanelId;
	}

	@JsonProperty("RoomNumber")
	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	@JsonProperty("ServiceCount")
	public void setServiceCount(Long serviceCount) {
		this.serviceCount = serviceCount;
	}

	@JsonProperty("Specialty")
	public void setSpecialty(SpecialtyForBeacon specialty) {
		this.specialty = specialty;
	}

	@JsonProperty("SysDeliveryContextCd")
	public void setSysDeliveryContextCd(String sysDeliveryContextCd) {
		this.sysDeliveryContextCd = sysDeliveryContextCd;
	}

	@JsonProperty("VisitTypeId")
	public void setVisitTypeId(Long visitTypeId) {
		this.visitTypeId = visitTypeId;
	}

	@JsonProperty("WorkSpaceId")
	public void setWorkSpaceId(Long workSpaceId) {
		this.workSpaceId = workSpaceId;
	}

	/**
	 * getAppointmentDate returns the Date held here, not a copy, so changing it changes this
	 * model.
	 */
	public Date getAppointmentDate() {
		return appointmentDate;
	}

	public boolean isAppointmentExtraYN() {
		return appointmentExtraYN;
	}

	public Long getAppointmentId() {
		return appointmentId;
	}

	public boolean isAppointmentKeptYN() {
		return appointmentKeptYN;
	}

	public double getAppointmentPrice() {
		return appointmentPrice;
	}

	public String getAppointmentStartHour() {
		return appointmentStartHour;
	}

	public ClinicForBeacon getClinic() {
		return clinic;
	}

	public DoctorForBeacon getDoctor() {
		return doctor;
	}

	public String getDoctorDelayDuration() {
		return doctorDelayDuration;
	}

	public Long getDoctorDelayId() {
		return doctorDelayId;
	}

	public boolean isMdConfirmedYN() {
		return mdConfirmedYN;
	}

	public Long getOhPanelId() {
		return ohPanelId;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public Long getServiceCount() {
		return serviceCount;
	}

	public SpecialtyForBeacon getSpecialty() {
		return specialty;
	}

	public String getSysDeliveryContextCd() {
		return sysDeliveryContextCd;
	}

	public Long getVisitTypeId() {
		return visitTypeId;
	}

	public Long getWorkSpaceId() {
		return workSpaceId;
	}
}
