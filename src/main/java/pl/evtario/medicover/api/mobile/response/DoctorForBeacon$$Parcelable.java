/*
 * Wraps a DoctorForBeacon so Android can pass it in a Parcel. Because the fields are private,
 * every field is read and set by reflection through InjectionUtil, using field names that must
 * match the class. An IdentityCollection tags each instance with an int key so repeated instances
 * travel as a key, and read must consume values in the same order write produces them.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DoctorForBeacon$$Parcelable
    implements Parcelable, ParcelWrapper<DoctorForBeacon>
{

    private DoctorForBeacon doctorForBeacon$$0;

    /**
     * Each rebuild starts a fresh IdentityCollection, so shared identities only span one parcel.
     */
    public final static Parcelable.Creator<DoctorForBeacon$$Parcelable> CREATOR = new Creator<DoctorForBeacon$$Parcelable>() {


        @Override
        public DoctorForBeacon$$Parcelable createFromParcel(Parcel parcel) {
            return new DoctorForBeacon$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DoctorForBeacon$$Parcelable[] newArray(int size) {
            return new DoctorForBeacon$$Parcelable[size] ;
        }

    }
    ;

    public DoctorForBeacon$$Parcelable(DoctorForBeacon doctorForBeacon$$2) {
        doctorForBeacon$$0 = doctorForBeacon$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(doctorForBeacon$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DoctorForBeacon doctorForBeacon$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this pass; a known instance is
        // written as its key only.
        int identity = identityMap.getKey(doctorForBeacon$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns a new key, written ahead of the fields so read can register the object
            // under it.
            parcel.writeInt(identityMap.put(doctorForBeacon$$1));
            parcel.writeString(InjectionUtil.getField(String.class, DoctorForBeacon.class, doctorForBeacon$$1, "firstName"));
            parcel.writeString(InjectionUtil.getField(String.class, DoctorForBeacon.class, doctorForBeacon$$1, "lastName"));
            // A nullable Long is prefixed by a marker, -1 for null and 1 for present; the long
            // itself is written only when present.
            if (InjectionUtil.getField(Long.class, DoctorForBeacon.class, doctorForBeacon$$1, "doctorId") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(InjectionUtil.getField(Long.class, DoctorForBeacon.class, doctorForBeacon$$1, "doctorId"));
            }
            if (InjectionUtil.getField(Long.class, DoctorForBeacon.class, doctorForBeacon$$1, "pccWorkgroupId") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(InjectionUtil.getField(Long.class, DoctorForBeacon.class, doctorForBeacon$$1, "pccWorkgroupId"));
            }
            // Stored as 1 or 0; read treats only 1 as true.
            parcel.writeInt(InjectionUtil.getField(boolean.class, DoctorForBeacon.class, doctorForBeacon$$1, "permanentYN") ?1 :0);
        }
    }

    @Override
    public DoctorForBeacon getParcel() {
        return doctorForBeacon$$0;
    }

    public static DoctorForBeacon read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key seen before returns the cached object, unless its slot is still only reserved,
        // meaning the object is still being built and the data loops back into it.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((DoctorForBeacon) identityMap.get(identity));
        }
        int identity2 = identityMap.reserve();
        DoctorForBeacon doctorForBeacon$$3;
        doctorForBeacon$$3 = new DoctorForBeacon();
        identityMap.put(identity2, doctorForBeacon$$3);
        InjectionUtil.setField(DoctorForBeacon.class, doctorForBeacon$$3, "firstName", parcel.readString());
        InjectionUtil.setField(DoctorForBeacon.class, doctorForBeacon$$3, "lastName", parcel.readString());
        Long long$$2 = null;
        // A non-negative marker means a long follows; for example, marker -1 leaves doctorId null
        // and reads nothing more for it.
        if (parcel.readInt() >= 0) {
            long$$2 = parcel.readLong();
        }
        InjectionUtil.setField(DoctorForBeacon.class, doctorForBeacon$$3, "doctorId", long$$2);
        Long long$$3 = null;
        if (parcel.readInt() >= 0) {
            long$$3 = parcel.readLong();
        }
        InjectionUtil.setField(DoctorForBeacon.class, doctorForBeacon$$3, "pccWorkgroupId", long$$3);
        InjectionUtil.setField(DoctorForBeacon.class, doctorForBeacon$$3, "permanentYN", (parcel.readInt() == 1));
        // Register the finished object under the parcel's key so later references to that key
        // resolve to it.
        identityMap.put(identity, doctorForBeacon$$3);
        return doctorForBeacon$$3;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
