/*
 * Lets a SearchObject travel in an Android Parcel by writing and reading its six fields, using
 * Parceler's IdentityCollection to track instances. The first write of an instance emits a new
 * identity int followed by diagnosticId, isDiagnostic, displayName, isPL, mrn and id; a repeat
 * emits only its identity. read consumes the same sequence. It returns the cached instance for a
 * known identity and otherwise builds, fills and registers a new one.
 */
package pl.evtario.medicover.api.selector;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchObject$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.selector.SearchObject>
{

  private pl.evtario.medicover.api.selector.SearchObject searchObject$$2;

  public SearchObject$$Parcelable(pl.evtario.medicover.api.selector.SearchObject searchObject$$4) {
    searchObject$$2 = searchObject$$4;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new identity map for each call keeps identity numbers local to one parcel.
    write(searchObject$$2, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.api.selector.SearchObject searchObject$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(searchObject$$1);
    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
    } else {
      parcel$$0.writeInt(identityMap$$0.put(searchObject$$1));
      // This write order is a contract with read. Changing the order or adding a field on only one
      // side misaligns every value that follows.
      parcel$$0.writeLong(searchObject$$1.diagnosticId);
      // Booleans are stored as ints, 1 for true and 0 for false, and read treats only 1 as true.
      parcel$$0.writeInt(searchObject$$1.isDiagnostic ? 1 : 0);
      parcel$$0.writeString(searchObject$$1.displayName);
      parcel$$0.writeInt(searchObject$$1.isPL ? 1 : 0);
      parcel$$0.writeString(searchObject$$1.mrn);
      parcel$$0.writeString(searchObject$$1.id);
    }
  }

  @Override
  public pl.evtario.medicover.api.selector.SearchObject getParcel() {
    return searchObject$$2;
  }

  public static pl.evtario.medicover.api.selector.SearchObject read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$1.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        // A reserved identity refers back to an object still under construction, so the read fails
        // instead of returning a partly filled instance.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.api.selector.SearchObject) identityMap$$1.get(identity$$1);
    }
    int key$$0 = identityMap$$1.reserve();
    pl.evtario.medicover.api.selector.SearchObject searchObject$$3 = new pl.evtario.medicover.api.selector.SearchObject();
    identityMap$$1.put(key$$0, searchObject$$3);
    searchObject$$3.diagnosticId = parcel$$1.readLong();
    searchObject$$3.isDiagnostic = parcel$$1.readInt() == 1;
    searchObject$$3.displayName = parcel$$1.readString();
    searchObject$$3.isPL = parcel$$1.readInt() == 1;
    searchObject$$3.mrn = parcel$$1.readString();
    searchObject$$3.id = parcel$$1.readString();
    identityMap$$1.put(identity$$1, searchObject$$3);
    return searchObject$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<SearchObject$$Parcelable> CREATOR = new Parcelable.Creator<SearchObject$$Parcelable>() {
    @Override
    public SearchObject$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each unparcel starts a new identity map, matching the new map used by writeToParcel.
      return new SearchObject$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public SearchObject$$Parcelable[] newArray(int size) {
      return new SearchObject$$Parcelable[size];
    }
  };
}
