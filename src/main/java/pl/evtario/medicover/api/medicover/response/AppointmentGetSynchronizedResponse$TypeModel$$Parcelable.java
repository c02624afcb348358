/*
 * Parcels a TypeModel as an identity int and three strings: code, dictionaryType and description,
 * in that order, which differs from the field order in the model. The SynchroAppointment wrapper
 * uses the static write and read for five of its fields and passes its IdentityCollection, so one
 * TypeModel object referenced from several fields is serialized only once.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppointmentGetSynchronizedResponse$TypeModel$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.TypeModel> {

    private pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.TypeModel typeModel$$0;

    public AppointmentGetSynchronizedResponse$TypeModel$$Parcelable(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.TypeModel typeModel) {
        typeModel$$0 = typeModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(typeModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.TypeModel typeModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // For a second reference to an object already written, only its key is emitted and none of
        // its three strings.
        int identity = identityMap.getKey(typeModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(typeModel));
            // read takes the strings in this same order; reordering one side alone would swap
            // descriptions and codes.
            parcel.writeString(typeModel.code);
            parcel.writeString(typeModel.dictionaryType);
            parcel.writeString(typeModel.description);
        }
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.TypeModel getParcel() {
        return typeModel$$0;
    }

    public static pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.TypeModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved slot means no object is attached yet, so it cannot be handed back and
            // reading throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.TypeModel) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.TypeModel typeModel;
            typeModel = new pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.TypeModel();
            // The object is filed under the reserved key before its strings are read, so its key
            // is claimed before any later object's.
            identityMap.put(key, typeModel);
            typeModel.code = parcel.readString();
            typeModel.dictionaryType = parcel.readString();
            typeModel.description = parcel.readString();
            // Also recorded under the streamed identity, which later bare-key references look up.
            identityMap.put(identity, typeModel);
            return typeModel;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppointmentGetSynchronizedResponse$TypeModel$$Parcelable> CREATOR = new Parcelable.Creator<AppointmentGetSynchronizedResponse$TypeModel$$Parcelable>() {

        @Override
        public AppointmentGetSynchronizedResponse$TypeModel$$Parcelable createFromParcel(Parcel parcel) {
            // A standalone TypeModel read uses a fresh identity map, as writeToParcel does on the
            // writing side.
            return new AppointmentGetSynchronizedResponse$TypeModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AppointmentGetSynchronizedResponse$TypeModel$$Parcelable[] newArray(int size) {
            return new AppointmentGetSynchronizedResponse$TypeModel$$Parcelable[size];
        }
    };
}
