/*
 * Converts a GetSelectedGroupResponse.ButtonSpecialty to and from a Parcel. The record holds one
 * string after the identity key. ButtonSetting and ModalSpeciality call these static methods with
 * their own IdentityCollection, so a specialty reachable from both is written once and shared on
 * read.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetSelectedGroupResponse$ButtonSpecialty$$Parcelable implements Parcelable, ParcelWrapper<GetSelectedGroupResponse.ButtonSpecialty> {

    private GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty$$0;

    public GetSelectedGroupResponse$ButtonSpecialty$$Parcelable(GetSelectedGroupResponse.ButtonSpecialty specialty) {
        buttonSpecialty$$0 = specialty;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(buttonSpecialty$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GetSelectedGroupResponse.ButtonSpecialty specialty, Parcel parcel,
                              int flags, IdentityCollection identityCollection) {
        // A result other than -1 means this specialty was already written in the current pass, so
        // only its key is emitted.
        int key = identityCollection.getKey(specialty);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // The stream for a new specialty is its key followed by cisSpecId, and read expects
        // exactly this pair.
        parcel.writeInt(identityCollection.put(specialty));
        parcel.writeString(specialty.cisSpecId);
    }

    @Override
    public GetSelectedGroupResponse.ButtonSpecialty getParcel() {
        return buttonSpecialty$$0;
    }

    public static final Parcelable.Creator<GetSelectedGroupResponse$ButtonSpecialty$$Parcelable> CREATOR = new Parcelable.Creator<GetSelectedGroupResponse$ButtonSpecialty$$Parcelable>() {
        @Override
        public GetSelectedGroupResponse$ButtonSpecialty$$Parcelable createFromParcel(Parcel parcel) {
            return new GetSelectedGroupResponse$ButtonSpecialty$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GetSelectedGroupResponse$ButtonSpecialty$$Parcelable[] newArray(int size) {
            return new GetSelectedGroupResponse$ButtonSpecialty$$Parcelable[size];
        }
    };

    public static GetSelectedGroupResponse.ButtonSpecialty read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity returns the instance rebuilt earlier, so two lists that shared one
        // specialty still share it after reading. A reserved slot with no finished object throws.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetSelectedGroupResponse.ButtonSpecialty) identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        GetSelectedGroupResponse.ButtonSpecialty specialty = new GetSelectedGroupResponse.ButtonSpecialty();
        // The object is registered before cisSpecId is read, following the same pattern used by
        // the wrappers that have nested fields.
        identityCollection.put(reservation, specialty);
        String cisSpecId = parcel.readString();
        specialty.cisSpecId = cisSpecId;
        // Binding the parcel key to the rebuilt object lets later back-references with that key
        // return it.
        identityCollection.put(identity, specialty);
        return specialty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
