/*
 * Passes a CheckInAppointmentResponse through an Android Parcel as an identity key followed by
 * eight fields in a fixed order. That class keeps its fields private, so write and read go through
 * Parceler's InjectionUtil, which gets and sets each field by its name string. A renamed field
 * must therefore be renamed in these strings too.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CheckInAppointmentResponse$$Parcelable implements Parcelable, ParcelWrapper<CheckInAppointmentResponse> {

    public static final Creator<CheckInAppointmentResponse$$Parcelable> CREATOR = new Creator<CheckInAppointmentResponse$$Parcelable>() {
        @Override
        public CheckInAppointmentResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new CheckInAppointmentResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CheckInAppointmentResponse$$Parcelable[] newArray(int i) {
            return new CheckInAppointmentResponse$$Parcelable[i];
        }
    };

    private CheckInAppointmentResponse checkInAppointmentResponse;

    public CheckInAppointmentResponse$$Parcelable(CheckInAppointmentResponse checkInAppointmentResponse) {
        this.checkInAppointmentResponse = checkInAppointmentResponse;
    }

    @Override
    public CheckInAppointmentResponse getParcel() {
        return checkInAppointmentResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(checkInAppointmentResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is replaced by its key alone; otherwise the new key
     * is written and the fields follow.
     */
    public static void write(CheckInAppointmentResponse checkInAppointmentResponse, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
        int mappedValue = identityMap.getKey(checkInAppointmentResponse);
        if (mappedValue != -1) {
            parcel.writeInt(mappedValue);
            return;
        }
        parcel.writeInt(identityMap.put(checkInAppointmentResponse));
        // The order is errorText, doctorDelayDuration, consulationRoomNumber, appointmentId,
        // sciAppointmentType, errorCode, debugData, isConfirmed. read must consume them in the
        // same order, or every later field is misread. Each name string matches the Java field,
        // not the JSON key.
        parcel.writeString(InjectionUtil.getField(String.class, CheckInAppointmentResponse.class, checkInAppointmentResponse, "errorText"));
        parcel.writeString(InjectionUtil.getField(String.class, CheckInAppointmentResponse.class, checkInAppointmentResponse, "doctorDelayDuration"));
        parcel.writeString(InjectionUtil.getField(String.class, CheckInAppointmentResponse.class, checkInAppointmentResponse, "consulationRoomNumber"));
        // A nullable Long needs a presence flag: -1 alone for null, or 1 followed by the value. So
        // appointmentId 42 writes 1 then 42, while null writes just -1.
        if (InjectionUtil.getField(Long.class, CheckInAppointmentResponse.class, checkInAppointmentResponse, "appointmentId") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(InjectionUtil.getField(Long.class, CheckInAppointmentResponse.class, checkInAppointmentResponse, "appointmentId"));
        }
        // The int fields are unboxed straight into writeInt and carry no null marker, since a
        // primitive cannot be null.
        parcel.writeInt(InjectionUtil.getField(int.class, CheckInAppointmentResponse.class, checkInAppointmentResponse, "sciAppointmentType"));
        parcel.writeInt(InjectionUtil.getField(int.class, CheckInAppointmentResponse.class, checkInAppointmentResponse, "errorCode"));
        parcel.writeString(InjectionUtil.getField(String.class, CheckInAppointmentResponse.class, checkInAppointmentResponse, "debugData"));
        // A boolean is written as 1 for true and 0 for false.
        parcel.writeInt(InjectionUtil.getField(boolean.class, CheckInAppointmentResponse.class, checkInAppointmentResponse, "isConfirmed") ? 1 : 0);
    }

    public static CheckInAppointmentResponse read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is either a back-reference to an object already rebuilt in this pass or
        // the key of a new instance.
        int mappedValue = parcel.readInt();
        if (identityMap.containsKey(mappedValue)) {
            if (!identityMap.isReserved(mappedValue)) {
                return (CheckInAppointmentResponse) identityMap.get(mappedValue);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The new empty response is stored under a reserved key before its fields are read.
        // Meeting a key that is still reserved means a loop into an unfinished object, and read
        // throws.
        int key = identityMap.reserve();
        CheckInAppointmentResponse checkInAppointmentResponse = new CheckInAppointmentResponse();
        identityMap.put(key, checkInAppointmentResponse);
        InjectionUtil.setField(CheckInAppointmentResponse.class, checkInAppointmentResponse, "errorText", parcel.readString());
        InjectionUtil.setField(CheckInAppointmentResponse.class, checkInAppointmentResponse, "doctorDelayDuration", parcel.readString());
        InjectionUtil.setField(CheckInAppointmentResponse.class, checkInAppointmentResponse, "consulationRoomNumber", parcel.readString());
        // readInt runs first. A negative flag leaves appointmentId null and reads no long;
        // otherwise the next long is boxed, matching the -1 or 1 flag that write emits.
        InjectionUtil.setField(CheckInAppointmentResponse.class, checkInAppointmentResponse, "appointmentId", parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong()));
        InjectionUtil.setField(CheckInAppointmentResponse.class, checkInAppointmentResponse, "sciAppointmentType", Integer.valueOf(parcel.readInt()));
        InjectionUtil.setField(CheckInAppointmentResponse.class, checkInAppointmentResponse, "errorCode", Integer.valueOf(parcel.readInt()));
        InjectionUtil.setField(CheckInAppointmentResponse.class, checkInAppointmentResponse, "debugData", parcel.readString());
        // Only the value 1 reads back as true.
        InjectionUtil.setField(CheckInAppointmentResponse.class, checkInAppointmentResponse, "isConfirmed", parcel.readInt() == 1);
        identityMap.put(mappedValue, checkInAppointmentResponse);
        return checkInAppointmentResponse;
    }

    public int describeContents() {
        return 0;
    }
}
