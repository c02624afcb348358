/*
 * Parcels a ScheduleResponse.Schedule and restores it. Write walks into the Doctor wrapper (which
 * handles languages), then a length-prefixed Speciality list, then the Clinic wrapper (which
 * handles the address), all with one identity map. An object reached twice within one schedule is
 * written once and later referenced by key. Read calls the matching read methods in the same order
 * and rebuilds the same sharing: for example, one Speciality instance listed twice comes back as
 * one instance in both slots.
 */
package pl.evtario.medicover.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScheduleResponse$Schedule$$Parcelable implements Parcelable, ParcelWrapper<ScheduleResponse.Schedule> {

private ScheduleResponse.Schedule schedule;

public static final Parcelable.Creator<ScheduleResponse$Schedule$$Parcelable> CREATOR = new Parcelable.Creator<ScheduleResponse$Schedule$$Parcelable>() {
@Override
public ScheduleResponse$Schedule$$Parcelable createFromParcel(Parcel parcel) {
return new ScheduleResponse$Schedule$$Parcelable(ScheduleResponse$Schedule$$Parcelable.read(parcel, new IdentityCollection()));
}

@Override
public ScheduleResponse$Schedule$$Parcelable[] newArray(int size) {
return new ScheduleResponse$Schedule$$Parcelable[size];
}
};

public ScheduleResponse$Schedule$$Parcelable(ScheduleResponse.Schedule schedule) {
this.schedule = schedule;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
// Each writeToParcel starts a new map, so identity sharing does not cross separate Parcelable
// writes.
write(schedule, parcel, flags, new IdentityCollection());
}

public static void write(ScheduleResponse.Schedule schedule, Parcel parcel, int flags, IdentityCollection identityMap) {
int identity = identityMap.getKey(schedule);
if (identity != -1) {
parcel.writeInt(identity);
} else {
identity = identityMap.put(schedule);
parcel.writeInt(identity);
// The doctor is written before the list and the clinic last; read must follow this exact sequence
// because nested records vary in length.
ScheduleResponse$Doctor$$Parcelable.write(schedule.doctor, parcel, flags, identityMap);
// A value of -1 marks a null speciality list, while 0 marks an empty one.
if (schedule.speciality == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(schedule.speciality.size());
for (ScheduleResponse.Speciality specialityItem : schedule.speciality) {
ScheduleResponse$Speciality$$Parcelable.write(specialityItem, parcel, flags, identityMap);
}
}
parcel.writeInt(schedule.canBookOnline ? (byte) 1 : (byte) 0);
parcel.writeLong(schedule.regionId);
parcel.writeString(schedule.regionName);
// The date goes through Java serialization and the field is used directly, so the full date and
// time are kept, not the midnight value the getter returns.
parcel.writeSerializable(schedule.scheduleDate);
parcel.writeLong(schedule.startTime);
parcel.writeLong(schedule.id);
parcel.writeLong(schedule.endTime);
ScheduleResponse$Clinic$$Parcelable.write(schedule.clinic, parcel, flags, identityMap);
}
}

@Override
public ScheduleResponse.Schedule getParcel() {
return schedule;
}

public static ScheduleResponse.Schedule read(Parcel parcel, IdentityCollection identityMap) {
int identity = parcel.readInt();
if (identityMap.containsKey(identity)) {
if (identityMap.isReserved(identity)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (ScheduleResponse.Schedule) identityMap.get(identity);
}
int reservedIdentity = identityMap.reserve();
ScheduleResponse.Schedule schedule = new ScheduleResponse.Schedule();
identityMap.put(reservedIdentity, schedule);
schedule.doctor = ScheduleResponse$Doctor$$Parcelable.read(parcel, identityMap);
int length = parcel.readInt();
if (length < 0) {
schedule.speciality = null;
} else {
ArrayList<ScheduleResponse.Speciality> list = new ArrayList<ScheduleResponse.Speciality>(length);
for (int i = 0; i < length; i++) {
list.add(ScheduleResponse$Speciality$$Parcelable.read(parcel, identityMap));
}
schedule.speciality = list;
}
// Only a stored 1 reads as true.
schedule.canBookOnline = parcel.readInt() == 1;
schedule.regionId = parcel.readLong();
schedule.regionName = parcel.readString();
// The cast expects a Date, which is what write stored in this field.
schedule.scheduleDate = (Date) parcel.readSerializable();
schedule.startTime = parcel.readLong();
schedule.id = parcel.readLong();
schedule.endTime = parcel.readLong();
schedule.clinic = ScheduleResponse$Clinic$$Parcelable.read(parcel, identityMap);
// The schedule is stored under its parcel key only after the clinic is read, so the whole nested
// object is finished before the schedule becomes the instance for that key.
identityMap.put(identity, schedule);
return schedule;
}

@Override
public int describeContents() {
return 0;
}
}
