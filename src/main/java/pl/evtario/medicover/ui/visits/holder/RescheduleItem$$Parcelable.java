/*
 * Parceler-style Parcelable wrapper that flattens a RescheduleItem into an Android Parcel and
 * back. write and read share an IdentityCollection, so an object already seen in the same parcel
 * is written as just its identity key. The fields go out as data, id, isChecked, isFirstItem, and
 * read must consume them in exactly that order.
 */
package pl.evtario.medicover.ui.visits.holder;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable;

public class RescheduleItem$$Parcelable implements Parcelable, ParcelWrapper<RescheduleItem> {

  private RescheduleItem rescheduleItem$$0;

  public RescheduleItem$$Parcelable(RescheduleItem rescheduleItem$$0) {
    this.rescheduleItem$$0 = rescheduleItem$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh identity map, so deduplication covers only objects
    // inside this one parcel.
    write(rescheduleItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(RescheduleItem rescheduleItem$$2, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$1) {
    // A key other than -1 means this item was already written. Only its key goes out, and read
    // later resolves it from the map.
    int identity$$1 = identityMap$$1.getKey(rescheduleItem$$2);
    if (identity$$1 != -1) {
      parcel$$2.writeInt(identity$$1);
    } else {
      // The new key is written before the fields, so read sees it first and can tell a fresh
      // object from a repeat.
      parcel$$2.writeInt(identityMap$$1.put(rescheduleItem$$2));
      AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable.write(rescheduleItem$$2.data, parcel$$2, flags$$0, identityMap$$1);
      parcel$$2.writeInt(rescheduleItem$$2.id);
      // Booleans are stored as ints 1 or 0. read treats only 1 as true.
      parcel$$2.writeInt(rescheduleItem$$2.isChecked ? 1 : 0);
      parcel$$2.writeInt(rescheduleItem$$2.isFirstItem ? 1 : 0);
    }
  }

  @Override
  public RescheduleItem getParcel() {
    return rescheduleItem$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<RescheduleItem$$Parcelable> CREATOR = new Creator<RescheduleItem$$Parcelable>() {
    @Override
    public RescheduleItem$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new RescheduleItem$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }
    @Override
    public RescheduleItem$$Parcelable[] newArray(int size) {
      return new RescheduleItem$$Parcelable[size];
    }
  };

  public static RescheduleItem read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
    int identity$$3 = parcel$$4.readInt();
    // A known key means the object was already rebuilt, or is being rebuilt, earlier in this
    // parcel.
    if (identityMap$$3.containsKey(identity$$3)) {
      // A key still only reserved belongs to an object whose fields are still being read, so it
      // cannot be returned.
      if (identityMap$$3.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RescheduleItem) identityMap$$3.get(identity$$3);
    }
    // The empty instance is registered before the nested SynchroAppointment is read, and is stored
    // under the parcel's identity key once all fields are set.
    int token$$0 = identityMap$$3.reserve();
    RescheduleItem rescheduleItem$$3 = new RescheduleItem();
    identityMap$$3.put(token$$0, rescheduleItem$$3);
    rescheduleItem$$3.data = AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable.read(parcel$$4, identityMap$$3);
    rescheduleItem$$3.id = parcel$$4.readInt();
    rescheduleItem$$3.isChecked = parcel$$4.readInt() == 1;
    rescheduleItem$$3.isFirstItem = parcel$$4.readInt() == 1;
    identityMap$$3.put(identity$$3, rescheduleItem$$3);
    return rescheduleItem$$3;
  }

}
