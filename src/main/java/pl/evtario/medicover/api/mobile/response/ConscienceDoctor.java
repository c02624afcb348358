/*
 * Describes a doctor as Jackson maps it from the JSON keys named in the annotations, with Lombok
 * @Data supplying the accessors. ConscienceDoctor$$Parcelable packs it for Android.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

import lombok.Data;
import pl.evtario.medicover.utils.LanguageUtils;

@Data
@Parcel
public class ConscienceDoctor {
    @JsonProperty("CMSId")
    long cmsId;
    @JsonProperty("EmployeeId")
    long employeeId;
    @JsonProperty("FirstName")
    String firstName;
    @JsonProperty("LastName")
    String lastName;
    @JsonProperty("Sex")
    String sex;
    @JsonProperty("ScientificLevel")
    String scientificLevel;
    @JsonProperty("ConscienceClause")
    boolean conscienceClause;
    @JsonProperty("Message")
    String message;
    @JsonProperty("MessageEn")
    String messageEn;


    /**
     * Returns message when LanguageUtils.isCurrentPL() is true and messageEn otherwise, with no
     * fallback if the chosen one is null.
     */
    public String getMessageTranslated() {
        return LanguageUtils.isCurrentPL() ? message : messageEn;
    }
}
