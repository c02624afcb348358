/*
 * Lets the fragment's search State travel in an Android Parcel using Parceler. write stores an
 * identity key and, only the first time an instance is seen, its two indexes. read mirrors that
 * layout and returns the instance already rebuilt for a repeated key, so both must keep the same
 * field order. CREATOR starts each top-level read with a fresh IdentityCollection, as
 * writeToParcel does for writes.
 */
package pl.evtario.medicover.ui.drugs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PrescribedDrugSearchFragment$State$$Parcelable implements Parcelable, ParcelWrapper<PrescribedDrugSearchFragment.State> {

  private PrescribedDrugSearchFragment.State state$$2;

  public PrescribedDrugSearchFragment$State$$Parcelable(PrescribedDrugSearchFragment.State state$$3) {
    this.state$$2 = state$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(state$$2, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(PrescribedDrugSearchFragment.State state$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$1) {
    int identity$$1 = identitySet$$1.getKey(state$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      // The field order here, doctor index then drug index, must match read. For a State with
      // drugIndex 2 and prescribingDoctorIndex -1, the parcel gets the new key, then -1, then 2.
      parcel$$1.writeInt(identitySet$$1.put(state$$1));
      parcel$$1.writeInt(state$$1.prescribingDoctorIndex);
      parcel$$1.writeInt(state$$1.drugIndex);
    }
  }

  @Override
  public PrescribedDrugSearchFragment.State getParcel() {
    return state$$2;
  }

  public static PrescribedDrugSearchFragment.State read(Parcel parcel$$3, IdentityCollection identitySet$$2) {
    int identity$$2 = parcel$$3.readInt();
    if (identitySet$$2.containsKey(identity$$2)) {
      if (identitySet$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PrescribedDrugSearchFragment.State) identitySet$$2.get(identity$$2);
    } else {
      // A reserved slot marks the instance as under construction, so a key that is still reserved
      // when met again signals a loop rather than a finished object.
      int reservation$$1 = identitySet$$2.reserve();
      PrescribedDrugSearchFragment.State state$$4 = new PrescribedDrugSearchFragment.State();
      identitySet$$2.put(reservation$$1, state$$4);
      state$$4.prescribingDoctorIndex = parcel$$3.readInt();
      state$$4.drugIndex = parcel$$3.readInt();
      // Registering under the key read from the parcel lets later references with the same key
      // return this instance.
      identitySet$$2.put(identity$$2, state$$4);
      return state$$4;
    }
  }

  public static final Parcelable.Creator<PrescribedDrugSearchFragment$State$$Parcelable> CREATOR = new Parcelable.Creator<PrescribedDrugSearchFragment$State$$Parcelable>() {
    @Override
    public PrescribedDrugSearchFragment$State$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new PrescribedDrugSearchFragment$State$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public PrescribedDrugSearchFragment$State$$Parcelable[] newArray(int size) {
      return new PrescribedDrugSearchFragment$State$$Parcelable[size];
    }
  };
}
