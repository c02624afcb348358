/*
 * Moves a GetDashboardDataResponse in and out of an Android Parcel. The CREATOR and writeToParcel
 * each start a fresh IdentityCollection and hand off to the static read and write methods. Each
 * object goes out as an identity int and, only the first time it is seen, its fields, so a
 * repeated instance becomes a back-reference. The nested sections are written through their own
 * wrapper classes, which share the same IdentityCollection.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetDashboardDataResponse$$Parcelable
    implements Parcelable, ParcelWrapper<GetDashboardDataResponse>
{

  /**
   * The wrapped response, set once by the constructor and returned unchanged by getParcel.
   */
  private GetDashboardDataResponse getDashboardDataResponse$$0;

  public final static Parcelable.Creator<GetDashboardDataResponse$$Parcelable> CREATOR = new Creator<GetDashboardDataResponse$$Parcelable>() {


    @Override
    public GetDashboardDataResponse$$Parcelable createFromParcel(
        Parcel parcel$$0)
    {
      // A new IdentityCollection per unparcel call keeps back-references scoped to this one
      // parcel.
      return new GetDashboardDataResponse$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public GetDashboardDataResponse$$Parcelable[] newArray(
        int size)
    {
      return new GetDashboardDataResponse$$Parcelable[size] ;
    }

  }
  ;

  public GetDashboardDataResponse$$Parcelable(GetDashboardDataResponse getDashboardDataResponse$$2) {
    getDashboardDataResponse$$0 = getDashboardDataResponse$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(getDashboardDataResponse$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(GetDashboardDataResponse getDashboardDataResponse$$2, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$2) {
    // getKey returns -1 when this instance has not yet been written in the current pass; otherwise
    // only its identity int is written and no fields follow.
    int identity$$2 = identityMap$$2 .getKey(getDashboardDataResponse$$2);
    if (identity$$2 != -1) {
      parcel$$3 .writeInt(identity$$2);
    } else {
      int identity$$3 = identityMap$$2 .put(getDashboardDataResponse$$2);
      parcel$$3 .writeInt(identity$$3);
      // The field order here is errorText, appointments, errorCode, debugData, teleConsultations,
      // personResults, and read follows the same sequence, so reordering one side alone misaligns
      // every later value.
      parcel$$3 .writeString(getDashboardDataResponse$$2.errorText);
      GetDashboardDataResponse$Appointments$$Parcelable.write(getDashboardDataResponse$$2.appointments, parcel$$3, flags$$0, identityMap$$2);
      parcel$$3 .writeInt(getDashboardDataResponse$$2.errorCode);
      parcel$$3 .writeString(getDashboardDataResponse$$2.debugData);
      GetDashboardDataResponse$TeleConsultations$$Parcelable.write(getDashboardDataResponse$$2.teleConsultations, parcel$$3, flags$$0, identityMap$$2);
      GetDashboardDataResponse$PersonResults$$Parcelable.write(getDashboardDataResponse$$2.personResults, parcel$$3, flags$$0, identityMap$$2);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public GetDashboardDataResponse getParcel() {
    return getDashboardDataResponse$$0;
  }

  public static GetDashboardDataResponse read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
    int identity$$4 = parcel$$4 .readInt();
    if (identityMap$$3 .containsKey(identity$$4)) {
      // An identity that is known but only reserved has no finished instance yet, so reading stops
      // with an exception instead of returning a half-built object.
      if (identityMap$$3 .isReserved(identity$$4)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GetDashboardDataResponse) identityMap$$3 .get(identity$$4));
    } else {
      int identity$$5 = identityMap$$3 .reserve();
      // The instance is created with the no-arg constructor and stored under the reserved key
      // before any field is read, so the collection already holds it while the nested sections are
      // read.
      GetDashboardDataResponse getDashboardDataResponse$$1 = new GetDashboardDataResponse();
      identityMap$$3 .put(identity$$5, getDashboardDataResponse$$1);
      getDashboardDataResponse$$1.errorText = parcel$$4 .readString();
      getDashboardDataResponse$$1.appointments = GetDashboardDataResponse$Appointments$$Parcelable.read(parcel$$4, identityMap$$3);
      getDashboardDataResponse$$1.errorCode = parcel$$4 .readInt();
      getDashboardDataResponse$$1.debugData = parcel$$4 .readString();
      getDashboardDataResponse$$1.teleConsultations = GetDashboardDataResponse$TeleConsultations$$Parcelable.read(parcel$$4, identityMap$$3);
      getDashboardDataResponse$$1.personResults = GetDashboardDataResponse$PersonResults$$Parcelable.read(parcel$$4, identityMap$$3);
      // Registers the finished object under the identity read from the stream, so a later
      // back-reference in the same parcel returns this instance.
      identityMap$$3 .put(identity$$4, getDashboardDataResponse$$1);
      return getDashboardDataResponse$$1;
    }
  }

}
