/*
 * Writes an OrderPrescriptionFragment.State, whose only content is its list of SingleState
 * entries, into a Parcel and rebuilds it. The list goes out as a length followed by each entry
 * through the SingleState wrapper's static write, and comes back through its static read. One
 * IdentityCollection is passed through the whole tree, so keys stay unique across the State and
 * all its entries. CREATOR is the way Android rebuilds the wrapper from a parcel, and getParcel
 * hands back the wrapped State.
 */
package pl.evtario.medicover.ui.drugs;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class OrderPrescriptionFragment$State$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.State> {

  private pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.State state$$0;

  public OrderPrescriptionFragment$State$$Parcelable(pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.State state) {
    state$$0 = state;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(state$$0, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.State state, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
    int identity = identityMap.getKey(state);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(state));
      if (state.states == null) {
        // A null list is written as length -1, so read can tell it apart from an empty list, which
        // is written as length 0.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(state.states.size());
        for (pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState singleState : state.states) {
          // Each entry shares identityMap with the State, so a SingleState that appears twice in
          // the list is written in full once and then only as its key.
          pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$SingleState$$Parcelable.write(singleState, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.State getParcel() {
    return state$$0;
  }

  public static final android.os.Parcelable.Creator<pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$State$$Parcelable> CREATOR = new android.os.Parcelable.Creator<pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$State$$Parcelable>() {
    @Override
    public pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$State$$Parcelable createFromParcel(
      android.os.Parcel parcel) {
      return new pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$State$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }

    @Override
    public pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$State$$Parcelable[] newArray(
      int size) {
      return new pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$State$$Parcelable[size];
    }
  };

  public static pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.State read(
    android.os.Parcel parcel, 
    org.parceler.IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.State) identityMap.get(identity);
    } else {
      int reservedKey = identityMap.reserve();
      pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.State state = new pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.State();
      // As in the SingleState wrapper, the State sits under a reserved key while its list is read
      // and is stored under the parcel's key only after the list is complete.
      identityMap.put(reservedKey, state);
      java.util.ArrayList<pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState> states_ = null;
      int size = parcel.readInt();
      // Any negative length restores a null list; otherwise the ArrayList is presized and filled
      // with exactly size entries, read in the order write emitted them.
      if (size < 0) {
        states_ = null;
      } else {
        states_ = new java.util.ArrayList<pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState>(size);
        for (int i = 0; i < size; i++) {
          states_.add((pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment.SingleState) pl.evtario.medicover.ui.drugs.OrderPrescriptionFragment$SingleState$$Parcelable.read(parcel, identityMap));
        }
      }
      state.states = states_;
      identityMap.put(identity, state);
      return state;
    }
  }
}
