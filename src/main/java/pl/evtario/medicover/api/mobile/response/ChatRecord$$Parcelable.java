/*
 * Lets a ChatRecord travel through an Android Parcel. writeToParcel and CREATOR each start a new
 * IdentityCollection and call the static write or read. Those methods record the object's identity
 * key, then pass the nested ChatMessages to its own wrapper using the same collection.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatRecord$$Parcelable implements Parcelable, ParcelWrapper<ChatRecord> {

    /**
     * Android finds this public static field by name when it rebuilds the wrapper from a Parcel.
     */
    public static final Parcelable.Creator<ChatRecord$$Parcelable> CREATOR = new Parcelable.Creator<ChatRecord$$Parcelable>() {
        @Override
        public ChatRecord$$Parcelable createFromParcel(Parcel parcel) {
            return new ChatRecord$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ChatRecord$$Parcelable[] newArray(int i) {
            return new ChatRecord$$Parcelable[i];
        }
    };

    private ChatRecord chatRecord;

    public ChatRecord$$Parcelable(ChatRecord chatRecord) {
        this.chatRecord = chatRecord;
    }

    @Override
    public ChatRecord getParcel() {
        return chatRecord;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(chatRecord, parcel, flags, new IdentityCollection());
    }

    /**
     * If this record was already written in the same pass, getKey returns its key instead of -1
     * and only that key is written, so a shared instance is stored once.
     */
    public static void write(ChatRecord chatRecord, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
        int mappedValue = identityMap.getKey(chatRecord);
        if (mappedValue != -1) {
            parcel.writeInt(mappedValue);
        } else {
            parcel.writeInt(identityMap.put(chatRecord));
            ChatRecord$ChatMessages$$Parcelable.write(chatRecord.chatMessages, parcel, parcelableFlags, identityMap);
        }
    }

    public static ChatRecord read(Parcel parcel, IdentityCollection identityMap) {
        int mappedValue = parcel.readInt();
        if (identityMap.containsKey(mappedValue)) {
            if (identityMap.isReserved(mappedValue) == false) {
                return (ChatRecord) identityMap.get(mappedValue);
            } else {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        // The empty record is stored under a reserved key before its messages are read, and under
        // the parcel's key afterwards. A key met while still reserved means a nested read looped
        // back into an unfinished object, which throws.
        int key = identityMap.reserve();
        ChatRecord chatRecord = new ChatRecord();
        identityMap.put(key, chatRecord);
        chatRecord.chatMessages = ChatRecord$ChatMessages$$Parcelable.read(parcel, identityMap);
        identityMap.put(mappedValue, chatRecord);
        return chatRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
