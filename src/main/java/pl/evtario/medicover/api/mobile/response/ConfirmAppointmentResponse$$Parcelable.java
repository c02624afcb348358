/*
 * Wraps a ConfirmAppointmentResponse for Android parceling. Its only content, the nested Result,
 * is written and read by ConfirmAppointmentResponse$Result$$Parcelable with the same
 * IdentityCollection, so identities are numbered across both objects in one pass. The field is
 * accessed directly, which relies on it being package-visible in the same package.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConfirmAppointmentResponse$$Parcelable
    implements Parcelable, ParcelWrapper<ConfirmAppointmentResponse>
{

  private ConfirmAppointmentResponse confirmAppointmentResponse$$0;
  public final static Parcelable.Creator<ConfirmAppointmentResponse$$Parcelable>CREATOR = new Creator<ConfirmAppointmentResponse$$Parcelable>() {
    public ConfirmAppointmentResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new ConfirmAppointmentResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    public ConfirmAppointmentResponse$$Parcelable[] newArray(int size) {
      return new ConfirmAppointmentResponse$$Parcelable[size] ;
    }

  }
  ;

  public ConfirmAppointmentResponse$$Parcelable(ConfirmAppointmentResponse confirmAppointmentResponse$$2) {
    confirmAppointmentResponse$$0 = confirmAppointmentResponse$$2;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(confirmAppointmentResponse$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A response already in the collection is written as its identity int alone. Otherwise a new
   * identity is written and the Result follows with its own identity header. For a fresh response
   * holding a fresh result, the parcel therefore starts with two identity ints before the result's
   * fields.
   */
  public static void write(ConfirmAppointmentResponse confirmAppointmentResponse$$1, android.os.Parcel parcel$$1, int flags$$1, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(confirmAppointmentResponse$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(confirmAppointmentResponse$$1));
      ConfirmAppointmentResponse$Result$$Parcelable.write(confirmAppointmentResponse$$1 .confirmAppointmentObjectResult, parcel$$1, flags$$1, identityMap$$0);
    } 
  } 

  public ConfirmAppointmentResponse getParcel() {
    return confirmAppointmentResponse$$0;
  }

  public static ConfirmAppointmentResponse read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return ((ConfirmAppointmentResponse) identityMap$$1 .get(identity$$1));
      } 
    } else {
      // The empty response is registered under a reserved key before its Result is read, so a
      // nested reference back to it is detected as a loop instead of recursing. Only after the
      // Result is attached is it stored under the identity read from the parcel.
      int key$$3 = identityMap$$1 .reserve();
      ConfirmAppointmentResponse confirmAppointmentResponse$$3 = new ConfirmAppointmentResponse();
      identityMap$$1 .put(key$$3, confirmAppointmentResponse$$3);
      confirmAppointmentResponse$$3 .confirmAppointmentObjectResult = ConfirmAppointmentResponse$Result$$Parcelable.read(parcel$$2, identityMap$$1);
      identityMap$$1 .put(identity$$1, confirmAppointmentResponse$$3);
      return confirmAppointmentResponse$$3;
    } 
  } 

}
