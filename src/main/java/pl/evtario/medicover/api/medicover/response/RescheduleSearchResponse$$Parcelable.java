/*
 * Moves a RescheduleSearchResponse in and out of an Android Parcel. write emits the identity key,
 * totalNumberOfRecords, the appointments list, pageNumber, pageSize and the errors list, and read
 * consumes them in exactly that order. Each list is a count (-1 for null) followed by elements
 * passed through the SynchroAppointment and ErrorModel wrappers. One IdentityCollection is
 * threaded through every nested call, so shared objects are written once and come back as the same
 * reference.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RescheduleSearchResponse$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.RescheduleSearchResponse> {

  private RescheduleSearchResponse rescheduleSearchResponse;

  public RescheduleSearchResponse$$Parcelable(pl.evtario.medicover.api.medicover.response.RescheduleSearchResponse response) {
    rescheduleSearchResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(rescheduleSearchResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.api.medicover.response.RescheduleSearchResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this response has not been written in the current pass; otherwise only its key is
    // written and the fields are skipped.
    int key = identityMap.getKey(response);
    if (key != -1) {
      parcel.writeInt(key);
      return;
    } else {
      key = identityMap.put(response);
    }

    parcel.writeInt(key);

    // Values follow a fixed order unrelated to field declaration order; read must take
    // totalNumberOfRecords first, then the appointments block, then pageNumber and pageSize, then
    // errors.
    parcel.writeInt(response.totalNumberOfRecords);

    // -1 stands for a null list so read can tell it apart from an empty one written as 0.
    if (response.appointments == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(response.appointments.size());

      for (AppointmentGetSynchronizedResponse.SynchroAppointment appointment : response.appointments) {
        // Sharing identityMap with the appointment wrapper lets the same appointment appearing
        // twice be written once and referenced by key.
        pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable.write(appointment, parcel, flags, identityMap);
      }
    }

    parcel.writeInt(response.pageNumber);

    parcel.writeInt(response.pageSize);

    // Here errors is parceled element by element through its wrapper rather than as one
    // Serializable, with the same -1 marker for null.
    if (response.errors == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(response.errors.size());

      for (AppointmentGetSynchronizedResponse.ErrorModel errorModel : response.errors) {
        pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable.write(errorModel, parcel, flags, identityMap);
      }
    }
  }

  @Override
  public RescheduleSearchResponse getParcel() {
    return rescheduleSearchResponse;
  }

  public static pl.evtario.medicover.api.medicover.response.RescheduleSearchResponse read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    // A known key returns the instance already built; a key that is only reserved means the object
    // is referenced while still being built, which aborts with an instance-loop error.
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
      return (pl.evtario.medicover.api.medicover.response.RescheduleSearchResponse) identityMap.get(key);
    }

    // Storing the empty response under a reserved slot first lets nested reads referring back to
    // it find an instance.
    int reservation = identityMap.reserve();

    pl.evtario.medicover.api.medicover.response.RescheduleSearchResponse response = new RescheduleSearchResponse();

    identityMap.put(reservation, response);

    // Must be read in the order write used; reading pageNumber here instead would take the
    // appointments count.
    response.totalNumberOfRecords = parcel.readInt();

    int appointmentsSize = parcel.readInt();
    ArrayList appointments = null;
    // Example: a stored count of 3 reads three SynchroAppointments; -1 leaves the field null; 0
    // gives an empty list, not null.
    if (appointmentsSize < 0) {
      appointments = null;
    } else {
      appointments = new ArrayList(appointmentsSize);

      for(int index = 0 ; index < appointmentsSize ; index++) {
        pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.SynchroAppointment appointment = pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable.read(parcel, identityMap);
        appointments.add(appointment);
      }
    }

    response.appointments = appointments;

    response.pageNumber = parcel.readInt();

    response.pageSize = parcel.readInt();

    int errorsSize = parcel.readInt();
    ArrayList errors = null;
    // Same null marker as appointments: any negative count leaves errors null.
    if (errorsSize < 0) {
      errors = null;
    } else {
      errors = new ArrayList(errorsSize);

      for(int index = 0 ; index < errorsSize ; index++) {
        pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.ErrorModel errorModel = pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable.read(parcel, identityMap);
        errors.add(errorModel);
      }
    }

    response.errors = errors;

    // Registers the finished response under the key from the parcel so repeats of that key later
    // in the stream resolve to it.
    identityMap.put(key, response);
    return response;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<RescheduleSearchResponse$$Parcelable> CREATOR = new Creator<RescheduleSearchResponse$$Parcelable>() {

    @Override
    public pl.evtario.medicover.api.medicover.response.RescheduleSearchResponse$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection per top-level unparcel, mirroring writeToParcel, so keys only
      // refer within one parcel.
      return new RescheduleSearchResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.RescheduleSearchResponse$$Parcelable[] newArray(int size) {
      return new RescheduleSearchResponse$$Parcelable[size];
    }

  };

}
