/*
 * Wraps a GetPatientDoctorMessageThreadsResponse so it can travel in an Android Parcel, reading
 * and writing its eleven fields by name through Parceler's InjectionUtil reflection helpers.
 * writeToParcel hands off to the static write, and CREATOR hands off to the static read, each with
 * a fresh IdentityCollection that maps instances to integer keys. write emits a key and then the
 * fields only the first time an instance is seen, and read mirrors that, reusing an earlier
 * instance when its key is already known. The Parcel carries no field names, so the field order in
 * write and read must match exactly.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetPatientDoctorMessageThreadsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>
{

  /**
   * The wrapped response, set by the constructor, written by writeToParcel and handed back
   * unchanged by getParcel.
   */
  private pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse getPatientDoctorMessageThreadsResponse$$0;

  public GetPatientDoctorMessageThreadsResponse$$Parcelable(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse getPatientDoctorMessageThreadsResponse$$2)
  {
    getPatientDoctorMessageThreadsResponse$$0 = getPatientDoctorMessageThreadsResponse$$2;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the Parcelable contract's content flag is 0.
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // A new IdentityCollection per call means repeated instances are only shared within this
    // single write.
    write(getPatientDoctorMessageThreadsResponse$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key, then the fields only if the instance is new, so it appears once per
   * parcel however often it is referenced.
   */
  public static void write(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse getPatientDoctorMessageThreadsResponse$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0)
  {
    // getKey returns -1 for an instance not yet seen. Otherwise only its existing key is written,
    // and read resolves that key to the instance it already built.
    int int$$0 = identityCollection$$0.getKey(getPatientDoctorMessageThreadsResponse$$1);
    if (int$$0 != -1) {
      parcel$$1.writeInt(int$$0);
    } else {
      // put records the instance and returns its new key before any field is written, so a
      // reference back to it during the field writes would emit only the key.
      parcel$$1.writeInt(identityCollection$$0.put(getPatientDoctorMessageThreadsResponse$$1));
      // Field order from here on is errorText, doctorName, lastMessageDate, doctorId, thread id,
      // appointmentId, unread count, messageSender, errorCode, threadText, debugData; read must
      // consume in this same order.
      parcel$$1.writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$1, "errorText"));
      parcel$$1.writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$1, "doctorName"));
      // The Date goes through Java serialization, and read casts the result back to Date.
      parcel$$1.writeSerializable(InjectionUtil.<java.util.Date>getField(java.util.Date.class, pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$1, "lastMessageDate"));
      // int fields are fetched with int.class and an Integer type argument, then unboxed into
      // writeInt.
      parcel$$1.writeInt(InjectionUtil.<java.lang.Integer>getField(int.class, pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$1, "doctorId"));
      parcel$$1.writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$1, "patientDoctorMessageThreadId"));
      parcel$$1.writeInt(InjectionUtil.<java.lang.Integer>getField(int.class, pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$1, "appointmentId"));
      // The name passed here is the Java field NrOfUnreadMessagesByPatient, not its JSON key, so
      // renaming the field breaks this lookup at run time.
      parcel$$1.writeInt(InjectionUtil.<java.lang.Integer>getField(int.class, pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$1, "NrOfUnreadMessagesByPatient"));
      parcel$$1.writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$1, "messageSender"));
      parcel$$1.writeInt(InjectionUtil.<java.lang.Integer>getField(int.class, pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$1, "errorCode"));
      parcel$$1.writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$1, "threadText"));
      parcel$$1.writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$1, "debugData"));
    }
  }

  @Override
  public pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse getParcel() {
    return getPatientDoctorMessageThreadsResponse$$0;
  }

  /**
   * Android looks up this static CREATOR to rebuild the wrapper when unparceling.
   */
  public static final Creator<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse$$Parcelable> CREATOR = new Creator<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse$$Parcelable>()
  {
    @Override
    public pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      // Each unparcel starts a fresh IdentityCollection, matching the fresh one used by
      // writeToParcel.
      return new pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse$$Parcelable[] newArray(int size) {
      // Returns an array of nulls of the requested size, as the Creator contract requires.
      return new pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse$$Parcelable[size];
    }
  };

  /**
   * Rebuilds a response from the parcel, returning an instance already built in this pass when the
   * leading key has been seen before.
   */
  public static pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse read(android.os.Parcel parcel$$3, IdentityCollection identityCollection$$1)
  {
    // This is the key that write emitted, either for a new instance or as a back-reference.
    int int$$1 = parcel$$3.readInt();
    if (identityCollection$$1.containsKey(int$$1)) {
      // A reserved key belongs to an instance still being built, so reaching it again means a
      // reference loop that cannot be resolved.
      if (identityCollection$$1.isReserved(int$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse) identityCollection$$1.get(int$$1);
    }
    // Reserves a slot and registers the empty instance right away, before its fields are read.
    int int$$2 = identityCollection$$1.reserve();
    pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse getPatientDoctorMessageThreadsResponse$$2 = new pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse();
    identityCollection$$1.put(int$$2, getPatientDoctorMessageThreadsResponse$$2);
    // Each setField consumes the next parcel value in write's order, and the readInt results are
    // boxed to fill the int fields.
    InjectionUtil.<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>setField(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$2, "errorText", parcel$$3.readString());
    InjectionUtil.<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>setField(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$2, "doctorName", parcel$$3.readString());
    InjectionUtil.<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>setField(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$2, "lastMessageDate", (java.util.Date) parcel$$3.readSerializable());
    InjectionUtil.<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>setField(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$2, "doctorId", parcel$$3.readInt());
    InjectionUtil.<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>setField(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$2, "patientDoctorMessageThreadId", parcel$$3.readString());
    InjectionUtil.<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>setField(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$2, "appointmentId", parcel$$3.readInt());
    InjectionUtil.<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>setField(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$2, "NrOfUnreadMessagesByPatient", parcel$$3.readInt());
    InjectionUtil.<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>setField(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$2, "messageSender", parcel$$3.readString());
    InjectionUtil.<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>setField(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$2, "errorCode", parcel$$3.readInt());
    InjectionUtil.<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>setField(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$2, "threadText", parcel$$3.readString());
    InjectionUtil.<pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse>setField(pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse.class, getPatientDoctorMessageThreadsResponse$$2, "debugData", parcel$$3.readString());
    // Registers the finished instance under the key read from the parcel, so later occurrences of
    // that key return it.
    identityCollection$$1.put(int$$1, getPatientDoctorMessageThreadsResponse$$2);
    return getPatientDoctorMessageThreadsResponse$$2;
  }
}
