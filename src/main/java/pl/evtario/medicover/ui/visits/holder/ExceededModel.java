/*
 * Mutable holder pairing an appointment id with two limit flags, a daily one and a whole one,
 * through plain setters and getters. A new instance starts with a null id and both flags false
 * until the setters are called.
 */
package pl.evtario.medicover.ui.visits.holder;

public class ExceededModel {

    String appointmentId;
    boolean dailyLimitExceeded;
    boolean wholeLimitExceeded;

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setDailyLimitExceeded(boolean dailyLimitExceeded) {
        this.dailyLimitExceeded = dailyLimitExceeded;
    }

    public void setWholeLimitExceeded(boolean wholeLimitExceeded) {
        this.wholeLimitExceeded = wholeLimitExceeded;
    }

    public boolean isDailyLimitExceeded() {
        return dailyLimitExceeded;
    }

    public boolean isWholeLimitExceeded() {
        return wholeLimitExceeded;
    }

    public String getAppointmentId() {
        return appointmentId;
    }
}
