/*
 * Flattens an Institution into an Android Parcel and rebuilds it from one, reading and writing its
 * private fields by reflection through Parceler's InjectionUtil. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection. The static write and read methods share that collection,
 * so an instance met again within the same parcel is encoded as a bare identity number. read must
 * consume values in exactly the order write produces them: three strings, a float, a string, a
 * float, then two ints.
 */
package pl.evtario.medicover.api.institutions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Institution$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.institutions.Institution>
{

  /**
   * The wrapped instance, set only by the constructor and handed back unchanged by getParcel.
   */
  private pl.evtario.medicover.api.institutions.Institution institution$$0;

  public Institution$$Parcelable(pl.evtario.medicover.api.institutions.Institution institution$$2) {
    institution$$0 = institution$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(institution$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Example: writing the same Institution twice with one collection, the first call gets -1 from
   * getKey, stores the object under a new identity k and writes k plus eight field values; the
   * second call finds k and writes only that int.
   */
  public static void write(pl.evtario.medicover.api.institutions.Institution institution$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(institution$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the object and returns its new identity, which read later uses as the key
      // for this instance.
      parcel$$1.writeInt(identityMap$$0.put(institution$$1));
      // Field names are passed as strings, so renaming a field in Institution breaks this lookup
      // at run time rather than at compile time.
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.institutions.Institution.class, institution$$1, "localizationName"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.institutions.Institution.class, institution$$1, "localizationAddress"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.institutions.Institution.class, institution$$1, "city"));
      // Latitude and longitude go as primitive floats, matching Institution's float fields, and
      // they sit between strings; read follows this same sequence.
      parcel$$1.writeFloat(InjectionUtil.getField(java.lang.Float.TYPE, pl.evtario.medicover.api.institutions.Institution.class, institution$$1, "localizationLatitude"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.institutions.Institution.class, institution$$1, "district"));
      parcel$$1.writeFloat(InjectionUtil.getField(java.lang.Float.TYPE, pl.evtario.medicover.api.institutions.Institution.class, institution$$1, "localizationLongtitude"));
      parcel$$1.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, pl.evtario.medicover.api.institutions.Institution.class, institution$$1, "cisClinicId"));
      parcel$$1.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, pl.evtario.medicover.api.institutions.Institution.class, institution$$1, "id"));
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }

  @Override
  public pl.evtario.medicover.api.institutions.Institution getParcel() {
    return institution$$0;
  }

  public static pl.evtario.medicover.api.institutions.Institution read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    // The first int is the identity that write put down, either for a new object or for one
    // already seen in this parcel.
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // An identity still marked reserved belongs to an object whose reading has not finished, so
      // deserialization stops with an exception instead of returning it.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.api.institutions.Institution)identityMap$$1.get(identity$$1);
    }
    // The new instance is registered under a reserved identity before its fields are read, and
    // under the parcel's identity once all eight are set; new Institution() relies on
    // Institution's no-argument constructor.
    int reserverIdentity$$0 = identityMap$$1.reserve();
    pl.evtario.medicover.api.institutions.Institution institution$$3 = new pl.evtario.medicover.api.institutions.Institution();
    identityMap$$1.put(reserverIdentity$$0, institution$$3);
    InjectionUtil.setField(pl.evtario.medicover.api.institutions.Institution.class, institution$$3, "localizationName", parcel$$2.readString());
    InjectionUtil.setField(pl.evtario.medicover.api.institutions.Institution.class, institution$$3, "localizationAddress", parcel$$2.readString());
    InjectionUtil.setField(pl.evtario.medicover.api.institutions.Institution.class, institution$$3, "city", parcel$$2.readString());
    InjectionUtil.setField(pl.evtario.medicover.api.institutions.Institution.class, institution$$3, "localizationLatitude", parcel$$2.readFloat());
    InjectionUtil.setField(pl.evtario.medicover.api.institutions.Institution.class, institution$$3, "district", parcel$$2.readString());
    InjectionUtil.setField(pl.evtario.medicover.api.institutions.Institution.class, institution$$3, "localizationLongtitude", parcel$$2.readFloat());
    InjectionUtil.setField(pl.evtario.medicover.api.institutions.Institution.class, institution$$3, "cisClinicId", parcel$$2.readInt());
    InjectionUtil.setField(pl.evtario.medicover.api.institutions.Institution.class, institution$$3, "id", parcel$$2.readInt());
    // Storing the object under the parcel's identity lets a later occurrence of the same number in
    // this parcel return this very object.
    identityMap$$1.put(identity$$1, institution$$3);
    return institution$$3;
  }

  public static final Parcelable.Creator<Institution$$Parcelable> CREATOR = new Parcelable.Creator<Institution$$Parcelable>() {


    @Override
    public Institution$$Parcelable createFromParcel(Parcel parcel$$3) {
      // A new IdentityCollection per top-level read mirrors writeToParcel, so identities are never
      // shared between separate parcels.
      return new Institution$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Institution$$Parcelable[] newArray(int size) {
      return new Institution$$Parcelable[size];
    }
  };
}
