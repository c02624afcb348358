/*
 * Lets a RescheduleToItem travel through an Android Parcel. The wrapper holds one item;
 * writeToParcel and CREATOR each start a fresh IdentityCollection and call the static write and
 * read. These record each item once under an integer handle and hand its single data field to
 * GetFreeSlotsResponse$$Parcelable with the same collection. Reading must consume values in the
 * order write produced them: the handle first, then the nested data.
 */
package pl.evtario.medicover.ui.visits.holder;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse$$Parcelable;

public class RescheduleToItem$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.ui.visits.holder.RescheduleToItem> {
    private pl.evtario.medicover.ui.visits.holder.RescheduleToItem rescheduleToItem;

    public RescheduleToItem$$Parcelable(pl.evtario.medicover.ui.visits.holder.RescheduleToItem item) {
        rescheduleToItem = item;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        write(rescheduleToItem, parcel, i, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.ui.visits.holder.RescheduleToItem item, android.os.Parcel parcel, int i, IdentityCollection identityCollection) {
        int handle = identityCollection.getKey(item);
        // An item already written in this parcel is stored as its handle only, so shared
        // references come back as one instance and cycles do not recurse forever.
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityCollection.put(item));
            GetFreeSlotsResponse$$Parcelable.write(item.getData(), parcel, i, identityCollection);
        }
    }

    @Override
    public pl.evtario.medicover.ui.visits.holder.RescheduleToItem getParcel() {
        return rescheduleToItem;
    }

    public static final Parcelable.Creator<RescheduleToItem$$Parcelable> CREATOR = new Parcelable.Creator<RescheduleToItem$$Parcelable>() {
        @Override
        public RescheduleToItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new RescheduleToItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RescheduleToItem$$Parcelable[] newArray(int size) {
            return new RescheduleToItem$$Parcelable[size];
        }
    };

    public static pl.evtario.medicover.ui.visits.holder.RescheduleToItem read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int handle = parcel.readInt();
        if (identityCollection.containsKey(handle)) {
            // A handle that is present but only reserved refers to an item whose construction has
            // not finished, so read throws instead of returning it.
            if (identityCollection.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pl.evtario.medicover.ui.visits.holder.RescheduleToItem) identityCollection.get(handle);
        }
        // The empty item is registered under the reservation before its data is read, so nested
        // references back to it during that read resolve to this instance.
        int reservation = identityCollection.reserve();
        pl.evtario.medicover.ui.visits.holder.RescheduleToItem item;
        item = new pl.evtario.medicover.ui.visits.holder.RescheduleToItem();
        identityCollection.put(reservation, item);
        item.setData(GetFreeSlotsResponse$$Parcelable.read(parcel, identityCollection));
        // Storing under the handle read from the parcel lets later occurrences of that handle
        // return this same object.
        identityCollection.put(handle, item);
        return item;
    }
}
