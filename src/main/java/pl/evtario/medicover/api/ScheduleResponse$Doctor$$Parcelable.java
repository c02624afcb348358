/*
 * Parcels a ScheduleResponse.Doctor and restores it, including its list of Language objects, which
 * are written and read one by one through the Language wrapper with the shared identity map. The
 * list is length-prefixed: -1 stands for a null list, and any other count is followed by that many
 * Language records. Null and empty lists therefore stay distinct after a round trip. Read consumes
 * values in the order write produced them: CV link, first and last name, languages, id, mobile
 * number and phone number.
 */
package pl.evtario.medicover.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScheduleResponse$Doctor$$Parcelable implements Parcelable, ParcelWrapper<ScheduleResponse.Doctor> {

private ScheduleResponse.Doctor doctor;

public static final Parcelable.Creator<ScheduleResponse$Doctor$$Parcelable> CREATOR = new Parcelable.Creator<ScheduleResponse$Doctor$$Parcelable>() {
@Override
public ScheduleResponse$Doctor$$Parcelable createFromParcel(Parcel parcel) {
return new ScheduleResponse$Doctor$$Parcelable(ScheduleResponse$Doctor$$Parcelable.read(parcel, new IdentityCollection()));
}

@Override
public ScheduleResponse$Doctor$$Parcelable[] newArray(int size) {
return new ScheduleResponse$Doctor$$Parcelable[size];
}
};

public ScheduleResponse$Doctor$$Parcelable(ScheduleResponse.Doctor doctor) {
this.doctor = doctor;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
write(doctor, parcel, flags, new IdentityCollection());
}

public static void write(ScheduleResponse.Doctor doctor, Parcel parcel, int flags, IdentityCollection identityMap) {
int identity = identityMap.getKey(doctor);
if (identity != -1) {
parcel.writeInt(identity);
} else {
identity = identityMap.put(doctor);
parcel.writeInt(identity);
parcel.writeString(doctor.curriculumVitaeUrl);
parcel.writeString(doctor.firstName);
parcel.writeString(doctor.lastName);
// Example: null writes only -1; an empty list writes 0; two languages write 2 followed by two
// Language records, the second reduced to its key if it is the same instance as the first.
if (doctor.languages == null) {
parcel.writeInt(-1);
} else {
parcel.writeInt(doctor.languages.size());
for (ScheduleResponse.Language languageItem : doctor.languages) {
ScheduleResponse$Language$$Parcelable.write(languageItem, parcel, flags, identityMap);
}
}
parcel.writeLong(doctor.doctorId);
parcel.writeString(doctor.mobileNo);
parcel.writeString(doctor.phoneNo);
}
}

@Override
public ScheduleResponse.Doctor getParcel() {
return doctor;
}

public static ScheduleResponse.Doctor read(Parcel parcel, IdentityCollection identityMap) {
int identity = parcel.readInt();
// A Doctor seen earlier in this map comes back as that same object; a reserved key signals it is
// still under construction and throws.
if (identityMap.containsKey(identity)) {
if (identityMap.isReserved(identity)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (ScheduleResponse.Doctor) identityMap.get(identity);
}
int reservedIdentity = identityMap.reserve();
ScheduleResponse.Doctor doctor = new ScheduleResponse.Doctor();
identityMap.put(reservedIdentity, doctor);
doctor.curriculumVitaeUrl = parcel.readString();
doctor.firstName = parcel.readString();
doctor.lastName = parcel.readString();
// Any negative length restores null, matching the -1 that write uses.
int length = parcel.readInt();
if (length < 0) {
doctor.languages = null;
} else {
// Each element read advances the parcel, so the loop must run exactly length times before doctorId
// is read.
ArrayList<ScheduleResponse.Language> list = new ArrayList<ScheduleResponse.Language>(length);
for (int i = 0; i < length; i++) {
list.add(ScheduleResponse$Language$$Parcelable.read(parcel, identityMap));
}
doctor.languages = list;
}
doctor.doctorId = parcel.readLong();
doctor.mobileNo = parcel.readString();
doctor.phoneNo = parcel.readString();
// The doctor is stored under its parcel key only after all fields and the language list are
// filled.
identityMap.put(identity, doctor);
return doctor;
}

@Override
public int describeContents() {
return 0;
}
}
