/*
 * Wraps an AppointmentTele so it can travel through an Android Parcel. The CREATOR and
 * writeToParcel each start a fresh IdentityCollection and pass it to the static read and write
 * methods. Those methods copy every field by name through InjectionUtil, in one fixed order. The
 * identity map remembers each instance already handled, so an object met a second time is written
 * as its identity number alone and read back as the same instance. The parcel carries no field
 * names, so write and read must list the fields in the same order with the same encoding; a field
 * added to AppointmentTele must go into both at the same position.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AppointmentTele$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.AppointmentTele> {

    /**
     * The wrapped instance, set by the constructor and returned by getParcel; writeToParcel
     * serialises it.
     */
    private pl.evtario.medicover.api.mobile.response.AppointmentTele appointmentTele$$0;

    /**
     * Android rebuilds the wrapper through this creator. Each createFromParcel call uses a new
     * IdentityCollection, so identities are only shared within one read.
     */
    public static final Parcelable.Creator<AppointmentTele$$Parcelable> CREATOR = new Creator<AppointmentTele$$Parcelable>() {
        @Override public AppointmentTele$$Parcelable createFromParcel(Parcel parcel) {
            return new AppointmentTele$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override public AppointmentTele$$Parcelable[] newArray(int size) {
            return new AppointmentTele$$Parcelable[size];
        }
    };

    public AppointmentTele$$Parcelable(pl.evtario.medicover.api.mobile.response.AppointmentTele appointmentTele) {
        appointmentTele$$0 = appointmentTele;
    }

    /**
     * A new identity map for each top-level write keeps the writer's identity numbering in step
     * with the fresh map that createFromParcel starts with.
     */
    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(appointmentTele$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Writes a leading identity int and then, the first time an instance is seen, all of its
     * fields. identityMap is shared across one whole write so that repeated references collapse to
     * an identity number.
     */
    public static void write(pl.evtario.medicover.api.mobile.response.AppointmentTele appointmentTele, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // A result of -1 means this instance has not been written yet in this parcel.
        int identity = identityMap.getKey(appointmentTele);
        if (identity != -1) {
            // Already written: only the identity goes out, and read returns the earlier instance
            // for it.
            parcel.writeInt(identity);
        } else {
            // The new identity is written first because read decides from this leading int whether
            // field data follows.
            parcel.writeInt(identityMap.put(appointmentTele));
            parcel.writeInt(org.parceler.InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "clinicId").intValue());
            // The nullable Long is written as a marker and then the value: null becomes just -1,
            // and 42 becomes 1 followed by 42L. read treats any negative marker as null and reads
            // no long after it.
            if (org.parceler.InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "dMSDocumentId") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(org.parceler.InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "dMSDocumentId").longValue());
            }
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "specialtyName_EN"));
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "clinicPublicName"));
            // Dates go through writeSerializable, and read casts readSerializable back to Date at
            // the same position.
            parcel.writeSerializable(org.parceler.InjectionUtil.getField(java.util.Date.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "teleconsultationDate"));
            // Booleans are written as int 1 or 0, and read maps only 1 to true.
            parcel.writeInt(org.parceler.InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "doctorActiveYN").booleanValue() ? 1 : 0);
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "patientMessage"));
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "regionName"));
            parcel.writeInt(org.parceler.InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "keptYN").booleanValue() ? 1 : 0);
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "regionCd"));
            // Primitive long and int fields are written without a null marker, unlike
            // dMSDocumentId.
            parcel.writeLong(org.parceler.InjectionUtil.getField(long.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "teleconsultationId").longValue());
            parcel.writeInt(org.parceler.InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "duration").intValue());
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "doctorName"));
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "specialtyName"));
            parcel.writeLong(org.parceler.InjectionUtil.getField(long.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "doctorId").longValue());
            parcel.writeInt(org.parceler.InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "regionId").intValue());
            parcel.writeLong(org.parceler.InjectionUtil.getField(long.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "specialtyId").longValue());
            parcel.writeSerializable(org.parceler.InjectionUtil.getField(java.util.Date.class, pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "startTime"));
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public pl.evtario.medicover.api.mobile.response.AppointmentTele getParcel() {
        return appointmentTele$$0;
    }

    /**
     * Reverses write. It reads the identity first; an identity already in the map returns the
     * stored instance, and otherwise the fields are read in the same order they were written.
     */
    public static pl.evtario.medicover.api.mobile.response.AppointmentTele read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity means an instance is still being built. Reaching it again means
            // a reference cycle this path cannot resolve, so it throws rather than return a
            // half-built object.
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pl.evtario.medicover.api.mobile.response.AppointmentTele) identityMap.get(identity);
        } else {
            // The key is reserved and the empty instance is stored under it before any field is
            // read, so a nested reference met during reading finds an entry in the map.
            int reservedKey = identityMap.reserve();
            pl.evtario.medicover.api.mobile.response.AppointmentTele appointmentTele = new pl.evtario.medicover.api.mobile.response.AppointmentTele();
            identityMap.put(reservedKey, appointmentTele);
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "clinicId", parcel.readInt());
            java.lang.Long dMSDocumentId;
            // Reads the marker written for dMSDocumentId: negative means null and nothing more was
            // written, otherwise a long follows.
            if (parcel.readInt() < 0) {
                dMSDocumentId = null;
            } else {
                dMSDocumentId = parcel.readLong();
            }
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "dMSDocumentId", dMSDocumentId);
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "specialtyName_EN", parcel.readString());
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "clinicPublicName", parcel.readString());
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "teleconsultationDate", (java.util.Date)parcel.readSerializable());
            boolean doctorActiveYN;
            // Only the int 1 becomes true, matching the 1/0 encoding used in write.
            doctorActiveYN = parcel.readInt() == 1;
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "doctorActiveYN", doctorActiveYN);
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "patientMessage", parcel.readString());
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "regionName", parcel.readString());
            boolean keptYN;
            keptYN = parcel.readInt() == 1;
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "keptYN", keptYN);
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "regionCd", parcel.readString());
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "teleconsultationId", parcel.readLong());
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "duration", parcel.readInt());
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "doctorName", parcel.readString());
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "specialtyName", parcel.readString());
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "doctorId", parcel.readLong());
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "regionId", parcel.readInt());
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "specialtyId", parcel.readLong());
            // The last field read. Any extra or missing read before this point would shift every
            // later value.
            org.parceler.InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.AppointmentTele.class, appointmentTele, "startTime", (java.util.Date)parcel.readSerializable());
            // The instance is stored under the identity from the parcel, so later references to
            // that identity return this same object.
            identityMap.put(identity, appointmentTele);
            return appointmentTele;
        }
    }

}
