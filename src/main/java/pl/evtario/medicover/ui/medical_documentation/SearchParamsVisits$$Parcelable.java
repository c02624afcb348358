/*
 * Turns a SearchParamsVisits into an Android Parcel and back, so Parceler can carry it in a
 * Bundle. The wrapper holds one instance. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read methods, which take that collection
 * as a parameter. Each instance is keyed by an int, so an object met twice in one pass is written
 * once and read back as the same object.
 */
package pl.evtario.medicover.ui.medical_documentation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchParamsVisits$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.ui.medical_documentation.SearchParamsVisits>
{

  private SearchParamsVisits searchParamsVisits$$0;

  public SearchParamsVisits$$Parcelable(SearchParamsVisits searchParamsVisits) {
    searchParamsVisits$$0 = searchParamsVisits;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(searchParamsVisits$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(SearchParamsVisits searchParamsVisits, Parcel parcel, int flags, IdentityCollection identitySet) {
    // A result of -1 means this object has not yet been written in the current pass.
    int identity = identitySet.getKey(searchParamsVisits);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // On first sighting the object gets a new key, and the key is written before the fields.
      // read must consume the fields in exactly this order: doctorName, specialtyName, dateTo,
      // facilityName, dateFrom.
      parcel.writeInt(identitySet.put(searchParamsVisits));
      parcel.writeString(searchParamsVisits.doctorName);
      parcel.writeString(searchParamsVisits.specialtyName);
      parcel.writeSerializable(searchParamsVisits.dateTo);
      parcel.writeString(searchParamsVisits.facilityName);
      parcel.writeSerializable(searchParamsVisits.dateFrom);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SearchParamsVisits getParcel() {
    return searchParamsVisits$$0;
  }

  public static final Parcelable.Creator<SearchParamsVisits$$Parcelable> CREATOR = new Creator<SearchParamsVisits$$Parcelable>() {
    @Override
    public SearchParamsVisits$$Parcelable createFromParcel(Parcel parcel) {
      return new SearchParamsVisits$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SearchParamsVisits$$Parcelable[] newArray(int size) {
      return new SearchParamsVisits$$Parcelable[size];
    }
  };

  public static SearchParamsVisits read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    // A key already seen in this pass resolves to the stored instance and no fields are read
    // again.
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SearchParamsVisits) identitySet.get(identity);
    } else {
      // A key is reserved and the empty instance is stored under it before any field is read. Only
      // after the fields are filled is the instance also stored under the identity read from the
      // parcel, which later references to it look up.
      int key = identitySet.reserve();
      SearchParamsVisits searchParamsVisits = new SearchParamsVisits();
      identitySet.put(key, searchParamsVisits);
      searchParamsVisits.doctorName = parcel.readString();
      searchParamsVisits.specialtyName = parcel.readString();
      searchParamsVisits.dateTo = (Date) parcel.readSerializable();
      searchParamsVisits.facilityName = parcel.readString();
      searchParamsVisits.dateFrom = (Date) parcel.readSerializable();
      identitySet.put(identity, searchParamsVisits);
      return searchParamsVisits;
    }
  }

}
