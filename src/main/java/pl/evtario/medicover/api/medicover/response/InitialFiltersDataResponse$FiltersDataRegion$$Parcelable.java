/*
 * Writes and reads one FiltersDataRegion for Android parcelling. It works either on its own,
 * through writeToParcel and CREATOR, or as one element of the region list, where
 * InitialFiltersDataResponse$$Parcelable calls the static write and read with its own
 * IdentityCollection. Each record is an identity key, then text, then id, and a region met again
 * in the same pass is reduced to its key.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InitialFiltersDataResponse$FiltersDataRegion$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse.FiltersDataRegion>
{

  private InitialFiltersDataResponse.FiltersDataRegion filtersDataRegion$$0;

  public InitialFiltersDataResponse$FiltersDataRegion$$Parcelable(pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse.FiltersDataRegion filtersDataRegion$$2) {
    filtersDataRegion$$0 = filtersDataRegion$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(filtersDataRegion$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A repeated region writes only its existing key. A new region gets the key returned by put,
   * followed by writeString(text) and then writeLong(id), which is the order read expects.
   */
  public static void write(InitialFiltersDataResponse.FiltersDataRegion filtersDataRegion$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(filtersDataRegion$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(filtersDataRegion$$1));
    parcel$$1.writeString(filtersDataRegion$$1.text);
    parcel$$1.writeLong(filtersDataRegion$$1.id);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public InitialFiltersDataResponse.FiltersDataRegion getParcel() {
    return filtersDataRegion$$0;
  }

  /**
   * Android looks up the static CREATOR field to rebuild the wrapper, and each call starts a new
   * IdentityCollection, so keys from one parcel are not reused in another.
   */
  public static final Parcelable.Creator<InitialFiltersDataResponse$FiltersDataRegion$$Parcelable> CREATOR = new Parcelable.Creator<InitialFiltersDataResponse$FiltersDataRegion$$Parcelable>() {
@Override
    public InitialFiltersDataResponse$FiltersDataRegion$$Parcelable createFromParcel(Parcel parcel) {
      return new InitialFiltersDataResponse$FiltersDataRegion$$Parcelable(read(parcel, new IdentityCollection()));
    }

@Override
    public InitialFiltersDataResponse$FiltersDataRegion$$Parcelable[] newArray(int size) {
      return new InitialFiltersDataResponse$FiltersDataRegion$$Parcelable[size];
    }
  };

  /**
   * A known and filled key returns the region already rebuilt, while a key that is only reserved
   * throws because that region is still under construction. A new region is reserved, created with
   * the no-argument constructor, filled with text and then id, and finally stored under the key
   * read from the parcel.
   */
  public static pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse.FiltersDataRegion read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse.FiltersDataRegion) identityMap$$1.get(identity$$1);
    }
    int key$$3 = identityMap$$1.reserve();
    pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse.FiltersDataRegion filtersDataRegion$$3 = new pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse.FiltersDataRegion();
    identityMap$$1.put(key$$3, filtersDataRegion$$3);
    filtersDataRegion$$3.text = parcel$$3.readString();
    filtersDataRegion$$3.id = parcel$$3.readLong();
    identityMap$$1.put(identity$$1, filtersDataRegion$$3);
    return filtersDataRegion$$3;
  }

}
