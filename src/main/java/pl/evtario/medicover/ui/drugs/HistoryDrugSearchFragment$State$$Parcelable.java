/*
 * Writes a HistoryDrugSearchFragment.State into an Android Parcel and rebuilds it, as a Parceler
 * wrapper. write and read must agree on the order doctor index, drug index, status index. An
 * IdentityCollection records each instance already handled, so a State met twice in one parcel is
 * written in full once and afterwards only by its key. Android calls writeToParcel and
 * CREATOR.createFromParcel, and each starts a fresh IdentityCollection. getParcel returns the
 * wrapped State.
 */
package pl.evtario.medicover.ui.drugs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HistoryDrugSearchFragment$State$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment.State> {

  /**
   * The wrapped State, set by the constructor.
   */
  private pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment.State state$$0;

  public HistoryDrugSearchFragment$State$$Parcelable(pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment.State state$$2) {
    state$$0 = state$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(state$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment.State state$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    // -1 means this State has not yet been written to this parcel.
    int identity$$1 = identity$$0.getKey(state$$1);
    if (identity$$1 != -1) {
      // Already written, so only its key goes out, and read returns the cached instance for it.
      parcel$$1.writeInt(identity$$1);
    } else {
      // Registers the State and writes the new key, then its three indices in the order that read
      // expects.
      parcel$$1.writeInt(identity$$0.put(state$$1));
      parcel$$1.writeInt(state$$1.prescribingDoctorIndex);
      parcel$$1.writeInt(state$$1.drugIndex);
      parcel$$1.writeInt(state$$1.statusIndex);
    }
  }

  @Override
  public pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment.State getParcel() {
    return state$$0;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  public static final Parcelable.Creator<pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment$State$$Parcelable> CREATOR = new Parcelable.Creator<pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment$State$$Parcelable>() {
        @Override
    public pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment$State$$Parcelable createFromParcel(Parcel parcel$$3) {
      // A fresh IdentityCollection per parcel keeps keys from one parcel out of another.
      return new pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment$State$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment$State$$Parcelable[] newArray(int size) {
      return new pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment$State$$Parcelable[size];
    }
  };

  public static pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment.State read(Parcel parcel$$4, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$4.readInt();
    // A known key means this State was already rebuilt earlier in this parcel.
    if (identity$$2.containsKey(identity$$3)) {
      // A key that is still only reserved has no finished object behind it, so reading stops with
      // an instance-loop error instead of returning a half-built State.
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment.State) identity$$2.get(identity$$3);
    } else {
      // Reserves a key and stores the empty State under it before any field is read, following
      // Parceler's handling of nested references.
      int key = identity$$2.reserve();
      pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment.State state$$4 = new pl.evtario.medicover.ui.drugs.HistoryDrugSearchFragment.State();
      identity$$2.put(key, state$$4);
      // Reads in the same order that write used: doctor, then drug, then status.
      state$$4.prescribingDoctorIndex = parcel$$4.readInt();
      state$$4.drugIndex = parcel$$4.readInt();
      state$$4.statusIndex = parcel$$4.readInt();
      // Also stored under the key read from the parcel, so later references to that key resolve to
      // this instance.
      identity$$2.put(identity$$3, state$$4);
      return state$$4;
    }
  }
}
