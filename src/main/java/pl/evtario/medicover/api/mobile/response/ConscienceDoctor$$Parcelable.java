/*
 * Packs a ConscienceDoctor into an Android Parcel and rebuilds it through a static write and read
 * that share a Parceler IdentityCollection. An instance written twice in one pass is therefore
 * sent once in full and later only as its identity int. writeToParcel and CREATOR each begin with
 * a new collection. Fields are read and assigned directly, relying on package-level access.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConscienceDoctor$$Parcelable
    implements Parcelable, ParcelWrapper<ConscienceDoctor>
{

  private ConscienceDoctor doctor$$0;
  public final static Parcelable.Creator<ConscienceDoctor$$Parcelable>CREATOR = new Creator<ConscienceDoctor$$Parcelable>() {
    public ConscienceDoctor$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new ConscienceDoctor$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    public ConscienceDoctor$$Parcelable[] newArray(int size) {
      return new ConscienceDoctor$$Parcelable[size] ;
    }

  }
  ;

  public ConscienceDoctor$$Parcelable(ConscienceDoctor doctor$$2) {
    doctor$$0 = doctor$$2;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(doctor$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ConscienceDoctor doctor$$1, android.os.Parcel parcel$$1, int flags$$1, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(doctor$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      // Fields are written in the order scientificLevel, firstName, lastName, cmsId,
      // conscienceClause, sex, employeeId, messageEn, message, and read follows it exactly. A new
      // field needs the same position on both sides.
      parcel$$1 .writeInt(identityMap$$0 .put(doctor$$1));
      parcel$$1 .writeString(doctor$$1 .scientificLevel);
      parcel$$1 .writeString(doctor$$1 .firstName);
      parcel$$1 .writeString(doctor$$1 .lastName);
      parcel$$1 .writeLong(doctor$$1 .cmsId);
      // The boolean is written as 1 or 0, and read treats only 1 as true.
      parcel$$1 .writeInt((doctor$$1 .conscienceClause)?1 : 0);
      parcel$$1 .writeString(doctor$$1 .sex);
      parcel$$1 .writeLong(doctor$$1 .employeeId);
      parcel$$1 .writeString(doctor$$1 .messageEn);
      parcel$$1 .writeString(doctor$$1 .message);
    } 
  } 

  public ConscienceDoctor getParcel() {
    return doctor$$0;
  }

  public static ConscienceDoctor read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    // A known, non-reserved identity returns the earlier instance instead of reading the fields
    // again. A reserved one is still being built and stops reading with ParcelerRuntimeException.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return ((ConscienceDoctor) identityMap$$1 .get(identity$$1));
      } 
    } else {
      // Registering the empty doctor under a reserved key before the fields are read marks it as
      // under construction until it is stored under the parcel's identity at the end.
      int key$$3 = identityMap$$1 .reserve();
      ConscienceDoctor doctor$$3 = new ConscienceDoctor();
      identityMap$$1 .put(key$$3, doctor$$3);
      doctor$$3 .scientificLevel = parcel$$2 .readString();
      doctor$$3 .firstName = parcel$$2 .readString();
      doctor$$3 .lastName = parcel$$2 .readString();
      doctor$$3 .cmsId = parcel$$2 .readLong() ;
      doctor$$3 .conscienceClause = (parcel$$2 .readInt() == 1);
      doctor$$3 .sex = parcel$$2 .readString();
      doctor$$3 .employeeId = parcel$$2 .readLong() ;
      doctor$$3 .messageEn = parcel$$2 .readString();
      doctor$$3 .message = parcel$$2 .readString();
      identityMap$$1 .put(identity$$1, doctor$$3);
      return doctor$$3;
    } 
  } 

}
