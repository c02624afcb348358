/*
 * Parcels a ScheduleResponse.Speciality, made of a booking flag, a name and an id, and restores
 * it. The Schedule wrapper calls the static write and read once per list entry, passing its
 * identity map so repeated instances collapse to a key. Fields go out as flag, name, id, and read
 * takes them back in that order.
 */
package pl.evtario.medicover.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScheduleResponse$Speciality$$Parcelable implements Parcelable, ParcelWrapper<ScheduleResponse.Speciality> {

private ScheduleResponse.Speciality speciality;

/**
 * Unparcelling a lone Speciality uses a fresh identity map.
 */
public static final Parcelable.Creator<ScheduleResponse$Speciality$$Parcelable> CREATOR = new Parcelable.Creator<ScheduleResponse$Speciality$$Parcelable>() {
@Override
public ScheduleResponse$Speciality$$Parcelable createFromParcel(Parcel parcel) {
return new ScheduleResponse$Speciality$$Parcelable(ScheduleResponse$Speciality$$Parcelable.read(parcel, new IdentityCollection()));
}

@Override
public ScheduleResponse$Speciality$$Parcelable[] newArray(int size) {
return new ScheduleResponse$Speciality$$Parcelable[size];
}
};

public ScheduleResponse$Speciality$$Parcelable(ScheduleResponse.Speciality speciality) {
this.speciality = speciality;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
write(speciality, parcel, flags, new IdentityCollection());
}

public static void write(ScheduleResponse.Speciality speciality, Parcel parcel, int flags, IdentityCollection identityMap) {
int identity = identityMap.getKey(speciality);
if (identity != -1) {
parcel.writeInt(identity);
} else {
identity = identityMap.put(speciality);
parcel.writeInt(identity);
// The boolean is stored as an int, 1 for true and 0 for false.
parcel.writeInt(speciality.canBookOnline ? (byte) 1 : (byte) 0);
parcel.writeString(speciality.specialityName);
parcel.writeLong(speciality.id);
}
}

@Override
public ScheduleResponse.Speciality getParcel() {
return speciality;
}

public static ScheduleResponse.Speciality read(Parcel parcel, IdentityCollection identityMap) {
int identity = parcel.readInt();
// A key already filled returns that object; a key still reserved aborts with
// ParcelerRuntimeException.
if (identityMap.containsKey(identity)) {
if (identityMap.isReserved(identity)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (ScheduleResponse.Speciality) identityMap.get(identity);
}
// The object is mapped under a reserved key before its fields are read, and under the parcel key
// afterwards.
int reservedIdentity = identityMap.reserve();
ScheduleResponse.Speciality speciality = new ScheduleResponse.Speciality();
identityMap.put(reservedIdentity, speciality);
// Only exactly 1 reads as true; any other int gives false.
speciality.canBookOnline = parcel.readInt() == 1;
speciality.specialityName = parcel.readString();
speciality.id = parcel.readLong();
identityMap.put(identity, speciality);
return speciality;
}

@Override
public int describeContents() {
return 0;
}
}
