/*
 * Parcels a GetDashboardDataResponse.Appointments through static write and read methods that share
 * one IdentityCollection with the caller. The object is written either as a bare identity int or,
 * on first sight, as that identity followed by its fields. Scalar fields come first, then the
 * paginatedAppointments list, whose entries are handed one by one to Appointment$$Parcelable with
 * the same collection. The constructor, writeToParcel and CREATOR are the entry points when
 * Appointments is parcelled on its own.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetDashboardDataResponse$Appointments$$Parcelable
    implements Parcelable, ParcelWrapper<GetDashboardDataResponse.Appointments>
{

  private GetDashboardDataResponse.Appointments appointments$$0;

  public final static Parcelable.Creator<GetDashboardDataResponse$Appointments$$Parcelable> CREATOR = new Creator<GetDashboardDataResponse$Appointments$$Parcelable>() {


    @Override
    public GetDashboardDataResponse$Appointments$$Parcelable createFromParcel(
        Parcel parcel$$0)
    {
      return new GetDashboardDataResponse$Appointments$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public GetDashboardDataResponse$Appointments$$Parcelable[] newArray(
        int size)
    {
      return new GetDashboardDataResponse$Appointments$$Parcelable[size] ;
    }

  }
  ;

  public GetDashboardDataResponse$Appointments$$Parcelable(GetDashboardDataResponse.Appointments appointments$$2) {
    appointments$$0 = appointments$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    // A standalone write starts a fresh IdentityCollection; when Appointments is nested under a
    // response, the parent's collection is passed to write instead.
    write(appointments$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(GetDashboardDataResponse.Appointments appointments$$2, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$2) {
    int identity$$2 = identityMap$$2 .getKey(appointments$$2);
    if (identity$$2 != -1) {
      parcel$$3 .writeInt(identity$$2);
    } else {
      int identity$$3 = identityMap$$2 .put(appointments$$2);
      parcel$$3 .writeInt(identity$$3);
      parcel$$3 .writeString(appointments$$2.errorText);
      parcel$$3 .writeInt(appointments$$2.totalResults);
      parcel$$3 .writeInt(appointments$$2.errorCode);
      parcel$$3 .writeString(appointments$$2.debugData);
      // A null list is written as the count -1 and an empty list as 0, so read can tell them
      // apart; a list of 3 writes 3 followed by three Appointment records.
      if (appointments$$2.paginatedAppointments == null) {
        parcel$$3 .writeInt(-1);
      } else {
        parcel$$3 .writeInt(appointments$$2.paginatedAppointments.size());
        for (Appointment appointment$$2: appointments$$2.paginatedAppointments) {
          Appointment$$Parcelable.write(appointment$$2, parcel$$3, flags$$0, identityMap$$2);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public GetDashboardDataResponse.Appointments getParcel() {
    return appointments$$0;
  }

  public static GetDashboardDataResponse.Appointments read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
    // The first int is always the identity, and whether any fields follow depends on whether that
    // identity is already in the collection.
    int identity$$4 = parcel$$4 .readInt();
    if (identityMap$$3 .containsKey(identity$$4)) {
      if (identityMap$$3 .isReserved(identity$$4)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GetDashboardDataResponse.Appointments) identityMap$$3 .get(identity$$4));
    } else {
      int identity$$5 = identityMap$$3 .reserve();
      GetDashboardDataResponse.Appointments appointments$$1 = new GetDashboardDataResponse.Appointments();
      identityMap$$3 .put(identity$$5, appointments$$1);
      appointments$$1.errorText = parcel$$4 .readString();
      appointments$$1.totalResults = parcel$$4 .readInt();
      appointments$$1.errorCode = parcel$$4 .readInt();
      appointments$$1.debugData = parcel$$4 .readString();
      int int$$0 = parcel$$4 .readInt();
      List<Appointment> list$$0;
      // Any negative count yields a null list, matching the -1 written for null, while 0 yields an
      // empty ArrayList.
      if (int$$0 < 0) {
        list$$0 = null;
      } else {
        // The list is presized to the count that was read; with a count of 3, the loop reads
        // exactly three Appointment records in the order they were written.
        list$$0 = new ArrayList<Appointment>(int$$0);
        for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
          list$$0 .add(Appointment$$Parcelable.read(parcel$$4, identityMap$$3));
        }
      }
      appointments$$1 .paginatedAppointments = list$$0;
      // The object is stored under the stream's identity once all fields are set, so later
      // references to that identity in the same parcel resolve to it.
      identityMap$$3 .put(identity$$4, appointments$$1);
      return appointments$$1;
    }
  }

}
