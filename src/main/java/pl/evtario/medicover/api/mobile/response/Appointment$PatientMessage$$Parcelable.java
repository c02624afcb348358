/*
 * Converts an Appointment.PatientMessage to and from an Android Parcel with the Parceler runtime.
 * write() emits an identity int followed by the six String fields, and read() consumes them in the
 * same order. Both share the identity scheme of the Appointment converter, where a repeated
 * instance becomes just its identity and is resolved to the already built object.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one PatientMessage; the static methods carry the logic.
 */
public class Appointment$PatientMessage$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.Appointment.PatientMessage>
{

    private pl.evtario.medicover.api.mobile.response.Appointment.PatientMessage patientMessage$$2;

    public Appointment$PatientMessage$$Parcelable(pl.evtario.medicover.api.mobile.response.Appointment.PatientMessage patientMessage) {
        patientMessage$$2 = patientMessage;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(patientMessage$$2, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes a back-reference if this instance was already written in the pass, otherwise its new
     * identity and all six strings.
     */
    public static void write(pl.evtario.medicover.api.mobile.response.Appointment.PatientMessage patientMessage, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(patientMessage);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(patientMessage));
            // The fields are package-private, so they are read directly; each writeString also
            // records null.
            parcel .writeString(patientMessage .date);
            parcel .writeString(patientMessage .authorName);
            parcel .writeString(patientMessage .text);
            parcel .writeString(patientMessage .userType);
            parcel .writeString(patientMessage .operatorId);
            parcel .writeString(patientMessage .timestamp);
        }
    }

    /**
     * Android's required CREATOR; each createFromParcel starts a fresh identity collection.
     */
    public static final Parcelable.Creator<Appointment$PatientMessage$$Parcelable> CREATOR = new Parcelable.Creator<Appointment$PatientMessage$$Parcelable>() {


        public Appointment$PatientMessage$$Parcelable createFromParcel(Parcel parcel) {
            return new Appointment$PatientMessage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Appointment$PatientMessage$$Parcelable[] newArray(int size) {
            return new Appointment$PatientMessage$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Mirrors write(): resolves a back-reference or builds a new message and reads the six strings
     * in the same order; a still-reserved identity raises an exception.
     */
    @SuppressWarnings({
        "unchecked"
    })
    public static pl.evtario.medicover.api.mobile.response.Appointment.PatientMessage read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.evtario.medicover.api.mobile.response.Appointment.PatientMessage) identityMap .get(identity));
        } else {
            int key = identityMap .reserve();
            pl.evtario.medicover.api.mobile.response.Appointment.PatientMessage patientMessage = new pl.evtario.medicover.api.mobile.response.Appointment.PatientMessage();
            // Registered before its fields are read, so a nested reference back to it finds an
            // instance.
            identityMap .put(key, patientMessage);
            patientMessage .date = parcel .readString();
            patientMessage .authorName = parcel .readString();
            patientMessage .text = parcel .readString();
            patientMessage .userType = parcel .readString();
            patientMessage .operatorId = parcel .readString();
            patientMessage .timestamp = parcel .readString();
            // Also stored under the identity from the parcel so later back-references resolve to
            // it.
            identityMap .put(identity, patientMessage);
            return patientMessage;
        }
    }

    /**
     * Returns the wrapped message, as ParcelWrapper requires.
     */
    public pl.evtario.medicover.api.mobile.response.Appointment.PatientMessage getParcel() {
        return patientMessage$$2;
    }

}
