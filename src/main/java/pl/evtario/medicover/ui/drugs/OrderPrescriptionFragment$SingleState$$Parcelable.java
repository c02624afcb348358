/*
 * Writes an OrderPrescriptionFragment.SingleState into an Android Parcel and rebuilds it, so the
 * per-drug choices survive saved instance state. write and read must handle the seven fields in
 * the same order. An IdentityCollection shared across one whole write or read gives each object an
 * integer key, so an instance met twice is written in full once and afterwards only as its key.
 * CREATOR restores the wrapper, and the static write and read are also called by the State wrapper
 * for each list element.
 */
package pl.evtario.medicover.ui.drugs;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class OrderPrescriptionFragment$SingleState$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState> {

  private pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState singleState$$0;

  public OrderPrescriptionFragment$SingleState$$Parcelable(pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState singleState) {
    singleState$$0 = singleState;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(singleState$$0, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState singleState, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet seen in this pass; an object already seen is written
    // as its key alone, and read maps that key back to the earlier instance.
    int identity = identityMap.getKey(singleState);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the next key, which is written first so read can store the object under the
      // same key; booleans are written as 1 or 0.
      parcel.writeInt(identityMap.put(singleState));
      parcel.writeInt(singleState.doctorMissing ? 1 : 0);
      parcel.writeInt(singleState.prescriptionReceivePlaceIndex);
      parcel.writeInt(singleState.prescribingDoctorIndex);
      parcel.writeInt(singleState.removed ? 1 : 0);
      parcel.writeString(singleState.patientComment);
      parcel.writeInt(singleState.wasDoctorChosen ? 1 : 0);
      parcel.writeInt(singleState.numberOfPackages);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState getParcel() {
    return singleState$$0;
  }

  public static final android.os.Parcelable.Creator<pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$SingleState$$Parcelable> CREATOR = new android.os.Parcelable.Creator<pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$SingleState$$Parcelable>() {
    @Override
    public pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$SingleState$$Parcelable createFromParcel(
      android.os.Parcel parcel) {
      return new pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$SingleState$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }

    @Override
    public pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$SingleState$$Parcelable[] newArray(
      int size) {
      return new pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$SingleState$$Parcelable[size];
    }
  };

  public static pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState read(
    android.os.Parcel parcel, 
    org.parceler.IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key that exists but is still only reserved belongs to an object whose own read has not
    // finished, so the reference cannot be resolved and reading stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState) identityMap.get(identity);
    } else {
      // The new instance is held under a reserved key while its fields are read, then stored under
      // the key taken from the parcel once it is complete.
      int reservedKey = identityMap.reserve();
      pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState singleState = new pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState();
      identityMap.put(reservedKey, singleState);
      // Any int other than 1 reads as false; these reads must follow write's order exactly or
      // every later field is shifted.
      singleState.doctorMissing = parcel.readInt() == 1;
      singleState.prescriptionReceivePlaceIndex = parcel.readInt();
      singleState.prescribingDoctorIndex = parcel.readInt();
      singleState.removed = parcel.readInt() == 1;
      singleState.patientComment = parcel.readString();
      singleState.wasDoctorChosen = parcel.readInt() == 1;
      singleState.numberOfPackages = parcel.readInt();
      identityMap.put(identity, singleState);
      return singleState;
    }
  }
}
