/*
 * Holds one person's profile record as exchanged in JSON and as passed between Android components.
 * Jackson maps each field to the JSON key given in its @JsonProperty, with the two Date fields
 * converted by the project's DateDeserializer and DateSerializer. Lombok's @Data generates
 * accessors, equals, hashCode and toString, and Parceler's @Parcel pairs the class with
 * PersonData$$Parcelable, which reads and writes these package-private fields directly and creates
 * instances through the no-argument constructor.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import lombok.Data;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.DateDeserializer;
import pl.evtario.medicover.utils.DateSerializer;

@Data
@Parcel
public class PersonData {

    @JsonProperty("Notes")
    String notes;

    @JsonProperty("MRN")
    String mrn;

    /**
     * The JSON key is TicketId while the Java name is tickedId; the Parcelable wrapper and Lombok
     * accessors use the Java name.
     */
    @JsonProperty("TicketId")
    String tickedId;

    @JsonProperty("confirmEcomYN")
    String confirmEcomYN;

    @JsonProperty("DebugData")
    String debugData;

    /**
     * Primitive fields such as this one stay at 0 or false when the JSON omits their key, so
     * absence can't be told apart from a real zero.
     */
    @JsonProperty("ErrorCode")
    int errorCode;

    @JsonProperty("ErrorText")
    String errorText;

    @JsonProperty("AcceptMailInfo")
    boolean acceptMailInfo;

    @JsonProperty("AcceptSMSInfo")
    boolean acceptSMSInfo;

    @JsonProperty("CApartmentNo")
    String cApartmentNo;

    @JsonProperty("CCityId")
    int cCityId;

    @JsonProperty("CCityName")
    String cCityName;

    @JsonProperty("CHouseNo")
    String cHouseNo;

    @JsonProperty("CPostCd1")
    String cPostCd1;

    @JsonProperty("CPostCd2")
    String cPostCd2;

    @JsonProperty("CPostCodeId")
    int cPostCodeId;

    @JsonProperty("CStreet")
    String cStreet;

    /**
     * Converted with the custom deserializer and serializer instead of Jackson's default Date
     * handling; the Parcelable wrapper sends it as a Serializable, so it may be null.
     */
    @JsonProperty("DateOfBirth")
    @JsonDeserialize(using = DateDeserializer.class)
    @JsonSerialize(using = DateSerializer.class)
    Date dateOfBirth;

    @JsonProperty("EMail")
    String eMail;

    @JsonProperty("FirstName")
    String firstName;

    @JsonProperty("Gender")
    String gender;

    @JsonProperty("HomeClinicPublicName")
    String homeClinicPublicName;

    @JsonProperty("HomePhoneNo")
    String homePhoneNo;

    @JsonProperty("IsBecomingAdult")
    boolean isBecomingAdult;

    @JsonProperty("LastName")
    String lastName;

    @JsonProperty("MobilePhoneNo")
    String mobilePhoneNo;

    @JsonProperty("MotherIdentificationNo")
    String motherIdentificationNo;

    @JsonProperty("PApartmentNo")
    String pApartmentNo;

    @JsonProperty("PCityId")
    int pCityId;

    @JsonProperty("PCityName")
    String pCityName;

    @JsonProperty("PHouseNo")
    String pHouseNo;

    @JsonProperty("PPostCd1")
    String pPostCd1;

    @JsonProperty("PPostCd2")
    String pPostCd2;

    @JsonProperty("PPostCodeId")
    int pPostCodeId;

    @JsonProperty("PStreet")
    String pStreet;

    @JsonProperty("PassportNo")
    String passportNo;

    @JsonProperty("PersonIdentificationNo")
    String personIdentificationNo;

    @JsonProperty("PrefixHomePhoneNo")
    String prefixHomePhoneNo;

    @JsonProperty("PrefixWorkPhoneNo")
    String prefixWorkPhoneNo;

    /**
     * Uses the same custom Date conversion as dateOfBirth, so both fields follow one JSON date
     * format.
     */
    @JsonProperty("RecordStamp")
    @JsonDeserialize(using = DateDeserializer.class)
    @JsonSerialize(using = DateSerializer.class)
    Date recordStamp;

    @JsonProperty("WabHUParametrisation")
    boolean wabHUParametrisation;

    @JsonProperty("WabROCNPValidation")
    boolean wabROCNPValidation;

    @JsonProperty("WabROPhonePrefix")
    boolean wabROPhonePrefix;

    /**
     * When adding a field here, also add it to write and read in PersonData$$Parcelable at the
     * same position in both, or it will not survive parceling.
     */
    @JsonProperty("WorkPhoneNo")
    String workPhoneNo;

}
