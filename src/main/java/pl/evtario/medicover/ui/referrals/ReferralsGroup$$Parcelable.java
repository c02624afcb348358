/*
 * Turns a ReferralsGroup into a Parcel and back, writing an identity key before each group so that
 * a group already written in the same pass is stored as that key alone. The body is a count
 * followed by each ReferralDetails, with -1 marking a null list, and reading mirrors this,
 * returning the earlier object for a repeated key.
 */
package pl.evtario.medicover.ui.referrals;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import pl.evtario.medicover.api.mobile.response.ReferralDetails;
import pl.evtario.medicover.api.mobile.response.ReferralDetails$$Parcelable;

public class ReferralsGroup$$Parcelable implements Parcelable, ParcelWrapper<ReferralsGroup> {

  private ReferralsGroup referralsGroup$$0;

  public ReferralsGroup$$Parcelable(ReferralsGroup referralsGroup) {
    referralsGroup$$0 = referralsGroup;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh IdentityCollection, so sharing is only detected within
    // one writeToParcel call.
    ReferralsGroup$$Parcelable.write(referralsGroup$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ReferralsGroup referralsGroup, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(referralsGroup);
    // A known group writes only its key; the same group listed twice costs just one int the second
    // time.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(referralsGroup));
      if (referralsGroup.referralDetails == null) {
        // -1 distinguishes a null list from an empty one, which is written as 0.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(referralsGroup.referralDetails.size());
        for (ReferralDetails referralDetails : referralsGroup.referralDetails) {
          ReferralDetails$$Parcelable.write(referralDetails, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public ReferralsGroup getParcel() {
    return referralsGroup$$0;
  }

  public static ReferralsGroup read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means this group is still being built further up the read, and returning it
      // would hand out an unfinished object.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ReferralsGroup) identityMap.get(identity);
    } else {
      int reservedKey = identityMap.reserve();
      ReferralsGroup referralsGroup = new ReferralsGroup();
      // Registering under the reserved key before the details are read lets nested reads that
      // refer back to this group find it.
      identityMap.put(reservedKey, referralsGroup);
      int count = parcel.readInt();
      if (count < 0) {
        referralsGroup.referralDetails = null;
      }
      else {
        ArrayList<ReferralDetails> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
          list.add(ReferralDetails$$Parcelable.read(parcel, identityMap));
        }
        referralsGroup.referralDetails = list;
      }
      // Also stored under the key read from the parcel, so later entries carrying that key resolve
      // to this object.
      identityMap.put(identity, referralsGroup);
      return referralsGroup;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<ReferralsGroup$$Parcelable> CREATOR = new ReferralsGroupCreator();

  private static class ReferralsGroupCreator implements Parcelable.Creator<ReferralsGroup$$Parcelable> {


    @Override
    public ReferralsGroup$$Parcelable createFromParcel(Parcel parcel) {
      return new ReferralsGroup$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ReferralsGroup$$Parcelable[] newArray(int size) {
      return new ReferralsGroup$$Parcelable[size];
    }

  }

}
