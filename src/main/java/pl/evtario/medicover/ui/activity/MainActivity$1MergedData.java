/*
 * Holds the list of personal agreements and the advertisement data together, with the MainActivity
 * they belong to, so both results can be passed on as one value.
 */
package pl.evtario.medicover.ui.activity;

import java.util.List;

import pl.evtario.medicover.api.medicover.response.AdvertismentsData;
import pl.evtario.medicover.api.medicover.response.PersonalAgreement;

class MainActivity$1MergedData {
        final MainActivity activity;
        List<PersonalAgreement> personalAgreements;
        AdvertismentsData advertisments;

        /**
         * Neither argument is checked, so either value can be null until a setter replaces it.
         */
        public MainActivity$1MergedData(MainActivity activity, List<PersonalAgreement> personalAgreements, AdvertismentsData advertisments) {
            this.activity = activity;
            this.personalAgreements = personalAgreements;
            this.advertisments = advertisments;
        }

        /**
         * The setters replace one part in place and leave the other unchanged.
         */
        public void setAdvertisments(AdvertismentsData advertisments) {
            this.advertisments = advertisments;
        }

        public void setPersonalAgreements(List<PersonalAgreement> personalAgreements) {
            this.personalAgreements = personalAgreements;
        }

        public List<PersonalAgreement> getPersonalAgreements() {
            return personalAgreements;
        }

        public AdvertismentsData getAdvertisments() {
            return advertisments;
        }
    }
