/*
 * Converts a GetSelectedGroupResponse to and from an Android Parcel. It is the entry point for a
 * chain of wrapper classes that handle the nested types. write emits an identity key, then the
 * group name, the speciality id and the sections list, and it passes each Section to the Section
 * wrapper along with the same IdentityCollection. read consumes the values in exactly that
 * sequence and rebuilds the object graph. The shared IdentityCollection lets an instance reached
 * more than once be written in full once and referred to by key afterwards. The field order in
 * write and read must stay identical, because moving one value on either side misaligns every
 * value after it.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetSelectedGroupResponse$$Parcelable implements Parcelable, ParcelWrapper<GetSelectedGroupResponse> {

    /**
     * The wrapped instance: getParcel hands it back, and writeToParcel serialises it.
     */
    private GetSelectedGroupResponse getSelectedGroupResponse$$0;

    public GetSelectedGroupResponse$$Parcelable(GetSelectedGroupResponse response) {
        getSelectedGroupResponse$$0 = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so de-duplication covers only
        // the objects written during this one call.
        write(getSelectedGroupResponse$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GetSelectedGroupResponse response, Parcel parcel, int flags,
                              IdentityCollection identityCollection) {
        // getKey returns -1 for an instance not yet written in this pass. Any other value means
        // the instance was already emitted, so only its key is written as a back-reference and its
        // fields are skipped.
        int key = identityCollection.getKey(response);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // put registers the instance and returns its key. The key is written ahead of the fields
        // so that read can register the object and resolve later references to it.
        parcel.writeInt(identityCollection.put(response));
        parcel.writeString(response.groupName);
        parcel.writeLong(response.telemedicineSpecialityId);
        // A size of -1 marks a null list
        if (response.sections == null) {
            parcel.writeInt(-1);
        } else {
            // An empty list writes 0 and reads back as an empty list, which stays distinct from a
            // null list.
            parcel.writeInt(response.sections.size());
            for (GetSelectedGroupResponse.Section section : response.sections) {
                // Passing the same IdentityCollection down means a Section shared between two
                // places in the graph is written in full only once.
                GetSelectedGroupResponse$Section$$Parcelable.write(section, parcel, flags, identityCollection);
            }
        }
    }

    @Override
    public GetSelectedGroupResponse getParcel() {
        return getSelectedGroupResponse$$0;
    }

    public static final Parcelable.Creator<GetSelectedGroupResponse$$Parcelable> CREATOR = new Parcelable.Creator<GetSelectedGroupResponse$$Parcelable>() {
        @Override
        public GetSelectedGroupResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new GetSelectedGroupResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GetSelectedGroupResponse$$Parcelable[] newArray(int size) {
            return new GetSelectedGroupResponse$$Parcelable[size];
        }
    };

    public static GetSelectedGroupResponse read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity means the writer emitted only a key here, so the earlier instance is
        // returned. An identity that is still reserved and not yet filled cannot be resolved, so
        // reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetSelectedGroupResponse) identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        GetSelectedGroupResponse response = new GetSelectedGroupResponse();
        // The new object is registered before any field is read, so nested reads that refer back
        // to it get this same instance.
        identityCollection.put(reservation, response);
        String groupName = parcel.readString();
        response.groupName = groupName;
        long telemedicineSpecialityId = parcel.readLong();
        response.telemedicineSpecialityId = telemedicineSpecialityId;
        ArrayList<GetSelectedGroupResponse.Section> sections;
        // A negative size is the null marker from write. For example, -1 gives a null list, while
        // 3 reads three Sections in a row.
        int size = parcel.readInt();
        if (size < 0) {
            sections = null;
        } else {
            sections = new ArrayList<GetSelectedGroupResponse.Section>(size);
            for (int index = 0; index < size; index++) {
                sections.add(GetSelectedGroupResponse$Section$$Parcelable.read(parcel, identityCollection));
            }
        }
        response.sections = sections;
        // Stores the finished object under the key read from the parcel, so later back-references
        // carrying that key return it.
        identityCollection.put(identity, response);
        return response;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
