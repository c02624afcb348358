/*
 * Holds one doctor schedule entry as it arrives in JSON: Jackson fills each field through a setter
 * whose @JsonProperty name matches the one on the field, and callers read it back through getters.
 * The appointment date is turned into a Date by DateDeserializer instead of Jackson's default date
 * handling, while the separate Time value stays a raw string. Error code, error text and debug
 * data travel in the same object as the schedule data, so callers check them on this object. The
 * class carries no @Parcel annotation, unlike GetDependentPatientProfilesResponse.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import pl.evtario.medicover.utils.DateDeserializer;

public class GetDoctorScheduleResponse {

	/**
	 * Jackson merges annotations from a property's field and setter, so this deserializer also
	 * applies when the value arrives through setAppointmentDate.
	 */
	@JsonProperty("AppointmentDate")
	@JsonDeserialize(using = DateDeserializer.class)
	private Date appointmentDate;
	/**
	 * Primitive int fields keep 0 when the JSON key is missing, so 0 cannot be told apart from an
	 * absent value.
	 */
	@JsonProperty("AppointmentId")
	private int appointmentId;
	@JsonProperty("ClinicId")
	private int clinicId;
	@JsonProperty("ClinicName")
	private String clinicName;
	@JsonProperty("ConsultationRoomNumber")
	private String consultationRoomNumber;
	@JsonProperty("DebugData")
	private String debugData;
	@JsonProperty("Doctor")
	private String doctor;
	@JsonProperty("DoctorScheduleId")
	private int doctorScheduleId;
	@JsonProperty("Duration")
	private int duration;
	@JsonProperty("EmployeeId")
	private int employeeId;
	/**
	 * errorCode stays 0 when the key is absent, while errorText and debugData stay null.
	 */
	@JsonProperty("ErrorCode")
	private int errorCode;
	@JsonProperty("ErrorText")
	private String errorText;
	@JsonProperty("Person")
	private String person;
	@JsonProperty("SpecialtyId")
	private int specialtyId;
	@JsonProperty("SpecialtyName")
	private String specialtyName;
	@JsonProperty("SysVisitTypeName")
	private String sysVisitTypeName;
	/**
	 * Kept as the raw string from the JSON; nothing here parses it or checks it against
	 * appointmentDate.
	 */
	@JsonProperty("Time")
	private String time;
	/**
	 * Stays false when VIPYN is missing from the JSON.
	 */
	@JsonProperty("VIPYN")
	private boolean vipyn;

	/**
	 * Each setter's JSON name must match its field's annotation so both map to one property; a
	 * mismatch would split them into two.
	 */
	@JsonProperty("AppointmentDate")
	public void setAppointmentDate(Date appointmentDate) {
		this.appointmentDate = appointmentDate;
	}

	@JsonProperty("AppointmentId")
	public void setAppointmentId(int appointmentId) {
		this.appointmentId = appointmentId;
	}

	@JsonProperty("ClinicId")
	public void setClinicId(int clinicId) {
		this.clinicId = clinicId;
	}

	@JsonProperty("ClinicName")
	public void setClinicName(String clinicName) {
		this.clinicName = clinicName;
	}

	@JsonProperty("ConsultationRoomNumber")
	public void setConsultationRoomNumber(String consultationRoomNumber) {
		this.consultationRoomNumber = consultationRoomNumber;
	}

	@JsonProperty("DebugData")
	public void setDebugData(String debugData) {
		this.debugData = debugData;
	}

	@JsonProperty("Doctor")
	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}

	@JsonProperty("DoctorScheduleId")
	public void setDoctorScheduleId(int doctorScheduleId) {
		this.doctorScheduleId = doctorScheduleId;
	}

	@JsonProperty("Duration")
	public void setDuration(int duration) {
		this.duration = duration;
	}

	@JsonProperty("EmployeeId")
	public void setEmployeeId(int employeeId) {
		this.employeeId = employeeId;
	}

	@JsonProperty("ErrorCode")
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@JsonProperty("ErrorText")
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	@JsonProperty("Person")
	public void setPerson(String person) {
		this.person = person;
	}

	@JsonProperty("SpecialtyId")
	public void setSpecialtyId(int specialtyId) {
		this.specialtyId = specialtyId;
	}

	@JsonProperty("SpecialtyName")
	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}

	@JsonProperty("SysVisitTypeName")
	public void setSysVisitTypeName(String sysVisitTypeName) {
		this.sysVisitTypeName = sysVisitTypeName;
	}

	@JsonProperty("Time")
	public void setTime(String time) {
		this.time = time;
	}

	@JsonProperty("VIPYN")
	public void setVipyn(boolean vipyn) {
		this.vipyn = vipyn;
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

	/**
	 * Returns the stored Date itself, so a caller changing it also changes this response.
	 */
	public Date getAppointmentDate() {
		return appointmentDate;
	}

	public int getAppointmentId() {
		return appointmentId;
	}

	public int getClinicId() {
		return clinicId;
	}

	public String getClinicName() {
		return clinicName;
	}

	public String getConsultationRoomNumber() {
		return consultationRoomNumber;
	}

	public String getDoctor() {
		return doctor;
	}

	public int getDoctorScheduleId() {
		return doctorScheduleId;
	}

	public int getDuration() {
		return duration;
	}

	public int getEmployeeId() {
		return employeeId;
	}

	public String getPerson() {
		return person;
	}

	public int getSpecialtyId() {
		return specialtyId;
	}

	public String getSpecialtyName() {
		return specialtyName;
	}

	public String getSysVisitTypeName() {
		return sysVisitTypeName;
	}

	public String getTime() {
		return time;
	}

	public boolean isVipyn() {
		return vipyn;
	}

}
