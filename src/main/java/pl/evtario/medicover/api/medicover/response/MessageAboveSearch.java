/*
 * Models a message record with its per-language translations as read from JSON; Jackson fills the
 * outer object and each nested Translation through the annotated setters, and Lombok's @Data
 * supplies getters, equals, hashCode and toString for both.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class MessageAboveSearch {
    @JsonProperty("id")
    Long id;

    @JsonProperty("expression")
    String expression;

    @JsonProperty("messageGroupId")
    Long messageGroupId;

    /**
     * Left null when the key is missing; each element is built as a Translation by Jackson.
     */
    @JsonProperty("translations")
    List<Translation> translations;

    /**
     * For a boolean field named isDefault, Lombok names the getter isDefault() and the setter
     * setDefault(), so the hand-written setDefault below replaces the generated one.
     */
    @JsonProperty("isDefault")
    boolean isDefault;

    /**
     * Static so Jackson can create it without an enclosing MessageAboveSearch instance.
     */
    @Data
    public static class Translation {
        @JsonProperty("id")
        Long id;

        @JsonProperty("lang")
        String lang;

        @JsonProperty("value")
        String value;

        @JsonProperty("messageId")
        Long messageId;

        @JsonProperty("id")
        public void setId(Long id) {
            this.id = id;
        }

        @JsonProperty("lang")
        public void setLang(String lang) {
            this.lang = lang;
        }

        @JsonProperty("messageId")
        public void setMessageId(Long messageId) {
            this.messageId = messageId;
        }

        @JsonProperty("value")
        public void setValue(String value) {
            this.value = value;
        }
    }

    @JsonProperty("isDefault")
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    @JsonProperty("expression")
    public void setExpression(String expression) {
        this.expression = expression;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("messageGroupId")
    public void setMessageGroupId(Long messageGroupId) {
        this.messageGroupId = messageGroupId;
    }

    @JsonProperty("translations")
    public void setTranslations(List<Translation> translations) {
        this.translations = translations;
    }
}
