/*
 * Keeps the signed-in user's session in memory: credentials, tokens, login and personal-data
 * responses, dependent patient profiles, agreements, tags, web address lists and mode flags.
 * Callers store each API result through a setter and read it back through a getter. A few helpers
 * derive values: agreement status, address lookup by name, age and the over-18 check. logout()
 * clears the session-specific fields, and isLoginDataIntact() reports whether a token is currently
 * held.
 */
package pl.evtario.medicover.api;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.Years;

import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.api.medicover.request.UserCredentials;
import pl.evtario.medicover.api.medicover.response.AvatarResponse;
import pl.evtario.medicover.api.medicover.response.LoginResponse;
import pl.evtario.medicover.api.medicover.response.PersonalAgreement;
import pl.evtario.medicover.api.medicover.response.WebAddress;
import pl.evtario.medicover.api.mobile.response.DependentPatientProfile;
import pl.evtario.medicover.api.mobile.response.GetDependentPatientProfilesResponse;
import pl.evtario.medicover.api.mobile.response.GetPersonalDataResponse;
import pl.evtario.medicover.api.mobile.response.UserTags;
import pl.evtario.medicover.d2.ApplicationLevel;

@ApplicationLevel
public class AccountContainer {
    /**
     * Starts as an object with empty name and password, so callers reading credentials before
     * login get an object rather than null; logout restores the same state.
     */
    private UserCredentials userCredentials = new UserCredentials("", "");
    private LoginResponse loginResponse = new LoginResponse();
    private GetPersonalDataResponse getPersonalDataResponse = new GetPersonalDataResponse();
    /**
     * Stays null until dependent personal data is stored, unlike the main personal data response,
     * which always holds an object.
     */
    private GetPersonalDataResponse getDependentPersonalDataResponse = null;
    private AvatarResponse avatarResponse = new AvatarResponse();
    private GetDependentPatientProfilesResponse getDependentPatientProfilesResponse = new GetDependentPatientProfilesResponse();
    /**
     * Null until a dependent is chosen; logout resets it to null.
     */
    private DependentPatientProfile selectedDependentProfile;
    private String token, anemicToken;
    private List<PersonalAgreement> personalAgreements;
    private UserTags userTags;
    private List<WebAddress> webAddresses;
    private List<WebAddress> webAddressesRestricted;
    private boolean mustChangePassword;
    private boolean simpleLogin;
    private boolean dependentProfileMode;
    private boolean dependentOver18;
    private boolean dontUpdateUI;

    @Inject
    public AccountContainer() {
    }

    public UserCredentials getUserCredentials() {
        return userCredentials;
    }

    public void setUserCredentials(UserCredentials userCredentials) {
        this.userCredentials = userCredentials;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public GetPersonalDataResponse getGetPersonalDataResponse() {
        return getPersonalDataResponse;
    }

    public void setGetPersonalDataResponse(GetPersonalDataResponse getPersonalDataResponse) {
        this.getPersonalDataResponse = getPersonalDataResponse;
    }

    public GetPersonalDataResponse getGetDependentPersonalDataResponse() {
        return this.getDependentPersonalDataResponse;
    }

    public void setGetDependentPersonalDataResponse(GetPersonalDataResponse getPersonalDataResponse) {
        this.getDependentPersonalDataResponse = getPersonalDataResponse;
    }

    public AvatarResponse getAvatarResponse() {
        return avatarResponse;
    }

    public void setAvatarResponse(AvatarResponse avatarResponse) {
        this.avatarResponse = avatarResponse;
    }

    public GetDependentPatientProfilesResponse getGetDependentPatientProfilesResponse() {
        return getDependentPatientProfilesResponse;
    }

    /**
     * Drops inactive profiles from the passed response itself by replacing its profile list, so
     * the caller's object is changed too. A null response is stored as null, and a null or empty
     * profile list is kept unchanged. For example, three profiles of which one is inactive are
     * stored as a two-element list.
     */
    public void setGetDependentPatientProfilesResponse(GetDependentPatientProfilesResponse getDependentPatientProfilesResponse) {
        if(getDependentPatientProfilesResponse != null){
            if(getDependentPatientProfilesResponse.getPatientProfiles() != null && getDependentPatientProfilesResponse.getPatientProfiles().size() > 0){
                List<DependentPatientProfile> active = new ArrayList<>();
                for(DependentPatientProfile profile : getDependentPatientProfilesResponse.getPatientProfiles()){
                    if(profile.isActiveYN()){
                        active.add(profile);
                    }
                }
                getDependentPatientProfilesResponse.setPatientProfiles(active);
            }
            this.getDependentPatientProfilesResponse = getDependentPatientProfilesResponse;
        }else {
            this.getDependentPatientProfilesResponse = getDependentPatientProfilesResponse;
        }
    }

    public DependentPatientProfile getSelectedDependentProfile() {
        return this.selectedDependentProfile;
    }

    public void setSelectedDependentProfile(DependentPatientProfile selectedDependentProfile) {
        this.selectedDependentProfile = selectedDependentProfile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAnemicToken() {
        return anemicToken;
    }

    public void setAnemicToken(String anemicToken) {
        this.anemicToken = anemicToken;
    }

    /**
     * Returns the active flag of the first agreement whose type code equals type, so later
     * agreements with the same code are ignored; if none matches, the result is false.
     */
    public boolean isAgrementActive(String type) {
        for (PersonalAgreement agrement : personalAgreements) {
            if(type.equals(agrement.getSysAcceptMaterialTypeCd())) {
                return agrement.isActive();
            }
        }
        return false;
    }

    public List<PersonalAgreement> getPersonalAgreements() {
        return personalAgreements;
    }

    public void setPersonalAgreements(List<PersonalAgreement> personalAgreements) {
        this.personalAgreements = personalAgreements;
    }

    public UserTags getUserTags() {
        return userTags;
    }

    public void setUserTags(UserTags userTags) {
        this.userTags = userTags;
    }

    public List<WebAddress> getWebAddresses() {
        return webAddresses;
    }

    public List<WebAddress> getWebAddressesRestricted() {
        return webAddressesRestricted;
    }

    public void setWebAddresses(List<WebAddress> webAddresses) {
        this.webAddresses = webAddresses;
    }

    public void setWebAddressesRestricted(List<WebAddress> webAddressesRestricted) {
        this.webAddressesRestricted = webAddressesRestricted;
    }

    public boolean isMustChangePassword() {
        return mustChangePassword;
    }

    public void setMustChangePassword(boolean mustChangePassword) {
        this.mustChangePassword = mustChangePassword;
    }

    public boolean isSimpleLogin() {
        return simpleLogin;
    }

    public void setSimpleLogin(boolean simpleLogin) {
        this.simpleLogin = simpleLogin;
    }

    public boolean isDependentProfileMode() {
        return dependentProfileMode;
    }

    public boolean isDependentOver18() {
        return dependentOver18;
    }

    public void setDependentProfileMode(boolean dependentProfileMode) {
        this.dependentProfileMode = dependentProfileMode;
    }

    public void setDependentOver18(boolean dependentOver18) {
        this.dependentOver18 = dependentOver18;
    }

    public boolean isDontUpdateUI() {
        return dontUpdateUI;
    }

    public void setDontUpdateUI(boolean dontUpdateUI) {
        this.dontUpdateUI = dontUpdateUI;
    }

    /**
     * Reads from the current personal data response, which after logout is a freshly constructed
     * one.
     */
    public String getMobilePhone(){
        return getPersonalDataResponse.getMobilePhoneNr();
    }

    /**
     * Returns null when no address list has been set and an empty string when the list exists but
     * no entry has this name, so callers can tell the two cases apart; the first matching name
     * wins.
     */
    public String getWebAddressByKey(String key) {
        if (webAddresses == null) {
            return null;
        }
        for (WebAddress webAddress : webAddresses) {
            if (key.equals(webAddress.getName())) {
                return webAddress.getAddress();
            }
        }
        return "";
    }

    /**
     * Same lookup as getWebAddressByKey, applied to the restricted list.
     */
    public String getWebAddressRestrictedByKey(String key) {
        if (webAddressesRestricted == null) {
            return null;
        }
        for (WebAddress webAddress : webAddressesRestricted) {
            if (key.equals(webAddress.getName())) {
                return webAddress.getAddress();
            }
        }
        return "";
    }

    /**
     * Computes age in whole years from Calendars in the default time zone, starting from the plain
     * year difference and subtracting one when the birthday has not yet come this year; a date
     * after the current moment throws IllegalArgumentException.
     */
    public int getAge(Date dateOfBirth) {

        Calendar today = Calendar.getInstance();
        Calendar birthDate = Calendar.getInstance();
        birthDate.setTime(dateOfBirth);
        if (birthDate.after(today)) {
            throw new IllegalArgumentException("Can't be born in the future");
        }

        int year1 = today.get(Calendar.YEAR);
        int year2 = birthDate.get(Calendar.YEAR);
        int age = year1 - year2;

        int dayOfYear1 = today.get(Calendar.DAY_OF_YEAR);
        int dayOfYear2 = birthDate.get(Calendar.DAY_OF_YEAR);
        int month1 = today.get(Calendar.MONTH);
        int month2 = birthDate.get(Calendar.MONTH);
        // birthday not yet reached this year
        if (dayOfYear2 - dayOfYear1 > 3 || month2 > month1) {
            age--;
        } else if (month1 == month2) {
            int day1 = today.get(Calendar.DAY_OF_MONTH);
            int day2 = birthDate.get(Calendar.DAY_OF_MONTH);
            if (day2 > day1) {
                age--;
            }
        }
        return age;
    }

    /**
     * Treats dob as epoch milliseconds converted to a local date in the default zone.
     * Years.yearsBetween counts only full years, so one day before the eighteenth birthday it
     * yields 17 and the result is false, and on the birthday it yields 18 and the result is true.
     */
    public boolean checkAgeOver18(long dob) {
        LocalDate birthdate = new LocalDate(dob);
        LocalDate now = new LocalDate();
        Years age = Years.yearsBetween(birthdate, now);
        if(age.getYears() >= 18) {          //is 18 years old
            return true;
        }else {
            return false;
        }

    }

    /**
     * Only the main token is checked; the anemic token and the credentials play no part.
     */
    public boolean isLoginDataIntact() {
        return token != null;
    }

    /**
     * Resets the session so that isLoginDataIntact() returns false and dependent mode is off.
     * Agreements, user tags, both address lists, the dependent profiles response,
     * mustChangePassword and dontUpdateUI keep their values.
     */
    public void logout() {
        // Sets the application-wide flag that is read on the next start.
        MedicoverApplication.dontShowTouchIDOnStart = true;
        simpleLogin = false;
        userCredentials = new UserCredentials("", "");
        loginResponse = new LoginResponse();
        getPersonalDataResponse = new GetPersonalDataResponse();
        // Keeps the existing avatar object and clears only its URL, so any other holder of that
        // same object also sees the cleared URL; a new object is made only when the field is null.
        if (avatarResponse != null) {
            avatarResponse.setUrl(null);
        } else {
            avatarResponse = new AvatarResponse();
        }
        this.token = null;
        this.dependentProfileMode = false;
        this.dependentOver18 = false;
        this.selectedDependentProfile = null;
        this.getDependentPersonalDataResponse = null;
        this.anemicToken = null;
    }

}
