/*
 * Converts a GetSelectedGroupResponse.ModalSpeciality to and from a Parcel. write emits the
 * identity key, then the specialties list (delegated element by element to the ButtonSpecialty
 * wrapper), then the isFirstButtonSpecialty flag. read takes them back in that order. The
 * IdentityCollection passed in by the ButtonSetting wrapper is reused for the nested specialties.
 * As a result, a specialty that also appears directly in that ButtonSetting's specialties list is
 * written in full once and referenced by key afterwards.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetSelectedGroupResponse$ModalSpeciality$$Parcelable implements Parcelable, ParcelWrapper<GetSelectedGroupResponse.ModalSpeciality> {

    private GetSelectedGroupResponse.ModalSpeciality modalSpeciality$$0;

    public GetSelectedGroupResponse$ModalSpeciality$$Parcelable(GetSelectedGroupResponse.ModalSpeciality speciality) {
        modalSpeciality$$0 = speciality;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Called only when this speciality is parcelled on its own, so the identity scope starts
        // empty.
        write(modalSpeciality$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GetSelectedGroupResponse.ModalSpeciality speciality, Parcel parcel,
                              int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(speciality);
        // -1 means the speciality has not been written yet. Any other key means it was emitted
        // earlier, so the key alone stands in for it.
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(speciality));
        // A null list is written as -1. Otherwise the size is written and then each specialty. For
        // example, one specialty writes 1 followed by its key and cisSpecId.
        if (speciality.specialties == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(speciality.specialties.size());
            for (GetSelectedGroupResponse.ButtonSpecialty specialty : speciality.specialties) {
                // Reusing identityCollection allows these specialties to be back-references to
                // ones written earlier in the same parcel.
                GetSelectedGroupResponse$ButtonSpecialty$$Parcelable.write(specialty, parcel, flags, identityCollection);
            }
        }
        // The flag comes after the list, so read must consume the whole list before it reads this
        // int.
        parcel.writeInt(speciality.isFirstButtonSpecialty ? 1 : 0);
    }

    @Override
    public GetSelectedGroupResponse.ModalSpeciality getParcel() {
        return modalSpeciality$$0;
    }

    public static final Parcelable.Creator<GetSelectedGroupResponse$ModalSpeciality$$Parcelable> CREATOR = new Parcelable.Creator<GetSelectedGroupResponse$ModalSpeciality$$Parcelable>() {
        @Override
        public GetSelectedGroupResponse$ModalSpeciality$$Parcelable createFromParcel(Parcel parcel) {
            return new GetSelectedGroupResponse$ModalSpeciality$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GetSelectedGroupResponse$ModalSpeciality$$Parcelable[] newArray(int size) {
            return new GetSelectedGroupResponse$ModalSpeciality$$Parcelable[size];
        }
    };

    public static GetSelectedGroupResponse.ModalSpeciality read(Parcel parcel, IdentityCollection identityCollection) {
        // The identity is always the first int of the record, whether the record is a full entry
        // or only a back-reference.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetSelectedGroupResponse.ModalSpeciality) identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        GetSelectedGroupResponse.ModalSpeciality speciality = new GetSelectedGroupResponse.ModalSpeciality();
        // Registered before the list is read, so a nested reference back to this speciality
        // resolves to the same object.
        identityCollection.put(reservation, speciality);
        ArrayList<GetSelectedGroupResponse.ButtonSpecialty> specialties;
        // A negative size gives a null list, and 0 gives an empty list. The distinction written by
        // write is preserved.
        int size = parcel.readInt();
        if (size < 0) {
            specialties = null;
        } else {
            specialties = new ArrayList<GetSelectedGroupResponse.ButtonSpecialty>(size);
            for (int index = 0; index < size; index++) {
                specialties.add(GetSelectedGroupResponse$ButtonSpecialty$$Parcelable.read(parcel, identityCollection));
            }
        }
        speciality.specialties = specialties;
        boolean firstButtonSpecialty;
        // Only an int equal to 1 is read as true, and anything else is false.
        if (parcel.readInt() == 1) firstButtonSpecialty = true; else firstButtonSpecialty = false;
        speciality.isFirstButtonSpecialty = firstButtonSpecialty;
        // Maps the parcel key to the finished object for any later back-reference in this read.
        identityCollection.put(identity, speciality);
        return speciality;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
