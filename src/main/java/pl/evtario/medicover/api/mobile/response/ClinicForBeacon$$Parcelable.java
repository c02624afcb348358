/*
 * Packs a ClinicForBeacon into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an instance already written in the same pass is sent again only as
 * its identity number. writeToParcel and the CREATOR each start a fresh collection and call the
 * static write or read, which another wrapper can also call with a shared collection. The fields
 * are private, so both directions reach them by reflection through InjectionUtil, looking them up
 * by name. Renaming clinicName or clinicId in ClinicForBeacon therefore breaks this class.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ClinicForBeacon$$Parcelable
    implements Parcelable, ParcelWrapper<ClinicForBeacon>
{

  private ClinicForBeacon beacon$$0;
  public final static Parcelable.Creator<ClinicForBeacon$$Parcelable>CREATOR = new Creator<ClinicForBeacon$$Parcelable>() {
    public ClinicForBeacon$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new ClinicForBeacon$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    public ClinicForBeacon$$Parcelable[] newArray(int size) {
      return new ClinicForBeacon$$Parcelable[size] ;
    }

  }
  ;

  public ClinicForBeacon$$Parcelable(ClinicForBeacon beacon$$2) {
    beacon$$0 = beacon$$2;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(beacon$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A new instance is laid out as an identity int, the clinicName string, then a presence int (-1
   * for null, 1 otherwise), with the long following only when present. read must consume these in
   * the same order.
   */
  public static void write(ClinicForBeacon beacon$$1, android.os.Parcel parcel$$1, int flags$$1, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(beacon$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(beacon$$1));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, ClinicForBeacon.class, beacon$$1, "clinicName"));
      if (InjectionUtil.getField(Long.class, ClinicForBeacon.class, beacon$$1, "clinicId") == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeLong((((Long) InjectionUtil.getField(Long.class, ClinicForBeacon.class, beacon$$1, "clinicId")) .longValue()));
      } 
    } 
  } 

  public ClinicForBeacon getParcel() {
    return beacon$$0;
  }

  public static ClinicForBeacon read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    // A known identity means the object was already rebuilt in this pass and is returned as it is.
    // A still-reserved identity means that object's own construction is under way, so reading
    // stops with ParcelerRuntimeException.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return ((ClinicForBeacon) identityMap$$1 .get(identity$$1));
      } 
    } else {
      int key$$3 = identityMap$$1 .reserve();
      ClinicForBeacon beacon$$3 = new ClinicForBeacon();
      identityMap$$1 .put(key$$3, beacon$$3);
      String clinicName$$1;
      clinicName$$1 = parcel$$2 .readString();
      InjectionUtil.setField(ClinicForBeacon.class, beacon$$3, "clinicName", clinicName$$1);
      Long clinicId$$1;
      // Any negative marker yields null, so a null clinicId written as -1 reads back without a
      // long being consumed.
      if (parcel$$2 .readInt() < 0) {
        clinicId$$1 = null;
      } else {
        clinicId$$1 = parcel$$2 .readLong() ;
      } 
      InjectionUtil.setField(ClinicForBeacon.class, beacon$$3, "clinicId", clinicId$$1);
      identityMap$$1 .put(identity$$1, beacon$$3);
      return beacon$$3;
    } 
  } 

}
