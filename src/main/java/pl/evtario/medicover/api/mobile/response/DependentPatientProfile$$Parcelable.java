/*
 * Writes a DependentPatientProfile into an Android Parcel and rebuilds it, as a Parceler wrapper.
 * write and read both go through an IdentityCollection that gives each instance an integer key, so
 * an instance seen again is stored as its key alone. Both sides handle the same twelve fields in
 * the same order with matching primitive types; changing one side without the other misaligns
 * every later value.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DependentPatientProfile$$Parcelable implements Parcelable, ParcelWrapper<DependentPatientProfile> {

    private DependentPatientProfile dependentPatientProfile$$0;

    public DependentPatientProfile$$Parcelable(DependentPatientProfile profile) {
        dependentPatientProfile$$0 = profile;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity collection, so keys only refer back within
        // this one parcel.
        write(dependentPatientProfile$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DependentPatientProfile profile, Parcel parcel, int flags, IdentityCollection collection) {
        int key = collection.getKey(profile);
        // For an instance already written, only its key goes out, and read resolves that key from
        // its own collection.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The new key is written before the fields because it is the first thing read
            // consumes.
            parcel.writeInt(collection.put(profile));
            // The boolean is written as 1 or 0 and read back as true only for 1.
            parcel.writeInt(profile.activeYN ? 1 : 0);
            parcel.writeString(profile.anemicToken);
            parcel.writeInt(profile.sysPatientProfileStatusId);
            parcel.writeString(profile.avatarUrl);
            parcel.writeString(profile.profileOwnerName);
            parcel.writeLong(profile.patientProfileId);
            parcel.writeString(profile.sysPatientProfileStatusName);
            parcel.writeLong(profile.profileDependentPersonId);
            parcel.writeLong(profile.profileOwner);
            parcel.writeString(profile.activationKey);
            parcel.writeString(profile.profileDependentName);
            parcel.writeLong(profile.profileDependent);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DependentPatientProfile getParcel() {
        return dependentPatientProfile$$0;
    }

    public static final Parcelable.Creator<DependentPatientProfile$$Parcelable> CREATOR = new Parcelable
            .Creator<DependentPatientProfile$$Parcelable>() {
        @Override
        public DependentPatientProfile$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection for each parcel mirrors writeToParcel, so keys from one parcel
            // never resolve against another.
            return new DependentPatientProfile$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DependentPatientProfile$$Parcelable[] newArray(int size) {
            return new DependentPatientProfile$$Parcelable[size];
        }
    };

    public static DependentPatientProfile read(Parcel parcel, IdentityCollection collection) {
        int key = parcel.readInt();
        // A known key points either at a finished instance, which is returned shared, or at one
        // still being built.
        if (collection.containsKey(key)) {
            if (collection.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DependentPatientProfile) collection.get(key);
        }
        // The instance is registered under a reserved key before its fields are read, then under
        // the parcel's key at the end, so later references in the same parcel resolve to this
        // object.
        int reservedKey = collection.reserve();
        DependentPatientProfile profile = new DependentPatientProfile();
        collection.put(reservedKey, profile);
        profile.activeYN = parcel.readInt() == 1; // [PARCEL_MEMBER]#boolean
        profile.anemicToken = parcel.readString(); // [PARCEL_MEMBER]#java.lang.String
        profile.sysPatientProfileStatusId = parcel.readInt(); // [PARCEL_MEMBER]#int
        profile.avatarUrl = parcel.readString(); // [PARCEL_MEMBER]#java.lang.String
        profile.profileOwnerName = parcel.readString(); // [PARCEL_MEMBER]#java.lang.String
        profile.patientProfileId = parcel.readLong(); // [PARCEL_MEMBER]#long
        profile.sysPatientProfileStatusName = parcel.readString(); // [PARCEL_MEMBER]#java.lang.String
        profile.profileDependentPersonId = parcel.readLong(); // [PARCEL_MEMBER]#long
        profile.profileOwner = parcel.readLong(); // [PARCEL_MEMBER]#long
        profile.activationKey = parcel.readString(); // [PARCEL_MEMBER]#java.lang.String
        profile.profileDependentName = parcel.readString(); // [PARCEL_MEMBER]#java.lang.String
        profile.profileDependent = parcel.readLong(); // [PARCEL_MEMBER]#long
        collection.put(key, profile);
        return profile;
    }
}
