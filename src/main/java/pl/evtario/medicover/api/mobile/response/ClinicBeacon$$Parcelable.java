/*
 * Passes a ClinicBeacon through an Android Parcel as an identity key followed by four fields. The
 * fields are private, so write and read use Parceler's InjectionUtil with the field names as
 * strings. Both methods share one IdentityCollection per pass, so an instance met twice is written
 * and rebuilt once.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ClinicBeacon$$Parcelable implements Parcelable, ParcelWrapper<ClinicBeacon> {

    public static final Creator<ClinicBeacon$$Parcelable> CREATOR = new Creator<ClinicBeacon$$Parcelable>() {
        @Override
        public ClinicBeacon$$Parcelable createFromParcel(Parcel parcel) {
            return new ClinicBeacon$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ClinicBeacon$$Parcelable[] newArray(int i) {
            return new ClinicBeacon$$Parcelable[i];
        }
    };

    private ClinicBeacon clinicBeacon;

    public ClinicBeacon$$Parcelable(ClinicBeacon clinicBeacon) {
        this.clinicBeacon = clinicBeacon;
    }

    @Override
    public ClinicBeacon getParcel() {
        return clinicBeacon;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(clinicBeacon, parcel, flags, new IdentityCollection());
    }

    /**
     * A key other than -1 means this beacon was already written in this pass, and only that key
     * goes out.
     */
    public static void write(ClinicBeacon clinicBeacon, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
        int mappedValue = identityMap.getKey(clinicBeacon);
        if (mappedValue != -1) {
            parcel.writeInt(mappedValue);
            return;
        }
        parcel.writeInt(identityMap.put(clinicBeacon));
        // The field order is activeYN, clinicId, beaconGUID, recordStamp, and it must match read
        // exactly. activeYN is stored as 1 or 0 and reads back as true only for 1.
        parcel.writeInt(InjectionUtil.getField(boolean.class, ClinicBeacon.class, clinicBeacon, "activeYN") ? 1 : 0);
        // clinicId is nullable: -1 alone stands for null, otherwise 1 and then the long, so clinic
        // 7 writes 1 then 7.
        if (InjectionUtil.getField(Long.class, ClinicBeacon.class, clinicBeacon, "clinicId") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(InjectionUtil.getField(Long.class, ClinicBeacon.class, clinicBeacon, "clinicId"));
        }
        parcel.writeString(InjectionUtil.getField(String.class, ClinicBeacon.class, clinicBeacon, "beaconGUID"));
        parcel.writeString(InjectionUtil.getField(String.class, ClinicBeacon.class, clinicBeacon, "recordStamp"));
    }

    public static ClinicBeacon read(Parcel parcel, IdentityCollection identityMap) {
        int mappedValue = parcel.readInt();
        if (identityMap.containsKey(mappedValue)) {
            if (!identityMap.isReserved(mappedValue)) {
                return (ClinicBeacon) identityMap.get(mappedValue);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The empty beacon is registered under a reserved key before its fields are read; reaching
        // a key that is still reserved throws rather than return a partial object.
        int key = identityMap.reserve();
        ClinicBeacon clinicBeacon = new ClinicBeacon();
        identityMap.put(key, clinicBeacon);
        InjectionUtil.setField(ClinicBeacon.class, clinicBeacon, "activeYN", parcel.readInt() == 1);
        // The flag int is read before the ternary decides whether a long follows, mirroring the -1
        // or 1 marker from write.
        InjectionUtil.setField(ClinicBeacon.class, clinicBeacon, "clinicId", parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong()));
        InjectionUtil.setField(ClinicBeacon.class, clinicBeacon, "beaconGUID", parcel.readString());
        InjectionUtil.setField(ClinicBeacon.class, clinicBeacon, "recordStamp", parcel.readString());
        identityMap.put(mappedValue, clinicBeacon);
        return clinicBeacon;
    }

    public int describeContents() {
        return 0;
    }
}
