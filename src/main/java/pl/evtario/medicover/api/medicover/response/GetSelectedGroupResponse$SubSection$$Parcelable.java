/*
 * Converts a GetSelectedGroupResponse.SubSection to and from a Parcel. Because a SubSection can
 * contain SubSections, write and read call themselves for each child, and the tree is encoded
 * depth-first. All of a child's values appear before the parent's name. The record layout is the
 * same as the Section wrapper's: key, subSections, name, sectionTypeId, sectionSettings, order.
 * Settings are delegated to the SectionSetting wrapper. One IdentityCollection spans the whole
 * walk, so a subsection reached twice is written in full once and afterwards only by key.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetSelectedGroupResponse$SubSection$$Parcelable implements Parcelable, ParcelWrapper<GetSelectedGroupResponse.SubSection> {

    /**
     * The wrapped subsection, returned by getParcel and serialised by writeToParcel.
     */
    private GetSelectedGroupResponse.SubSection subSection$$0;

    public GetSelectedGroupResponse$SubSection$$Parcelable(GetSelectedGroupResponse.SubSection section) {
        subSection$$0 = section;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(subSection$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GetSelectedGroupResponse.SubSection section, Parcel parcel, int flags,
                              IdentityCollection identityCollection) {
        // A key other than -1 means this subsection was already written, so only the key is
        // emitted. This also stops the walk from re-entering a subsection it has already emitted.
        int key = identityCollection.getKey(section);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // The key precedes the children so that read can register this subsection before it
        // recurses into them.
        parcel.writeInt(identityCollection.put(section));
        // A null child list writes -1. Otherwise the count is written first. For example, a leaf
        // with an empty list writes 0 and no child records.
        if (section.subSections == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(section.subSections.size());
            for (GetSelectedGroupResponse.SubSection child : section.subSections) {
                // The recursive call writes each child's entire subtree before the loop moves on,
                // so nesting depth equals recursion depth.
                write(child, parcel, flags, identityCollection);
            }
        }
        // The parent's name follows all of its descendants in the stream, and read expects it
        // there.
        parcel.writeString(section.name);
        parcel.writeInt(section.sectionTypeId);
        if (section.sectionSettings == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(section.sectionSettings.size());
            // Settings go through the SectionSetting wrapper with the shared identityCollection,
            // so a setting used in several subsections is written once.
            for (GetSelectedGroupResponse.SectionSetting setting : section.sectionSettings) {
                GetSelectedGroupResponse$SectionSetting$$Parcelable.write(setting, parcel, flags, identityCollection);
            }
        }
        // order closes the record, after both lists.
        parcel.writeInt(section.order);
    }

    @Override
    public GetSelectedGroupResponse.SubSection getParcel() {
        return subSection$$0;
    }

    public static final Parcelable.Creator<GetSelectedGroupResponse$SubSection$$Parcelable> CREATOR = new Parcelable.Creator<GetSelectedGroupResponse$SubSection$$Parcelable>() {
        @Override
        public GetSelectedGroupResponse$SubSection$$Parcelable createFromParcel(Parcel parcel) {
            return new GetSelectedGroupResponse$SubSection$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GetSelectedGroupResponse$SubSection$$Parcelable[] newArray(int size) {
            return new GetSelectedGroupResponse$SubSection$$Parcelable[size];
        }
    };

    /**
     * read mirrors write's recursion: each child record is decoded completely before the parent's
     * name is read.
     */
    public static GetSelectedGroupResponse.SubSection read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                // An identity that is still reserved but not yet filled makes this throw instead
                // of returning an incomplete object.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetSelectedGroupResponse.SubSection) identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        GetSelectedGroupResponse.SubSection section = new GetSelectedGroupResponse.SubSection();
        // Registering the subsection before reading its children lets a child that refers back to
        // it receive this same instance.
        identityCollection.put(reservation, section);
        ArrayList<GetSelectedGroupResponse.SubSection> subSections;
        int subSectionsSize = parcel.readInt();
        if (subSectionsSize < 0) {
            subSections = null;
        } else {
            subSections = new ArrayList<GetSelectedGroupResponse.SubSection>(subSectionsSize);
            for (int index = 0; index < subSectionsSize; index++) {
                // Recursion here consumes each child's whole subtree, which leaves the parcel
                // positioned at the parent's name.
                subSections.add(read(parcel, identityCollection));
            }
        }
        section.subSections = subSections;
        String name = parcel.readString();
        section.name = name;
        int sectionTypeId = parcel.readInt();
        section.sectionTypeId = sectionTypeId;
        ArrayList<GetSelectedGroupResponse.SectionSetting> sectionSettings;
        int sectionSettingsSize = parcel.readInt();
        // A negative size gives null, and otherwise that many SectionSetting records are read.
        if (sectionSettingsSize < 0) {
            sectionSettings = null;
        } else {
            sectionSettings = new ArrayList<GetSelectedGroupResponse.SectionSetting>(sectionSettingsSize);
            for (int index = 0; index < sectionSettingsSize; index++) {
                sectionSettings.add(GetSelectedGroupResponse$SectionSetting$$Parcelable.read(parcel, identityCollection));
            }
        }
        section.sectionSettings = sectionSettings;
        int order = parcel.readInt();
        section.order = order;
        // Binds the parcel key to the finished subsection so that later back-references return it.
        identityCollection.put(identity, section);
        return section;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
