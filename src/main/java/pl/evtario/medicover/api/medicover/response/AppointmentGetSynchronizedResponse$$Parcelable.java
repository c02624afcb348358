/*
 * Converts an AppointmentGetSynchronizedResponse to and from an Android Parcel, handing its
 * appointment to the SynchroAppointment wrapper and each error to the ErrorModel wrapper. One
 * IdentityCollection is passed through all the static writes or reads of a single pass, so an
 * object reached twice is stored in full once and afterwards replaced by its integer key. Read
 * must consume values in exactly the order write emits them: identity, appointment, error count,
 * then that many errors.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppointmentGetSynchronizedResponse$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse> {

    private pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse appointmentGetSynchronizedResponse$$0;

    public AppointmentGetSynchronizedResponse$$Parcelable(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse response) {
        appointmentGetSynchronizedResponse$$0 = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map for each top-level write means shared instances are detected only
        // within this one parcel, never across separate parcels.
        write(appointmentGetSynchronizedResponse$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written in this pass and otherwise the key it got
        // earlier; writing only that key lets read hand back the instance it already rebuilt.
        int identity = identityMap.getKey(response);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(response));
            // The appointment goes first and shares this identityMap, so a TypeModel or other
            // nested object written earlier in the tree shrinks to its key here too.
            AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable.write(response.appointment, parcel, flags, identityMap);
            // A null list is marked by -1 while an empty list writes 0, which lets read restore
            // null and empty as different values.
            if (response.errors == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.errors.size());
                for (pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel errorModel : response.errors) {
                    AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable.write(errorModel, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse getParcel() {
        return appointmentGetSynchronizedResponse$$0;
    }

    public static pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity means this response was rebuilt earlier in the pass; a key that is
        // still only reserved has no object behind it, so reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse) identityMap.get(identity);
        } else {
            // Reserving a key and putting the bare instance under it before any field is read lets
            // a nested reference back to this response resolve to it instead of to a reservation.
            int key = identityMap.reserve();
            pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse response;
            response = new pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse();
            identityMap.put(key, response);
            response.appointment = AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable.read(parcel, identityMap);
            // Example: a count of 2 reads two ErrorModel records, 0 yields an empty list and -1
            // leaves errors null.
            int size = parcel.readInt();
            ArrayList<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel> list;
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel>(size);
                for (int i = 0; i < size; i++) {
                    pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel errorModel;
                    errorModel = AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable.read(parcel, identityMap);
                    list.add(errorModel);
                }
            }
            response.errors = list;
            identityMap.put(identity, response);
            return response;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppointmentGetSynchronizedResponse$$Parcelable> CREATOR = new Parcelable.Creator<AppointmentGetSynchronizedResponse$$Parcelable>() {

        @Override
        public AppointmentGetSynchronizedResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new AppointmentGetSynchronizedResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AppointmentGetSynchronizedResponse$$Parcelable[] newArray(int size) {
            return new AppointmentGetSynchronizedResponse$$Parcelable[size];
        }
    };
}
