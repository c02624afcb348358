/*
 * Parcels a ScheduleResponse.Language, which holds a long id and a name, and restores it. The
 * Doctor wrapper calls the static write and read for each list element with its own identity map.
 * A Language instance repeated in a list, or across doctors in the same record, is therefore
 * written in full once and afterwards only as its key. The id is written before the name, and read
 * takes them in that same order.
 */
package pl.evtario.medicover.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScheduleResponse$Language$$Parcelable implements Parcelable, ParcelWrapper<ScheduleResponse.Language> {

private ScheduleResponse.Language language;

/**
 * The creator reads a standalone Language with a fresh map, independent of any Doctor being
 * parcelled.
 */
public static final Parcelable.Creator<ScheduleResponse$Language$$Parcelable> CREATOR = new Parcelable.Creator<ScheduleResponse$Language$$Parcelable>() {
@Override
public ScheduleResponse$Language$$Parcelable createFromParcel(Parcel parcel) {
return new ScheduleResponse$Language$$Parcelable(ScheduleResponse$Language$$Parcelable.read(parcel, new IdentityCollection()));
}

@Override
public ScheduleResponse$Language$$Parcelable[] newArray(int size) {
return new ScheduleResponse$Language$$Parcelable[size];
}
};

public ScheduleResponse$Language$$Parcelable(ScheduleResponse.Language language) {
this.language = language;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
write(language, parcel, flags, new IdentityCollection());
}

public static void write(ScheduleResponse.Language language, Parcel parcel, int flags, IdentityCollection identityMap) {
int identity = identityMap.getKey(language);
// The key alone is enough here because read returns the instance already built for it.
if (identity != -1) {
parcel.writeInt(identity);
} else {
identity = identityMap.put(language);
parcel.writeInt(identity);
parcel.writeLong(language.languageId);
parcel.writeString(language.languageName);
}
}

@Override
public ScheduleResponse.Language getParcel() {
return language;
}

public static ScheduleResponse.Language read(Parcel parcel, IdentityCollection identityMap) {
int identity = parcel.readInt();
// A key still reserved means this Language is mid-construction, and read aborts with
// ParcelerRuntimeException.
if (identityMap.containsKey(identity)) {
if (identityMap.isReserved(identity)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (ScheduleResponse.Language) identityMap.get(identity);
}
int reservedIdentity = identityMap.reserve();
ScheduleResponse.Language language = new ScheduleResponse.Language();
// The object is registered under a reserved key first, so the map holds it before its fields are
// read.
identityMap.put(reservedIdentity, language);
language.languageId = parcel.readLong();
language.languageName = parcel.readString();
identityMap.put(identity, language);
return language;
}

@Override
public int describeContents() {
return 0;
}
}
