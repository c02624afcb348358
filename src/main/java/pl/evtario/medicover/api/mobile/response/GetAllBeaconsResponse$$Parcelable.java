/*
 * Copies a GetAllBeaconsResponse into an Android Parcel and rebuilds it, so the response can pass
 * through the Parcelable contract. The static write and read methods mirror each other field for
 * field. They share an IdentityCollection that gives each object an integer identity, so an object
 * seen twice is written in full once and referenced by identity after that. Nested ClinicBeacon
 * elements go to ClinicBeacon$$Parcelable with the same collection. writeToParcel and CREATOR each
 * start a fresh collection for every top-level write or read.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public  class GetAllBeaconsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse>
{

  /**
   * The wrapped value; getParcel hands it back after CREATOR has rebuilt it.
   */
  private pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse response;

  public GetAllBeaconsResponse$$Parcelable(pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse response) {
    this.response = response;
  }

  @Override
  public int describeContents() {
    // Zero tells Android that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new collection here means identities are shared only within this one top-level write.
    write(response, parcel , flags, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse response, android.os.Parcel parcel,  int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet written in this pass. Any other value means it was
    // already written, so only its identity is emitted as a back-reference, and read resolves that
    // identity from its own map.
    int identity = identityMap.getKey(response);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(response);
      parcel.writeInt(identity);
      // Fields go out in a fixed order: errorText, errorCode, debugData, then the beacon list.
      // read must consume them in the same order, and reordering either side misaligns every later
      // value. Private fields are fetched by name through InjectionUtil, so renaming one in
      // GetAllBeaconsResponse fails at run time, not at compile time.
      parcel.writeString(InjectionUtil.getField((Class <java.lang.String>)(Class<?>) String.class, pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse.class, response, "errorText"));
      parcel.writeInt(InjectionUtil.getField((Class <java.lang.Integer>)(Class<?>) int.class, pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse.class, response, "errorCode"));
      parcel.writeString(InjectionUtil.getField((Class <java.lang.String>)(Class<?>) String.class, pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse.class, response, "debugData"));
      // -1 marks a null list, which keeps it distinct from an empty list. An empty list writes 0
      // and no elements; a list of three beacons writes 3 followed by three beacon records.
      if (response.clinicBeacons == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(response.clinicBeacons.size());
        for (pl.evtario.medicover.api.mobile.response.ClinicBeacon clinicBeacon : response.clinicBeacons) {
          pl.evtario.medicover.api.mobile.response.ClinicBeacon$$Parcelable.write(clinicBeacon, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse getParcel() {
    return response;
  }

  public static final Parcelable.Creator<pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse$$Parcelable> CREATOR = new Parcelable.Creator<pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse$$Parcelable>() {


    @Override
    public pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each parcel is decoded with a fresh collection, matching the fresh one used when it was
      // written.
      return new pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse$$Parcelable[] newArray(int size) {
      return new pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse$$Parcelable[size];
    }

  };

  public static pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse read(android.os.Parcel parcel,  IdentityCollection identityMap) {
    int identity = parcel.readInt();
    pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse response;
    if (identityMap.containsKey(identity)) {
      // A reserved identity belongs to an object still being built further up this read. Meeting
      // it again means a cycle that cannot be resolved, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      response = (pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse) identityMap.get(identity);
    } else {
      // The instance is created and registered before its fields are read. Once complete, it is
      // registered again under the identity taken from the parcel, and that is the key later
      // back-references resolve to.
      int reservation = identityMap.reserve();
      response = new pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse();
      identityMap.put(reservation, response);
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse.class, response, "errorText", parcel.readString());
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse.class, response, "errorCode", parcel.readInt());
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse.class, response, "debugData", parcel.readString());
      java.util.ArrayList<pl.evtario.medicover.api.mobile.response.ClinicBeacon> clinicBeacons;
      int clinicBeacons$$Size = parcel.readInt();
      // A negative size, written as -1 for a null list, restores null. A size of 0 yields an empty
      // list, so null and empty survive the round trip unchanged.
      if (clinicBeacons$$Size < 0) {
        clinicBeacons = null;
      } else {
        clinicBeacons = new java.util.ArrayList<pl.evtario.medicover.api.mobile.response.ClinicBeacon>(clinicBeacons$$Size);
        for (int i = 0; i < clinicBeacons$$Size; i++) {
          clinicBeacons.add(pl.evtario.medicover.api.mobile.response.ClinicBeacon$$Parcelable.read(parcel, identityMap));
        }
      }
      response.clinicBeacons = clinicBeacons;
      identityMap.put(identity, response);
    }
    return response;
  }

}
