/*
 * Holds one referral as received from the JSON API: Jackson fills each field from the named key
 * and parses both dates with DateDeserializer. Lombok's @Data supplies accessors, equals, hashCode
 * and toString, and @Parcel marks the class for the Parcel wrappers, which read and assign the
 * fields directly. getTranslatedReferallType turns the referral type into a localized label.
 */
package pl.evtario.medicover.api.mobile.response;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

import pl.evtario.medicover.R;
import pl.evtario.medicover.utils.DateDeserializer;

/**
 * Fields stay package-private rather than private because the wrappers in this package access them
 * without getters.
 */
@Data
@Parcel
public class ReferralDetails {
    @JsonProperty("DebugData")
    String debugData;
    @JsonProperty("ErrorCode")
    int errorCode;
    @JsonProperty("ErrorText")
    String errorText;
    @JsonProperty("AppointmentId")
    long appointmentId;
    @JsonProperty("CreationDate")
    @JsonDeserialize(using = DateDeserializer.class)
    Date creationDate;
    @JsonProperty("DoctorId")
    long doctorId;
    @JsonProperty("DoctorName")
    String doctorName;
    @JsonProperty("ExpirationDate")
    @JsonDeserialize(using = DateDeserializer.class)
    Date expirationDate;
    @JsonProperty("IssueClinicName")
    String issueClinicName;
    @JsonProperty("Notes")
    String notes;
    @JsonProperty("PaidBy")
    String paidBy;
    @JsonProperty("ReferralId")
    long referralId;
    @JsonProperty("ReferralNumber")
    int referralNumber;
    @JsonProperty("ReferralStatus")
    String referralStatus;
    @JsonProperty("ReferralType")
    String referralType;
    @JsonProperty("ReturnClinicName")
    String returnClinicName;
    @JsonProperty("ServiceCd")
    String serviceCd;
    @JsonProperty("ServiceId")
    long serviceId;
    @JsonProperty("ServiceName")
    String serviceName;
    @JsonProperty("SpecialtyId")
    long specialtyId;
    @JsonProperty("SpecialtyName")
    String specialtyName;
    @JsonProperty("UrgentYN")
    boolean urgent;
    @JsonProperty("AccessCode")
    String accessCode;
    /**
     * The single JSON key Provider carries a list; a missing key leaves it null, which the wrapper
     * preserves with its -1 marker.
     */
    @JsonProperty("Provider")
    List<Provider> providers;


    // Unknown types are returned untranslated
    public String getTranslatedReferallType(Context context){
        // Matching is exact and case-sensitive: "Internal Referral" becomes the internal_referral
        // string resource text, while "internal referral" falls to default and is returned as is.
        switch (referralType){
            case "Laboratory Referral":
                return context.getString(R.string.laboratory_referral);
            case "Internal Referral":
                return context.getString(R.string.internal_referral);
            case "External Referral":
                return context.getString(R.string.external_referral);
            case "Rehabilitation Referral":
                return context.getString(R.string.rehabilitation_referral);
            default: return referralType ;
        }

    }



    @Parcel
    @Data
    public static class Provider{
        @JsonProperty("Address")
        String address;
        @JsonProperty("PhoneNo")
        String phoneNo;
        @JsonProperty("ProviderName")
        String providerName;
    }

}
