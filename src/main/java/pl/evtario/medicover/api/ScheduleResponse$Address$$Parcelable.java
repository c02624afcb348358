/*
 * Writes a ScheduleResponse.Address into an Android Parcel and rebuilds it from one, wrapping the
 * object so it can travel as a Parcelable. Writing and reading share an IdentityCollection. The
 * first time an instance is met, its key and six strings are written; a later meeting writes only
 * the key, so read can return the instance it already built. The static write and read are also
 * called by the Clinic wrapper with that wrapper's own map, which keeps identities shared across
 * the whole object.
 */
package pl.evtario.medicover.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScheduleResponse$Address$$Parcelable implements Parcelable, ParcelWrapper<ScheduleResponse.Address> {

private ScheduleResponse.Address address;

/**
 * Each unparcel starts a new identity map, so shared instances are recognised only within one
 * parcelled record.
 */
public static final Parcelable.Creator<ScheduleResponse$Address$$Parcelable> CREATOR = new Parcelable.Creator<ScheduleResponse$Address$$Parcelable>() {
@Override
public ScheduleResponse$Address$$Parcelable createFromParcel(Parcel parcel) {
return new ScheduleResponse$Address$$Parcelable(ScheduleResponse$Address$$Parcelable.read(parcel, new IdentityCollection()));
}

@Override
public ScheduleResponse$Address$$Parcelable[] newArray(int size) {
return new ScheduleResponse$Address$$Parcelable[size];
}
};

public ScheduleResponse$Address$$Parcelable(ScheduleResponse.Address address) {
this.address = address;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
write(address, parcel, flags, new IdentityCollection());
}

/**
 * The strings go out in a fixed order: apartment number, country, city, street, house number, post
 * code. Read must consume them in exactly that order; reordering either side shifts every later
 * field.
 */
public static void write(ScheduleResponse.Address address, Parcel parcel, int flags, IdentityCollection identityMap) {
int identity = identityMap.getKey(address);
// A result of -1 from getKey marks an instance not yet written with this map; any other value
// means only the key is needed.
if (identity != -1) {
parcel.writeInt(identity);
} else {
identity = identityMap.put(address);
parcel.writeInt(identity);
parcel.writeString(address.apartmentNo);
parcel.writeString(address.country);
parcel.writeString(address.city);
parcel.writeString(address.street);
parcel.writeString(address.houseNo);
parcel.writeString(address.postCode);
}
}

@Override
public ScheduleResponse.Address getParcel() {
return address;
}

public static ScheduleResponse.Address read(Parcel parcel, IdentityCollection identityMap) {
int identity = parcel.readInt();
// A known key returns the earlier instance. A key that is still reserved means the object is being
// built further up the same read, which is treated as a loop and stops.
if (identityMap.containsKey(identity)) {
if (identityMap.isReserved(identity)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (ScheduleResponse.Address) identityMap.get(identity);
}
// The empty Address is registered under a reserved key before its fields are filled, and is stored
// under the key from the parcel once complete.
int reservedIdentity = identityMap.reserve();
ScheduleResponse.Address address = new ScheduleResponse.Address();
identityMap.put(reservedIdentity, address);
address.apartmentNo = parcel.readString();
address.country = parcel.readString();
address.city = parcel.readString();
address.street = parcel.readString();
address.houseNo = parcel.readString();
address.postCode = parcel.readString();
identityMap.put(identity, address);
return address;
}

/**
 * Returns 0 because the parcel holds no file descriptors.
 */
@Override
public int describeContents() {
return 0;
}
}
