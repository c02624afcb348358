/*
 * Parcels a SavePersonDataNewResponse, whose only payload is the message string. write puts the
 * identity key, then the message; read takes the key, returns the instance already known for that
 * key, or else builds a new response, fills message and registers it under the key. writeToParcel
 * and CREATOR each start their own IdentityCollection, so identity sharing spans a single parcel
 * operation.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SavePersonDataNewResponse$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.SavePersonDataNewResponse> {

  private SavePersonDataNewResponse savePersonDataNewResponse;

  public SavePersonDataNewResponse$$Parcelable(pl.evtario.medicover.api.medicover.response.SavePersonDataNewResponse response) {
    savePersonDataNewResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(savePersonDataNewResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(pl.evtario.medicover.api.medicover.response.SavePersonDataNewResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written; an object already written is emitted as its key alone.
    int key = identityMap.getKey(response);
    if (key != -1) {
      parcel.writeInt(key);
      return;
    } else {
      key = identityMap.put(response);
    }

    parcel.writeInt(key);
    // A null message is written and read back as null.
    parcel.writeString(response.message);
  }

  @Override
  public SavePersonDataNewResponse getParcel() {
    return savePersonDataNewResponse;
  }

  public static pl.evtario.medicover.api.medicover.response.SavePersonDataNewResponse read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    // A reserved key means the object is still being built; a complete key returns the earlier
    // instance without reading a message.
    if (identityMap.containsKey(key)) {
      if (identityMap.isReserved(key)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
      return (pl.evtario.medicover.api.medicover.response.SavePersonDataNewResponse) identityMap.get(key);
    }

    // Reserve, then store the empty instance, before reading fields, the same order the other
    // wrappers follow.
    int reservation = identityMap.reserve();

    pl.evtario.medicover.api.medicover.response.SavePersonDataNewResponse response = new SavePersonDataNewResponse();

    identityMap.put(reservation, response);

    response.message = parcel.readString();

    // Without this step a later reference to the same key would not find the response.
    identityMap.put(key, response);
    return response;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the contents flags are 0.
    return 0;
  }

  public static final Parcelable.Creator<SavePersonDataNewResponse$$Parcelable> CREATOR = new Creator<SavePersonDataNewResponse$$Parcelable>() {

    @Override
    public pl.evtario.medicover.api.medicover.response.SavePersonDataNewResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new SavePersonDataNewResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.SavePersonDataNewResponse$$Parcelable[] newArray(int size) {
      // Required by Parcelable.Creator; it only allocates an array of nulls of the given size.
      return new SavePersonDataNewResponse$$Parcelable[size];
    }

  };

}
