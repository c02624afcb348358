/*
 * Request body for user feedback: an opinion and suggested changes, with the same nested user,
 * contact-preference and device data as the contact request, declared again here as separate
 * classes. Builders assemble it, and Jackson reads the annotated fields.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import lombok.Builder;
import pl.evtario.medicover.utils.DateSerializer;

@Builder
public class FeedbackOpinionRequest {
    @JsonProperty("opinion")
    String opinion;

    @JsonProperty("propositionOfChanges")
    String propositionOfChanges;

    @JsonProperty("userData")
    UserData userData;

    @JsonProperty("contactPreferences")
    ContactPreferences contactPreferences;

    @JsonProperty("technicalData")
    TechnicalData technicalData;

    @Builder
    public static class UserData {
        @JsonProperty("name")
        String name;

        /**
         * Goes through DateSerializer instead of Jackson's default Date format.
         */
        @JsonSerialize(using = DateSerializer.class)
        @JsonProperty("birthDate")
        Date birthDate;

        @JsonProperty("mrn")
        String mrn;

        /**
         * The explicit name fixes the key as isVip, and a value the builder leaves unset
         * serializes as false.
         */
        @JsonProperty("isVip")
        boolean isVip;
    }

    @Builder
    public static class ContactPreferences {
        @JsonProperty("userWantsPhoneContact")
        boolean userWantsPhoneContact;

        @JsonProperty("phoneNumber")
        String phoneNumber;

        @JsonProperty("userWantsEmailContact")
        boolean userWantsEmailContact;

        @JsonProperty("email")
        String email;
    }

    /**
     * Device and app details are sent as plain strings, and any the builder leaves unset stay
     * null.
     */
    @Builder
    public static class TechnicalData {
        @JsonProperty("deviceModel")
        String deviceModel;

        @JsonProperty("deviceManufacturer")
        String deviceManufacturer;

        @JsonProperty("appVersion")
        String appVersion;

        @JsonProperty("osVersion")
        String osVersion;

        @JsonProperty("osType")
        String osType;
    }
}
