/*
 * Receives a person's profile from a JSON response: names, identity document numbers, contact
 * details, consent flags, a home clinic, two postal addresses, a language entry and several
 * parametrisation flags. It also carries the error code, error text and debug fields. Jackson
 * binds each JSON key to a setter through @JsonProperty and builds the nested address and language
 * objects from their own static classes. Values are only stored and returned. Keys absent from the
 * JSON keep Java defaults: null for objects and strings, false for booleans and 0 for ints.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import pl.evtario.medicover.utils.DateDeserializer;

/**
 * Mutable holder: every property has a public setter, so any code holding an instance can change
 * it after deserialization.
 */
public class GetPersonalDataResponse {
  @JsonProperty("AcceptMailInfo")
  private boolean acceptMailInfo;
  @JsonProperty("AcceptSmsInfo")
  private boolean acceptSmsInfo;
  @JsonProperty("CorrespondenceAddress")
  private CorrespondenceAddress correspondenceAddress;
  /**
   * Parsed by DateDeserializer instead of Jackson's default date handling. Unlike the other fields
   * it is package-private, so classes in this package can reach it without the getter.
   */
  @JsonProperty("DateOfBirth")
  @JsonDeserialize(using = DateDeserializer.class)
  Date dateOfBirth;
  @JsonProperty("DebugData")
  private String debugData;
  @JsonProperty("EMail")
  private String email;
  /**
   * ErrorCode, ErrorText and DebugData use the same keys as in the appointments response, so both
   * responses carry the same error fields.
   */
  @JsonProperty("ErrorCode")
  private int errorCode;
  @JsonProperty("ErrorText")
  private String errorText;
  @JsonProperty("FirstName")
  private String firstName;
  @JsonProperty("Gender")
  private String gender;
  @JsonProperty("HomeClinicPublicName")
  private String homeClinicPublicName;
  /**
   * Phone numbers and their prefixes arrive as separate strings. Home and work numbers each have a
   * prefix key, while the mobile number has none in this class.
   */
  @JsonProperty("HomePhoneNo")
  private String homePhoneNr;
  /**
   * The field is named isBecomingAdult and pairs with setBecomingAdult and isBecomingAdult(). The
   * explicit key is what binds it to "IsBecomingAdult".
   */
  @JsonProperty("IsBecomingAdult")
  private boolean isBecomingAdult;
  @JsonProperty("LanguageDetails")
  private LanguageDetails languageDetails;
  @JsonProperty("LastName")
  private String lastName;
  @JsonProperty("MobilePhoneNo")
  private String mobilePhoneNr;
  @JsonProperty("MotherIdentificationNo")
  private String motherIdentificationNr;
  @JsonProperty("PassportNo")
  private String passportNr;
  @JsonProperty("PermanentAddress")
  private PermanentAddress permanentAddress;
  /**
   * The key must keep exactly this spelling on both the field and its setter for the value to be
   * filled.
   */
  @JsonProperty("PersonIdeentificationNo")
  private String personIdentificationNr;
  @JsonProperty("PrefixHomePhoneNo")
  private String prefixHomePhoneNr;
  @JsonProperty("PrefixWorkPhoneNo")
  private String prefixWorkPhoneNr;
  /**
   * Three flags that are stored with no logic attached here; each stays false when its key is
   * absent.
   */
  @JsonProperty("WabHUParametrisation")
  private boolean wabHUParametrisation;
  @JsonProperty("WabROCNParametrisation")
  private boolean wabROCNParametrisation;
  @JsonProperty("WabROPhonePrefix")
  private boolean wabROPhonePrefix;
  @JsonProperty("WorkPhoneNo")
  private String workPhoneNr;

  /**
   * The public no-argument constructor lets Jackson create the object before calling the setters.
   */
  public GetPersonalDataResponse() {
  }

  @JsonProperty("AcceptMailInfo")
  public void setAcceptMailInfo(boolean acceptMailInfo) {
    this.acceptMailInfo = acceptMailInfo;
  }

  @JsonProperty("AcceptSmsInfo")
  public void setAcceptSmsInfo(boolean acceptSmsInfo) {
    this.acceptSmsInfo = acceptSmsInfo;
  }

  @JsonProperty("IsBecomingAdult")
  public void setBecomingAdult(boolean isBecomingAdult) {
    this.isBecomingAdult = isBecomingAdult;
  }

  @JsonProperty("CorrespondenceAddress")
  public void setCorrespondenceAddress(CorrespondenceAddress correspondenceAddress) {
    this.correspondenceAddress = correspondenceAddress;
  }

  @JsonProperty("DateOfBirth")
  public void setDateOfBirth(Date dateOfBirth) {
    // Stores the caller's Date reference without a copy, so the caller and this object share one
    // mutable Date.
    this.dateOfBirth = dateOfBirth;
  }

  @JsonProperty("DebugData")
  public void setDebugData(String debugData) {
    this.debugData = debugData;
  }

  @JsonProperty("EMail")
  public void setEmail(String email) {
    this.email = email;
  }

  @JsonProperty("ErrorCode")
  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  @JsonProperty("ErrorText")
  public void setErrorText(String errorText) {
    this.errorText = errorText;
  }

  @JsonProperty("FirstName")
  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  @JsonProperty("Gender")
  public void setGender(String gender) {
    this.gender = gender;
  }

  @JsonProperty("HomeClinicPublicName")
  public void setHomeClinicPublicName(String homeClinicPublicName) {
    this.homeClinicPublicName = homeClinicPublicName;
  }

  @JsonProperty("HomePhoneNo")
  public void setHomePhoneNr(String homePhoneNr) {
    this.homePhoneNr = homePhoneNr;
  }

  @JsonProperty("LanguageDetails")
  public void setLanguageDetails(LanguageDetails languageDetails) {
    this.languageDetails = languageDetails;
  }

  @JsonProperty("LastName")
  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  @JsonProperty("MobilePhoneNo")
  public void setMobilePhoneNr(String mobilePhoneNr) {
    this.mobilePhoneNr = mobilePhoneNr;
  }

  @JsonProperty("MotherIdentificationNo")
  public void setMotherIdentificationNr(String motherIdentificationNr) {
    this.motherIdentificationNr = motherIdentificationNr;
  }

  @JsonProperty("PassportNo")
  public void setPassportNr(String passportNr) {
    this.passportNr = passportNr;
  }

  @JsonProperty("PermanentAddress")
  public void setPermanentAddress(PermanentAddress permanentAddress) {
    this.permanentAddress = permanentAddress;
  }

  @JsonProperty("PersonIdeentificationNo")
  public void setPersonIdentificationNr(String personIdentificationNr) {
    this.personIdentificationNr = personIdentificationNr;
  }

  @JsonProperty("PrefixHomePhoneNo")
  public void setPrefixHomePhoneNr(String prefixHomePhoneNr) {
    this.prefixHomePhoneNr = prefixHomePhoneNr;
  }

  @JsonProperty("PrefixWorkPhoneNo")
  public void setPrefixWorkPhoneNr(String prefixWorkPhoneNr) {
    this.prefixWorkPhoneNr = prefixWorkPhoneNr;
  }

  @JsonProperty("WabHUParametrisation")
  public void setWabHUParametrisation(boolean wabHUParametrisation) {
    this.wabHUParametrisation = wabHUParametrisation;
  }

  @JsonProperty("WabROCNParametrisation")
  public void setWabROCNParametrisation(boolean wabROCNParametrisation) {
    this.wabROCNParametrisation = wabROCNParametrisation;
  }

  @JsonProperty("WabROPhonePrefix")
  public void setWabROPhonePrefix(boolean wabROPhonePrefix) {
    this.wabROPhonePrefix = wabROPhonePrefix;
  }

  @JsonProperty("WorkPhoneNo")
  public void setWorkPhoneNr(String workPhoneNr) {
    this.workPhoneNr = workPhoneNr;
  }

  public String getDebugData() {
    return debugData;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorText() {
    return errorText;
  }

  /**
   * Boolean getters use the "is" prefix and pair with setters named "set" plus the rest of the
   * property name.
   */
  public boolean isAcceptMailInfo() {
    return acceptMailInfo;
  }

  public boolean isAcceptSmsInfo() {
    return acceptSmsInfo;
  }

  public CorrespondenceAddress getCorrespondenceAddress() {
    return correspondenceAddress;
  }

  public Date getDateOfBirth() {
    // Returns the stored Date itself, so changing it through setTime also changes this response.
    return dateOfBirth;
  }

  public String getEmail() {
    return email;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getGender() {
    return gender;
  }

  public String getHomeClinicPublicName() {
    return homeClinicPublicName;
  }

  public String getHomePhoneNr() {
    return homePhoneNr;
  }

  public boolean isBecomingAdult() {
    return isBecomingAdult;
  }

  public LanguageDetails getLanguageDetails() {
    return languageDetails;
  }

  public String getLastName() {
    return lastName;
  }

  public String getMobilePhoneNr() {
    return mobilePhoneNr;
  }

  public String getMotherIdentificationNr() {
    return motherIdentificationNr;
  }

  public String getPassportNr() {
    return passportNr;
  }

  public PermanentAddress getPermanentAddress() {
    return permanentAddress;
  }

  public String getPersonIdentificationNr() {
    return personIdentificationNr;
  }

  public String getPrefixHomePhoneNr() {
    return prefixHomePhoneNr;
  }

  public String getPrefixWorkPhoneNr() {
    return prefixWorkPhoneNr;
  }

  public boolean isWabHUParametrisation() {
    return wabHUParametrisation;
  }

  public boolean isWabROCNParametrisation() {
    return wabROCNParametrisation;
  }

  public boolean isWabROPhonePrefix() {
    return wabROPhonePrefix;
  }

  public String getWorkPhoneNr() {
    return workPhoneNr;
  }

  /**
   * Static nested, so Jackson can create it without an enclosing GetPersonalDataResponse. It has
   * the same fields and keys as CorrespondenceAddress but is a separate type, so values of one
   * cannot be assigned to the other.
   */
  public static class PermanentAddress {
    @JsonProperty("ApartmentNo")
    private String apartmentNr;
    /**
     * Numeric ids sit beside the readable city and post-code strings. An absent id stays 0, which
     * is indistinguishable here from an id sent as 0.
     */
    @JsonProperty("CityId")
    private int cityId;
    @JsonProperty("CityName")
    private String cityName;
    /**
     * House and apartment numbers are strings, so non-numeric values are kept exactly as received.
     */
    @JsonProperty("HouseNo")
    private String houseNr;
    /**
     * The JSON key PostCd maps to the field postCode and to the setPostCode and getPostCode
     * accessors.
     */
    @JsonProperty("PostCd")
    private String postCode;
    @JsonProperty("PostCodeId")
    private int postCodeId;
    @JsonProperty("Street")
    private String street;

    /**
     * Needed by Jackson to instantiate the nested class before applying setters.
     */
    public PermanentAddress() {
    }

    @JsonProperty("ApartmentNo")
    public void setApartmentNr(String apartmentNr) {
      this.apartmentNr = apartmentNr;
    }

    @JsonProperty("CityId")
    public void setCityId(int cityId) {
      this.cityId = cityId;
    }

    @JsonProperty("CityName")
    public void setCityName(String cityName) {
      this.cityName = cityName;
    }

    @JsonProperty("HouseNo")
    public void setHouseNr(String houseNr) {
      this.houseNr = houseNr;
    }

    @JsonProperty("PostCd")
    public void setPostCode(String postCode) {
      this.postCode = postCode;
    }

    @JsonProperty("PostCodeId")
    public void setPostCodeId(int postCodeId) {
      this.postCodeId = postCodeId;
    }

    @JsonProperty("Street")
    public void setStreet(String street) {
      this.street = street;
    }

    public String getApartmentNr() {
      return apartmentNr;
    }

    public int getCityId() {
      return cityId;
    }

    public String getCityName() {
      return cityName;
    }

    public String getHouseNr() {
      return houseNr;
    }

    public String getPostCode() {
      return postCode;
    }

    public int getPostCodeId() {
      return postCodeId;
    }

    public String getStreet() {
      return street;
    }
  }

  /**
   * Static nested holder for one language entry, carrying several codes and names for it side by
   * side along with a numeric id.
   */
  public static class LanguageDetails {
    @JsonProperty("ISOCode")
    private String isoCode;
    @JsonProperty("LanguageCode")
    private String languageCode;
    @JsonProperty("LanguageCodeInIETFStandard")
    private String languageCodeInIETFStandard;
    @JsonProperty("LanguageEnglishName")
    private String languageEnglishName;
    /**
     * The key spells ID in capitals, while the field and accessors use Id.
     */
    @JsonProperty("LanguageID")
    private int languageId;
    @JsonProperty("LanguageName")
    private String languageName;

    /**
     * Needed by Jackson to instantiate the nested class before applying setters.
     */
    public LanguageDetails() {
    }

    @JsonProperty("ISOCode")
    public void setIsoCode(String isoCode) {
      this.isoCode = isoCode;
    }

    @JsonProperty("LanguageCode")
    public void setLanguageCode(String languageCode) {
      this.languageCode = languageCode;
    }

    @JsonProperty("LanguageCodeInIETFStandard")
    public void setLanguageCodeInIETFStandard(String languageCodeInIETFStandard) {
      this.languageCodeInIETFStandard = languageCodeInIETFStandard;
    }

    @JsonProperty("LanguageEnglishName")
    public void setLanguageEnglishName(String languageEnglishName) {
      this.languageEnglishName = languageEnglishName;
    }

    @JsonProperty("LanguageID")
    public void setLanguageId(int languageId) {
      this.languageId = languageId;
    }

    @JsonProperty("LanguageName")
    public void setLanguageName(String languageName) {
      this.languageName = languageName;
    }

    public String getIsoCode() {
      return isoCode;
    }

    public String getLanguageCode() {
      return languageCode;
    }

    public String getLanguageCodeInIETFStandard() {
      return languageCodeInIETFStandard;
    }

    public String getLanguageEnglishName() {
      return languageEnglishName;
    }

    public int getLanguageId() {
      return languageId;
    }

    public String getLanguageName() {
      return languageName;
    }
  }

  /**
   * Matches PermanentAddress key for key. A change to the JSON shape of addresses has to be made
   * in each class that should follow it.
   */
  public static class CorrespondenceAddress {
    @JsonProperty("ApartmentNo")
    private String apartmentNr;
    @JsonProperty("CityId")
    private int cityId;
    @JsonProperty("CityName")
    private String cityName;
    @JsonProperty("HouseNo")
    private String houseNr;
    /**
     * Same PostCd to postCode mapping as in PermanentAddress.
     */
    @JsonProperty("PostCd")
    private String postCode;
    @JsonProperty("PostCodeId")
    private int postCodeId;
    @JsonProperty("Street")
    private String street;

    /**
     * Needed by Jackson to instantiate the nested class before applying setters.
     */
    public CorrespondenceAddress() {
    }

    @JsonProperty("ApartmentNo")
    public void setApartmentNr(String apartmentNr) {
      this.apartmentNr = apartmentNr;
    }

    @JsonProperty("CityId")
    public void setCityId(int cityId) {
      this.cityId = cityId;
    }

    @JsonProperty("CityName")
    public void setCityName(String cityName) {
      this.cityName = cityName;
    }

    @JsonProperty("HouseNo")
    public void setHouseNr(String houseNr) {
      this.houseNr = houseNr;
    }

    @JsonProperty("PostCd")
    public void setPostCode(String postCode) {
      this.postCode = postCode;
    }

    @JsonProperty("PostCodeId")
    public void setPostCodeId(int postCodeId) {
      this.postCodeId = postCodeId;
    }

    @JsonProperty("Street")
    public void setStreet(String street) {
      this.street = street;
    }

    public String getApartmentNr() {
      return apartmentNr;
    }

    public int getCityId() {
      return cityId;
    }

    public String getCityName() {
      return cityName;
    }

    public String getHouseNr() {
      return houseNr;
    }

    public String getPostCode() {
      return postCode;
    }

    public int getPostCodeId() {
      return postCodeId;
    }

    public String getStreet() {
      // Like the other string getters, it returns null when the key was absent or explicitly null
      // in the JSON.
      return street;
    }
  }
}
