/*
 * Describes the body of an institutions search: agency type, city, search distance, language, a
 * latitude/longitude point, specialty and service. Instances are made through builder(), whose
 * chained setters record values and whose build() passes all eight to the package-private
 * constructor; any value never set stays at zero. Jackson maps each field to the capitalised key
 * in its annotation, so three Java names differ from what is sent: city goes as CityId,
 * consultation as SpecialtyId and service as ServiceId.
 */
package pl.evtario.medicover.api.institutions;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InstitutionsRequest {
    @JsonProperty("AgencyTypeId")
    int agencyTypeId;
    @JsonProperty("CityId")
    int city;
    /**
     * Unlike the coordinates, the distance is a float.
     */
    @JsonProperty("Distance")
    float distance;
    @JsonProperty("LanguageId")
    int languageId;
    /**
     * Coordinates are doubles here, while Institution stores its coordinates as floats.
     */
    @JsonProperty("Latitude")
    double latitude;
    /**
     * The key spelling Longtitude is what gets serialised, so changing it changes the JSON that is
     * sent.
     */
    @JsonProperty("Longtitude")
    double longtitude;
    @JsonProperty("SpecialtyId")
    int consultation;
    @JsonProperty("ServiceId")
    int service;

    @JsonProperty("AgencyTypeId")
    public void setAgencyTypeId(int agencyTypeId) {
        this.agencyTypeId = agencyTypeId;
    }

    @JsonProperty("CityId")
    public void setCity(int city) {
        this.city = city;
    }

    @JsonProperty("SpecialtyId")
    public void setConsultation(int consultation) {
        this.consultation = consultation;
    }

    @JsonProperty("Distance")
    public void setDistance(float distance) {
        this.distance = distance;
    }

    @JsonProperty("LanguageId")
    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    @JsonProperty("Latitude")
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @JsonProperty("Longtitude")
    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    @JsonProperty("ServiceId")
    public void setService(int service) {
        this.service = service;
    }

    /**
     * Takes its arguments in field declaration order; build() depends on that order, and because
     * latitude and longitude are both double, swapping them there would still compile.
     */
    InstitutionsRequest(int agencyTypeId, int city, float distance, int languageId, double latitude, double longtitude, int consultation, int service) {
        this.agencyTypeId = agencyTypeId;
        this.city = city;
        this.distance = distance;
        this.languageId = languageId;
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.consultation = consultation;
        this.service = service;
    }

    public static InstitutionsRequestBuilder builder() {
        return new InstitutionsRequestBuilder();
    }

    public int getAgencyTypeId() {
        return this.agencyTypeId;
    }

    public int getCity() {
        return this.city;
    }

    public float getDistance() {
        return this.distance;
    }

    public int getLanguageId() {
        return this.languageId;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongtitude() {
        return this.longtitude;
    }

    public int getConsultation() {
        return this.consultation;
    }

    public int getService() {
        return this.service;
    }

    /**
     * Each setter returns the same builder, so calls chain; each build() call makes a new request
     * from the values set so far, and the builder can keep being used afterwards.
     */
    public static class InstitutionsRequestBuilder {
        private int agencyTypeId;
        private int city;
        private float distance;
        private int languageId;
        private double latitude;
        private double longtitude;
        private int consultation;
        private int service;

        /**
         * Package-private, so code outside this package gets a builder only through
         * InstitutionsRequest.builder().
         */
        InstitutionsRequestBuilder() {
        }

        @JsonProperty("AgencyTypeId")
        public InstitutionsRequestBuilder agencyTypeId(int agencyTypeId) {
            this.agencyTypeId = agencyTypeId;
            return this;
        }

        /**
         * Example: builder().city(5).distance(10f).build() yields a request with city 5, distance
         * 10.0 and every other field zero.
         */
        public InstitutionsRequest build() {
            return new InstitutionsRequest(agencyTypeId, city, distance, languageId, latitude, longtitude, consultation, service);
        }

        @JsonProperty("CityId")
        public InstitutionsRequestBuilder city(int city) {
            this.city = city;
            return this;
        }

        @JsonProperty("SpecialtyId")
        public InstitutionsRequestBuilder consultation(int consultation) {
            this.consultation = consultation;
            return this;
        }

        @JsonProperty("Distance")
        public InstitutionsRequestBuilder distance(float distance) {
            this.distance = distance;
            return this;
        }

        @JsonProperty("LanguageId")
        public InstitutionsRequestBuilder languageId(int languageId) {
            this.languageId = languageId;
            return this;
        }

        @JsonProperty("Latitude")
        public InstitutionsRequestBuilder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        @JsonProperty("Longtitude")
        public InstitutionsRequestBuilder longtitude(double longtitude) {
            this.longtitude = longtitude;
            return this;
        }

        @JsonProperty("ServiceId")
        public InstitutionsRequestBuilder service(int service) {
            this.service = service;
            return this;
        }

        public String toString() {
            // Lists every builder value, including those still at their zero default.
            return "InstitutionsRequest.InstitutionsRequestBuilder(agencyTypeId=" + this.agencyTypeId + ", city=" + this.city + ", distance=" + this.distance + ", languageId=" + this.languageId + ", latitude=" + this.latitude + ", longtitude=" + this.longtitude + ", consultation=" + this.consultation + ", service=" + this.service + ")";
        }
    }
}
