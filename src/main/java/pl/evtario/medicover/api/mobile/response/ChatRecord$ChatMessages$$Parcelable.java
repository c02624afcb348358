/*
 * Carries the ChatMessages holder, whose only field is a list of ChatMessage, through an Android
 * Parcel. After the identity key it writes a length prefix and then hands each element to the
 * ChatMessage wrapper. It passes along the same IdentityCollection, so a repeated message is
 * linked rather than copied.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatRecord$ChatMessages$$Parcelable implements Parcelable, ParcelWrapper<ChatRecord.ChatMessages> {

    public static final Parcelable.Creator<ChatRecord$ChatMessages$$Parcelable> CREATOR = new Parcelable.Creator<ChatRecord$ChatMessages$$Parcelable>() {
        @Override
        public ChatRecord$ChatMessages$$Parcelable createFromParcel(Parcel parcel) {
            return new ChatRecord$ChatMessages$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ChatRecord$ChatMessages$$Parcelable[] newArray(int i) {
            return new ChatRecord$ChatMessages$$Parcelable[i];
        }
    };

    private ChatRecord.ChatMessages chatMessages;

    public ChatRecord$ChatMessages$$Parcelable(ChatRecord.ChatMessages chatMessages) {
        this.chatMessages = chatMessages;
    }

    @Override
    public ChatRecord.ChatMessages getParcel() {
        return chatMessages;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(chatMessages, parcel, flags, new IdentityCollection());
    }

    public static void write(ChatRecord.ChatMessages chatMessages, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
        int mappedValue = identityMap.getKey(chatMessages);
        if (mappedValue != -1) {
            parcel.writeInt(mappedValue);
        } else {
            parcel.writeInt(identityMap.put(chatMessages));
            // A null list is marked with -1 and no elements follow. Otherwise the size comes
            // first, so three messages give the int 3 followed by three message blocks.
            if (chatMessages.chatMessage == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(chatMessages.chatMessage.size());

                for (ChatRecord.ChatMessage chatMessage : chatMessages.chatMessage) {
                    ChatRecord$ChatMessage$$Parcelable.write(chatMessage, parcel, parcelableFlags, identityMap);
                }
            }
        }
    }

    public static ChatRecord.ChatMessages read(Parcel parcel, IdentityCollection identityMap) {
        int mappedValue = parcel.readInt();
        if (identityMap.containsKey(mappedValue)) {
            if (identityMap.isReserved(mappedValue) == false) {
                return (ChatRecord.ChatMessages) identityMap.get(mappedValue);
            } else {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        // The holder is registered under a reserved key before its elements are read, so a
        // reference that reaches it while still reserved throws instead of returning a half-filled
        // object.
        int key = identityMap.reserve();
        ChatRecord.ChatMessages chatMessages = new ChatRecord.ChatMessages();
        identityMap.put(key, chatMessages);
        ArrayList<ChatRecord.ChatMessage> list;
        // Any negative size restores a null list, while size 0 yields an empty ArrayList, so null
        // and empty stay distinct after the round trip; the list is presized to the count read.
        int size = parcel.readInt();
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<ChatRecord.ChatMessage>(size);
            for (int i = 0; i < size; i++) {
                list.add(ChatRecord$ChatMessage$$Parcelable.read(parcel, identityMap));
            }
        }
        // The list is assigned only after every element is read, and the holder is then mapped
        // under the key taken from the parcel.
        chatMessages.chatMessage = list;
        identityMap.put(mappedValue, chatMessages);
        return chatMessages;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
