/*
 * Describes a chat history as Jackson parses it from JSON: a record holds a ChatMessages wrapper,
 * which holds a list of ChatMessage entries with body, date and source strings. All three classes
 * are marked for Parceler so they can also be passed through an Android Parcel.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ChatRecord {
    /**
     * Fields are package-private, which lets the Parcelable wrappers in this package read and
     * assign them directly; each class relies on its implicit no-argument constructor, which the
     * wrappers call.
     */
    @JsonProperty("ChatMessages")
    ChatMessages chatMessages;

    @JsonProperty("ChatMessages")
    public void setChatMessages(ChatMessages chatMessages) {
        this.chatMessages = chatMessages;
    }

    public ChatMessages getChatMessages() {
        return chatMessages;
    }

    @Parcel
    public static class ChatMessages {
        /**
         * Holds the array under the JSON key ChatMessage. It stays null when that key is missing,
         * and the wrapper then writes size -1.
         */
        @JsonProperty("ChatMessage")
        List<ChatMessage> chatMessage;

        @JsonProperty("ChatMessage")
        public void setChatMessage(List<ChatMessage> chatMessage) {
            this.chatMessage = chatMessage;
        }

        public List<ChatMessage> getChatMessage() {
            return chatMessage;
        }
    }

    @Parcel
    public static class ChatMessage {
        @JsonProperty("Body")
        String body;
        @JsonProperty("Date")
        String date;
        @JsonProperty("Source")
        String source;

        @JsonProperty("Body")
        public void setBody(String body) {
            this.body = body;
        }

        @JsonProperty("Date")
        public void setDate(String date) {
            this.date = date;
        }

        @JsonProperty("Source")
        public void setSource(String source) {
            this.source = source;
        }

        public String getBody() {
            return body;
        }

        public String getDate() {
            return date;
        }

        public String getSource() {
            return source;
        }
    }
}
