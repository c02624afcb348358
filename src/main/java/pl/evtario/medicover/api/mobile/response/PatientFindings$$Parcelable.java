/*
 * Carries a PatientFindings through an Android Parcel by writing its fields in one fixed order and
 * reading them back in exactly that order. write and read share an IdentityCollection that gives
 * each object an integer key. An object seen for the first time is written as its key followed by
 * its fields. A later occurrence is written as the key alone, and read then returns the instance
 * it already built. Nested ServiceId entries go to PatientFindings$ServiceId$$Parcelable with the
 * same collection, so keys are shared across both types.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "unused"})
public class PatientFindings$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.PatientFindings>
{

  // The wrapped instance, serialized by writeToParcel and returned unchanged by getParcel.
  private pl.evtario.medicover.api.mobile.response.PatientFindings patientFindings$$0;

  public PatientFindings$$Parcelable(pl.evtario.medicover.api.mobile.response.PatientFindings patientFindings$$2) {
    patientFindings$$0 = patientFindings$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int i) {
    // Each top-level write starts a new IdentityCollection, so back-references only resolve within
    // this one object graph.
    write(patientFindings$$0, parcel$$0, i, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.api.mobile.response.PatientFindings patientFindings$$1, Parcel parcel$$1, int i$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet recorded, and any other value is the key assigned
    // earlier, which is written alone as a back-reference.
    int identity$$0 = identityMap$$0.getKey(patientFindings$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put records the object and returns its new key, which is written before the fields so read
      // can register the instance under the same key.
      parcel$$1.writeInt(identityMap$$0.put(patientFindings$$1));
      parcel$$1.writeString(patientFindings$$1.specialtyName_EN);
      parcel$$1.writeLong(patientFindings$$1.referralId);
      parcel$$1.writeLong(patientFindings$$1.errorCode);
      parcel$$1.writeString(patientFindings$$1.serviceNames);
      // The nullable Long is written as a marker int: -1 for null, or 1 followed by the long
      // value, so read only consumes a long after a non-negative marker.
      if (patientFindings$$1.dmsDocumentId == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(patientFindings$$1.dmsDocumentId);
      }
      parcel$$1.writeString(patientFindings$$1.errorText);
      parcel$$1.writeString(patientFindings$$1.doctorLastName);
      // The length prefix keeps null (-1) apart from empty (0). For example, two service ids are
      // written as 2 followed by two ServiceId records.
      if (patientFindings$$1.serviceIds == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(patientFindings$$1.serviceIds.size());
        Iterator iter$$0 = patientFindings$$1.serviceIds.iterator();
        while (iter$$0.hasNext()) {
          PatientFindings$ServiceId$$Parcelable.write((PatientFindings.ServiceId) iter$$0.next(), parcel$$1, i$$0, identityMap$$0);
        }
      }
      parcel$$1.writeString(patientFindings$$1.specialtyName);
      // Dates go through writeSerializable, and read casts the result back to Date.
      parcel$$1.writeSerializable(patientFindings$$1.referralDate);
      // Booleans are stored as 1 or 0, and read treats only 1 as true.
      parcel$$1.writeInt(patientFindings$$1.normalYN ? 1 : 0);
      parcel$$1.writeInt(patientFindings$$1.viewedYN ? 1 : 0);
      parcel$$1.writeString(patientFindings$$1.doctorFirstName);
      parcel$$1.writeString(patientFindings$$1.debugData);
      parcel$$1.writeSerializable(patientFindings$$1.publicationDate);
    }
  }

  @Override
  public pl.evtario.medicover.api.mobile.response.PatientFindings getParcel() {
    return patientFindings$$0;
  }

  public static pl.evtario.medicover.api.mobile.response.PatientFindings read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // This is either a key already present in the map or the key of an object whose fields follow.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key belongs to an object that is still being built further up the call chain,
      // so it cannot be handed out and reading stops with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.api.mobile.response.PatientFindings) identityMap$$1.get(identity$$1);
    }
    // A slot is reserved and the empty instance is stored under it before any field is read.
    int reservation$$0 = identityMap$$1.reserve();
    pl.evtario.medicover.api.mobile.response.PatientFindings patientFindings$$3 = new pl.evtario.medicover.api.mobile.response.PatientFindings();
    identityMap$$1.put(reservation$$0, patientFindings$$3);
    patientFindings$$3.specialtyName_EN = parcel$$3.readString();
    patientFindings$$3.referralId = parcel$$3.readLong();
    patientFindings$$3.errorCode = parcel$$3.readLong();
    patientFindings$$3.serviceNames = parcel$$3.readString();
    // The marker matches the write: a negative value means null, and otherwise the next long is
    // the id.
    patientFindings$$3.dmsDocumentId = parcel$$3.readInt() < 0
        ? null : parcel$$3.readLong();
    patientFindings$$3.errorText = parcel$$3.readString();
    patientFindings$$3.doctorLastName = parcel$$3.readString();
    // A negative count restores a null list. Otherwise that many ServiceId records are read in
    // order, sharing this identity map.
    int nChildren$$0 = parcel$$3.readInt();
    java.util.ArrayList list$$0;
    if (nChildren$$0 < 0)  {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList(nChildren$$0);
      for (int i$$1 = 0; i$$1 < nChildren$$0; i$$1++)  {
        list$$0.add((pl.evtario.medicover.api.mobile.response.PatientFindings.ServiceId) PatientFindings$ServiceId$$Parcelable.read(parcel$$3, identityMap$$1));
      }
    }
    patientFindings$$3.serviceIds = list$$0;
    patientFindings$$3.specialtyName = parcel$$3.readString();
    patientFindings$$3.referralDate = (Date) parcel$$3.readSerializable();
    patientFindings$$3.normalYN = parcel$$3.readInt() == 1;
    patientFindings$$3.viewedYN = parcel$$3.readInt() == 1;
    patientFindings$$3.doctorFirstName = parcel$$3.readString();
    patientFindings$$3.debugData = parcel$$3.readString();
    patientFindings$$3.publicationDate = (Date) parcel$$3.readSerializable();
    // Storing the instance under the key from the parcel lets later back-references with that key
    // resolve to this object.
    identityMap$$1.put(identity$$1, patientFindings$$3);
    return patientFindings$$3;
  }

  // Android uses this to rebuild the wrapper, and each call reads with a new IdentityCollection.
  public static final Parcelable.Creator<PatientFindings$$Parcelable> CREATOR = new Parcelable.Creator<PatientFindings$$Parcelable>() {
    public PatientFindings$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new PatientFindings$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    public PatientFindings$$Parcelable[] newArray(int size) {
      return new PatientFindings$$Parcelable[size];
    }
  };
}
