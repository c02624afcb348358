/*
 * Wraps a free-slot response so Android can pass it through a Parcel, using Parceler's
 * IdentityCollection to track instances. writeToParcel hands the held object to the static write,
 * which emits an identity int and then every field in a fixed order. CREATOR.createFromParcel
 * calls the static read, which consumes that same order and rebuilds the object. The write and
 * read field orders must match exactly: adding, removing or reordering a field on one side only
 * misaligns every later value.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetFreeSlotsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse>
{

    /**
     * The wrapped response, returned by getParcel and written by writeToParcel.
     */
    private pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse getFreeSlotsResponse$$0;

    public GetFreeSlotsResponse$$Parcelable(pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse response) {
        getFreeSlotsResponse$$0 = response;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write keeps identity keys scoped to this one
        // parcel.
        write(getFreeSlotsResponse$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse response, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet seen. For a repeat reference only its key is
        // written and the fields are skipped, so a second occurrence costs one int.
        int identity = identityMap .getKey(response);
        if (identity != -1) {
            parcel .writeInt(identity);
        }
        else {
            // put registers the instance and returns its new key. The key is written before the
            // fields so that read can bind it to the rebuilt object.
            parcel .writeInt(identityMap .put(response));
            parcel .writeString(response.clinicName);
            parcel .writeLong(response.clinicId);
            parcel .writeString(response.clinicPublicName);
            parcel .writeLong(response.linkedReferralId);
            parcel .writeInt(response.errorCode);
            parcel .writeInt(response.duration);
            parcel .writeString(response.doctorName);
            // Booleans travel as int 1 or 0, and read treats only 1 as true.
            parcel .writeInt(response.hiddenSlot ? 1 : 0);
            parcel .writeString(response.specialtyName);
            parcel .writeLong(response.doctorId);
            parcel .writeSerializable(response.scheduleDate);
            parcel .writeInt(response.startTime);
            parcel .writeLong(response.serviceId);
            parcel .writeSerializable(response.dateStartTime);
            parcel .writeLong(response.sysVisitTypeId);
            parcel .writeInt(response.adHocYN ? 1 : 0);
            parcel .writeString(response.OARule);
            parcel .writeString(response.vendorTypeCd);
            parcel .writeLong(response.doctorScheduleId);
            parcel .writeInt(response.sysClinicTypeId);
            parcel .writeString(response.errorText);
            parcel .writeLong(response.regionId);
            parcel .writeLong(response.specialtyId);
            parcel .writeString(response.debugData);
            parcel .writeInt(response.endTime);
            parcel .writeInt(response.position);
            parcel .writeSerializable(response.appointmentDate);
            parcel .writeLong(response.consultationRoomId);
        }
    }

    @Override
    public pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse getParcel() {
        return getFreeSlotsResponse$$0;
    }

    /**
     * Android looks this static field up by name to rebuild the wrapper from a Parcel.
     */
    public static final Parcelable.Creator<GetFreeSlotsResponse$$Parcelable> CREATOR = new Parcelable.Creator<GetFreeSlotsResponse$$Parcelable>() {


        @Override
        public GetFreeSlotsResponse$$Parcelable[] newArray(int size) {
            return new GetFreeSlotsResponse$$Parcelable[size];
        }

        @Override
        public GetFreeSlotsResponse$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A new IdentityCollection per read mirrors the one used by writeToParcel.
            return new GetFreeSlotsResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

    }
    ;

    public static GetFreeSlotsResponse read(android.os.Parcel parcel, IdentityCollection identityMap) {
        // The leading int is the identity that write emitted before the fields, or alone for a
        // repeat.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is still only reserved means its object is mid-construction and is being
            // referenced again, so reading cannot finish.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A known key returns the instance already built in this read, so shared references
            // stay shared rather than copied.
            return ((GetFreeSlotsResponse) identityMap .get(identity));
        }
        else {
            // A local key is reserved and bound to the empty instance before any field is read.
            // The parcel's own identity is bound only after all fields are read.
            int reservedKey = identityMap .reserve();
            GetFreeSlotsResponse response = new GetFreeSlotsResponse();
            identityMap .put(reservedKey, response);
            // Each read must match both the position and the type (String, long, int) of the
            // corresponding write, or every following field is misread.
            response.clinicName = parcel .readString();
            response.clinicId = parcel .readLong();
            response.clinicPublicName = parcel .readString();
            response.linkedReferralId = parcel .readLong();
            response.errorCode = parcel .readInt();
            response.duration = parcel .readInt();
            response.doctorName = parcel .readString();
            response.hiddenSlot = parcel .readInt() == 1;
            response.specialtyName = parcel .readString();
            response.doctorId = parcel .readLong();
            // Casts the Serializable written by write; any non-Date value here would throw
            // ClassCastException.
            response.scheduleDate = ((Date) parcel .readSerializable());
            response.startTime = parcel .readInt();
            response.serviceId = parcel .readLong();
            response.dateStartTime = ((Date) parcel .readSerializable());
            response.sysVisitTypeId = parcel .readLong();
            response.adHocYN = parcel .readInt() == 1;
            response.OARule = parcel .readString();
            response.vendorTypeCd = parcel .readString();
            response.doctorScheduleId = parcel .readLong();
            response.sysClinicTypeId = parcel .readInt();
            response.errorText = parcel .readString();
            response.regionId = parcel .readLong();
            response.specialtyId = parcel .readLong();
            response.debugData = parcel .readString();
            response.endTime = parcel .readInt();
            response.position = parcel .readInt();
            response.appointmentDate = ((Date) parcel .readSerializable());
            response.consultationRoomId = parcel .readLong();
            // Binding the parcel's identity here lets later repeat references in the same read
            // return this instance.
            identityMap .put(identity, response);
            return response;
        }
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the written contents.
        return 0;
    }

}
