/*
 * Serializes an ErrorModel into a Parcel as an identity int, its integer error code and its
 * message string, and reads them back in that order into a new instance. The response wrapper
 * calls write and read once per entry of its errors list with a shared IdentityCollection, while
 * writeToParcel and CREATOR cover a single ErrorModel.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel> {

    private pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel errorModel$$0;

    public AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel errorModel) {
        errorModel$$0 = errorModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(errorModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel errorModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this error object has not been written in the current pass; any other value is
        // its earlier key and is written alone.
        int identity = identityMap.getKey(errorModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(errorModel));
            // errorCode is a primitive int, so it needs no null marker, and a code of 0
            // round-trips like any other value.
            parcel.writeInt(errorModel.errorCode);
            // message may be null; readString gives back null for a null written here.
            parcel.writeString(errorModel.message);
        }
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel getParcel() {
        return errorModel$$0;
    }

    public static pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means no object has been registered for it yet, so the reference
            // cannot be resolved and reading aborts.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel errorModel;
            errorModel = new pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel();
            // The new object goes under the reserved key right after construction, before code and
            // message are read from the parcel.
            identityMap.put(key, errorModel);
            // Reads code then message, mirroring write; because an int and a string are involved,
            // reading them out of order would misread the stream.
            errorModel.errorCode = parcel.readInt();
            errorModel.message = parcel.readString();
            identityMap.put(identity, errorModel);
            return errorModel;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable> CREATOR = new Parcelable.Creator<AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable>() {

        @Override
        public AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable[] newArray(int size) {
            return new AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable[size];
        }
    };
}
