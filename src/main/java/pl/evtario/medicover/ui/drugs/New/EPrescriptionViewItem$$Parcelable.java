/*
 * Lets an EPrescriptionViewItem travel through an Android Parcel using Parceler. write emits an
 * int identity for the item, and only the first time an item is seen does it also write the
 * wrapped EPrescription, passing along the same IdentityCollection. read consumes data in exactly
 * the same order. It returns the cached instance for a known identity, or else builds an empty
 * item with the no-arg constructor, registers it, reads the nested EPrescription and sets the
 * field by reflection. Any change to the field order must be made in write and read together.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse$EPrescription$$Parcelable;

public class EPrescriptionViewItem$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem> {

  /**
   * The wrapped item. writeToParcel serializes it and getParcel returns it.
   */
  private pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem ePrescriptionViewItem$$0;

  public EPrescriptionViewItem$$Parcelable(pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem ePrescriptionViewItem$$2) {
    ePrescriptionViewItem$$0 = ePrescriptionViewItem$$2;
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$4, int flags) {
    // Each top-level write starts a new identity map. Identities therefore only have meaning
    // within a single parcel.
    write(ePrescriptionViewItem$$0, parcel$$4, flags, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem ePrescriptionViewItem$$2, Parcel parcel$$5, int flags$$1, IdentityCollection identityMap$$5) {
    // getKey returns -1 for an object not yet written. A repeated reference to the same item
    // writes just its identity, so the object graph keeps its sharing.
    int identity$$9 = identityMap$$5.getKey(ePrescriptionViewItem$$2);
    if (identity$$9 != -1) {
      parcel$$5.writeInt(identity$$9);
    } else {
      // put assigns the new identity that is written ahead of the fields. read uses it to cache
      // the instance it rebuilds.
      int identity$$10 = identityMap$$5.put(ePrescriptionViewItem$$2);
      parcel$$5.writeInt(identity$$10);
      // The field is private in EPrescriptionViewItem, so it is read by name through reflection.
      // Renaming the field without updating this string breaks parcelling at run time.
      pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse.EPrescription ePrescription$$4 = InjectionUtil.getField(pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse.EPrescription.class, pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem.class, ePrescriptionViewItem$$2, "ePrescription");
      EPrescriptionsListResponse$EPrescription$$Parcelable.write(ePrescription$$4, parcel$$5, flags$$1, identityMap$$5);
    }
  }

  @Override
  public pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem getParcel() {
    return ePrescriptionViewItem$$0;
  }

  public static final Parcelable.Creator<EPrescriptionViewItem$$Parcelable> CREATOR = new Parcelable.Creator<EPrescriptionViewItem$$Parcelable>() {

    @Override
    public pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem$$Parcelable createFromParcel(Parcel parcel$$6) {
      // Uses a fresh identity map, mirroring writeToParcel, so the identities read back match
      // those written within this one parcel.
      return new EPrescriptionViewItem$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

    @Override
    public pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem$$Parcelable[] newArray(int size) {
      return new EPrescriptionViewItem$$Parcelable[size];
    }
  };

  public static pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem read(Parcel parcel$$7, IdentityCollection identityMap$$6) {
    int identity$$11 = parcel$$7.readInt();
    if (identityMap$$6.containsKey(identity$$11)) {
      // A reserved identity is one whose object is still being built, so reaching it again means
      // the object refers to itself during construction.
      if (identityMap$$6.isReserved(identity$$11)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$6.get(identity$$11);
    }
    // A slot is reserved, and the new instance is stored under it before the nested EPrescription
    // is read. A back-reference inside the nested data then resolves to this same object.
    int identity$$12 = identityMap$$6.reserve();
    pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem ePrescriptionViewItem$$1 = new pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem();
    identityMap$$6.put(identity$$12, ePrescriptionViewItem$$1);
    pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse.EPrescription ePrescription$$7 = EPrescriptionsListResponse$EPrescription$$Parcelable.read(parcel$$7, identityMap$$6);
    InjectionUtil.setField(pl.evtario.medicover.ui.drugs.New.EPrescriptionViewItem.class, ePrescriptionViewItem$$1, "ePrescription", ePrescription$$7);
    // Also caches the item under the identity read from the parcel. A later occurrence of that
    // identity returns this instance instead of reading fields again.
    identityMap$$6.put(identity$$11, ePrescriptionViewItem$$1);
    return ePrescriptionViewItem$$1;
  }
}
