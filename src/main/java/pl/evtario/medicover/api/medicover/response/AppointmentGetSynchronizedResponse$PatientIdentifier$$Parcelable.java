/*
 * Writes a PatientIdentifier to a Parcel as an identity int plus two strings and rebuilds it on
 * read. PatientModel's wrapper calls the static write and read for every entry of
 * patientIdentifiers and passes its IdentityCollection down, so a repeated identifier object is
 * written once for the whole parcel.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppointmentGetSynchronizedResponse$PatientIdentifier$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier> {

    private pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier patientIdentifier$$0;

    public AppointmentGetSynchronizedResponse$PatientIdentifier$$Parcelable(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier patientIdentifier) {
        patientIdentifier$$0 = patientIdentifier;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a new, empty identity map, so a standalone identifier writes its full record
        // under a fresh key.
        write(patientIdentifier$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier patientIdentifier, Parcel parcel, int flags, IdentityCollection identityMap) {
        // Example: two list entries pointing at one identifier write the record with key 5 the
        // first time and just the int 5 the second.
        int identity = identityMap.getKey(patientIdentifier);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(patientIdentifier));
            // The stream order is identifierType then id, the reverse of the field order declared
            // in the model; read follows the stream, so both methods must change together.
            parcel.writeString(patientIdentifier.identifierType);
            parcel.writeString(patientIdentifier.id);
        }
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier getParcel() {
        return patientIdentifier$$0;
    }

    public static pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // Hitting a reserved key means that slot has no object yet, so there is nothing to
            // return and reading throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier patientIdentifier;
            patientIdentifier = new pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.PatientIdentifier();
            // Registering the bare instance before the strings are read makes it available under
            // its key for the rest of this pass.
            identityMap.put(key, patientIdentifier);
            patientIdentifier.identifierType = parcel.readString();
            patientIdentifier.id = parcel.readString();
            // Files the object under the streamed identity too, which later bare-key reads look
            // up.
            identityMap.put(identity, patientIdentifier);
            return patientIdentifier;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppointmentGetSynchronizedResponse$PatientIdentifier$$Parcelable> CREATOR = new Parcelable.Creator<AppointmentGetSynchronizedResponse$PatientIdentifier$$Parcelable>() {

        @Override
        public AppointmentGetSynchronizedResponse$PatientIdentifier$$Parcelable createFromParcel(Parcel parcel) {
            return new AppointmentGetSynchronizedResponse$PatientIdentifier$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AppointmentGetSynchronizedResponse$PatientIdentifier$$Parcelable[] newArray(int size) {
            return new AppointmentGetSynchronizedResponse$PatientIdentifier$$Parcelable[size];
        }
    };
}
