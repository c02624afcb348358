/*
 * Holds the data behind a visit reminder and decides whether the reminder is still due. The data
 * is an Appointment, a CheckInAppointmentResponse, an AppontmentForBeacon record and an mrn
 * string. Outside this package, instances are made through builder() because the constructor is
 * package-private. Each field can also be replaced later through its setter. showReminder reads
 * only the appointment's start time and the current clock.
 */
package pl.evtario.medicover.ui.visits;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.AppontmentForBeacon;
import pl.evtario.medicover.api.mobile.response.CheckInAppointmentResponse;

public class VisitReminder {
    CheckInAppointmentResponse appointmentResponse;
    Appointment appointment;
    AppontmentForBeacon appontmentForBeacon;
    String mrn;

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    public void setAppointmentResponse(CheckInAppointmentResponse appointmentResponse) {
        this.appointmentResponse = appointmentResponse;
    }

    public void setAppontmentForBeacon(AppontmentForBeacon appontmentForBeacon) {
        this.appontmentForBeacon = appontmentForBeacon;
    }

    public void setMrn(String mrn) {
        this.mrn = mrn;
    }

    VisitReminder(CheckInAppointmentResponse appointmentResponse,
                  Appointment appointment,
                  AppontmentForBeacon appontmentForBeacon,
                  String mrn) {
        this.appointmentResponse = appointmentResponse;
        this.appointment = appointment;
        this.appontmentForBeacon = appontmentForBeacon;
        this.mrn = mrn;
    }

    public static VisitReminderBuilder builder() {
        return new VisitReminderBuilder();
    }

    public CheckInAppointmentResponse getAppointmentResponse() {
        return appointmentResponse;
    }


    public Appointment getAppointment() {
        return appointment;
    }

    public AppontmentForBeacon getAppontmentForBeacon() {
        return appontmentForBeacon;
    }

    public String getMrn() {
        return mrn;
    }

    // The reminder stays visible until 7 minutes after the appointment start
    public boolean showReminder() {
        // Example: a start time of 10:00:00.000 gives an end of 10:07:00.000. At 10:06:59 the
        // result is true, and at exactly 10:07:00 it is false because the comparison is strict. A
        // null appointment or start time makes this line throw NullPointerException.
        Long endTime = appointment.getStartTime().getTime() + TimeUnit.MINUTES.toMillis(7);
        Date currentDate = new Date();
        return currentDate.getTime() < endTime;
    }

    /**
     * Collects the four values through chained setters. build can be called more than once, and
     * each call creates a new VisitReminder from the current values, leaving any unset value null.
     */
    public static class VisitReminderBuilder {
        private CheckInAppointmentResponse appointmentResponse;
        private Appointment appointment;
        private AppontmentForBeacon appontmentForBeacon;
        private String mrn;

        VisitReminderBuilder() {
        }

        public VisitReminderBuilder appointment(final Appointment appointment) {
            this.appointment = appointment;
            return this;
        }

        public VisitReminderBuilder appointmentResponse(final CheckInAppointmentResponse appointmentResponse) {
            this.appointmentResponse = appointmentResponse;
            return this;
        }

        public VisitReminderBuilder appontmentForBeacon(final AppontmentForBeacon appontmentForBeacon) {
            this.appontmentForBeacon = appontmentForBeacon;
            return this;
        }

        public VisitReminder build() {
            return new VisitReminder(appointmentResponse, appointment, appontmentForBeacon, mrn);
        }

        public VisitReminderBuilder mrn(final String mrn) {
            this.mrn = mrn;
            return this;
        }

        /**
         * Lists all four collected values, each through its own string conversion, so unset ones
         * appear as null.
         */
        public String toString() {
            return "VisitReminder.VisitReminderBuilder(appointmentResponse=" + this.appointmentResponse + ", appointment=" + this.appointment + ", appontmentForBeacon=" + this.appontmentForBeacon + ", mrn=" + this.mrn + ")";
        }
    }
}
