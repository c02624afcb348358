/*
 * Parcels a single RescheduleEventResponse.Event: after its identity key it writes dateAndTime,
 * appointmentId, correlationId and eventType as strings and errors as a Serializable, and read
 * restores them in that exact order. The response wrapper calls write and read directly with its
 * shared IdentityCollection; writeToParcel and CREATOR use the same methods with a fresh one for a
 * standalone event.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import pl.evtario.medicover.api.medicover.request.RescheduleRequest;

public class RescheduleEventResponse$Event$$Parcelable implements Parcelable, ParcelWrapper<RescheduleEventResponse.Event> {

  private RescheduleEventResponse.Event event;

  public RescheduleEventResponse$Event$$Parcelable(RescheduleEventResponse.Event event) {
    this.event = event;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(event, parcel, flags, new IdentityCollection());
  }

  public static void write(RescheduleEventResponse.Event event, Parcel parcel, int flags, IdentityCollection identityMap) {
    // An event already written in this pass is emitted as its key only; for example the same Event
    // listed twice writes its fields once, then just the key.
    int key = identityMap.getKey(event);
    if (key != -1) {
      parcel.writeInt(key);
      return;
    } else {
      key = identityMap.put(event);
    }

    parcel.writeInt(key);
    // Order here must match read below, since a Parcel carries no field names; swapping two lines
    // on one side shifts every later value.
    parcel.writeString(event.dateAndTime);
    parcel.writeString(event.appointmentId);
    parcel.writeString(event.correlationId);
    parcel.writeString(event.eventType);
    parcel.writeSerializable(event.errors);
  }

  @Override
  public RescheduleEventResponse.Event getParcel() {
    return event;
  }

  public static RescheduleEventResponse.Event read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
      return (RescheduleEventResponse.Event) identityMap.get(key);
    }

    // The instance is reserved and stored before its fields are read, the same scheme the response
    // wrapper uses for back-references.
    int reservation = identityMap.reserve();

    RescheduleEventResponse.Event event = new RescheduleEventResponse.Event();

    identityMap.put(reservation, event);

    // Null strings survive the round trip as null through writeString and readString.
    event.dateAndTime = parcel.readString();
    event.appointmentId = parcel.readString();
    event.correlationId = parcel.readString();
    event.eventType = parcel.readString();
    event.errors = (ArrayList<RescheduleRequest.ErrorModel>) parcel.readSerializable();

    // Maps the parcel's key to the finished event so any repeat of that key in the stream yields
    // this same instance.
    identityMap.put(key, event);
    return event;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<RescheduleEventResponse$Event$$Parcelable> CREATOR = new Creator<RescheduleEventResponse$Event$$Parcelable>() {

    @Override
    public RescheduleEventResponse$Event$$Parcelable createFromParcel(Parcel parcel) {
      return new RescheduleEventResponse$Event$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public RescheduleEventResponse$Event$$Parcelable[] newArray(int size) {
      return new RescheduleEventResponse$Event$$Parcelable[size];
    }

  };

}
