/*
 * Wraps a ReferralDetails so Android can pass it through a Parcel, and converts it field by field
 * in a fixed order. write emits an identity key and then, for an instance not yet seen in the
 * current IdentityCollection, every field including the Provider list, which it hands to the
 * Provider wrapper's write with the same collection. read consumes the same sequence in the same
 * order and rebuilds the object. writeToParcel and CREATOR each start a fresh IdentityCollection,
 * so shared references are only recognised within one top-level write or read. Any change to the
 * field list must be made identically in both methods.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReferralDetails$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.ReferralDetails>
{

    /**
     * The wrapped model, set once by the constructor and returned unchanged by getParcel.
     */
    private pl.evtario.medicover.api.mobile.response.ReferralDetails referralDetails$$0;
    /**
     * Android looks up this static field by name when unparcelling; createFromParcel rebuilds the
     * model through read and wraps it again.
     */
    public final static Parcelable.Creator<pl.evtario.medicover.api.mobile.response.ReferralDetails$$Parcelable> CREATOR = new Creator<pl.evtario.medicover.api.mobile.response.ReferralDetails$$Parcelable>() {


        public pl.evtario.medicover.api.mobile.response.ReferralDetails$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new pl.evtario.medicover.api.mobile.response.ReferralDetails$$Parcelable(pl.evtario.medicover.api.mobile.response.ReferralDetails$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }

        // Required by the Parcelable.Creator contract; the returned array holds only nulls of the
        // requested length.
        public pl.evtario.medicover.api.mobile.response.ReferralDetails$$Parcelable[] newArray(int size) {
            return new pl.evtario.medicover.api.mobile.response.ReferralDetails$$Parcelable[size] ;
        }

    }
    ;

    public ReferralDetails$$Parcelable(pl.evtario.medicover.api.mobile.response.ReferralDetails referralDetails$$2) {
        referralDetails$$0 = referralDetails$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(referralDetails$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.mobile.response.ReferralDetails referralDetails$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // getKey returns -1 for an object not yet in the collection; any other value means this
        // same instance was already written, so only its key goes out and the reader returns the
        // earlier copy.
        int key$$1 = identityMap$$1 .getKey(referralDetails$$1);
        if (key$$1 != -1) {
            parcel$$1 .writeInt(key$$1);
        } else {
            // put registers the instance and returns its new key, which is written first so read
            // can look it up before the fields follow.
            parcel$$1 .writeInt(identityMap$$1 .put(referralDetails$$1));
            parcel$$1 .writeString(referralDetails$$1 .issueClinicName);
            parcel$$1 .writeString(referralDetails$$1 .notes);
            parcel$$1 .writeString(referralDetails$$1 .referralStatus);
            parcel$$1 .writeString(referralDetails$$1 .paidBy);
            // The casts do not change these values; each numeric field must be read back with the
            // matching readLong or readInt, or every later value shifts.
            parcel$$1 .writeLong((long)referralDetails$$1 .referralId);
            parcel$$1 .writeInt((int)referralDetails$$1 .errorCode);
            // Dates travel via Java serialization and are cast back to java.util.Date in read.
            parcel$$1 .writeSerializable(referralDetails$$1 .creationDate);
            parcel$$1 .writeString(referralDetails$$1 .serviceName);
            parcel$$1 .writeString(referralDetails$$1 .returnClinicName);
            parcel$$1 .writeInt((int)referralDetails$$1 .referralNumber);
            parcel$$1 .writeString(referralDetails$$1 .errorText);
            parcel$$1 .writeString(referralDetails$$1 .doctorName);
            parcel$$1 .writeString(referralDetails$$1 .referralType);
            parcel$$1 .writeString(referralDetails$$1 .specialtyName);
            parcel$$1 .writeLong((long)referralDetails$$1 .doctorId);
            parcel$$1 .writeLong((long)referralDetails$$1 .appointmentId);
            parcel$$1 .writeLong((long)referralDetails$$1 .specialtyId);
            parcel$$1 .writeString(referralDetails$$1 .accessCode);
            parcel$$1 .writeString(referralDetails$$1 .debugData);
            parcel$$1 .writeString(referralDetails$$1 .serviceCd);
            parcel$$1 .writeLong((long)referralDetails$$1 .serviceId);
            // The boolean is stored as 1 or 0; read treats only 1 as true.
            parcel$$1 .writeInt(referralDetails$$1 .urgent ? 1 : 0);
            // A null list is marked with size -1 so read can tell it from an empty list: null
            // writes -1 and reads back null, an empty list writes 0 and reads back an empty
            // ArrayList, and two providers write 2 followed by two Provider records.
            if (referralDetails$$1 .providers == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(referralDetails$$1 .providers.size());
                for (pl.evtario.medicover.api.mobile.response.ReferralDetails.Provider item$$0 : referralDetails$$1 .providers) {
                    // Passing the same identityMap lets a Provider instance repeated in the list
                    // be written once and referenced by key afterwards.
                    pl.evtario.medicover.api.mobile.response.ReferralDetails$Provider$$Parcelable.write(item$$0, parcel$$1, flags, identityMap$$1);
                }
            }
            parcel$$1 .writeSerializable(referralDetails$$1 .expirationDate);
        }
    }

    public pl.evtario.medicover.api.mobile.response.ReferralDetails getParcel() {
        return referralDetails$$0;
    }

    public static pl.evtario.medicover.api.mobile.response.ReferralDetails read(android.os.Parcel parcel$$5, IdentityCollection identityMap$$5) {
        int inputId$$1 = parcel$$5 .readInt();
        // A known key means the object was already rebuilt earlier in this parcel, so that same
        // instance is returned instead of a copy.
        if (identityMap$$5 .containsKey(inputId$$1)) {
            // A key that is only reserved belongs to an object still being built, which this code
            // treats as a loop and aborts with ParcelerRuntimeException.
            if (identityMap$$5 .isReserved(inputId$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.evtario.medicover.api.mobile.response.ReferralDetails) identityMap$$5 .get(inputId$$1));
        }
        // The empty instance is registered under a reservation before its fields are read, so
        // nested reads find it present.
        int reservation$$0 = identityMap$$5 .reserve();
        pl.evtario.medicover.api.mobile.response.ReferralDetails referralDetails$$3 = new ReferralDetails ();
        identityMap$$5 .put(reservation$$0, referralDetails$$3);
        // Reads must follow exactly the order used in write; one mismatch misreads every value
        // after it.
        referralDetails$$3 .issueClinicName = parcel$$5 .readString();
        referralDetails$$3 .notes = parcel$$5 .readString();
        referralDetails$$3 .referralStatus = parcel$$5 .readString();
        referralDetails$$3 .paidBy = parcel$$5 .readString();
        referralDetails$$3 .referralId = parcel$$5 .readLong();
        referralDetails$$3 .errorCode = parcel$$5 .readInt();
        referralDetails$$3 .creationDate = ((java.util.Date) parcel$$5 .readSerializable());
        referralDetails$$3 .serviceName = parcel$$5 .readString();
        referralDetails$$3 .returnClinicName = parcel$$5 .readString();
        referralDetails$$3 .referralNumber = parcel$$5 .readInt();
        referralDetails$$3 .errorText = parcel$$5 .readString();
        referralDetails$$3 .doctorName = parcel$$5 .readString();
        referralDetails$$3 .referralType = parcel$$5 .readString();
        referralDetails$$3 .specialtyName = parcel$$5 .readString();
        referralDetails$$3 .doctorId = parcel$$5 .readLong();
        referralDetails$$3 .appointmentId = parcel$$5 .readLong();
        referralDetails$$3 .specialtyId = parcel$$5 .readLong();
        referralDetails$$3 .accessCode = parcel$$5 .readString();
        referralDetails$$3 .debugData = parcel$$5 .readString();
        referralDetails$$3 .serviceCd = parcel$$5 .readString();
        referralDetails$$3 .serviceId = parcel$$5 .readLong();
        referralDetails$$3 .urgent = parcel$$5 .readInt() == 1;
        int int$$3 = parcel$$5 .readInt();
        java.util.ArrayList<pl.evtario.medicover.api.mobile.response.ReferralDetails.Provider> list$$3;
        // A negative size is the null marker written by write.
        if (int$$3 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new ArrayList<pl.evtario.medicover.api.mobile.response.ReferralDetails.Provider>(int$$3);
            for (int i$$3 = 0; i$$3 < int$$3; i$$3++) {
                list$$3 .add(pl.evtario.medicover.api.mobile.response.ReferralDetails$Provider$$Parcelable.read(parcel$$5, identityMap$$5));
            }
        }
        referralDetails$$3 .providers = list$$3;
        referralDetails$$3 .expirationDate = ((java.util.Date) parcel$$5 .readSerializable());
        // Registering under the key read from the parcel lets later back-references in this parcel
        // resolve to this instance.
        identityMap$$5 .put(inputId$$1, referralDetails$$3);
        return referralDetails$$3;
    }

    /**
     * 0 declares that the parcelled content holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
