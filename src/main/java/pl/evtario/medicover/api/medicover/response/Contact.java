/*
 * Holds one contact point read from JSON by Jackson: the outer object carries code, name, opening
 * hours and phone number, and the nested Address carries the location. Several text values come in
 * pairs, a plain field and its En counterpart. The *Translated getters choose between each pair on
 * every call by asking LanguageUtils.isCurrentPL(), so the result follows the language setting at
 * read time, not at parse time.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import pl.evtario.medicover.utils.LanguageUtils;

public class Contact {
    @JsonProperty("address")
    Address address;
    @JsonProperty("code")
    String code;
    @JsonProperty("name")
    String name;
    @JsonProperty("nameEn")
    String nameEn;
    @JsonProperty("openHours")
    String openHours;
    @JsonProperty("openHoursEn")
    String openHoursEn;
    @JsonProperty("phoneNo")
    String phoneNo;

    /**
     * Jackson creates instances through this no-argument constructor and then fills them via the
     * annotated setters, so removing it breaks deserialization unless another creator is declared.
     */
    public Contact() {
    }

    @JsonProperty("address")
    public void setAddress(Address address) {
        this.address = address;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("nameEn")
    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    @JsonProperty("openHours")
    public void setOpenHours(String openHours) {
        this.openHours = openHours;
    }

    @JsonProperty("openHoursEn")
    public void setOpenHoursEn(String openHoursEn) {
        this.openHoursEn = openHoursEn;
    }

    @JsonProperty("phoneNo")
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public String getNameEn() {
        return this.nameEn;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public String getOpenHours() {
        return this.openHours;
    }

    public String getOpenHoursEn() {
        return this.openHoursEn;
    }

    public Address getAddress() {
        return this.address;
    }

    /**
     * Returns name when LanguageUtils.isCurrentPL() is true and nameEn otherwise, with no
     * fallback: if the chosen field is null the result is null even when the other one is set.
     */
    public String getNameTranslated() {
        return LanguageUtils.isCurrentPL() ? this.name : this.nameEn;
    }

    /**
     * Same choice as getNameTranslated: openHours when isCurrentPL() is true, openHoursEn
     * otherwise.
     */
    public String getOpenHoursTranslated() {
        return LanguageUtils.isCurrentPL() ? this.openHours : this.openHoursEn;
    }

    /**
     * Static nested so Jackson can instantiate it without an enclosing Contact; name, street and
     * postalCode have one form only, while city and info come in plain and En pairs.
     */
    public static class Address {
        @JsonProperty("city")
        String city;
        @JsonProperty("cityEn")
        String cityEn;
        @JsonProperty("info")
        String info;
        @JsonProperty("infoEn")
        String infoEn;
        @JsonProperty("name")
        String name;
        @JsonProperty("postalCode")
        String postalCode;
        @JsonProperty("street")
        String street;

        public Address() {
        }

        @JsonProperty("city")
        public void setCity(String city) {
            this.city = city;
        }

        @JsonProperty("cityEn")
        public void setCityEn(String cityEn) {
            this.cityEn = cityEn;
        }

        @JsonProperty("info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JsonProperty("infoEn")
        public void setInfoEn(String infoEn) {
            this.infoEn = infoEn;
        }

        @JsonProperty("name")
        public void setName(String name) {
            this.name = name;
        }

        @JsonProperty("postalCode")
        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        @JsonProperty("street")
        public void setStreet(String street) {
            this.street = street;
        }

        public String getName() {
            return this.name;
        }

        public String getStreet() {
            return this.street;
        }

        public String getCity() {
            return this.city;
        }

        public String getCityEn() {
            return this.cityEn;
        }

        public String getPostalCode() {
            return this.postalCode;
        }

        public String getInfo() {
            return this.info;
        }

        public String getInfoEn() {
            return this.infoEn;
        }

        /**
         * City when isCurrentPL() is true, cityEn otherwise, without fallback to the other field.
         */
        public String getCityTranslated() {
            return LanguageUtils.isCurrentPL() ? this.city : this.cityEn;
        }

        /**
         * Info when isCurrentPL() is true, infoEn otherwise, again with no fallback.
         */
        public String getInfoTranslated() {
            return LanguageUtils.isCurrentPL() ? this.info : this.infoEn;
        }
    }
}
