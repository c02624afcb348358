/*
 * Converts a GetSelectedGroupResponse.ButtonSetting to and from a Parcel. write emits an identity
 * key and then the scalar, string and boolean fields in a fixed interleaved order. It places two
 * nested lists at set points in that order: specialties goes to the ButtonSpecialty wrapper and
 * modalSpecialties goes to the ModalSpeciality wrapper, and both share the caller's
 * IdentityCollection. read mirrors the same order field by field. The order does not follow the
 * model class's declaration order, so any field added to the model must be inserted at the same
 * position in both methods. If the two methods disagree, every value after the mismatch is read
 * from the wrong offset.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetSelectedGroupResponse$ButtonSetting$$Parcelable implements Parcelable, ParcelWrapper<GetSelectedGroupResponse.ButtonSetting> {

    /**
     * The wrapped setting, returned by getParcel and serialised by writeToParcel.
     */
    private GetSelectedGroupResponse.ButtonSetting buttonSetting$$0;

    public GetSelectedGroupResponse$ButtonSetting$$Parcelable(GetSelectedGroupResponse.ButtonSetting setting) {
        buttonSetting$$0 = setting;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level call limits back-references to this single
        // parcel write.
        write(buttonSetting$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GetSelectedGroupResponse.ButtonSetting setting, Parcel parcel, int flags,
                              IdentityCollection identityCollection) {
        // A key other than -1 means this setting was already written earlier in the same pass.
        // Only the key goes out, so a shared setting is not duplicated.
        int key = identityCollection.getKey(setting);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // The key is written first because read needs it before any field in order to detect
        // back-references.
        parcel.writeInt(identityCollection.put(setting));
        parcel.writeString(setting.firstButtonType);
        // Booleans are stored as ints: true becomes 1 and false becomes 0. read maps only 1 back
        // to true.
        parcel.writeInt(setting.firstButtonIsInfectiousSurvey ? 1 : 0);
        parcel.writeString(setting.buttonName);
        parcel.writeString(setting.secondButtonDescription);
        parcel.writeInt(setting.isChat ? 1 : 0);
        // This id is an int here and is written with writeInt. read must therefore use readInt at
        // the matching position, unlike the long id on the top-level response.
        parcel.writeInt(setting.telemedicineSpecialityId);
        parcel.writeInt(setting.secondButtonIsInfectiousSurvey ? 1 : 0);
        parcel.writeString(setting.secondButtonType);
        parcel.writeInt(setting.isCovidSurvey ? 1 : 0);
        parcel.writeString(setting.secondButtonTitle);
        parcel.writeString(setting.url);
        parcel.writeInt(setting.isInfectiousSurvey ? 1 : 0);
        parcel.writeString(setting.firstButtonTitle);
        // -1 stands for a null list. Otherwise the size comes first and then each element. For
        // example, two specialties write 2 followed by two ButtonSpecialty records.
        if (setting.specialties == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(setting.specialties.size());
            for (GetSelectedGroupResponse.ButtonSpecialty specialty : setting.specialties) {
                // Sharing identityCollection lets a ButtonSpecialty that also appears under a
                // ModalSpeciality be emitted in full only once in this parcel.
                GetSelectedGroupResponse$ButtonSpecialty$$Parcelable.write(specialty, parcel, flags, identityCollection);
            }
        }
        // These five strings sit between the two lists in the stream, and read takes them in the
        // same place.
        parcel.writeString(setting.buttonType);
        parcel.writeString(setting.firstButtonName);
        parcel.writeString(setting.secondButtonName);
        parcel.writeString(setting.mainButtonName);
        parcel.writeString(setting.firstButtonDescription);
        // The second list follows the same -1 or size-prefix convention as specialties.
        if (setting.modalSpecialties == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(setting.modalSpecialties.size());
            for (GetSelectedGroupResponse.ModalSpeciality speciality : setting.modalSpecialties) {
                // Each modal speciality writes its own nested specialty list through the same
                // identityCollection.
                GetSelectedGroupResponse$ModalSpeciality$$Parcelable.write(speciality, parcel, flags, identityCollection);
            }
        }
    }

    @Override
    public GetSelectedGroupResponse.ButtonSetting getParcel() {
        return buttonSetting$$0;
    }

    public static final Parcelable.Creator<GetSelectedGroupResponse$ButtonSetting$$Parcelable> CREATOR = new Parcelable.Creator<GetSelectedGroupResponse$ButtonSetting$$Parcelable>() {
        @Override
        public GetSelectedGroupResponse$ButtonSetting$$Parcelable createFromParcel(Parcel parcel) {
            return new GetSelectedGroupResponse$ButtonSetting$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GetSelectedGroupResponse$ButtonSetting$$Parcelable[] newArray(int size) {
            return new GetSelectedGroupResponse$ButtonSetting$$Parcelable[size];
        }
    };

    public static GetSelectedGroupResponse.ButtonSetting read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key already seen means only a back-reference was written, so the earlier instance is
        // returned. A reserved slot without a finished object ends deserialisation with an
        // exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetSelectedGroupResponse.ButtonSetting) identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        GetSelectedGroupResponse.ButtonSetting setting = new GetSelectedGroupResponse.ButtonSetting();
        // Registering the empty setting before its fields are read lets any nested record that
        // points back to it resolve to this object.
        identityCollection.put(reservation, setting);
        String firstButtonType = parcel.readString();
        setting.firstButtonType = firstButtonType;
        boolean firstButtonIsInfectiousSurvey;
        // Only an exact 1 gives true. A 0, or any other int, gives false.
        if (parcel.readInt() == 1) firstButtonIsInfectiousSurvey = true; else firstButtonIsInfectiousSurvey = false;
        setting.firstButtonIsInfectiousSurvey = firstButtonIsInfectiousSurvey;
        String buttonName = parcel.readString();
        setting.buttonName = buttonName;
        String secondButtonDescription = parcel.readString();
        setting.secondButtonDescription = secondButtonDescription;
        boolean chat;
        if (parcel.readInt() == 1) chat = true; else chat = false;
        setting.isChat = chat;
        // The read type must match the writeInt at this position. Reading a long here would shift
        // every later field by four bytes.
        int telemedicineSpecialityId = parcel.readInt();
        setting.telemedicineSpecialityId = telemedicineSpecialityId;
        boolean secondButtonIsInfectiousSurvey;
        if (parcel.readInt() == 1) secondButtonIsInfectiousSurvey = true; else secondButtonIsInfectiousSurvey = false;
        setting.secondButtonIsInfectiousSurvey = secondButtonIsInfectiousSurvey;
        String secondButtonType = parcel.readString();
        setting.secondButtonType = secondButtonType;
        boolean covidSurvey;
        if (parcel.readInt() == 1) covidSurvey = true; else covidSurvey = false;
        setting.isCovidSurvey = covidSurvey;
        String secondButtonTitle = parcel.readString();
        setting.secondButtonTitle = secondButtonTitle;
        String url = parcel.readString();
        setting.url = url;
        boolean infectiousSurvey;
        if (parcel.readInt() == 1) infectiousSurvey = true; else infectiousSurvey = false;
        setting.isInfectiousSurvey = infectiousSurvey;
        String firstButtonTitle = parcel.readString();
        setting.firstButtonTitle = firstButtonTitle;
        ArrayList<GetSelectedGroupResponse.ButtonSpecialty> specialties;
        // A negative size reproduces a null list. A size of 0 gives an empty, non-null ArrayList.
        int specialtiesSize = parcel.readInt();
        if (specialtiesSize < 0) {
            specialties = null;
        } else {
            specialties = new ArrayList<GetSelectedGroupResponse.ButtonSpecialty>(specialtiesSize);
            for (int index = 0; index < specialtiesSize; index++) {
                // Each element read may be a fresh object or a back-reference to one already
                // rebuilt in this parcel.
                specialties.add(GetSelectedGroupResponse$ButtonSpecialty$$Parcelable.read(parcel, identityCollection));
            }
        }
        setting.specialties = specialties;
        String buttonType = parcel.readString();
        setting.buttonType = buttonType;
        String firstButtonName = parcel.readString();
        setting.firstButtonName = firstButtonName;
        String secondButtonName = parcel.readString();
        setting.secondButtonName = secondButtonName;
        String mainButtonName = parcel.readString();
        setting.mainButtonName = mainButtonName;
        String firstButtonDescription = parcel.readString();
        setting.firstButtonDescription = firstButtonDescription;
        ArrayList<GetSelectedGroupResponse.ModalSpeciality> modalSpecialties;
        // The modalSpecialties size comes only after the five strings that follow the first list,
        // matching write.
        int modalSpecialtiesSize = parcel.readInt();
        if (modalSpecialtiesSize < 0) {
            modalSpecialties = null;
        } else {
            modalSpecialties = new ArrayList<GetSelectedGroupResponse.ModalSpeciality>(modalSpecialtiesSize);
            for (int index = 0; index < modalSpecialtiesSize; index++) {
                modalSpecialties.add(GetSelectedGroupResponse$ModalSpeciality$$Parcelable.read(parcel, identityCollection));
            }
        }
        setting.modalSpecialties = modalSpecialties;
        // Stores the completed setting under its parcel key so that later back-references return
        // it.
        identityCollection.put(identity, setting);
        return setting;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
