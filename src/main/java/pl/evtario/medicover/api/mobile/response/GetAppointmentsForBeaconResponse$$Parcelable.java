/*
 * Copies a GetAppointmentsForBeaconResponse into an Android Parcel and rebuilds it from one. The
 * static write and read methods walk the same five fields in the same order. They share an
 * IdentityCollection so that an object already written is emitted only as its integer identity and
 * resolved back to the same instance when read. The appointment list and the person are delegated
 * to AppontmentForBeacon$$Parcelable and PersonForBeacon$$Parcelable, which receive the same
 * collection, so identities cover the whole object graph. CREATOR and writeToParcel each start a
 * new collection per top-level parcel.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public  class GetAppointmentsForBeaconResponse$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse>
{

  /**
   * The wrapped response, returned unchanged by getParcel.
   */
  private pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse response;

  public GetAppointmentsForBeaconResponse$$Parcelable(pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse response) {
    this.response = response;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Identities are scoped to this single write because the collection is new.
    write(response, parcel , flags, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse response, android.os.Parcel parcel,  int flags, IdentityCollection identityMap) {
    // getKey gives -1 when the object has not been written in this pass. Otherwise only the
    // identity is written, as a back-reference for read to look up.
    int identity = identityMap.getKey(response);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(response);
      parcel.writeInt(identity);
      // Write order is errorText, appointments, person, errorCode, debugData, and read must follow
      // exactly that sequence. Every field is private, so each is fetched by name through
      // InjectionUtil, and a renamed field breaks only at run time.
      parcel.writeString(InjectionUtil.getField((Class <java.lang.String>)(Class<?>) String.class, pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "errorText"));
      // A null list is written as -1 so read can restore null rather than an empty list.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<pl.evtario.medicover.api.mobile.response.AppontmentForBeacon>>(), pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "appointments") == null) {
        parcel.writeInt(-1);
      } else {
        // The size precedes the elements. Two appointments, for example, write 2 and then two
        // appointment records, and read uses that count to know how many records to consume.
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<pl.evtario.medicover.api.mobile.response.AppontmentForBeacon>>(), pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "appointments").size());
        for (pl.evtario.medicover.api.mobile.response.AppontmentForBeacon appontmentForBeacon : InjectionUtil.getField(new InjectionUtil.GenericType<java.util.ArrayList<pl.evtario.medicover.api.mobile.response.AppontmentForBeacon>>(), pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "appointments")) {
          pl.evtario.medicover.api.mobile.response.AppontmentForBeacon$$Parcelable.write(appontmentForBeacon, parcel, flags, identityMap);
        }
      }
      // The person is written in full or by back-reference by its own wrapper, using the shared
      // collection.
      pl.evtario.medicover.api.mobile.response.PersonForBeacon$$Parcelable.write(InjectionUtil.getField((Class <pl.evtario.medicover.api.mobile.response.PersonForBeacon>)(Class<?>) pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "person"), parcel, flags, identityMap);
      parcel.writeInt(InjectionUtil.getField((Class <java.lang.Integer>)(Class<?>) int.class, pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "errorCode"));
      parcel.writeString(InjectionUtil.getField((Class <java.lang.String>)(Class<?>) String.class, pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "debugData"));
    }
  }

  @Override
  public pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse getParcel() {
    return response;
  }

  public static final Parcelable.Creator<pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse$$Parcelable> CREATOR = new Parcelable.Creator<pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse$$Parcelable>() {


    @Override
    public pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Every incoming parcel gets its own collection, mirroring the one used to write it.
      return new pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse$$Parcelable[] newArray(int size) {
      return new pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse$$Parcelable[size];
    }

  };

  public static pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse read(android.os.Parcel parcel,  IdentityCollection identityMap) {
    int identity = parcel.readInt();
    pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse response;
    if (identityMap.containsKey(identity)) {
      // A reserved identity means the object is still under construction higher in this read.
      // Reaching it again is a cycle, so deserialization aborts.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // An identity already in the map refers to an instance restored earlier in this parcel, so
      // that same object is reused.
      response = (pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse) identityMap.get(identity);
    } else {
      // The new object is registered before its nested parts are read. It is then put again under
      // the parcel's identity once all fields are set.
      int reservation = identityMap.reserve();
      response = new pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse();
      identityMap.put(reservation, response);
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "errorText", parcel.readString());
      java.util.ArrayList<pl.evtario.medicover.api.mobile.response.AppontmentForBeacon> appointments;
      int appointments$$Size = parcel.readInt();
      // Negative sizes, produced by the -1 for null, restore null; a size of 0 gives an empty
      // list.
      if (appointments$$Size < 0) {
        appointments = null;
      } else {
        appointments = new java.util.ArrayList<pl.evtario.medicover.api.mobile.response.AppontmentForBeacon>(appointments$$Size);
        for (int i = 0; i < appointments$$Size; i++) {
          appointments.add(pl.evtario.medicover.api.mobile.response.AppontmentForBeacon$$Parcelable.read(parcel, identityMap));
        }
      }
      // Fields are set by name through InjectionUtil because the target fields are private.
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "appointments", appointments);
      // The person is read here, after the appointments and before errorCode, matching the write
      // order.
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "person", pl.evtario.medicover.api.mobile.response.PersonForBeacon$$Parcelable.read(parcel, identityMap));
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "errorCode", parcel.readInt());
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse.class, response, "debugData", parcel.readString());
      identityMap.put(identity, response);
    }
    return response;
  }

}
