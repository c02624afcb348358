/*
 * Carries a PatientFindings.ServiceId through an Android Parcel, using the same identity scheme as
 * the PatientFindings wrapper that calls it for each list entry. write emits a key, then, for new
 * objects, the two id lists, the English name, the numeric id and the name. read consumes them in
 * the same order. Lists use a length prefix with -1 for null. Each entry of the Long list also
 * carries its own null marker.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "unused"})
public class PatientFindings$ServiceId$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.PatientFindings.ServiceId>
{

  // The wrapped ServiceId, serialized by writeToParcel and returned by getParcel.
  private pl.evtario.medicover.api.mobile.response.PatientFindings.ServiceId serviceId$$2;

  public PatientFindings$ServiceId$$Parcelable(pl.evtario.medicover.api.mobile.response.PatientFindings.ServiceId serviceId$$4) {
    serviceId$$2 = serviceId$$4;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$5, int i) {
    write(serviceId$$2, parcel$$5, i, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.api.mobile.response.PatientFindings.ServiceId serviceId$$3, Parcel parcel$$6, int i$$2, IdentityCollection identityMap$$2) {
    // A result of -1 means this object has not been written in the current graph yet. Any other
    // key is written alone as a back-reference.
    int identity$$2 = identityMap$$2.getKey(serviceId$$3);
    if (identity$$2 != -1) {
      parcel$$6.writeInt(identity$$2);
    } else {
      parcel$$6.writeInt(identityMap$$2.put(serviceId$$3));
      // A null list is written as -1. Otherwise the size is written, followed by each string.
      if (serviceId$$3.documentExternalIds == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(serviceId$$3.documentExternalIds.size());
        Iterator iter$$2 = serviceId$$3.documentExternalIds.iterator();
        while (iter$$2.hasNext()) {
          parcel$$6.writeString((String) iter$$2.next());
        }
      }
      // Elements of this list may be null, so each one gets its own marker. For example, the list
      // [5, null] becomes 2, 1, 5, -1.
      if (serviceId$$3.dmsDocumentIds == null) {
        parcel$$6.writeInt(-1);
      } else {
        parcel$$6.writeInt(serviceId$$3.dmsDocumentIds.size());
        Iterator iter$$3 = serviceId$$3.dmsDocumentIds.iterator();
        while (iter$$3.hasNext()) {
          Long nestedValue$$1 = (Long) iter$$3.next();
          if (nestedValue$$1 == null) {
            parcel$$6.writeInt(-1);
          } else {
            parcel$$6.writeInt(1);
            parcel$$6.writeLong(nestedValue$$1);
          }
        }
      }
      parcel$$6.writeString(serviceId$$3.serviceName_EN);
      // serviceId is a primitive int and is written directly without a marker.
      parcel$$6.writeInt(serviceId$$3.serviceId);
      parcel$$6.writeString(serviceId$$3.serviceName);
    }
  }

  @Override
  public pl.evtario.medicover.api.mobile.response.PatientFindings.ServiceId getParcel() {
    return serviceId$$2;
  }

  public static pl.evtario.medicover.api.mobile.response.PatientFindings.ServiceId read(Parcel parcel$$7, IdentityCollection identityMap$$3) {
    // A key already in the map returns the earlier instance, unless that instance is still
    // reserved.
    int identity$$3 = parcel$$7.readInt();
    if (identityMap$$3.containsKey(identity$$3)) {
      if (identityMap$$3.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pl.evtario.medicover.api.mobile.response.PatientFindings.ServiceId) identityMap$$3.get(identity$$3);
    }
    // The new instance is registered under a reserved slot before its fields are read.
    int reservation$$2 = identityMap$$3.reserve();
    pl.evtario.medicover.api.mobile.response.PatientFindings.ServiceId serviceId$$5 = new pl.evtario.medicover.api.mobile.response.PatientFindings.ServiceId();
    identityMap$$3.put(reservation$$2, serviceId$$5);
    // A negative count restores a null list, and zero gives an empty list.
    int nChildren$$2 = parcel$$7.readInt();
    java.util.ArrayList list$$2;
    if (nChildren$$2 < 0)  {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList(nChildren$$2);
      for (int i$$4 = 0; i$$4 < nChildren$$2; i$$4++)  {
        list$$2.add((java.lang.String) parcel$$7.readString());
      }
    }
    serviceId$$5.documentExternalIds = list$$2;
    int nChildren$$3 = parcel$$7.readInt();
    java.util.ArrayList list$$3;
    if (nChildren$$3 < 0)  {
      list$$3 = null;
    } else {
      list$$3 = new java.util.ArrayList(nChildren$$3);
      for (int i$$5 = 0; i$$5 < nChildren$$3; i$$5++)  {
        // A negative element marker yields a null entry; otherwise the next long is added.
        list$$3.add((java.lang.Long) (parcel$$7.readInt() < 0
            ? null : parcel$$7.readLong()));
      }
    }
    serviceId$$5.dmsDocumentIds = list$$3;
    serviceId$$5.serviceName_EN = parcel$$7.readString();
    serviceId$$5.serviceId = parcel$$7.readInt();
    serviceId$$5.serviceName = parcel$$7.readString();
    // The instance is recorded under its parcel key so later back-references resolve to it.
    identityMap$$3.put(identity$$3, serviceId$$5);
    return serviceId$$5;
  }

  // Android uses this to rebuild the wrapper, starting from a new IdentityCollection.
  public static final Parcelable.Creator<PatientFindings$ServiceId$$Parcelable> CREATOR = new Parcelable.Creator<PatientFindings$ServiceId$$Parcelable>() {
    public PatientFindings$ServiceId$$Parcelable createFromParcel(Parcel parcel$$8) {
      return new PatientFindings$ServiceId$$Parcelable(read(parcel$$8, new IdentityCollection()));
    }

    public PatientFindings$ServiceId$$Parcelable[] newArray(int size) {
      return new PatientFindings$ServiceId$$Parcelable[size];
    }
  };
}
