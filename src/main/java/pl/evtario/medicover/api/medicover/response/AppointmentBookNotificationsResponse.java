/*
 * Holds one appointment-booking notification bound from JSON by Jackson, with title and message in
 * native and English variants, a start and end date as text, and filter conditions as id arrays.
 * Lombok supplies accessors, and the Parcel wrappers in this package access the package-private
 * fields directly, so those fields must stay visible within the package.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import lombok.Data;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.LanguageUtils;

@Data
@Parcel
public class AppointmentBookNotificationsResponse {
    @JsonProperty("startDate")
    String startDate;

    @JsonProperty("endDate")
    String endDate;

    @JsonProperty("conditions")
    Conditions conditions;

    @JsonProperty("messageNative")
    String messageNative;

    @JsonProperty("messageEn")
    String messageEn;

    @JsonProperty("titleNative")
    String titleNative;

    @JsonProperty("titleEn")
    String titleEn;

    @JsonProperty("hasTitle")
    boolean hasTitle;

    @JsonProperty("placement")
    String placement;

    /**
     * Returns the native text when LanguageUtils.isCurrentPL() is true, and the English text
     * otherwise.
     */
    public String getMessageTranslated() {
        return LanguageUtils.isCurrentPL()? messageNative: messageEn;
    }

    public String getTitleTranslated() {
        return LanguageUtils.isCurrentPL()? titleNative: titleEn;
    }

    public Date getStartDateFormated() {
        // Parses with the default locale and time zone, so the result is local midnight; parsing
        // starts at the beginning of the string and ignores any text after the date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date result = null;
        try {
            result = format.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public Date getEndDateFormated() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date result = null;
        try {
            result = format.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Data
    @Parcel
    public static class Conditions {
        @JsonProperty("doctors")
        int[] doctors;

        @JsonProperty("specialtys")
        int[] specialtys;

        @JsonProperty("services")
        int[] services;

        @JsonProperty("clinics")
        int[] clinics;

        @JsonProperty("regions")
        int[] regions;
    }
}
