/*
 * Parcels a GetDashboardDataResponse.TeleConsultations with the same identity scheme as the other
 * dashboard wrappers. write emits an identity int and, only the first time an instance is seen in
 * the shared IdentityCollection, its fields. read either returns the already-built instance or
 * creates and fills a new one. Here the paginatedTeleconsultations list sits between errorText and
 * the trailing totalResults, errorCode and debugData, and both sides keep that order.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetDashboardDataResponse$TeleConsultations$$Parcelable
    implements Parcelable, ParcelWrapper<GetDashboardDataResponse.TeleConsultations>
{

  private GetDashboardDataResponse.TeleConsultations teleConsultations$$0;

  public final static Parcelable.Creator<GetDashboardDataResponse$TeleConsultations$$Parcelable> CREATOR = new Creator<GetDashboardDataResponse$TeleConsultations$$Parcelable>() {


    @Override
    public GetDashboardDataResponse$TeleConsultations$$Parcelable createFromParcel(
        Parcel parcel$$0)
    {
      // Each top-level unparcel starts with an empty IdentityCollection, so identities from one
      // parcel never resolve against another.
      return new GetDashboardDataResponse$TeleConsultations$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public GetDashboardDataResponse$TeleConsultations$$Parcelable[] newArray(
        int size)
    {
      return new GetDashboardDataResponse$TeleConsultations$$Parcelable[size] ;
    }

  }
  ;

  public GetDashboardDataResponse$TeleConsultations$$Parcelable(GetDashboardDataResponse.TeleConsultations teleConsultations$$2) {
    teleConsultations$$0 = teleConsultations$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(teleConsultations$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(GetDashboardDataResponse.TeleConsultations teleConsultations$$2, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$2) {
    int identity$$2 = identityMap$$2 .getKey(teleConsultations$$2);
    // A known instance is written as its key alone, and read then looks that key up instead of
    // reading fields.
    if (identity$$2 != -1) {
      parcel$$3 .writeInt(identity$$2);
    } else {
      int identity$$3 = identityMap$$2 .put(teleConsultations$$2);
      parcel$$3 .writeInt(identity$$3);
      parcel$$3 .writeString(teleConsultations$$2.errorText);
      // -1 marks a null list, while size() marks a present one, including 0 for an empty list.
      if (teleConsultations$$2.paginatedTeleconsultations == null) {
        parcel$$3 .writeInt(-1);
      } else {
        parcel$$3 .writeInt(teleConsultations$$2.paginatedTeleconsultations.size());
        for (Appointment appointment$$2: teleConsultations$$2.paginatedTeleconsultations) {
          Appointment$$Parcelable.write(appointment$$2, parcel$$3, flags$$0, identityMap$$2);
        }
      }
      // These fields come after the list entries, so read must finish the whole list before
      // reading totalResults; with 2 entries, totalResults follows the second Appointment record.
      parcel$$3 .writeInt(teleConsultations$$2.totalResults);
      parcel$$3 .writeInt(teleConsultations$$2.errorCode);
      parcel$$3 .writeString(teleConsultations$$2.debugData);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public GetDashboardDataResponse.TeleConsultations getParcel() {
    return teleConsultations$$0;
  }

  public static GetDashboardDataResponse.TeleConsultations read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
    int identity$$4 = parcel$$4 .readInt();
    if (identityMap$$3 .containsKey(identity$$4)) {
      // A reserved identity with no finished instance behind it cannot be returned, so reading
      // stops with an exception.
      if (identityMap$$3 .isReserved(identity$$4)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GetDashboardDataResponse.TeleConsultations) identityMap$$3 .get(identity$$4));
    } else {
      int identity$$5 = identityMap$$3 .reserve();
      GetDashboardDataResponse.TeleConsultations teleConsultations$$1 = new GetDashboardDataResponse.TeleConsultations();
      // The empty instance is registered under the reserved key before its fields and list entries
      // are read from the parcel.
      identityMap$$3 .put(identity$$5, teleConsultations$$1);
      teleConsultations$$1.errorText = parcel$$4 .readString();
      int int$$0 = parcel$$4 .readInt();
      List<Appointment> list$$0;
      // A negative count restores null; otherwise the list is presized and filled with exactly
      // that many Appointment reads.
      if (int$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<Appointment>(int$$0);
        for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
          list$$0 .add(Appointment$$Parcelable.read(parcel$$4, identityMap$$3));
        }
      }
      teleConsultations$$1 .paginatedTeleconsultations = list$$0;
      teleConsultations$$1 .totalResults = parcel$$4 .readInt();
      teleConsultations$$1 .errorCode = parcel$$4 .readInt();
      teleConsultations$$1 .debugData = parcel$$4 .readString();
      // The finished object is stored under the stream's identity so later back-references in the
      // same parcel return it.
      identityMap$$3 .put(identity$$4, teleConsultations$$1);
      return teleConsultations$$1;
    }
  }

}
