/*
 * Moves a Notification through an Android Parcel. write() emits an identity key and, the first
 * time an instance is seen, its seven fields. read() reverses this and uses the IdentityCollection
 * to map keys back to objects, so an instance written twice comes back as one object.
 * writeToParcel and CREATOR each start a fresh IdentityCollection, so this sharing holds only
 * within one top-level write or read.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel implementation for {@link pl.evtario.medicover.api.medicover.response.Notification}.
 */
@SuppressWarnings("unchecked")
public class Notification$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.Notification>
{


    /**
     * The wrapped notification; getParcel hands it back and writeToParcel serializes it.
     */
    private pl.evtario.medicover.api.medicover.response.Notification notification;

    public Notification$$Parcelable(pl.evtario.medicover.api.medicover.response.Notification notification) {
        this.notification = notification;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(notification, parcel, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.medicover.response.Notification notification, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet in this map; a known instance is written as its
        // key alone, with no fields after it.
        int key = identityMap.getKey(notification);

        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put registers the instance and returns its key, which is written ahead of the fields
            // so read() can file the new object under it.
            parcel.writeInt(identityMap.put(notification));
            // Field order here must match read() exactly.
            parcel.writeInt(notification.id);
            parcel.writeString(notification.name);
            parcel.writeString(notification.strongName);
            parcel.writeString(notification.typeName);
            parcel.writeString(notification.description);
            // A Date has no Parcel method of its own, so it goes through Java serialization and
            // read() casts it back.
            parcel.writeSerializable(notification.createDate);
            // Written as 1 or 0, and read() treats only 1 as true.
            parcel.writeInt(notification.isRead ? 1 : 0);
        }
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.Notification getParcel() {
        return notification;
    }

    public static pl.evtario.medicover.api.medicover.response.Notification read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel .readInt();
        // A key already in the map means this instance was read earlier in the same pass. A key
        // that is still only reserved belongs to an object under construction, and it is rejected
        // as a loop.
        if (identityMap .containsKey(id)) {
            if (identityMap .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.evtario.medicover.api.medicover.response.Notification) identityMap .get(id));
        }
        // The key is reserved and the empty object is put under it before its fields are filled,
        // so a back reference met during construction is found in the map.
        int reservedId = identityMap .reserve();
        pl.evtario.medicover.api.medicover.response.Notification notification = new pl.evtario.medicover.api.medicover.response.Notification();
        identityMap .put(reservedId, notification);
        notification.id = parcel .readInt();
        notification.name = parcel .readString();
        notification.strongName = parcel .readString();
        notification.typeName = parcel .readString();
        notification.description = parcel .readString();
        notification.createDate = ((java.util.Date) parcel .readSerializable());
        notification.isRead = parcel .readInt() == 1;
        // The object is also filed under the key read from the parcel, so later references written
        // as that key resolve to this same object.
        identityMap .put(id, notification);
        return notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<pl.evtario.medicover.api.medicover.response.Notification$$Parcelable > CREATOR = new Parcelable.Creator<pl.evtario.medicover.api.medicover.response.Notification$$Parcelable>() {


        @Override
        public pl.evtario.medicover.api.medicover.response.Notification$$Parcelable createFromParcel(Parcel parcel) {
            // Each unwrap starts its own identity map, matching the fresh one writeToParcel uses.
            return new pl.evtario.medicover.api.medicover.response.Notification$$Parcelable(pl.evtario.medicover.api.medicover.response.Notification$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public pl.evtario.medicover.api.medicover.response.Notification$$Parcelable[] newArray(int size) {
            return new pl.evtario.medicover.api.medicover.response.Notification$$Parcelable[size] ;
        }

    }
    ;

}
