/*
 * Models a reschedule reply decoded by Jackson: a top-level error list plus a list of events, each
 * with appointment and correlation identifiers, a date-time string, an event type and its own
 * errors. @Parcel pairs it with the $$Parcelable wrappers in this package, which set the
 * package-private fields directly rather than through the setters.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import lombok.Getter;

import org.parceler.Parcel;

import pl.evtario.medicover.api.medicover.request.RescheduleRequest;

@Getter
@Parcel
public class RescheduleEventResponse {

    /**
     * Must stay package-private: the Parcel wrappers in this package read and assign it directly.
     */
    @JsonProperty("errors")
    ArrayList<RescheduleRequest.ErrorModel> errors;
    @JsonProperty("events")
    ArrayList<Event> events;

    @JsonProperty("errors")
    public void setErrors(ArrayList<RescheduleRequest.ErrorModel> errors) {
        this.errors = errors;
    }

    @JsonProperty("events")
    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }


    @Getter
    @Parcel
    public static class Event {

        @JsonProperty("appointmentId")
        String appointmentId;
        @JsonProperty("correlationId")
        String correlationId;
        /**
         * Kept as a raw string; nothing here parses or checks the date format.
         */
        @JsonProperty("dateAndTime")
        String dateAndTime;
        @JsonProperty("errors")
        ArrayList<RescheduleRequest.ErrorModel> errors;
        @JsonProperty("eventType")
        String eventType;

        @JsonProperty("appointmentId")
        public void setAppointmentId(String appointmentId) {
            this.appointmentId = appointmentId;
        }

        @JsonProperty("correlationId")
        public void setCorrelationId(String correlationId) {
            this.correlationId = correlationId;
        }

        @JsonProperty("dateAndTime")
        public void setDateAndTime(String dateAndTime) {
            this.dateAndTime = dateAndTime;
        }

        @JsonProperty("errors")
        public void setErrors(ArrayList<RescheduleRequest.ErrorModel> errors) {
            this.errors = errors;
        }

        @JsonProperty("eventType")
        public void setEventType(String eventType) {
            this.eventType = eventType;
        }
    }
}
