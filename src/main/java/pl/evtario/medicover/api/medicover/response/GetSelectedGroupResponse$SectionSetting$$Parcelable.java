/*
 * Converts a GetSelectedGroupResponse.SectionSetting to and from a Parcel. write emits the
 * identity key and then the fields in a fixed order. That order includes two boxed numbers, each
 * preceded by a presence marker, and a buttonSettings list delegated to the ButtonSetting wrapper,
 * which in turn descends into specialties and modal specialties. read must consume the identical
 * sequence, including the markers, because each value is located only by its position. All nested
 * wrappers share the IdentityCollection supplied by the caller, so a shared ButtonSetting is
 * written once per parcel.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetSelectedGroupResponse$SectionSetting$$Parcelable implements Parcelable, ParcelWrapper<GetSelectedGroupResponse.SectionSetting> {

    /**
     * The wrapped setting, handed back by getParcel and serialised by writeToParcel.
     */
    private GetSelectedGroupResponse.SectionSetting sectionSetting$$0;

    public GetSelectedGroupResponse$SectionSetting$$Parcelable(GetSelectedGroupResponse.SectionSetting setting) {
        sectionSetting$$0 = setting;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(sectionSetting$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GetSelectedGroupResponse.SectionSetting setting, Parcel parcel,
                              int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this setting was already written earlier in the pass, so a
        // single int replaces the full record.
        int key = identityCollection.getKey(setting);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(setting));
        // Nullable boxed values are preceded by -1 (null) or 1 (present)
        if (setting.badgeColor == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // For example, a badgeColor of 5 is written as 1 and then 5, while null is written as
            // just -1 with no value after it.
            parcel.writeInt(setting.badgeColor);
        }
        parcel.writeString(setting.telephoneNumber);
        // The id is a nullable Long, so it gets the same presence marker as badgeColor before its
        // eight-byte value.
        if (setting.telemedicineSpecialityId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(setting.telemedicineSpecialityId);
        }
        parcel.writeString(setting.tooltip);
        parcel.writeString(setting.description);
        // Booleans become 1 or 0. read treats only 1 as true.
        parcel.writeInt(setting.isTooltipEnabled ? 1 : 0);
        parcel.writeString(setting.title);
        parcel.writeInt(setting.isActive ? 1 : 0);
        parcel.writeInt(setting.medicalProblemTypeId);
        // -1 marks a null list. Otherwise the size is followed by each ButtonSetting's full record
        // or back-reference key.
        if (setting.buttonSettings == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(setting.buttonSettings.size());
            for (GetSelectedGroupResponse.ButtonSetting buttonSetting : setting.buttonSettings) {
                // Each ButtonSetting write can emit nested specialty lists, so this call may write
                // many values before badge.
                GetSelectedGroupResponse$ButtonSetting$$Parcelable.write(buttonSetting, parcel, flags, identityCollection);
            }
        }
        parcel.writeString(setting.badge);
        parcel.writeInt(setting.isBadgeEnabled ? 1 : 0);
        // chatBaseName is carried through the parcel even though the model gives it no
        // JsonProperty.
        parcel.writeString(setting.chatBaseName);
        parcel.writeString(setting.optionName);
        // order is the final value of the record and must remain last in read as well.
        parcel.writeInt(setting.order);
    }

    @Override
    public GetSelectedGroupResponse.SectionSetting getParcel() {
        return sectionSetting$$0;
    }

    public static final Parcelable.Creator<GetSelectedGroupResponse$SectionSetting$$Parcelable> CREATOR = new Parcelable.Creator<GetSelectedGroupResponse$SectionSetting$$Parcelable>() {
        @Override
        public GetSelectedGroupResponse$SectionSetting$$Parcelable createFromParcel(Parcel parcel) {
            return new GetSelectedGroupResponse$SectionSetting$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GetSelectedGroupResponse$SectionSetting$$Parcelable[] newArray(int size) {
            return new GetSelectedGroupResponse$SectionSetting$$Parcelable[size];
        }
    };

    public static GetSelectedGroupResponse.SectionSetting read(Parcel parcel, IdentityCollection identityCollection) {
        // The first int is either the key of a new record or a back-reference to a setting already
        // rebuilt in this parcel.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetSelectedGroupResponse.SectionSetting) identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        GetSelectedGroupResponse.SectionSetting setting = new GetSelectedGroupResponse.SectionSetting();
        // Registering before the fields are read lets nested records that point back here resolve
        // to this instance.
        identityCollection.put(reservation, setting);
        Integer badgeColor;
        // Any negative marker means null and no value follows. A non-negative marker means the
        // next int is the colour.
        if (parcel.readInt() < 0) {
            badgeColor = null;
        } else {
            badgeColor = parcel.readInt();
        }
        setting.badgeColor = badgeColor;
        String telephoneNumber = parcel.readString();
        setting.telephoneNumber = telephoneNumber;
        Long telemedicineSpecialityId;
        // The marker decides whether a long follows. Misreading it would consume eight wrong bytes
        // and shift every later field.
        if (parcel.readInt() < 0) {
            telemedicineSpecialityId = null;
        } else {
            telemedicineSpecialityId = parcel.readLong();
        }
        setting.telemedicineSpecialityId = telemedicineSpecialityId;
        String tooltip = parcel.readString();
        setting.tooltip = tooltip;
        String description = parcel.readString();
        setting.description = description;
        boolean tooltipEnabled;
        // Only an exact 1 gives true. Any other int, such as 0, gives false.
        if (parcel.readInt() == 1) tooltipEnabled = true; else tooltipEnabled = false;
        setting.isTooltipEnabled = tooltipEnabled;
        String title = parcel.readString();
        setting.title = title;
        boolean active;
        if (parcel.readInt() == 1) active = true; else active = false;
        setting.isActive = active;
        int medicalProblemTypeId = parcel.readInt();
        setting.medicalProblemTypeId = medicalProblemTypeId;
        ArrayList<GetSelectedGroupResponse.ButtonSetting> buttonSettings;
        // A negative size restores a null list. A size of 0 gives an empty ArrayList.
        int size = parcel.readInt();
        if (size < 0) {
            buttonSettings = null;
        } else {
            buttonSettings = new ArrayList<GetSelectedGroupResponse.ButtonSetting>(size);
            for (int index = 0; index < size; index++) {
                buttonSettings.add(GetSelectedGroupResponse$ButtonSetting$$Parcelable.read(parcel, identityCollection));
            }
        }
        setting.buttonSettings = buttonSettings;
        String badge = parcel.readString();
        setting.badge = badge;
        boolean badgeEnabled;
        if (parcel.readInt() == 1) badgeEnabled = true; else badgeEnabled = false;
        setting.isBadgeEnabled = badgeEnabled;
        String chatBaseName = parcel.readString();
        setting.chatBaseName = chatBaseName;
        String optionName = parcel.readString();
        setting.optionName = optionName;
        int order = parcel.readInt();
        setting.order = order;
        // Stores the finished setting under its parcel key for later back-references.
        identityCollection.put(identity, setting);
        return setting;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
