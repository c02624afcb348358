/*
 * Parcels a GetDashboardDataResponse.PersonResults. write emits an identity int and, on first
 * sight of the instance, errorText, errorCode, debugData and the personResults list, and read
 * rebuilds it in that order. The list is prefixed by its size, or by -1 when null. Each
 * PatientFindings entry goes through PatientFindings$$Parcelable with the same IdentityCollection,
 * so instances shared across the parcel are restored as shared.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetDashboardDataResponse$PersonResults$$Parcelable
    implements Parcelable, ParcelWrapper<GetDashboardDataResponse.PersonResults>
{

  private GetDashboardDataResponse.PersonResults personResults$$0;

  public final static Parcelable.Creator<GetDashboardDataResponse$PersonResults$$Parcelable> CREATOR = new Creator<GetDashboardDataResponse$PersonResults$$Parcelable>() {


    @Override
    public GetDashboardDataResponse$PersonResults$$Parcelable createFromParcel(
        Parcel parcel$$0)
    {
      // Unparcelling builds the object first and then wraps it, and getParcel returns that same
      // instance.
      return new GetDashboardDataResponse$PersonResults$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public GetDashboardDataResponse$PersonResults$$Parcelable[] newArray(
        int size)
    {
      return new GetDashboardDataResponse$PersonResults$$Parcelable[size] ;
    }

  }
  ;

  public GetDashboardDataResponse$PersonResults$$Parcelable(GetDashboardDataResponse.PersonResults personResults$$2) {
    personResults$$0 = personResults$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(personResults$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(GetDashboardDataResponse.PersonResults personResults$$2, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$2) {
    // A key other than -1 means this instance was already written earlier in this pass, so only
    // the key is written.
    int identity$$2 = identityMap$$2 .getKey(personResults$$2);
    if (identity$$2 != -1) {
      parcel$$3 .writeInt(identity$$2);
    } else {
      // put assigns the key before the fields are written, so any later reference to this
      // instance, including one from a nested entry, writes only that key.
      int identity$$3 = identityMap$$2 .put(personResults$$2);
      parcel$$3 .writeInt(identity$$3);
      parcel$$3 .writeString(personResults$$2.errorText);
      parcel$$3 .writeInt(personResults$$2.errorCode);
      parcel$$3 .writeString(personResults$$2.debugData);
      if (personResults$$2.personResults == null) {
        parcel$$3 .writeInt(-1);
      } else {
        parcel$$3 .writeInt(personResults$$2.personResults.size());
        for (PatientFindings patientFindings$$2: personResults$$2.personResults) {
          PatientFindings$$Parcelable.write(patientFindings$$2, parcel$$3, flags$$0, identityMap$$2);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public GetDashboardDataResponse.PersonResults getParcel() {
    return personResults$$0;
  }

  public static GetDashboardDataResponse.PersonResults read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
    int identity$$4 = parcel$$4 .readInt();
    if (identityMap$$3 .containsKey(identity$$4)) {
      // Throws when the identity is reserved but not yet filled, since no finished instance exists
      // to return.
      if (identityMap$$3 .isReserved(identity$$4)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GetDashboardDataResponse.PersonResults) identityMap$$3 .get(identity$$4));
    } else {
      int identity$$5 = identityMap$$3 .reserve();
      GetDashboardDataResponse.PersonResults personResults$$1 = new GetDashboardDataResponse.PersonResults();
      // The new instance is put under the reserved key before any field is read, so the collection
      // holds it while its nested entries are being read.
      identityMap$$3 .put(identity$$5, personResults$$1);
      personResults$$1.errorText = parcel$$4 .readString();
      personResults$$1.errorCode = parcel$$4 .readInt();
      personResults$$1.debugData = parcel$$4 .readString();
      // This is the count prefix: -1 from write means null and 0 means an empty list; a count of 2
      // reads two PatientFindings in write order.
      int int$$0 = parcel$$4 .readInt();
      List<PatientFindings> list$$0;
      if (int$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<PatientFindings>(int$$0);
        for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
          list$$0 .add(PatientFindings$$Parcelable.read(parcel$$4, identityMap$$3));
        }
      }
      personResults$$1 .personResults = list$$0;
      // The completed object is registered under the identity taken from the stream, so repeat
      // references in this parcel return it.
      identityMap$$3 .put(identity$$4, personResults$$1);
      return personResults$$1;
    }
  }

}
