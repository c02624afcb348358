/*
 * Writes a RescheduleEventResponse into an Android Parcel and reads it back. write emits an
 * identity key, then the events list as a count (-1 for null) followed by each event through the
 * Event wrapper, then errors as one Serializable; read consumes the same values in the same order.
 * One IdentityCollection is passed through the response and all its events, so an object met twice
 * is written once and afterwards only as its key, and reading restores the shared reference.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import pl.evtario.medicover.api.medicover.request.RescheduleRequest;

public class RescheduleEventResponse$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.RescheduleEventResponse> {

  private RescheduleEventResponse rescheduleEventResponse;

  public RescheduleEventResponse$$Parcelable(pl.evtario.medicover.api.medicover.response.RescheduleEventResponse response) {
    rescheduleEventResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(rescheduleEventResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.api.medicover.response.RescheduleEventResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet written in this pass; a known object is written only
    // as its key, so repeats and cycles are not serialized again.
    int key = identityMap.getKey(response);
    if (key != -1) {
      parcel.writeInt(key);
      return;
    } else {
      key = identityMap.put(response);
    }

    parcel.writeInt(key);

    // A count of -1 marks a null list, distinct from 0 for an empty one; read turns any negative
    // count back into null.
    if (response.events == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(response.events.size());

      for (RescheduleEventResponse.Event event : response.events) {
        // Passing the same identityMap lets an event listed twice be written in full once and
        // referenced by key the second time.
        pl.evtario.medicover.api.medicover.response.RescheduleEventResponse$Event$$Parcelable.write(event, parcel, flags, identityMap);
      }
    }

    // errors goes through Java serialization, so the list and its ErrorModel elements must be
    // serializable or this write fails.
    parcel.writeSerializable(response.errors);
  }

  @Override
  public RescheduleEventResponse getParcel() {
    return rescheduleEventResponse;
  }

  public static pl.evtario.medicover.api.medicover.response.RescheduleEventResponse read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    // A key already in the map means this object was read earlier, so that instance is returned; a
    // key that is only reserved means it is still being built, which is reported as an instance
    // loop.
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
      return (pl.evtario.medicover.api.medicover.response.RescheduleEventResponse) identityMap.get(key);
    }

    // Reserving a slot and storing the empty instance before reading fields lets nested reads that
    // point back to this response find it.
    int reservation = identityMap.reserve();

    pl.evtario.medicover.api.medicover.response.RescheduleEventResponse response = new RescheduleEventResponse();

    identityMap.put(reservation, response);

    int size = parcel.readInt();
    ArrayList events = null;
    // A negative size is the null marker written by write.
    if (size < 0) {
      events = null;
    } else {
      events = new ArrayList(size);

      for(int index = 0 ; index < size ; index++) {
        pl.evtario.medicover.api.medicover.response.RescheduleEventResponse.Event event = pl.evtario.medicover.api.medicover.response.RescheduleEventResponse$Event$$Parcelable.read(parcel, identityMap);
        events.add(event);
      }
    }

    response.events = events;

    response.errors = (ArrayList<RescheduleRequest.ErrorModel>) parcel.readSerializable();

    // Registers the finished response under the key read from the parcel, so later back-references
    // with that key resolve to it.
    identityMap.put(key, response);
    return response;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<RescheduleEventResponse$$Parcelable> CREATOR = new Creator<RescheduleEventResponse$$Parcelable>() {

    @Override
    public pl.evtario.medicover.api.medicover.response.RescheduleEventResponse$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel starts a fresh IdentityCollection, matching writeToParcel, so keys
      // only have meaning within one parcel.
      return new RescheduleEventResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.RescheduleEventResponse$$Parcelable[] newArray(int size) {
      return new RescheduleEventResponse$$Parcelable[size];
    }

  };

}
