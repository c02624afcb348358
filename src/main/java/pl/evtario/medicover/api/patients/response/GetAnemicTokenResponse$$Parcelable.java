/*
 * Wraps a GetAnemicTokenResponse so it can travel in an Android Parcel, using Parceler's
 * IdentityCollection to track instances. Writing emits an identity int, then userToken and
 * tokenType, but only the first time an instance is seen; a later occurrence emits just its
 * identity. Reading follows the same order: a known identity returns the earlier instance, and
 * otherwise a new object is reserved, filled and registered. CREATOR rebuilds the wrapper from a
 * parcel using a new identity map.
 */
package pl.evtario.medicover.api.patients.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetAnemicTokenResponse$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.patients.response.GetAnemicTokenResponse>
{

  private pl.evtario.medicover.api.patients.response.GetAnemicTokenResponse anemicTokenResponse$$2;

  public GetAnemicTokenResponse$$Parcelable(pl.evtario.medicover.api.patients.response.GetAnemicTokenResponse anemicTokenResponse$$4) {
    anemicTokenResponse$$2 = anemicTokenResponse$$4;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts with a new identity map, so identities are numbered only within
    // this one parcel.
    write(anemicTokenResponse$$2, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.api.patients.response.GetAnemicTokenResponse anemicTokenResponse$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(anemicTokenResponse$$1);
    // A key other than -1 means this instance was already written, so only its identity goes out
    // and its fields are not repeated.
    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
    } else {
      parcel$$0.writeInt(identityMap$$0.put(anemicTokenResponse$$1));
      // The field order here must match the reads in read, with userToken before tokenType, or the
      // strings come back swapped.
      parcel$$0.writeString(anemicTokenResponse$$1.userToken);
      parcel$$0.writeString(anemicTokenResponse$$1.tokenType);
    }
  }

  @Override
  public pl.evtario.medicover.api.patients.response.GetAnemicTokenResponse getParcel() {
    return anemicTokenResponse$$2;
  }

  public static pl.evtario.medicover.api.patients.response.GetAnemicTokenResponse read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$1.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity points at an object that is still being built, so deserialization
      // stops here rather than return a half-filled instance.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.api.patients.response.GetAnemicTokenResponse) identityMap$$1.get(identity$$1);
    }
    int key$$0 = identityMap$$1.reserve();
    pl.evtario.medicover.api.patients.response.GetAnemicTokenResponse anemicTokenResponse$$3 = new pl.evtario.medicover.api.patients.response.GetAnemicTokenResponse();
    identityMap$$1.put(key$$0, anemicTokenResponse$$3);
    anemicTokenResponse$$3.userToken = (parcel$$1.readString());
    anemicTokenResponse$$3.tokenType = (parcel$$1.readString());
    // Registering the new object under the identity read from the parcel lets a later repeat of
    // that identity resolve to this same instance.
    identityMap$$1.put(identity$$1, anemicTokenResponse$$3);
    return anemicTokenResponse$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<GetAnemicTokenResponse$$Parcelable> CREATOR = new Parcelable.Creator<GetAnemicTokenResponse$$Parcelable>() {
    @Override
    public GetAnemicTokenResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new GetAnemicTokenResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public GetAnemicTokenResponse$$Parcelable[] newArray(int size) {
      return new GetAnemicTokenResponse$$Parcelable[size];
    }
  };
}
