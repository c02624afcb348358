/*
 * Parcels a ScheduleResponse.Clinic and restores it, embedding its Address through that wrapper's
 * static write and read with the same identity map. As a result, an Address shared by several
 * clinics is written once and read back as one object. Fields go out in a fixed sequence: name,
 * id, address, booking flag, latitude, public name, longitude. Read mirrors that sequence, and
 * changing one side alone misreads everything after it.
 */
package pl.evtario.medicover.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScheduleResponse$Clinic$$Parcelable implements Parcelable, ParcelWrapper<ScheduleResponse.Clinic> {

private ScheduleResponse.Clinic clinic;

public static final Parcelable.Creator<ScheduleResponse$Clinic$$Parcelable> CREATOR = new Parcelable.Creator<ScheduleResponse$Clinic$$Parcelable>() {
@Override
public ScheduleResponse$Clinic$$Parcelable createFromParcel(Parcel parcel) {
return new ScheduleResponse$Clinic$$Parcelable(ScheduleResponse$Clinic$$Parcelable.read(parcel, new IdentityCollection()));
}

@Override
public ScheduleResponse$Clinic$$Parcelable[] newArray(int size) {
return new ScheduleResponse$Clinic$$Parcelable[size];
}
};

public ScheduleResponse$Clinic$$Parcelable(ScheduleResponse.Clinic clinic) {
this.clinic = clinic;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
write(clinic, parcel, flags, new IdentityCollection());
}

/**
 * A Clinic repeated within the same map writes only its key, and its address is not written again
 * either.
 */
public static void write(ScheduleResponse.Clinic clinic, Parcel parcel, int flags, IdentityCollection identityMap) {
int identity = identityMap.getKey(clinic);
if (identity != -1) {
parcel.writeInt(identity);
} else {
identity = identityMap.put(clinic);
parcel.writeInt(identity);
parcel.writeString(clinic.clinicName);
parcel.writeLong(clinic.clinicId);
// Passing the caller's identityMap rather than a new one is what lets an address shared with an
// earlier clinic come back as a single instance.
ScheduleResponse$Address$$Parcelable.write(clinic.address, parcel, flags, identityMap);
// The flag travels as an int, 1 for true and 0 for false.
parcel.writeInt(clinic.canBookOnline ? (byte) 1 : (byte) 0);
parcel.writeDouble(clinic.latitude);
parcel.writeString(clinic.clinicNamePublic);
parcel.writeDouble(clinic.longitude);
}
}

@Override
public ScheduleResponse.Clinic getParcel() {
return clinic;
}

public static ScheduleResponse.Clinic read(Parcel parcel, IdentityCollection identityMap) {
int identity = parcel.readInt();
if (identityMap.containsKey(identity)) {
if (identityMap.isReserved(identity)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (ScheduleResponse.Clinic) identityMap.get(identity);
}
int reservedIdentity = identityMap.reserve();
ScheduleResponse.Clinic clinic = new ScheduleResponse.Clinic();
// The unfinished clinic is put under a reserved key before the nested Address read, so the map
// already knows about it while that read runs.
identityMap.put(reservedIdentity, clinic);
clinic.clinicName = parcel.readString();
clinic.clinicId = parcel.readLong();
clinic.address = ScheduleResponse$Address$$Parcelable.read(parcel, identityMap);
// Only exactly 1 reads as true, so any other stored int yields false.
clinic.canBookOnline = parcel.readInt() == 1;
clinic.latitude = parcel.readDouble();
clinic.clinicNamePublic = parcel.readString();
clinic.longitude = parcel.readDouble();
// The clinic is stored under its parcel key only after every field, including the address, is
// filled.
identityMap.put(identity, clinic);
return clinic;
}

@Override
public int describeContents() {
return 0;
}
}
