/*
 * Maps a JSON response whose "keyWords" array becomes a list of AvailableKeyword entries. Each
 * entry holds a string id, an int languageId and a string value, and each field is bound through
 * its annotated setter.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetAvailableKeywordsResponse {

    /**
     * The wire key is "keyWords" with a capital W, while the field and accessors say keywords.
     * Only the annotation decides which JSON key is read.
     */
    @JsonProperty("keyWords")
    List<AvailableKeyword> keywords;

    @JsonProperty("keyWords")
    public void setKeywords(List<AvailableKeyword> keywords) {
        this.keywords = keywords;
    }

    public List<AvailableKeyword> getKeywords() {
        return keywords;
    }

    /**
     * Declared static so Jackson can create it without an enclosing GetAvailableKeywordsResponse
     * instance, which a non-static inner class would need.
     */
    static public class AvailableKeyword{
        @JsonProperty("id")
        String id;

        /**
         * Reads as 0 when "languageId" is absent, and the id and value read as null.
         */
        @JsonProperty("languageId")
        int languageId;

        @JsonProperty("value")
        String value;

        @JsonProperty("id")
        public void setId(String id) {
            this.id = id;
        }

        @JsonProperty("languageId")
        public void setLanguageId(int languageId) {
            this.languageId = languageId;
        }

        @JsonProperty("value")
        public void setValue(String value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public int getLanguageId() {
            return languageId;
        }
    }
}
