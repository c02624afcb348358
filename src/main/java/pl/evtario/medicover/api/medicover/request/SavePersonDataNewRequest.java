/*
 * Holds a personal-data update sent as JSON: birth date, identity or passport number, home clinic,
 * three phone numbers, two notification consents, e-mail and two nested Address values. The outer
 * request and Address follow one pattern, with package-private fields keyed for Jackson by
 * @JsonProperty, a package-private constructor reached through a static builder(), and a getter
 * per field. A caller first builds each Address through Address.builder(), then passes the
 * finished objects to the outer builder before calling build(). Nothing here validates, trims or
 * cross-checks any value, so the request carries exactly what was set.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SavePersonDataNewRequest {

    /**
     * Kept as a string, so the date format is whatever the caller supplies.
     */
    @JsonProperty("birthDate")
    String birthDate;

    /**
     * One field serves both kinds of identifier; nothing records which of the two it holds.
     */
    @JsonProperty("personalIdentityNumberOrPassportNumber")
    String personalIdentityNumberOrPassportNumber;

    @JsonProperty("homeClinicName")
    String homeClinicName;

    @JsonProperty("homePhoneNumber")
    String homePhoneNumber;

    @JsonProperty("workPhoneNumber")
    String workPhoneNumber;

    @JsonProperty("mobilePhoneNumber")
    String mobilePhoneNumber;

    /**
     * Primitive consent flags default to false when their builder setters are never called, so the
     * request then holds false rather than no value.
     */
    @JsonProperty("smsNotifyAcceptance")
    boolean smsNotifyAcceptance;

    @JsonProperty("mailNotifyAcceptance")
    boolean mailNotifyAcceptance;

    @JsonProperty("residenceAddress")
    Address residenceAddress;

    @JsonProperty("correspondenceAddress")
    Address correspondenceAddress;

    /**
     * Stored as given; nothing below copies residenceAddress into correspondenceAddress or clears
     * either when this is true, so the caller decides what both address fields contain.
     */
    @JsonProperty("addressesAreTheSame")
    boolean addressesAreTheSame;

    @JsonProperty("email")
    String email;

    /**
     * Package-private; the builder is the route in from other packages, and every argument is
     * stored unchanged, nulls included.
     */
    SavePersonDataNewRequest(final String birthDate, final String personalIdentityNumberOrPassportNumber, final String homeClinicName, final String homePhoneNumber, final String workPhoneNumber, final String mobilePhoneNumber, final boolean smsNotifyAcceptance, final boolean mailNotifyAcceptance, final Address residenceAddress, final Address correspondenceAddress, final boolean addressesAreTheSame, final String email) {
        this.birthDate = birthDate;
        this.personalIdentityNumberOrPassportNumber = personalIdentityNumberOrPassportNumber;
        this.homeClinicName = homeClinicName;
        this.homePhoneNumber = homePhoneNumber;
        this.workPhoneNumber = workPhoneNumber;
        this.mobilePhoneNumber = mobilePhoneNumber;
        this.smsNotifyAcceptance = smsNotifyAcceptance;
        this.mailNotifyAcceptance = mailNotifyAcceptance;
        this.residenceAddress = residenceAddress;
        this.correspondenceAddress = correspondenceAddress;
        this.addressesAreTheSame = addressesAreTheSame;
        this.email = email;
    }

    public static SavePersonDataNewRequestBuilder builder() {
        return new SavePersonDataNewRequestBuilder();
    }

    /**
     * Getter names yield the same property names as the annotated fields (getBirthDate gives
     * birthDate, isSmsNotifyAcceptance gives smsNotifyAcceptance), so Jackson maps each value to
     * one JSON key rather than two.
     */
    public String getBirthDate() {
        return this.birthDate;
    }

    public String getPersonalIdentityNumberOrPassportNumber() {
        return this.personalIdentityNumberOrPassportNumber;
    }

    public String getHomeClinicName() {
        return this.homeClinicName;
    }

    public String getHomePhoneNumber() {
        return this.homePhoneNumber;
    }

    public String getWorkPhoneNumber() {
        return this.workPhoneNumber;
    }

    public String getMobilePhoneNumber() {
        return this.mobilePhoneNumber;
    }

    public boolean isSmsNotifyAcceptance() {
        return this.smsNotifyAcceptance;
    }

    public boolean isMailNotifyAcceptance() {
        return this.mailNotifyAcceptance;
    }

    public Address getResidenceAddress() {
        return this.residenceAddress;
    }

    public Address getCorrespondenceAddress() {
        return this.correspondenceAddress;
    }

    public boolean isAddressesAreTheSame() {
        return this.addressesAreTheSame;
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * One type serves both the residence and the correspondence slot; it has getters but no
     * setters, so code outside this package cannot change an instance after build().
     */
    public static class Address {

        /**
         * All six parts are strings, so house and apartment numbers may carry letters and an
         * absent part is simply null.
         */
        @JsonProperty("apartmentNumber")
        String apartmentNumber;

        @JsonProperty("houseNumber")
        String houseNumber;

        @JsonProperty("street")
        String street;

        /**
         * Stored as text, so leading zeros and separators in the postal code survive unchanged.
         */
        @JsonProperty("postCode")
        String postCode;

        @JsonProperty("town")
        String town;

        @JsonProperty("country")
        String country;

        /**
         * Package-private like the outer constructor; AddressBuilder.build is the way in from
         * other packages.
         */
        Address(final String apartmentNumber, final String houseNumber, final String street, final String postCode, final String town, final String country) {
            this.apartmentNumber = apartmentNumber;
            this.houseNumber = houseNumber;
            this.street = street;
            this.postCode = postCode;
            this.town = town;
            this.country = country;
        }

        public static AddressBuilder builder() {
            return new AddressBuilder();
        }

        public String getApartmentNumber() {
            return this.apartmentNumber;
        }

        public String getHouseNumber() {
            return this.houseNumber;
        }

        public String getStreet() {
            return this.street;
        }

        public String getPostCode() {
            return this.postCode;
        }

        public String getTown() {
            return this.town;
        }

        public String getCountry() {
            return this.country;
        }

        /**
         * Collects address parts in any order; each setter returns the same builder so calls
         * chain, and the last call to a given setter wins.
         */
        public static class AddressBuilder {

            private String apartmentNumber;

            private String houseNumber;

            private String street;

            private String postCode;

            private String town;

            private String country;

            AddressBuilder() {
            }

            @JsonProperty("apartmentNumber")
            public AddressBuilder apartmentNumber(final String apartmentNumber) {
                this.apartmentNumber = apartmentNumber;
                return this;
            }

            @JsonProperty("houseNumber")
            public AddressBuilder houseNumber(final String houseNumber) {
                this.houseNumber = houseNumber;
                return this;
            }

            @JsonProperty("street")
            public AddressBuilder street(final String street) {
                this.street = street;
                return this;
            }

            @JsonProperty("postCode")
            public AddressBuilder postCode(final String postCode) {
                this.postCode = postCode;
                return this;
            }

            @JsonProperty("town")
            public AddressBuilder town(final String town) {
                this.town = town;
                return this;
            }

            @JsonProperty("country")
            public AddressBuilder country(final String country) {
                this.country = country;
                return this;
            }

            /**
             * Each call makes a new Address from the current values, so one builder can produce
             * several addresses that differ only in the parts changed between calls.
             */
            public Address build() {
                return new Address(this.apartmentNumber, this.houseNumber, this.street, this.postCode, this.town, this.country);
            }

            /**
             * Lists each part as stored, with an unset part shown as the text null.
             */
            public String toString() {
                return "SavePersonDataNewRequest.Address.AddressBuilder(apartmentNumber=" + this.apartmentNumber + ", houseNumber=" + this.houseNumber + ", street=" + this.street + ", postCode=" + this.postCode + ", town=" + this.town + ", country=" + this.country + ")";
            }
        }
    }

    /**
     * Mirrors the outer fields one for one; addresses are accepted already built rather than
     * assembled part by part here.
     */
    public static class SavePersonDataNewRequestBuilder {

        private String birthDate;

        private String personalIdentityNumberOrPassportNumber;

        private String homeClinicName;

        private String homePhoneNumber;

        private String workPhoneNumber;

        private String mobilePhoneNumber;

        private boolean smsNotifyAcceptance;

        private boolean mailNotifyAcceptance;

        private Address residenceAddress;

        private Address correspondenceAddress;

        private boolean addressesAreTheSame;

        private String email;

        SavePersonDataNewRequestBuilder() {
        }

        @JsonProperty("birthDate")
        public SavePersonDataNewRequestBuilder birthDate(final String birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        @JsonProperty("personalIdentityNumberOrPassportNumber")
        public SavePersonDataNewRequestBuilder personalIdentityNumberOrPassportNumber(final String personalIdentityNumberOrPassportNumber) {
            this.personalIdentityNumberOrPassportNumber = personalIdentityNumberOrPassportNumber;
            return this;
        }

        @JsonProperty("homeClinicName")
        public SavePersonDataNewRequestBuilder homeClinicName(final String homeClinicName) {
            this.homeClinicName = homeClinicName;
            return this;
        }

        @JsonProperty("homePhoneNumber")
        public SavePersonDataNewRequestBuilder homePhoneNumber(final String homePhoneNumber) {
            this.homePhoneNumber = homePhoneNumber;
            return this;
        }

        @JsonProperty("workPhoneNumber")
        public SavePersonDataNewRequestBuilder workPhoneNumber(final String workPhoneNumber) {
            this.workPhoneNumber = workPhoneNumber;
            return this;
        }

        @JsonProperty("mobilePhoneNumber")
        public SavePersonDataNewRequestBuilder mobilePhoneNumber(final String mobilePhoneNumber) {
            this.mobilePhoneNumber = mobilePhoneNumber;
            return this;
        }

        @JsonProperty("smsNotifyAcceptance")
        public SavePersonDataNewRequestBuilder smsNotifyAcceptance(final boolean smsNotifyAcceptance) {
            this.smsNotifyAcceptance = smsNotifyAcceptance;
            return this;
        }

        @JsonProperty("mailNotifyAcceptance")
        public SavePersonDataNewRequestBuilder mailNotifyAcceptance(final boolean mailNotifyAcceptance) {
            this.mailNotifyAcceptance = mailNotifyAcceptance;
            return this;
        }

        /**
         * Stores the given Address reference itself; no copy is taken.
         */
        @JsonProperty("residenceAddress")
        public SavePersonDataNewRequestBuilder residenceAddress(final Address residenceAddress) {
            this.residenceAddress = residenceAddress;
            return this;
        }

        @JsonProperty("correspondenceAddress")
        public SavePersonDataNewRequestBuilder correspondenceAddress(final Address correspondenceAddress) {
            this.correspondenceAddress = correspondenceAddress;
            return this;
        }

        @JsonProperty("addressesAreTheSame")
        public SavePersonDataNewRequestBuilder addressesAreTheSame(final boolean addressesAreTheSame) {
            this.addressesAreTheSame = addressesAreTheSame;
            return this;
        }

        @JsonProperty("email")
        public SavePersonDataNewRequestBuilder email(final String email) {
            this.email = email;
            return this;
        }

        /**
         * The constructor takes four Strings in a row for clinic and phones and two adjacent
         * booleans, so reordering these arguments would still compile while moving values to the
         * wrong JSON keys.
         */
        public SavePersonDataNewRequest build() {
            return new SavePersonDataNewRequest(this.birthDate, this.personalIdentityNumberOrPassportNumber, this.homeClinicName, this.homePhoneNumber, this.workPhoneNumber, this.mobilePhoneNumber, this.smsNotifyAcceptance, this.mailNotifyAcceptance, this.residenceAddress, this.correspondenceAddress, this.addressesAreTheSame, this.email);
        }

        /**
         * Address does not override toString, so both address entries print in Object's default
         * class-and-hash form rather than their contents; every other field prints as stored.
         */
        public String toString() {
            return "SavePersonDataNewRequest.SavePersonDataNewRequestBuilder(birthDate=" + this.birthDate + ", personalIdentityNumberOrPassportNumber=" + this.personalIdentityNumberOrPassportNumber + ", homeClinicName=" + this.homeClinicName + ", homePhoneNumber=" + this.homePhoneNumber + ", workPhoneNumber=" + this.workPhoneNumber + ", mobilePhoneNumber=" + this.mobilePhoneNumber + ", smsNotifyAcceptance=" + this.smsNotifyAcceptance + ", mailNotifyAcceptance=" + this.mailNotifyAcceptance + ", residenceAddress=" + this.residenceAddress + ", correspondenceAddress=" + this.correspondenceAddress + ", addressesAreTheSame=" + this.addressesAreTheSame + ", email=" + this.email + ")";
        }
    }
}
