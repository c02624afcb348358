/*
 * Moves a single ChatMessage through an Android Parcel as an identity key followed by its three
 * strings. The ChatMessages wrapper calls the static write and read with its shared collection,
 * while writeToParcel and CREATOR call them with a fresh one.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatRecord$ChatMessage$$Parcelable implements Parcelable, ParcelWrapper<ChatRecord.ChatMessage> {

    public static final Parcelable.Creator<ChatRecord$ChatMessage$$Parcelable> CREATOR = new Parcelable.Creator<ChatRecord$ChatMessage$$Parcelable>() {
        @Override
        public ChatRecord$ChatMessage$$Parcelable createFromParcel(Parcel parcel) {
            return new ChatRecord$ChatMessage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ChatRecord$ChatMessage$$Parcelable[] newArray(int i) {
            return new ChatRecord$ChatMessage$$Parcelable[i];
        }
    };

    /**
     * The wrapped message; getParcel hands back this same reference.
     */
    private ChatRecord.ChatMessage chatMessage;

    public ChatRecord$ChatMessage$$Parcelable(ChatRecord.ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    @Override
    public ChatRecord.ChatMessage getParcel() {
        return chatMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(chatMessage, parcel, flags, new IdentityCollection());
    }

    /**
     * The first time a message is seen, its new key is written and then date, source and body. A
     * later occurrence of the same instance writes only its key, so a list holding one message
     * object twice pays a single int for the second entry.
     */
    public static void write(ChatRecord.ChatMessage chatMessage, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
        int mappedValue = identityMap.getKey(chatMessage);
        if (mappedValue != -1) {
            parcel.writeInt(mappedValue);
        } else {
            parcel.writeInt(identityMap.put(chatMessage));
            parcel.writeString(chatMessage.date);
            parcel.writeString(chatMessage.source);
            parcel.writeString(chatMessage.body);
        }
    }

    /**
     * A key that is already mapped and not reserved returns the existing instance, so both list
     * entries in that case come back as one object.
     */
    public static ChatRecord.ChatMessage read(Parcel parcel, IdentityCollection identityMap) {
        int mappedValue = parcel.readInt();
        if (identityMap.containsKey(mappedValue)) {
            if (identityMap.isReserved(mappedValue) == false) {
                return (ChatRecord.ChatMessage) identityMap.get(mappedValue);
            } else {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        int key = identityMap.reserve();
        ChatRecord.ChatMessage chatMessage = new ChatRecord.ChatMessage();
        identityMap.put(key, chatMessage);
        // Strings must be read in the exact order write used (date, source, body); reordering
        // either side shifts every later value into the wrong field. writeString and readString
        // also carry null values.
        chatMessage.date = parcel.readString();
        chatMessage.source = parcel.readString();
        chatMessage.body = parcel.readString();
        identityMap.put(mappedValue, chatMessage);
        return chatMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
