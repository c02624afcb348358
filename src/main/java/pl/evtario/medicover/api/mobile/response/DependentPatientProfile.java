/*
 * Carries one dependent patient profile as received in JSON with capitalized keys and as passed
 * between Android components with Parceler. Jackson fills the values through the annotated fields
 * and setters, which name the same keys, and the getters expose them. The fields have no access
 * modifier because the generated DependentPatientProfile$$Parcelable in the same package reads and
 * assigns them directly and creates instances with the implicit no-argument constructor.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class DependentPatientProfile {

    /**
     * String fields stay null when their key is missing, and Parcel writeString and readString
     * carry null through.
     */
    @JsonProperty("ActivationKey")
    String activationKey;

    /**
     * Parcelled as an int, 1 for true and 0 for false.
     */
    @JsonProperty("ActiveYN")
    boolean activeYN;

    /**
     * The long and int ids are primitives, so a missing JSON key leaves 0 rather than null.
     */
    @JsonProperty("PatientProfileId")
    long patientProfileId;

    @JsonProperty("ProfileDependent")
    long profileDependent;

    @JsonProperty("ProfileDependentName")
    String profileDependentName;

    @JsonProperty("ProfileDependentPersonId")
    long profileDependentPersonId;

    @JsonProperty("ProfileOwner")
    long profileOwner;

    @JsonProperty("ProfileOwnerName")
    String profileOwnerName;

    /**
     * Status id and status name arrive as separate values, and nothing here keeps them consistent
     * with each other.
     */
    @JsonProperty("SysPatientProfileStatusId")
    int sysPatientProfileStatusId;

    @JsonProperty("SysPatientProfileStatusName")
    String sysPatientProfileStatusName;

    @JsonProperty("AvatarUrl")
    String avatarUrl;

    @JsonProperty("AnemicToken")
    String anemicToken;

    /**
     * Each setter repeats its field's key so that Jackson binds the same JSON property to the
     * field and to the setter.
     */
    @JsonProperty("ActivationKey")
    public void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
    }

    @JsonProperty("ActiveYN")
    public void setActiveYN(boolean activeYN) {
        this.activeYN = activeYN;
    }

    @JsonProperty("AnemicToken")
    public void setAnemicToken(String anemicToken) {
        this.anemicToken = anemicToken;
    }

    @JsonProperty("AvatarUrl")
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @JsonProperty("PatientProfileId")
    public void setPatientProfileId(long patientProfileId) {
        this.patientProfileId = patientProfileId;
    }

    @JsonProperty("ProfileDependent")
    public void setProfileDependent(long profileDependent) {
        this.profileDependent = profileDependent;
    }

    @JsonProperty("ProfileDependentName")
    public void setProfileDependentName(String profileDependentName) {
        this.profileDependentName = profileDependentName;
    }

    @JsonProperty("ProfileDependentPersonId")
    public void setProfileDependentPersonId(long profileDependentPersonId) {
        this.profileDependentPersonId = profileDependentPersonId;
    }

    @JsonProperty("ProfileOwner")
    public void setProfileOwner(long profileOwner) {
        this.profileOwner = profileOwner;
    }

    @JsonProperty("ProfileOwnerName")
    public void setProfileOwnerName(String profileOwnerName) {
        this.profileOwnerName = profileOwnerName;
    }

    @JsonProperty("SysPatientProfileStatusId")
    public void setSysPatientProfileStatusId(int sysPatientProfileStatusId) {
        this.sysPatientProfileStatusId = sysPatientProfileStatusId;
    }

    @JsonProperty("SysPatientProfileStatusName")
    public void setSysPatientProfileStatusName(String sysPatientProfileStatusName) {
        this.sysPatientProfileStatusName = sysPatientProfileStatusName;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public boolean isActiveYN() {
        return activeYN;
    }

    public long getPatientProfileId() {
        return patientProfileId;
    }

    public long getProfileDependent() {
        return profileDependent;
    }

    public String getProfileDependentName() {
        return profileDependentName;
    }

    public long getProfileDependentPersonId() {
        return profileDependentPersonId;
    }

    public long getProfileOwner() {
        return profileOwner;
    }

    public String getProfileOwnerName() {
        return profileOwnerName;
    }

    public int getSysPatientProfileStatusId() {
        return sysPatientProfileStatusId;
    }

    public String getSysPatientProfileStatusName() {
        return sysPatientProfileStatusName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAnemicToken() {
        return anemicToken;
    }
}
