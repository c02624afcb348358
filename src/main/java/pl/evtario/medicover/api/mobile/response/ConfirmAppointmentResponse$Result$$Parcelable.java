/*
 * Writes and rebuilds a ConfirmAppointmentResponse.Result field by field, reading back in exactly
 * the write order: errorText, returnCode, appointmentId, errorCode, debugData. It runs on its own
 * through writeToParcel and CREATOR, each with a fresh IdentityCollection. It is also called from
 * ConfirmAppointmentResponse$$Parcelable with a shared collection, so a Result reached twice is
 * written once.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConfirmAppointmentResponse$Result$$Parcelable
    implements Parcelable, ParcelWrapper<ConfirmAppointmentResponse.Result>
{

  private ConfirmAppointmentResponse.Result result$$0;
  public final static Parcelable.Creator<ConfirmAppointmentResponse$Result$$Parcelable>CREATOR = new Creator<ConfirmAppointmentResponse$Result$$Parcelable>() {
    public ConfirmAppointmentResponse$Result$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new ConfirmAppointmentResponse$Result$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    public ConfirmAppointmentResponse$Result$$Parcelable[] newArray(int size) {
      return new ConfirmAppointmentResponse$Result$$Parcelable[size] ;
    }

  }
  ;

  public ConfirmAppointmentResponse$Result$$Parcelable(ConfirmAppointmentResponse.Result result$$2) {
    result$$0 = result$$2;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(result$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * The ints are written raw, so errorCode and returnCode have no null state, while the nullable
   * appointmentId gets a presence marker.
   */
  public static void write(ConfirmAppointmentResponse.Result result$$1, android.os.Parcel parcel$$1, int flags$$1, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(result$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(result$$1));
      parcel$$1 .writeString(result$$1 .errorText);
      parcel$$1 .writeInt(result$$1 .returnCode);
      // For appointmentId 42 the parcel gets 1 and then the long 42. For null it gets only -1, and
      // read skips the readLong when it sees a negative marker.
      if (result$$1 .appointmentId == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeLong((((Long) result$$1 .appointmentId) .longValue()));
      } 
      parcel$$1 .writeInt(result$$1 .errorCode);
      parcel$$1 .writeString(result$$1 .debugData);
    } 
  } 

  public ConfirmAppointmentResponse.Result getParcel() {
    return result$$0;
  }

  public static ConfirmAppointmentResponse.Result read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    // A repeated identity returns the earlier instance. A reserved one means that instance is
    // still being built, and reading stops with ParcelerRuntimeException.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return ((ConfirmAppointmentResponse.Result) identityMap$$1 .get(identity$$1));
      } 
    } else {
      // Registering the new Result under a reserved key first lets a self-reference during its own
      // read be reported as a loop.
      int key$$3 = identityMap$$1 .reserve();
      ConfirmAppointmentResponse.Result result$$3 = new ConfirmAppointmentResponse.Result();
      identityMap$$1 .put(key$$3, result$$3);
      result$$3 .errorText = parcel$$2 .readString();
      result$$3 .returnCode = parcel$$2 .readInt();
      Long appointmentId$$1;
      // This read must stay between returnCode and errorCode to match the order write uses; moving
      // any read shifts every later field.
      if (parcel$$2 .readInt() < 0) {
        appointmentId$$1 = null;
      } else {
        appointmentId$$1 = parcel$$2 .readLong() ;
      } 
      result$$3 .appointmentId = appointmentId$$1;
      result$$3 .errorCode = parcel$$2 .readInt();
      result$$3 .debugData = parcel$$2 .readString();
      identityMap$$1 .put(identity$$1, result$$3);
      return result$$3;
    } 
  } 

}
