/*
 * Holds one person record as a Jackson data object, mapping each private field to a capitalized
 * JSON key through @JsonProperty on both the field and its setter. @Parcel lets the Parceler
 * wrapper copy it into Android Parcels, where the fields are read and written directly by name.
 * The date of birth uses the custom DateSerializer and DateDeserializer, and the getters only
 * return fields.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.DateDeserializer;
import pl.evtario.medicover.utils.DateSerializer;

/**
 * The wrapper builds this class with new PersonForBeacon() and finds fields by their string names.
 * The class must keep a no-arg constructor, which it has implicitly because it declares none, and
 * renaming a field breaks parceling even where the JSON key stays the same.
 */
@Parcel
public class PersonForBeacon {

    @JsonProperty("ConfirmEcomYN")
    private boolean confirmEcomYN;
    /**
     * The JSON date format is set by DateDeserializer and DateSerializer, not by Jackson's default
     * handling of Date.
     */
    @JsonProperty("DateOfBirth")
    @JsonDeserialize(using = DateDeserializer.class)
    @JsonSerialize(using = DateSerializer.class)
    private Date dateOfBirth;
    @JsonProperty("FirstName")
    private String firstName;
    @JsonProperty("IsPersonInactiveOrFFS")
    private boolean isPersonInactiveOrFFS;
    @JsonProperty("LastName")
    private String lastName;
    /**
     * mrn is boxed so it can be null when absent; the Parcel wrapper writes a presence marker
     * before it.
     */
    @JsonProperty("MRN")
    private Long mrn;
    @JsonProperty("PassportNo")
    private String passportNo;
    /**
     * personId is boxed like mrn, so it can be null and needs the same presence marker when
     * parceled.
     */
    @JsonProperty("PersonId")
    private Long personId;
    @JsonProperty("PersonIdentificationNo")
    private String personIdentificationNo;
    @JsonProperty("SocialSecurityNumber")
    private String socialSecurityNumber;

    @JsonProperty("ConfirmEcomYN")
    public void setConfirmEcomYN(boolean confirmEcomYN) {
        this.confirmEcomYN = confirmEcomYN;
    }

    @JsonProperty("DateOfBirth")
    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @JsonProperty("FirstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("LastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("MRN")
    public void setMrn(Long mrn) {
        this.mrn = mrn;
    }

    @JsonProperty("PassportNo")
    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    @JsonProperty("PersonId")
    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    @JsonProperty("PersonIdentificationNo")
    public void setPersonIdentificationNo(String personIdentificationNo) {
        this.personIdentificationNo = personIdentificationNo;
    }

    /**
     * The setter name drops the "is" prefix, but the explicit key IsPersonInactiveOrFFS still
     * binds it to the JSON property.
     */
    @JsonProperty("IsPersonInactiveOrFFS")
    public void setPersonInactiveOrFFS(boolean personInactiveOrFFS) {
        isPersonInactiveOrFFS = personInactiveOrFFS;
    }

    @JsonProperty("SocialSecurityNumber")
    public void setSocialSecurityNumber(String socialSecurityNumber) {
        this.socialSecurityNumber = socialSecurityNumber;
    }

    public boolean isConfirmEcomYN() {
        return confirmEcomYN;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFirstName() {
        return firstName;
    }

    public boolean isPersonInactiveOrFFS() {
        return isPersonInactiveOrFFS;
    }

    public String getLastName() {
        return lastName;
    }

    public Long getMrn() {
        return mrn;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public Long getPersonId() {
        return personId;
    }

    public String getPersonIdentificationNo() {
        return personIdentificationNo;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }
}
