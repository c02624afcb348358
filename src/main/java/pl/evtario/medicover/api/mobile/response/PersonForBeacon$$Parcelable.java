/*
 * Wraps a PersonForBeacon so it can travel through an Android Parcel, reading and writing its
 * private fields by name through InjectionUtil. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read, which must visit the fields in
 * exactly the same order. Every object is first tagged with an integer identity, and an object
 * already seen in the same pass is written as that identity alone. The nullable Long fields carry
 * a -1/1 presence marker and the booleans travel as 0/1 ints.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PersonForBeacon$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.PersonForBeacon>
{

  /**
   * The wrapped instance: set by the constructor, returned by getParcel and serialized by
   * writeToParcel.
   */
  private pl.evtario.medicover.api.mobile.response.PersonForBeacon personForBeacon$$8;
  /**
   * Android finds this field by its exact name CREATOR through reflection, so it must stay public,
   * static and named this way even though nothing in this code reads it.
   */
  @SuppressWarnings("UnusedDeclaration")
  public final static Parcelable.Creator<PersonForBeacon$$Parcelable> CREATOR = new Parcelable.Creator<PersonForBeacon$$Parcelable>() {


    @Override
    public PersonForBeacon$$Parcelable createFromParcel(Parcel parcel$$5) {
      // A new IdentityCollection per top-level read keeps identity numbers from another parcel out
      // of this one.
      return new PersonForBeacon$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }


    @Override
    public PersonForBeacon$$Parcelable[] newArray(int size) {
      return new PersonForBeacon$$Parcelable[size];
    }

  };

  /**
   * Only the reference is kept; later changes to the object show up in any later writeToParcel.
   */
  public PersonForBeacon$$Parcelable(pl.evtario.medicover.api.mobile.response.PersonForBeacon personForBeacon$$6) {
    personForBeacon$$8 = personForBeacon$$6;
  }


  @Override
  public void writeToParcel(Parcel parcel$$6, int flags) {
    // The identity map is new on each call, so numbering restarts for every parcel written.
    write(personForBeacon$$8, parcel$$6, flags, new IdentityCollection());
  }


  /**
   * Field order here is the wire format: passportNo, firstName, lastName, socialSecurityNumber,
   * mrn, dateOfBirth, isPersonInactiveOrFFS, personId, personIdentificationNo, confirmEcomYN. read
   * consumes them in the same sequence, so adding, removing or reordering a field must be done in
   * both methods or every later value is misread.
   */
  public static void write(pl.evtario.medicover.api.mobile.response.PersonForBeacon personForBeacon$$7, Parcel parcel$$7, int flags, IdentityCollection identityMap$$2) {
    // getKey yields -1 for an object not yet registered in this pass, which selects the full-write
    // branch.
    int identity$$2 = identityMap$$2 .getKey(personForBeacon$$7);
    if (identity$$2 != -1) {
      // A repeat reference writes only its identity; read resolves it from its own map instead of
      // rebuilding.
      parcel$$7 .writeInt(identity$$2);
    } else {
      // The object is registered before its fields are written, so a nested reference back to it
      // would be written as an identity.
      identity$$2 = identityMap$$2 .put(personForBeacon$$7);
      parcel$$7 .writeInt(identity$$2);
      parcel$$7 .writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "passportNo"));
      parcel$$7 .writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "firstName"));
      parcel$$7 .writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "lastName"));
      parcel$$7 .writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "socialSecurityNumber"));
      // Null becomes a lone -1, otherwise 1 is followed by the value: mrn null writes just -1, mrn
      // 42 writes 1 then 42. read treats any negative marker as null.
      if (InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "mrn") == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(1);
        parcel$$7 .writeLong(InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "mrn").longValue());
      }
      // The Date goes through Java serialization and is cast back from readSerializable on the
      // read side.
      parcel$$7 .writeSerializable(InjectionUtil.getField(java.util.Date.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "dateOfBirth"));
      // true is written as 1 and false as 0; read counts only 1 as true.
      parcel$$7 .writeInt(((InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "isPersonInactiveOrFFS"))? 1 : 0));
      if (InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "personId") == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(1);
        parcel$$7 .writeLong(InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "personId").longValue());
      }
      parcel$$7 .writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "personIdentificationNo"));
      parcel$$7 .writeInt(((InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$7, "confirmEcomYN"))? 1 : 0));
    }
  }


  @Override
  public int describeContents() {
    // No flags are reported, as the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public pl.evtario.medicover.api.mobile.response.PersonForBeacon getParcel() {
    return personForBeacon$$8;
  }


  /**
   * The first int is always the identity that write put in front of the object.
   */
  public static pl.evtario.medicover.api.mobile.response.PersonForBeacon read(Parcel parcel$$8, IdentityCollection identityMap$$3) {
    int identity$$3 = parcel$$8 .readInt();
    if (identityMap$$3 .containsKey(identity$$3)) {
      // A reserved slot means the instance under that identity has not been created yet. Because
      // this class is built with its no-arg constructor and stored at once, reaching this throw
      // needs a reservation that was never filled.
      if (identityMap$$3 .isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // An object already rebuilt in this pass is returned as the same instance, so shared
      // references stay shared.
      return ((pl.evtario.medicover.api.mobile.response.PersonForBeacon) identityMap$$3 .get(identity$$3));
    } else {
      pl.evtario.medicover.api.mobile.response.PersonForBeacon personForBeacon$$1;
      // The slot is reserved and then filled right away, before any field is read, so a reference
      // that comes back to this object while fields are being read finds the instance.
      int reservation$$0 = identityMap$$3 .reserve();
      personForBeacon$$1 = new pl.evtario.medicover.api.mobile.response.PersonForBeacon();
      identityMap$$3 .put(reservation$$0, personForBeacon$$1);
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$1, "passportNo", parcel$$8 .readString());
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$1, "firstName", parcel$$8 .readString());
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$1, "lastName", parcel$$8 .readString());
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$1, "socialSecurityNumber", parcel$$8 .readString());
      int int$$1 = parcel$$8 .readInt();
      Long long$$0 = ((int$$1 < 0)?null:parcel$$8 .readLong());
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$1, "mrn", ((Long) long$$0));
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$1, "dateOfBirth", ((java.util.Date) parcel$$8 .readSerializable()));
      boolean boolean$$0 = parcel$$8 .readInt() == 1;
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$1, "isPersonInactiveOrFFS", ((boolean) boolean$$0));
      int int$$2 = parcel$$8 .readInt();
      Long long$$1 = ((int$$2 < 0)?null:parcel$$8 .readLong());
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$1, "personId", ((Long) long$$1));
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$1, "personIdentificationNo", parcel$$8 .readString());
      boolean boolean$$1 = parcel$$8 .readInt() == 1;
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.PersonForBeacon.class, personForBeacon$$1, "confirmEcomYN", ((boolean) boolean$$1));
      // The object is also stored under the identity read from the parcel, because later
      // back-references in the stream carry that number.
      identityMap$$3 .put(identity$$3, (personForBeacon$$1));
      return personForBeacon$$1;
    }
    

  }


}
