/*
 * Converts ClinicsFragment.SearchData to and from an Android Parcel through Parceler, so
 * newInstance can store it in a fragment's argument Bundle. write puts an identity key first. Only
 * the first time an instance is seen in the IdentityCollection does it also write the six fields,
 * as ints in a fixed order. read takes them back in that same order and returns the object already
 * built when a key repeats. The parcel carries no field names, so the order in write and read must
 * match exactly.
 */
package pl.evtario.medicover.ui.clinics;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ClinicsFragment$SearchData$$Parcelable implements Parcelable, ParcelWrapper<ClinicsFragment.SearchData> {

  private ClinicsFragment.SearchData searchData$$0;

  public ClinicsFragment$SearchData$$Parcelable(ClinicsFragment.SearchData searchData$$2) {
    searchData$$0 = searchData$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh IdentityCollection, so shared references are tracked
    // only within one parcel.
    write(searchData$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A key of -1 means the instance has not been written yet. Any other value writes a
   * back-reference only. For one SearchData written alone, the parcel holds seven ints: the key,
   * isDefault as 1 or 0, then the five int fields.
   */
  public static void write(ClinicsFragment.SearchData searchData$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(searchData$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns its new key, which is written ahead of the fields
      // so read can map it.
      parcel$$1.writeInt(identityMap$$0.put(searchData$$1));
      parcel$$1.writeInt(searchData$$1.isDefault ? 1 : 0);
      parcel$$1.writeInt(searchData$$1.institutionTypeId);
      parcel$$1.writeInt(searchData$$1.distance);
      parcel$$1.writeInt(searchData$$1.service);
      parcel$$1.writeInt(searchData$$1.cityId);
      parcel$$1.writeInt(searchData$$1.consultation);
    }
  }

  @Override
  public ClinicsFragment.SearchData getParcel() {
    return searchData$$0;
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel holds only ints and no file descriptors.
    return 0;
  }

  /**
   * Android uses this to rebuild the wrapper from a parcel. Each call reads with its own new
   * IdentityCollection.
   */
  public static final Parcelable.Creator<ClinicsFragment$SearchData$$Parcelable> CREATOR = new Parcelable.Creator<ClinicsFragment$SearchData$$Parcelable>() {
    @Override
    public ClinicsFragment$SearchData$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ClinicsFragment$SearchData$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ClinicsFragment$SearchData$$Parcelable[] newArray(int size) {
      return new ClinicsFragment$SearchData$$Parcelable[size];
    }
  };

  public static ClinicsFragment.SearchData read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key that is reserved but not yet filled means the object is still being built, so
      // reading it again would loop.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ClinicsFragment.SearchData) identityMap$$1.get(identity$$1);
    }
    // The key is reserved before the fields are read, and the new object is stored under it before
    // they are read. Afterwards it is also stored under the key read from the parcel, so later
    // back-references resolve to it.
    int key$$3 = identityMap$$1.reserve();
    ClinicsFragment.SearchData searchData$$3 = new ClinicsFragment.SearchData();
    identityMap$$1.put(key$$3, searchData$$3);
    // Any value other than 1 reads back as false.
    searchData$$3.isDefault = parcel$$3.readInt() == 1;
    searchData$$3.institutionTypeId = parcel$$3.readInt();
    searchData$$3.distance = parcel$$3.readInt();
    searchData$$3.service = parcel$$3.readInt();
    searchData$$3.cityId = parcel$$3.readInt();
    searchData$$3.consultation = parcel$$3.readInt();
    identityMap$$1.put(identity$$1, searchData$$3);
    return searchData$$3;
  }
}
