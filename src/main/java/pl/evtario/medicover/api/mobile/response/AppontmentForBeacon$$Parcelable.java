/*
 * Copies an AppontmentForBeacon into and out of an Android Parcel by wrapping one instance and
 * reading or writing its private fields through reflection, by field name. The static write and
 * read walk the same fields in the same fixed order and must be changed together, because the
 * parcel stores no names. A shared IdentityCollection, started fresh for each top-level write or
 * read, gives each object an integer key, so an object met twice is stored once and afterwards
 * only as its key. The nested specialty, doctor and clinic objects go through their own write and
 * read, using that same collection.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppontmentForBeacon$$Parcelable implements Parcelable, ParcelWrapper<AppontmentForBeacon> {


  /**
   * Android uses CREATOR to rebuild instances; each createFromParcel starts a new identity
   * collection, matching the fresh one that writeToParcel starts.
   */
  public static final Creator<AppontmentForBeacon$$Parcelable> CREATOR = new Creator<AppontmentForBeacon$$Parcelable>() {
    @Override
    public AppontmentForBeacon$$Parcelable createFromParcel(Parcel parcel) {
      return new AppontmentForBeacon$$Parcelable(AppontmentForBeacon$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public AppontmentForBeacon$$Parcelable[] newArray(int size) {
      return new AppontmentForBeacon$$Parcelable[size];
    }
  };

  /**
   * The wrapped model: either the instance given to the constructor or one just rebuilt from a
   * parcel.
   */
  private AppontmentForBeacon appointmentForBeacon$$0;

  public AppontmentForBeacon$$Parcelable (AppontmentForBeacon appointmentForBeacon$$2) {
    appointmentForBeacon$$0 = appointmentForBeacon$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // flags is passed unchanged, as i, to the nested writers.
    write(appointmentForBeacon$$0, parcel$$2, flags, new IdentityCollection ());
  }

  public static void write(AppontmentForBeacon appointmentForBeacon$$1, Parcel parcel$$3, int i, IdentityCollection identityMap$$0) {
    // getKey returns -1 when this object has not yet been written in this pass.
    int identity$$0 = identityMap$$0.getKey(appointmentForBeacon$$1);
    if (identity$$0 != -1) {
      // Already written: only its key goes out, and read resolves that key to the instance it
      // built earlier.
      parcel$$3.writeInt(identity$$0);
    } else {
      // First visit: put assigns and returns a new key, which is written ahead of the fields so
      // that read can register the instance under it.
      parcel$$3.writeInt(identityMap$$0.put(appointmentForBeacon$$1));
      // Booleans are written as 1 or 0; read treats only 1 as true.
      parcel$$3.writeInt(InjectionUtil.getField(boolean.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "appointmentExtraYN").booleanValue() ? 1 : 0);
      SpecialtyForBeacon$$Parcelable.write(InjectionUtil.getField(SpecialtyForBeacon.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "specialty"), parcel$$3, i, identityMap$$0);
      parcel$$3.writeString(InjectionUtil.getField(String.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "roomNumber"));
      parcel$$3.writeString(InjectionUtil.getField(String.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "appointmentStartHour"));
      // Each nullable Long uses a marker: a null writes just -1, while a visitTypeId of 42 writes
      // 1 and then 42L.
      if (InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "visitTypeId") == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeLong(InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "visitTypeId").longValue());
      }
      // appointmentPrice and the boolean flags are primitives, so they need no null marker.
      parcel$$3.writeDouble(InjectionUtil.getField(double.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "appointmentPrice").doubleValue());
      DoctorForBeacon$$Parcelable.write(InjectionUtil.getField(DoctorForBeacon.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "doctor"), parcel$$3, i, identityMap$$0);
      parcel$$3.writeInt(InjectionUtil.getField(boolean.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "appointmentKeptYN").booleanValue() ? 1 : 0);
      parcel$$3.writeString(InjectionUtil.getField(String.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "doctorDelayDuration"));
      if (InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "serviceCount") == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeLong(InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "serviceCount").longValue());
      }
      if (InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "appointmentId") == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeLong(InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "appointmentId").longValue());
      }
      if (InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "workSpaceId") == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeLong(InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "workSpaceId").longValue());
      }
      if (InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "ohPanelId") == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeLong(InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "ohPanelId").longValue());
      }
      ClinicForBeacon$$Parcelable.write(InjectionUtil.getField(ClinicForBeacon.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "clinic"), parcel$$3, i, identityMap$$0);
      parcel$$3.writeInt(InjectionUtil.getField(boolean.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "mdConfirmedYN").booleanValue() ? 1 : 0);
      parcel$$3.writeString(InjectionUtil.getField(String.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "sysDeliveryContextCd"));
      // The date is written as a Serializable and read back with a cast to Date.
      parcel$$3.writeSerializable(InjectionUtil.getField(Date.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "appointmentDate"));
      if (InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "doctorDelayId") == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeLong(InjectionUtil.getField(Long.class, AppontmentForBeacon.class, appointmentForBeacon$$1, "doctorDelayId").longValue());
      }
    }
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public AppontmentForBeacon getParcel() {
    // Lets Parceler take the model back out of the wrapper after a read.
    return appointmentForBeacon$$0;
  }

  public static AppontmentForBeacon read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    // The first int is the identity key that write put ahead of this object.
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key belongs to an instance whose construction has not finished, so it cannot be
      // handed out and reading stops with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A key seen earlier with a finished object returns that same instance, so references shared
      // on the write side stay shared.
      return (AppontmentForBeacon) identityMap$$1.get(identity$$1);
    }
    // The still empty instance is registered under a reservation before any nested reads, so
    // nested data read after this point can resolve back to it.
    int reservation$$2 = identityMap$$1.reserve();
    AppontmentForBeacon appointmentForBeacon$$3 = new AppontmentForBeacon();
    identityMap$$1.put(reservation$$2, appointmentForBeacon$$3);
    // Reads must follow write's order exactly, because each read consumes the next bytes; one
    // mismatch shifts every field after it.
    boolean boolean$$0 = parcel$$4.readInt() == 1;
    InjectionUtil.setField(AppontmentForBeacon.class, appointmentForBeacon$$3, "appointmentExtraYN", boolean$$0);
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "specialty", SpecialtyForBeacon$$Parcelable.read(parcel$$4, identityMap$$1));
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "roomNumber", parcel$$4.readString());
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "appointmentStartHour", parcel$$4.readString());
    Long long$$0 = (Long) null;
    // A marker of -1 leaves the field null; 1, or any value of 0 or more, means a long follows.
    if (parcel$$4.readInt() >= 0) {
      long$$0 = parcel$$4.readLong();
    }
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "visitTypeId", long$$0);
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "appointmentPrice", parcel$$4.readDouble());
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "doctor", DoctorForBeacon$$Parcelable.read(parcel$$4, identityMap$$1));
    boolean boolean$$1 = parcel$$4.readInt() == 1;
    InjectionUtil.setField(AppontmentForBeacon.class, appointmentForBeacon$$3, "appointmentKeptYN", boolean$$1);
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "doctorDelayDuration", parcel$$4.readString());
    Long long$$1 = (Long) null;
    if (parcel$$4.readInt() >= 0) {
      long$$1 = parcel$$4.readLong();
    }
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "serviceCount", long$$1);
    Long long$$2 = (Long) null;
    if (parcel$$4.readInt() >= 0) {
      long$$2 = parcel$$4.readLong();
    }
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "appointmentId", long$$2);
    Long long$$3 = (Long) null;
    if (parcel$$4.readInt() >= 0) {
      long$$3 = parcel$$4.readLong();
    }
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "workSpaceId", long$$3);
    Long long$$4 = (Long) null;
    if (parcel$$4.readInt() >= 0) {
      long$$4 = parcel$$4.readLong();
    }
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "ohPanelId", long$$4);
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "clinic", ClinicForBeacon$$Parcelable.read(parcel$$4, identityMap$$1));
    boolean boolean$$2 = parcel$$4.readInt() == 1;
    InjectionUtil.setField(AppontmentForBeacon.class, appointmentForBeacon$$3, "mdConfirmedYN", boolean$$2);
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "sysDeliveryContextCd", parcel$$4.readString());
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "appointmentDate", (Date)parcel$$4.readSerializable());
    Long long$$5 = (Long) null;
    if (parcel$$4.readInt() >= 0) {
      long$$5 = parcel$$4.readLong();
    }
    InjectionUtil.setField  (AppontmentForBeacon.class, appointmentForBeacon$$3, "doctorDelayId", long$$5);
    // Stores the finished instance under the key read from the parcel, so later occurrences of
    // that key resolve to it.
    identityMap$$1.put(identity$$1, appointmentForBeacon$$3);
    return appointmentForBeacon$$3;
  }

}
