/*
 * Converts a GetSelectedGroupResponse.Section to and from a Parcel. write emits the identity key,
 * then the subSections list through the SubSection wrapper, then the name and type id, then the
 * sectionSettings list through the SectionSetting wrapper, and finally the order. read consumes
 * the values in that same sequence. One IdentityCollection is passed through every nested wrapper,
 * so a setting or subsection reachable from several places is written in full once and restored as
 * one shared instance. The field order differs from the model's declaration order, so both methods
 * must be changed together.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetSelectedGroupResponse$Section$$Parcelable implements Parcelable, ParcelWrapper<GetSelectedGroupResponse.Section> {

    /**
     * The wrapped section, returned by getParcel and serialised by writeToParcel.
     */
    private GetSelectedGroupResponse.Section section$$0;

    public GetSelectedGroupResponse$Section$$Parcelable(GetSelectedGroupResponse.Section section) {
        section$$0 = section;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(section$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GetSelectedGroupResponse.Section section, Parcel parcel, int flags,
                              IdentityCollection identityCollection) {
        // A key other than -1 marks a section already emitted in this pass. Only its key is
        // written and its contents are skipped.
        int key = identityCollection.getKey(section);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // The key goes first so that read can register the section before decoding its nested
        // lists.
        parcel.writeInt(identityCollection.put(section));
        // -1 marks a null subSections list. A non-null list writes its size, then each
        // subsection's full record or back-reference key.
        if (section.subSections == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(section.subSections.size());
            for (GetSelectedGroupResponse.SubSection subSection : section.subSections) {
                // SubSection records can contain further SubSections, so this call may descend
                // several levels before the section's own name is written.
                GetSelectedGroupResponse$SubSection$$Parcelable.write(subSection, parcel, flags, identityCollection);
            }
        }
        // name and sectionTypeId sit between the two lists in the stream, not before them.
        parcel.writeString(section.name);
        parcel.writeInt(section.sectionTypeId);
        // sectionSettings uses the same -1 or size-prefix scheme. For example, an empty list
        // writes 0 and nothing else.
        if (section.sectionSettings == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(section.sectionSettings.size());
            for (GetSelectedGroupResponse.SectionSetting setting : section.sectionSettings) {
                GetSelectedGroupResponse$SectionSetting$$Parcelable.write(setting, parcel, flags, identityCollection);
            }
        }
        // order is the last value of the record, and read takes it only after both lists.
        parcel.writeInt(section.order);
    }

    @Override
    public GetSelectedGroupResponse.Section getParcel() {
        return section$$0;
    }

    public static final Parcelable.Creator<GetSelectedGroupResponse$Section$$Parcelable> CREATOR = new Parcelable.Creator<GetSelectedGroupResponse$Section$$Parcelable>() {
        @Override
        public GetSelectedGroupResponse$Section$$Parcelable createFromParcel(Parcel parcel) {
            return new GetSelectedGroupResponse$Section$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GetSelectedGroupResponse$Section$$Parcelable[] newArray(int size) {
            return new GetSelectedGroupResponse$Section$$Parcelable[size];
        }
    };

    public static GetSelectedGroupResponse.Section read(Parcel parcel, IdentityCollection identityCollection) {
        // The first int is either a new key or a back-reference to a section already rebuilt in
        // this parcel.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved but unfinished slot cannot be resolved, so deserialisation stops with
            // ParcelerRuntimeException.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetSelectedGroupResponse.Section) identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        GetSelectedGroupResponse.Section section = new GetSelectedGroupResponse.Section();
        // Early registration means nested records that point back to this section receive this
        // same object.
        identityCollection.put(reservation, section);
        ArrayList<GetSelectedGroupResponse.SubSection> subSections;
        // A negative size restores null. Otherwise exactly that many SubSection records are read,
        // however deeply each one nests.
        int subSectionsSize = parcel.readInt();
        if (subSectionsSize < 0) {
            subSections = null;
        } else {
            subSections = new ArrayList<GetSelectedGroupResponse.SubSection>(subSectionsSize);
            for (int index = 0; index < subSectionsSize; index++) {
                subSections.add(GetSelectedGroupResponse$SubSection$$Parcelable.read(parcel, identityCollection));
            }
        }
        section.subSections = subSections;
        String name = parcel.readString();
        section.name = name;
        int sectionTypeId = parcel.readInt();
        section.sectionTypeId = sectionTypeId;
        ArrayList<GetSelectedGroupResponse.SectionSetting> sectionSettings;
        // This size is read only after name and sectionTypeId, mirroring where write placed it.
        int sectionSettingsSize = parcel.readInt();
        if (sectionSettingsSize < 0) {
            sectionSettings = null;
        } else {
            sectionSettings = new ArrayList<GetSelectedGroupResponse.SectionSetting>(sectionSettingsSize);
            for (int index = 0; index < sectionSettingsSize; index++) {
                // Each call returns a new SectionSetting or one already rebuilt under the same
                // key.
                sectionSettings.add(GetSelectedGroupResponse$SectionSetting$$Parcelable.read(parcel, identityCollection));
            }
        }
        section.sectionSettings = sectionSettings;
        // The trailing order int closes the record. Skipping it would shift the next record's key
        // by one int.
        int order = parcel.readInt();
        section.order = order;
        // Binds the parcel key to the completed section so later references can return it.
        identityCollection.put(identity, section);
        return section;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
