/*
 * Lets a SearchParamsResults travel in an Android Parcel. write records an identity number and,
 * the first time an instance is seen, its five fields; read reverses this, building each instance
 * once and returning the earlier object when a number repeats. The IdentityCollection shared by
 * one write or read maps instances to those numbers, so both sides must walk the same sequence.
 * CREATOR rebuilds the wrapper from a parcel.
 */
package pl.evtario.medicover.ui.medical_documentation;

import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchParamsResults$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.ui.medical_documentation.SearchParamsResults>
{

  private pl.evtario.medicover.ui.medical_documentation.SearchParamsResults searchParamsResults$$0;

  public SearchParamsResults$$Parcelable(pl.evtario.medicover.ui.medical_documentation.SearchParamsResults searchParamsResults$$2) {
    searchParamsResults$$0 = searchParamsResults$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh IdentityCollection, matching the fresh one that
    // createFromParcel passes to read.
    write(searchParamsResults$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.ui.medical_documentation.SearchParamsResults searchParamsResults$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(searchParamsResults$$1);
    // An instance already written under this map is stored as its number alone.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(searchParamsResults$$1));
      // The field order here (examinationName, doctorName, specialtyName, dateTo, dateFrom) must
      // match read exactly. The dates go through Java serialization.
      parcel$$1.writeString(searchParamsResults$$1.examinationName);
      parcel$$1.writeString(searchParamsResults$$1.doctorName);
      parcel$$1.writeString(searchParamsResults$$1.specialtyName);
      parcel$$1.writeSerializable(searchParamsResults$$1.dateTo);
      parcel$$1.writeSerializable(searchParamsResults$$1.dateFrom);
    }
  }

  @Override
  public pl.evtario.medicover.ui.medical_documentation.SearchParamsResults getParcel() {
    return searchParamsResults$$0;
  }

  public static final android.os.Parcelable.Creator<SearchParamsResults$$Parcelable> CREATOR = new Creator<SearchParamsResults$$Parcelable>() {

    @Override
    public pl.evtario.medicover.ui.medical_documentation.SearchParamsResults$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new SearchParamsResults$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public pl.evtario.medicover.ui.medical_documentation.SearchParamsResults$$Parcelable[] newArray(int size) {
      return new SearchParamsResults$$Parcelable[size];
    }

  };

  public static pl.evtario.medicover.ui.medical_documentation.SearchParamsResults read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key that is reserved but not yet filled means the object being read refers back to
      // itself before it was finished, so reading stops.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.ui.medical_documentation.SearchParamsResults) identityMap$$1.get(identity$$1);
    }
    // The new instance is registered under a reserved key before its fields are read. Once
    // complete, it is filed under the identity number read from the parcel.
    int key$$1 = identityMap$$1.reserve();
    pl.evtario.medicover.ui.medical_documentation.SearchParamsResults searchParamsResults$$3 = new pl.evtario.medicover.ui.medical_documentation.SearchParamsResults();
    identityMap$$1.put(key$$1, searchParamsResults$$3);
    searchParamsResults$$3.examinationName = parcel$$3.readString();
    searchParamsResults$$3.doctorName = parcel$$3.readString();
    searchParamsResults$$3.specialtyName = parcel$$3.readString();
    searchParamsResults$$3.dateTo = (Date) parcel$$3.readSerializable();
    searchParamsResults$$3.dateFrom = (Date) parcel$$3.readSerializable();
    identityMap$$1.put(identity$$1, searchParamsResults$$3);
    return searchParamsResults$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
