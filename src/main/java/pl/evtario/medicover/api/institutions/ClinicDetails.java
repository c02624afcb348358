/*
 * Holds one clinic's details as returned by the server. Jackson binds it through the no-argument
 * constructor and the annotated setters, and callers then read it through getters that apply no
 * conversion. Each JSON key is written on both the field and its setter, so both annotations name
 * the same key. Missing keys leave ints and floats at 0 and strings and lists null, so callers see
 * 0.0 coordinates rather than an error when location data is absent. Alerts are nested objects of
 * the static Alert class, with their own lowercase keys.
 */
package pl.evtario.medicover.api.institutions;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ClinicDetails {

    /**
     * Plain text fields such as this one are stored exactly as received; nothing here parses or
     * trims them.
     */
    @JsonProperty("AdditionalInformations")
    private String additionalInformations;
    /**
     * Stays null when the Alerts key is absent, so callers must check before iterating; an empty
     * JSON array gives an empty list instead.
     */
    @JsonProperty("Alerts")
    private List<Alert> alerts;
    /**
     * CISClinicId and Id are two separate integer ids bound from different keys and never
     * cross-checked; each defaults to 0 when missing.
     */
    @JsonProperty("CISClinicId")
    private int cisClinicId;
    @JsonProperty("City")
    private String city;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("District")
    private String district;
    /**
     * Like the work time keys, the download section comes as a base string plus Saturday and
     * Sunday variants, and each is bound independently.
     */
    @JsonProperty("DownloadSection")
    private String downloadSection;
    @JsonProperty("DownloadSectionSaturday")
    private String downloadSectionSaturday;
    @JsonProperty("DownloadSectionSunday")
    private String downloadSectionSunday;
    @JsonProperty("Id")
    private int id;
    /**
     * Each image entry is a raw string, stored without validation.
     */
    @JsonProperty("Images")
    private List<String> images;
    /**
     * Latitude and Longtitude form one coordinate pair and LocalizationLatitude and
     * LocalizationLongtitude another; they come from different keys, and nothing here copies one
     * into the other.
     */
    @JsonProperty("Latitude")
    private float latitude;
    @JsonProperty("LocalizationAddress")
    private String localizationAddress;
    @JsonProperty("LocalizationFax")
    private String localizationFax;
    /**
     * Raw integer as sent; this class gives its values no meaning.
     */
    @JsonProperty("LocalizationHomeVisits")
    private int localizationHomeVisits;
    /**
     * Coordinates are floats, which keep about seven significant digits: near 52 degrees the gap
     * between neighbouring float values is about 0.0000038 degrees, so the sixth decimal of a
     * received value may shift.
     */
    @JsonProperty("LocalizationLatitude")
    private float localizationLatitude;
    /**
     * The key spelling Longtitude is matched exactly against the JSON, so the annotation text must
     * follow the server's keys rather than standard spelling.
     */
    @JsonProperty("LocalizationLongtitude")
    private float localizationLongtitude;
    @JsonProperty("LocalizationName")
    private String localizationName;
    @JsonProperty("LocalizationPhone1")
    private String localizationPhone1;
    @JsonProperty("LocalizationPhone2")
    private String localizationPhone2;
    @JsonProperty("LocalizationSpecialHelp")
    private String localizationSpecialHelp;
    @JsonProperty("LocalizationTypeName")
    private String localizationTypeName;
    /**
     * Working hours arrive as one string per key, a base one plus Saturday and Sunday variants;
     * none is parsed into times, so the format is whatever the server sent.
     */
    @JsonProperty("LocalizationWorkTime")
    private String localizationWorkTime;
    @JsonProperty("LocalizationWorkTimeSaturday")
    private String localizationWorkTimeSaturday;
    @JsonProperty("LocalizationWorkTimeSunday")
    private String localizationWorkTimeSunday;
    @JsonProperty("Longtitude")
    private float longtitude;
    @JsonProperty("Services")
    private String services;
    @JsonProperty("Specializations")
    private String specializations;

    /**
     * Jackson needs this no-argument constructor to create the object before calling the setters;
     * every field starts at its default.
     */
    public ClinicDetails() {
    }

    /**
     * Setters carry the same keys as the fields and are what Jackson calls when filling the
     * object; they store the value without any checks.
     */
    @JsonProperty("AdditionalInformations")
    public void setAdditionalInformations(String additionalInformations) {
        this.additionalInformations = additionalInformations;
    }

    @JsonProperty("Alerts")
    public void setAlerts(List<Alert> alerts) {
        this.alerts = alerts;
    }

    @JsonProperty("CISClinicId")
    public void setCisClinicId(int cisClinicId) {
        this.cisClinicId = cisClinicId;
    }

    @JsonProperty("City")
    public void setCity(String city) {
        this.city = city;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("District")
    public void setDistrict(String district) {
        this.district = district;
    }

    @JsonProperty("DownloadSection")
    public void setDownloadSection(String downloadSection) {
        this.downloadSection = downloadSection;
    }

    @JsonProperty("DownloadSectionSaturday")
    public void setDownloadSectionSaturday(String downloadSectionSaturday) {
        this.downloadSectionSaturday = downloadSectionSaturday;
    }

    @JsonProperty("DownloadSectionSunday")
    public void setDownloadSectionSunday(String downloadSectionSunday) {
        this.downloadSectionSunday = downloadSectionSunday;
    }

    @JsonProperty("Id")
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("Images")
    public void setImages(List<String> images) {
        this.images = images;
    }

    @JsonProperty("Latitude")
    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    @JsonProperty("LocalizationAddress")
    public void setLocalizationAddress(String localizationAddress) {
        this.localizationAddress = localizationAddress;
    }

    @JsonProperty("LocalizationFax")
    public void setLocalizationFax(String localizationFax) {
        this.localizationFax = localizationFax;
    }

    @JsonProperty("LocalizationHomeVisits")
    public void setLocalizationHomeVisits(int localizationHomeVisits) {
        this.localizationHomeVisits = localizationHomeVisits;
    }

    @JsonProperty("LocalizationLatitude")
    public void setLocalizationLatitude(float localizationLatitude) {
        this.localizationLatitude = localizationLatitude;
    }

    @JsonProperty("LocalizationLongtitude")
    public void setLocalizationLongtitude(float localizationLongtitude) {
        this.localizationLongtitude = localizationLongtitude;
    }

    @JsonProperty("LocalizationName")
    public void setLocalizationName(String localizationName) {
        this.localizationName = localizationName;
    }

    @JsonProperty("LocalizationPhone1")
    public void setLocalizationPhone1(String localizationPhone1) {
        this.localizationPhone1 = localizationPhone1;
    }

    @JsonProperty("LocalizationPhone2")
    public void setLocalizationPhone2(String localizationPhone2) {
        this.localizationPhone2 = localizationPhone2;
    }

    @JsonProperty("LocalizationSpecialHelp")
    public void setLocalizationSpecialHelp(String localizationSpecialHelp) {
        this.localizationSpecialHelp = localizationSpecialHelp;
    }

    @JsonProperty("LocalizationTypeName")
    public void setLocalizationTypeName(String localizationTypeName) {
        this.localizationTypeName = localizationTypeName;
    }

    @JsonProperty("LocalizationWorkTime")
    public void setLocalizationWorkTime(String localizationWorkTime) {
        this.localizationWorkTime = localizationWorkTime;
    }

    @JsonProperty("LocalizationWorkTimeSaturday")
    public void setLocalizationWorkTimeSaturday(String localizationWorkTimeSaturday) {
        this.localizationWorkTimeSaturday = localizationWorkTimeSaturday;
    }

    @JsonProperty("LocalizationWorkTimeSunday")
    public void setLocalizationWorkTimeSunday(String localizationWorkTimeSunday) {
        this.localizationWorkTimeSunday = localizationWorkTimeSunday;
    }

    @JsonProperty("Longtitude")
    public void setLongtitude(float longtitude) {
        this.longtitude = longtitude;
    }

    @JsonProperty("Services")
    public void setServices(String services) {
        this.services = services;
    }

    @JsonProperty("Specializations")
    public void setSpecializations(String specializations) {
        this.specializations = specializations;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getId() {
        return id;
    }

    public String getLocalizationAddress() {
        return localizationAddress;
    }

    /**
     * Returns the latitude from the localization pair, not the one from the Latitude key.
     */
    public float getLocalizationLatitude() {
        return localizationLatitude;
    }

    public float getLocalizationLongtitude() {
        return localizationLongtitude;
    }

    public String getLocalizationName() {
        return localizationName;
    }

    public String getAdditionalInformations() {
        return additionalInformations;
    }

    public int getCisClinicId() {
        return cisClinicId;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadSection() {
        return downloadSection;
    }

    public String getDownloadSectionSaturday() {
        return downloadSectionSaturday;
    }

    public String getDownloadSectionSunday() {
        return downloadSectionSunday;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object; it may be null.
     */
    public List<String> getImages() {
        return images;
    }

    public float getLatitude() {
        return latitude;
    }

    public String getLocalizationFax() {
        return localizationFax;
    }

    public int getLocalizationHomeVisits() {
        return localizationHomeVisits;
    }

    public String getLocalizationPhone1() {
        return localizationPhone1;
    }

    public String getLocalizationPhone2() {
        return localizationPhone2;
    }

    public String getLocalizationSpecialHelp() {
        return localizationSpecialHelp;
    }

    public String getLocalizationWorkTime() {
        return localizationWorkTime;
    }

    public String getLocalizationWorkTimeSaturday() {
        return localizationWorkTimeSaturday;
    }

    public String getLocalizationWorkTimeSunday() {
        return localizationWorkTimeSunday;
    }

    public float getLongtitude() {
        return longtitude;
    }

    public String getServices() {
        return services;
    }

    public String getSpecializations() {
        return specializations;
    }

    public String getLocalizationTypeName() {
        return localizationTypeName;
    }

    public List<Alert> getAlerts() {
        return alerts;
    }

    /**
     * Nested alert entry, declared static so Jackson can construct it without an outer
     * ClinicDetails instance; its keys are lowercase, unlike those of the outer class.
     */
    public static class Alert {

        @JsonProperty("description")
        String description;
        @JsonProperty("title")
        String title;

        /**
         * No-argument constructor for Jackson; both fields stay null until their keys are read.
         */
        public Alert() {
        }

        @JsonProperty("description")
        public void setDescription(String description) {
            this.description = description;
        }

        @JsonProperty("title")
        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

}
