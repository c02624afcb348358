/*
 * Parcels an AttributeModel as an identity int followed by its name and value strings, and
 * rebuilds it from the same sequence. The static write and read are what the SynchroAppointment
 * wrapper calls for each element of its attributes list, using that caller's IdentityCollection;
 * writeToParcel and CREATOR handle a lone attribute with a map of its own.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppointmentGetSynchronizedResponse$AttributeModel$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel> {

    private pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel attributeModel$$0;

    public AppointmentGetSynchronizedResponse$AttributeModel$$Parcelable(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel attributeModel) {
        attributeModel$$0 = attributeModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(attributeModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel attributeModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // If one AttributeModel object sits in the list twice, the second occurrence writes only
        // the key handed out the first time, say 4, instead of repeating name and value.
        int identity = identityMap.getKey(attributeModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns its new key; that key is written first so read
            // can file the rebuilt copy under the same number.
            parcel.writeInt(identityMap.put(attributeModel));
            // name precedes value here and in read; changing the order on one side only would swap
            // the two strings.
            parcel.writeString(attributeModel.name);
            parcel.writeString(attributeModel.value);
        }
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel getParcel() {
        return attributeModel$$0;
    }

    public static pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key still marked reserved has no finished object behind it, so reading throws
            // rather than return the reservation.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel attributeModel;
            attributeModel = new pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel();
            identityMap.put(key, attributeModel);
            attributeModel.name = parcel.readString();
            attributeModel.value = parcel.readString();
            // Also stores the object under the identity read from the stream; since read walks
            // objects in the order write did, this normally names the same slot as the reserved
            // key.
            identityMap.put(identity, attributeModel);
            return attributeModel;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppointmentGetSynchronizedResponse$AttributeModel$$Parcelable> CREATOR = new Parcelable.Creator<AppointmentGetSynchronizedResponse$AttributeModel$$Parcelable>() {

        @Override
        public AppointmentGetSynchronizedResponse$AttributeModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AppointmentGetSynchronizedResponse$AttributeModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AppointmentGetSynchronizedResponse$AttributeModel$$Parcelable[] newArray(int size) {
            return new AppointmentGetSynchronizedResponse$AttributeModel$$Parcelable[size];
        }
    };
}
