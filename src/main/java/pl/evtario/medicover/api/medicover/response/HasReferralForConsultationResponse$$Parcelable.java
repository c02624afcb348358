/*
 * Wraps a HasReferralForConsultationResponse so Android can pass it through a Parcel.
 * writeToParcel starts a fresh IdentityCollection and calls write, which emits an identity key and
 * then the two fields. CREATOR.createFromParcel calls read with its own fresh collection, and read
 * rebuilds the object in the same field order. The identity keys let an instance that appears more
 * than once in one parcel be written once and come back as one shared object.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HasReferralForConsultationResponse$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.HasReferralForConsultationResponse>
{

  private HasReferralForConsultationResponse hasReferralForConsultationResponse$$0;

  public HasReferralForConsultationResponse$$Parcelable(pl.evtario.medicover.api.medicover.response.HasReferralForConsultationResponse hasReferralForConsultationResponse$$2) {
    hasReferralForConsultationResponse$$0 = hasReferralForConsultationResponse$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(hasReferralForConsultationResponse$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * When getKey does not return -1, this instance was already written in this pass, so only its
   * key goes out. Otherwise it writes the new key returned by put, then hasPatientTreatment as a
   * string, then hasUserReferral as 1 or 0, which is the order read expects.
   */
  public static void write(HasReferralForConsultationResponse hasReferralForConsultationResponse$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(hasReferralForConsultationResponse$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(hasReferralForConsultationResponse$$1));
    parcel$$1.writeString(hasReferralForConsultationResponse$$1.hasPatientTreatment);
    parcel$$1.writeInt(hasReferralForConsultationResponse$$1.hasUserReferral?1:0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public HasReferralForConsultationResponse getParcel() {
    return hasReferralForConsultationResponse$$0;
  }

  public static final Parcelable.Creator<HasReferralForConsultationResponse$$Parcelable> CREATOR = new Parcelable.Creator<HasReferralForConsultationResponse$$Parcelable>() {
@Override
    public HasReferralForConsultationResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new HasReferralForConsultationResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

@Override
    public HasReferralForConsultationResponse$$Parcelable[] newArray(int size) {
      return new HasReferralForConsultationResponse$$Parcelable[size];
    }
  };

  /**
   * A known key returns the instance already rebuilt under it, but a key that is only reserved
   * means the object is still being built further up the same read, so it throws. A new object is
   * first registered under a reserved key and only then has its fields read, and it is finally
   * stored under the key from the parcel. A stored int of 1 becomes true, and any other value
   * becomes false.
   */
  public static pl.evtario.medicover.api.medicover.response.HasReferralForConsultationResponse read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.api.medicover.response.HasReferralForConsultationResponse) identityMap$$1.get(identity$$1);
    }
    int key$$3 = identityMap$$1.reserve();
    pl.evtario.medicover.api.medicover.response.HasReferralForConsultationResponse hasReferralForConsultationResponse$$3 = new pl.evtario.medicover.api.medicover.response.HasReferralForConsultationResponse();
    identityMap$$1.put(key$$3, hasReferralForConsultationResponse$$3);
    hasReferralForConsultationResponse$$3.hasPatientTreatment = parcel$$3.readString();
    hasReferralForConsultationResponse$$3.hasUserReferral = parcel$$3.readInt()==1;
    identityMap$$1.put(identity$$1, hasReferralForConsultationResponse$$3);
    return hasReferralForConsultationResponse$$3;
  }

}
