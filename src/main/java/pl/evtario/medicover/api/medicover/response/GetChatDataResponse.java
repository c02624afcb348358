/*
 * Reads chat data nested four levels deep. At the top sit allowChat, the regulation flag and text,
 * and a list of ChatListItem entries. Each entry holds one Chats object, which wraps one Chat
 * carrying a doctor-availability flag. Reading that flag goes through
 * getChatList().get(i).getChats().getChat().isDoctorAvailable(). Any level along that path can be
 * null when its key is absent from the JSON.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetChatDataResponse {

    @JsonProperty("allowChat")
    boolean allowChat;
    /**
     * Null rather than empty when "chatList" is absent, so check for null before indexing into it.
     */
    @JsonProperty("chatList")
    List<ChatListItem> chatList;
    /**
     * The explicit key is needed because setRegulationAccepted and isRegulationAccepted() imply
     * the bean name "regulationAccepted".
     */
    @JsonProperty("isRegulationAccepted")
    boolean isRegulationAccepted;
    @JsonProperty("regulationText")
    String regulationText;

    @JsonProperty("allowChat")
    public void setAllowChat(boolean allowChat) {
        this.allowChat = allowChat;
    }

    @JsonProperty("chatList")
    public void setChatList(List<ChatListItem> chatList) {
        this.chatList = chatList;
    }

    @JsonProperty("isRegulationAccepted")
    public void setRegulationAccepted(boolean regulationAccepted) {
        isRegulationAccepted = regulationAccepted;
    }

    @JsonProperty("regulationText")
    public void setRegulationText(String regulationText) {
        this.regulationText = regulationText;
    }

    public List<ChatListItem> getChatList() {
        return chatList;
    }

    public boolean isRegulationAccepted() {
        return isRegulationAccepted;
    }

    public String getRegulationText() {
        return regulationText;
    }

    public boolean isAllowChat() {
        return allowChat;
    }

    /**
     * One named chat group. The static nesting lets Jackson build it without an outer
     * GetChatDataResponse instance.
     */
    static public class ChatListItem{
        @JsonProperty("chatBaseName")
        String chatBaseName;
        @JsonProperty("chats")
        Chats chats;

        @JsonProperty("chatBaseName")
        public void setChatBaseName(String chatBaseName) {
            this.chatBaseName = chatBaseName;
        }

        @JsonProperty("chats")
        public void setChats(Chats chats) {
            this.chats = chats;
        }

        public String getChatBaseName() {
            return chatBaseName;
        }

        public Chats getChats() {
            return chats;
        }
    }

    /**
     * "chats" is mapped as a single object, not an array, so each item holds exactly one Chat
     * under its "chat" key.
     */
    static public class Chats{
        @JsonProperty("chat")
        Chat chat;

        @JsonProperty("chat")
        public void setChat(Chat chat) {
            this.chat = chat;
        }

        public Chat getChat() {
            return chat;
        }
    }

    /**
     * Carries only the doctor-availability flag, which defaults to false when "isDoctorAvailable"
     * is missing. Its setter is explicitly bound because setDoctorAvailable alone would imply
     * "doctorAvailable".
     */
    static public class Chat{
        @JsonProperty("isDoctorAvailable")
        boolean isDoctorAvailable;

        @JsonProperty("isDoctorAvailable")
        public void setDoctorAvailable(boolean doctorAvailable) {
            isDoctorAvailable = doctorAvailable;
        }

        public boolean isDoctorAvailable() {
            return isDoctorAvailable;
        }
    }

}
