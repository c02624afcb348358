/*
 * Models a list of agreements, each with decisions and notes, as read from JSON, and picks the
 * language of each text for display. Jackson fills every nested object through the annotated
 * setters; the translated getters then ask LanguageUtils.isCurrentPL() on each call and return the
 * native value when it is true and the EN value otherwise. No fallback is applied, so a missing EN
 * value yields null in the non-PL case.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import pl.evtario.medicover.utils.LanguageUtils;

@Data
public class NewPersonalAgreementsDetails {
    @JsonProperty("agreements")
    List<NewAgreement> agreements;

    @Data
    public static class NewAgreement {

        @JsonProperty("name")
        String name;

        @JsonProperty("nameEN")
        String nameEn;

        @JsonProperty("description")
        String description;

        @JsonProperty("descriptionEN")
        String descriptionEn;

        @JsonProperty("agreementDecisions")
        List<AgreementDecision> agreementDecisions;

        @JsonProperty("notes")
        Notes notes;

        /**
         * Reads the language on every call, so the result follows the current setting rather than
         * the one in force when the JSON was loaded.
         */
        public String getDescriptionTranslated(){
            return LanguageUtils.isCurrentPL() ? description : descriptionEn;
        }

        public String getNameTranslated(){
            return LanguageUtils.isCurrentPL() ? name : nameEn;
        }

        @JsonProperty("agreementDecisions")
        public void setAgreementDecisions(List<AgreementDecision> agreementDecisions) {
            this.agreementDecisions = agreementDecisions;
        }

        @JsonProperty("description")
        public void setDescription(String description) {
            this.description = description;
        }

        @JsonProperty("descriptionEN")
        public void setDescriptionEn(String descriptionEn) {
            this.descriptionEn = descriptionEn;
        }

        @JsonProperty("name")
        public void setName(String name) {
            this.name = name;
        }

        @JsonProperty("nameEN")
        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        @JsonProperty("notes")
        public void setNotes(Notes notes) {
            this.notes = notes;
        }
    }

    @Data
    public static class AgreementDecision {

        @JsonProperty("description")
        String description;

        @JsonProperty("descriptionEN")
        String descriptionEn;

        @JsonProperty("code")
        String code;

        boolean isActive;

        public String getDescriptionTranslated() {
            return LanguageUtils.isCurrentPL() ? description : descriptionEn;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        @JsonProperty("code")
        public void setCode(String code) {
            this.code = code;
        }

        @JsonProperty("description")
        public void setDescription(String description) {
            this.description = description;
        }

        @JsonProperty("descriptionEN")
        public void setDescriptionEn(String descriptionEn) {
            this.descriptionEn = descriptionEn;
        }
    }

    /**
     * Note texts come as two parallel lists, one per language, rather than one list of pairs.
     */
    @Data
    public static class Notes {
        /**
         * Named with a leading underscore because native is a Java keyword and cannot be a field
         * name.
         */
        @JsonProperty("native")
        List<String> _native;

        @JsonProperty("en")
        List<String> en;

        /**
         * Returns the whole list for the current language, which is null if that key was absent.
         */
        public List<String> getNodesTranslated() {
            return LanguageUtils.isCurrentPL() ? _native : en;
        }

        @JsonProperty("en")
        public void setEn(List<String> en) {
            this.en = en;
        }

        @JsonProperty("native")
        public void set_native(List<String> _native) {
            this._native = _native;
        }
    }

    @JsonProperty("agreements")
    public void setAgreements(List<NewAgreement> agreements) {
        this.agreements = agreements;
    }
}
