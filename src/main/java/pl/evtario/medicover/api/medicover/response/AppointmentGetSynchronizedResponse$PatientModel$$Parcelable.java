/*
 * Converts a PatientModel, which holds only a list of PatientIdentifier objects, to and from a
 * Parcel. Write emits the identity int and then a length-prefixed list, handing each element to
 * the PatientIdentifier wrapper with the same IdentityCollection; read mirrors that and rebuilds
 * the list as an ArrayList. The SynchroAppointment wrapper calls these static methods for its
 * patient field, and writeToParcel and CREATOR serve a standalone PatientModel.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppointmentGetSynchronizedResponse$PatientModel$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientModel> {

    private pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientModel patientModel$$0;

    public AppointmentGetSynchronizedResponse$PatientModel$$Parcelable(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientModel patientModel) {
        patientModel$$0 = patientModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(patientModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientModel patientModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A PatientModel already written in this pass is reduced to its key, and none of its
        // identifiers are written again.
        int identity = identityMap.getKey(patientModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(patientModel));
            // -1 marks a null list, distinct from an empty one, which writes 0 and comes back as
            // an empty ArrayList.
            if (patientModel.patientIdentifiers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(patientModel.patientIdentifiers.size());
                for (pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier patientIdentifier : patientModel.patientIdentifiers) {
                    // Each element shares identityMap, so if one PatientIdentifier appears twice
                    // in the list the second write is just its key, and read puts the same
                    // instance in both positions.
                    AppointmentGetSynchronizedResponse$PatientIdentifier$$Parcelable.write(patientIdentifier, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientModel getParcel() {
        return patientModel$$0;
    }

    public static pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity has no object attached yet, so it cannot be returned and the
            // read fails.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientModel) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientModel patientModel;
            patientModel = new pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientModel();
            // The patient is registered under its reserved key before the list is read, so its key
            // is claimed before any identifier reserves one of its own.
            identityMap.put(key, patientModel);
            int size = parcel.readInt();
            ArrayList<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier> list;
            // A negative count is the null marker from write; example: -1 gives null, 0 gives an
            // empty list, 3 reads three identifiers into a list sized for three.
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier>(size);
                for (int i = 0; i < size; i++) {
                    pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier patientIdentifier;
                    patientIdentifier = AppointmentGetSynchronizedResponse$PatientIdentifier$$Parcelable.read(parcel, identityMap);
                    list.add(patientIdentifier);
                }
            }
            patientModel.patientIdentifiers = list;
            // Files the finished patient under the identity read at the start.
            identityMap.put(identity, patientModel);
            return patientModel;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppointmentGetSynchronizedResponse$PatientModel$$Parcelable> CREATOR = new Parcelable.Creator<AppointmentGetSynchronizedResponse$PatientModel$$Parcelable>() {

        @Override
        public AppointmentGetSynchronizedResponse$PatientModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AppointmentGetSynchronizedResponse$PatientModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AppointmentGetSynchronizedResponse$PatientModel$$Parcelable[] newArray(int size) {
            return new AppointmentGetSynchronizedResponse$PatientModel$$Parcelable[size];
        }
    };
}
