/*
 * Request body for a contact form: the message text with a form type and area, plus nested user,
 * contact-preference and device data. Each class is put together through its Lombok builder. The
 * classes have no getters, so Jackson writes the fields under the names given in @JsonProperty.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import lombok.Builder;
import pl.evtario.medicover.utils.DateSerializer;

@Builder
public class FeedbackContactRequest {
    @JsonProperty("content")
    String content;

    @JsonProperty("contactFormType")
    String contactFormType;

    @JsonProperty("contactFormArea")
    String contactFormArea;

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
         * Written through DateSerializer rather than with Jackson's default Date handling.
         */
        @JsonSerialize(using = DateSerializer.class)
        @JsonProperty("birthDate")
        Date birthDate;

        @JsonProperty("mrn")
        String mrn;

        /**
         * The explicit name keeps the key as isVip; because the field is primitive, a value the
         * builder leaves unset is sent as false.
         */
        @JsonProperty("isVip")
        boolean isVip;
    }

    @Builder
    public static class ContactPreferences {
        /**
         * Each want flag pairs with the phone number or email below it, and an unset flag goes out
         * as false.
         */
        @JsonProperty("userWantsPhoneContact")
        boolean userWantsPhoneContact;

        @JsonProperty("phoneNumber")
        String phoneNumber;

        @JsonProperty("userWantsEmailContact")
        boolean userWantsEmailContact;

        @JsonProperty("email")
        String email;
    }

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
