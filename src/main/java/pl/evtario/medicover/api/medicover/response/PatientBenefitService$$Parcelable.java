/*
 * Wraps a PatientBenefitService so it can pass through an Android Parcel, writing and reading its
 * five fields in one fixed order. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read. Those methods also accept a shared
 * collection, so an instance met twice within one parcel operation is stored once and restored as
 * the same object. The field order in write must match read exactly, or every later value is read
 * from the wrong position.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PatientBenefitService$$Parcelable
    implements Parcelable, ParcelWrapper<PatientBenefitService>
{

  /**
   * Android calls this to rebuild the wrapper from a Parcel. The empty IdentityCollection means
   * shared references are resolved only within that one read.
   */
  public static final Parcelable.Creator<pl.evtario.medicover.api.medicover.response.PatientBenefitService$$Parcelable> CREATOR = new Parcelable.Creator<pl.evtario.medicover.api.medicover.response.PatientBenefitService$$Parcelable>() {


    @Override
    public PatientBenefitService$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new PatientBenefitService$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public PatientBenefitService$$Parcelable[] newArray(int size) {
      return new PatientBenefitService$$Parcelable[size];
    }

  };
  private PatientBenefitService patientBenefitService$$0;

  public PatientBenefitService$$Parcelable(PatientBenefitService patientBenefitService$$2) {
    patientBenefitService$$0 = patientBenefitService$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(patientBenefitService$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PatientBenefitService patientBenefitService$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet recorded. A repeat writes only its earlier id, so
    // the second of two references to one object costs a single int.
    int identity$$0 = identityMap$$0 .getKey(patientBenefitService$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(patientBenefitService$$1));
      // The fields go in this order: code, group id, description, name, id. read must consume
      // exactly the same sequence of String, int, String, String, int.
      parcel$$1 .writeString(patientBenefitService$$1 .serviceCode);
      parcel$$1 .writeInt(patientBenefitService$$1 .serviceGroupId);
      parcel$$1 .writeString(patientBenefitService$$1 .serviceDescription);
      parcel$$1 .writeString(patientBenefitService$$1 .serviceName);
      parcel$$1 .writeInt(patientBenefitService$$1 .serviceId);
    }
  }

  @Override
  public PatientBenefitService getParcel() {
    return patientBenefitService$$0;
  }

  public static PatientBenefitService read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    // A known id is either a finished object, which is returned as is, or one still reserved. A
    // reserved id means the object refers back to itself while being built, so deserialization
    // throws.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((PatientBenefitService) identityMap$$1 .get(identity$$1));
    } else {
      // The id is reserved and the empty object stored before any field is read, which lets the
      // reserved check above catch a loop during nested reads.
      int reservation$$0 = identityMap$$1 .reserve();
      PatientBenefitService patientBenefitService$$3 = new PatientBenefitService();
      identityMap$$1 .put(reservation$$0, patientBenefitService$$3);
      patientBenefitService$$3 .serviceCode = parcel$$2 .readString();
      patientBenefitService$$3 .serviceGroupId = parcel$$2 .readInt();
      patientBenefitService$$3 .serviceDescription = parcel$$2 .readString();
      patientBenefitService$$3 .serviceName = parcel$$2 .readString();
      patientBenefitService$$3 .serviceId = parcel$$2 .readInt();
      // Storing the object under the id read from the parcel lets later occurrences of that id
      // return this same instance.
      identityMap$$1 .put(identity$$1, patientBenefitService$$3);
      return patientBenefitService$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
