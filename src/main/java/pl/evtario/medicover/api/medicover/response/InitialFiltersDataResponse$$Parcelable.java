/*
 * Moves an InitialFiltersDataResponse, including its region list, through an Android Parcel. write
 * emits an identity key, then the regions, then homeLocationId, and read consumes the same
 * sequence. When a key repeats, read returns the shared instance instead of building a new one.
 * Each region is handed to the static write and read of the FiltersDataRegion wrapper with the
 * same IdentityCollection, so a region object listed twice is stored once and comes back as one
 * object.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InitialFiltersDataResponse$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse>
{

  private InitialFiltersDataResponse initialFiltersDataResponse$$0;

  public InitialFiltersDataResponse$$Parcelable(pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse initialFiltersDataResponse$$2) {
    initialFiltersDataResponse$$0 = initialFiltersDataResponse$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(initialFiltersDataResponse$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(InitialFiltersDataResponse initialFiltersDataResponse$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(initialFiltersDataResponse$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(initialFiltersDataResponse$$1));
    // A null list is written as the count -1 so that read can restore null rather than an empty
    // list. An empty list writes 0 and comes back as an empty ArrayList.
    if (initialFiltersDataResponse$$1.regions == null) {
          parcel$$1.writeInt(-1);
        } else {
          // For two regions the parcel holds 2, then each region's key, text and id, and only
          // after the list the long homeLocationId.
          parcel$$1.writeInt(initialFiltersDataResponse$$1.regions.size());
          for (InitialFiltersDataResponse.FiltersDataRegion filtersDataRegion$$1 : initialFiltersDataResponse$$1.regions) {
              InitialFiltersDataResponse$FiltersDataRegion$$Parcelable.write(filtersDataRegion$$1, parcel$$1, flags$$0, identityMap$$0);
            }
        }
    parcel$$1.writeLong(initialFiltersDataResponse$$1.homeLocationId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public InitialFiltersDataResponse getParcel() {
    return initialFiltersDataResponse$$0;
  }

  public static final Parcelable.Creator<InitialFiltersDataResponse$$Parcelable> CREATOR = new Parcelable.Creator<InitialFiltersDataResponse$$Parcelable>() {
@Override
    public InitialFiltersDataResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new InitialFiltersDataResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

@Override
    public InitialFiltersDataResponse$$Parcelable[] newArray(int size) {
      return new InitialFiltersDataResponse$$Parcelable[size];
    }
  };

  public static pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse) identityMap$$1.get(identity$$1);
    }
    // The object is registered under a reserved key before its fields are read. A nested read that
    // meets the same key therefore finds it reserved and throws instead of looping. Once all
    // fields are read, the object is stored under the key taken from the parcel.
    int key$$3 = identityMap$$1.reserve();
    pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse initialFiltersDataResponse$$3 = new pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse();
    identityMap$$1.put(key$$3, initialFiltersDataResponse$$3);
    int int$$0 = parcel$$3.readInt();
        java.util.List<pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse.FiltersDataRegion> list$$0;
        // Any negative count is read as null, matching the -1 that write uses for a null list.
        if (int$$0 < 0) {
          list$$0 = null;
        } else {
          list$$0 = new ArrayList<InitialFiltersDataResponse.FiltersDataRegion>(int$$0);
          for (int i$$1 = 0; i$$1 < int$$0; i$$1++) {
              list$$0.add(InitialFiltersDataResponse$FiltersDataRegion$$Parcelable.read(parcel$$3, identityMap$$1));
            }
        }
    initialFiltersDataResponse$$3.regions = list$$0;
    initialFiltersDataResponse$$3.homeLocationId = parcel$$3.readLong();
    identityMap$$1.put(identity$$1, initialFiltersDataResponse$$3);
    return initialFiltersDataResponse$$3;
  }

}
