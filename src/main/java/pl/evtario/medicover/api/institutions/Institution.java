/*
 * Holds one institution's name, address, city, district, id, clinic id and coordinates as read
 * from JSON, and exposes the coordinates to a Google Maps marker cluster through getPosition.
 * Jackson fills the private fields through the annotated setters using the capitalised keys. The
 * @Parcel annotation pairs the class with Institution$$Parcelable, which reads and writes these
 * same fields by name through reflection.
 */
package pl.evtario.medicover.api.institutions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import org.parceler.Parcel;

@Parcel
public class Institution implements ClusterItem {

    @JsonProperty("City")
    private String city;
    @JsonProperty("District")
    private String district;
    @JsonProperty("Id")
    private int id;
    @JsonProperty("LocalizationAddress")
    private String localizationAddress;
    @JsonProperty("LocalizationLatitude")
    private float localizationLatitude;
    /**
     * The JSON key keeps this exact spelling and must match the incoming data, while the field
     * name must match the string used in Institution$$Parcelable.
     */
    @JsonProperty("LocalizationLongtitude")
    private float localizationLongtitude;
    @JsonProperty("LocalizationName")
    private String localizationName;
    @JsonProperty("CisClinicId")
    private int cisClinicId;

    @JsonProperty("CisClinicId")
    public void setCisClinicId(int cisClinicId) {
        this.cisClinicId = cisClinicId;
    }

    @JsonProperty("City")
    public void setCity(String city) {
        this.city = city;
    }

    @JsonProperty("District")
    public void setDistrict(String district) {
        this.district = district;
    }

    @JsonProperty("Id")
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("LocalizationAddress")
    public void setLocalizationAddress(String localizationAddress) {
        this.localizationAddress = localizationAddress;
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

    public float getLocalizationLatitude() {
        return localizationLatitude;
    }

    public float getLocalizationLongtitude() {
        return localizationLongtitude;
    }

    public String getLocalizationName() {
        return localizationName;
    }

    public int getCisClinicId() {
        return cisClinicId;
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(localizationLatitude, localizationLongtitude);
    }
}
