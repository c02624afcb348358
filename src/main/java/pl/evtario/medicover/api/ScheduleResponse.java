/*
 * Holds the schedule data model. ScheduleResponse is itself a list of Schedule entries, each
 * linking a Doctor with Languages, a list of Specialities and a Clinic with an Address. Jackson
 * fills the objects, Lombok @Data supplies accessors, and @Parcel marks each class for the
 * Parcelable wrappers, which read and write these package-private fields directly.
 */
package pl.evtario.medicover.api;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import lombok.Data;

import org.parceler.Parcel;

public class ScheduleResponse extends ArrayList<ScheduleResponse.Schedule> {

    @Parcel
    @Data
    public static class Speciality {
        /**
         * Maps the JSON key SpecialityId onto id.
         */
        @JsonProperty("SpecialityId")
        long id;
        String specialityName;
        boolean canBookOnline;
    }

    @Parcel
    @Data
    public static class Schedule {
        long id;
        ArrayList<Speciality> speciality;
        Date scheduleDate;
        long startTime;
        long endTime;
        Doctor doctor;
        Clinic clinic;
        long regionId;
        String regionName;
        boolean canBookOnline;

        // Returns the schedule date truncated to midnight.
        public Date getScheduleDate() {
            // Lombok generates no getter here because this one is declared. The calendar uses the
            // default time zone, so 14:35 on a day becomes 00:00:00.000 of that day in that zone.
            // A new Date is returned, and the field itself keeps its time.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(scheduleDate);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        }

    }

    @Parcel
    @Data
    public static class Doctor {
        long doctorId;
        String firstName;
        String lastName;
        String curriculumVitaeUrl;
        String phoneNo;
        String mobileNo;
        ArrayList<Language> languages;
    }

    @Parcel
    @Data
    public static class Language {
        long languageId;
        String languageName;
    }

    @Parcel
    @Data
    public static class Clinic {
        /**
         * Maps the JSON key Id onto clinicId.
         */
        @JsonProperty("Id")
        long clinicId;
        String clinicName;
        String clinicNamePublic;
        double latitude;
        double longitude;
        Address address;
        boolean canBookOnline;
    }

    @Parcel
    @Data
    public static class Address {
        String street;
        String houseNo;
        String apartmentNo;
        String city;
        String postCode;
        String country;
    }
}
