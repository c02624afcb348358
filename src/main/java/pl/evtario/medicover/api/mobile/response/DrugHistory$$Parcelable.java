/*
 * Carries a DrugHistory across Android Parcels by writing its fields in a fixed order and reading
 * them back in that same order, so write and read must change together field by field. An
 * IdentityCollection maps each instance to an integer key. An instance already seen is written as
 * its key alone, and on reading, that key yields the instance built earlier.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel implementation for {@link pl.evtario.medicover.api.mobile.response.DrugHistory}.
 */
@SuppressWarnings("unchecked")
public class DrugHistory$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.DrugHistory>
{


    /**
     * The wrapped instance, handed back unchanged by getParcel.
     */
    private pl.evtario.medicover.api.mobile.response.DrugHistory drugHistory;

    public DrugHistory$$Parcelable(pl.evtario.medicover.api.mobile.response.DrugHistory drugHistory) {
        this.drugHistory = drugHistory;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts with an empty identity map, so keys only have meaning within
        // this one parcel.
        write(drugHistory, parcel, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.mobile.response.DrugHistory history, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this instance has not been written yet in this parcel.
        int key = identityMap.getKey(history);

        if (key != -1) {
            // A repeat instance is written as its key alone, and read returns the object it
            // already built for that key.
            parcel.writeInt(key);
        } else {
            // The new key goes first, so read can register the instance before reading its fields.
            parcel.writeInt(identityMap.put(history));
            parcel.writeInt(history.deliveryClinicId);
            parcel.writeInt(history.errorCode);
            parcel.writeSerializable(history.creationDate);
            parcel.writeString(history.sysStatusName);
            parcel.writeSerializable(history.deliveryDueDate);
            parcel.writeInt(history.prescriptionDemandId);
            // The boolean is stored as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(history.readYN ? 1 : 0);
            parcel.writeString(history.clinicPharmaName);
            parcel.writeString(history.errorText);
            parcel.writeString(history.doctorName);
            parcel.writeInt(history.doctorId);
            parcel.writeString(history.drugName);
            parcel.writeString(history.debugData);
            // The enum is stored by name, and a null status becomes a null string.
            parcel.writeString(history.sysStatusId == null ? null : history.sysStatusId.name());
        }
    }

    @Override
    public pl.evtario.medicover.api.mobile.response.DrugHistory getParcel() {
        return drugHistory;
    }

    public static pl.evtario.medicover.api.mobile.response.DrugHistory read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel .readInt();
        if (identityMap .containsKey(id)) {
            // A reserved id belongs to an instance whose fields are still being read, so reaching
            // it again means it refers back to itself.
            if (identityMap .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.evtario.medicover.api.mobile.response.DrugHistory) identityMap .get(id));
        }
        // The slot is reserved before the fields are read, so a loop back to this instance can be
        // detected.
        int reservedId = identityMap .reserve();
        pl.evtario.medicover.api.mobile.response.DrugHistory history = new pl.evtario.medicover.api.mobile.response.DrugHistory();
        identityMap .put(reservedId, history);
        history.deliveryClinicId = parcel .readInt();
        history.errorCode = parcel .readInt();
        history.creationDate = ((java.util.Date) parcel .readSerializable());
        history.sysStatusName = parcel .readString();
        history.deliveryDueDate = ((java.util.Date) parcel .readSerializable());
        history.prescriptionDemandId = parcel .readInt();
        history.readYN = parcel .readInt() == 1;
        history.clinicPharmaName = parcel .readString();
        history.errorText = parcel .readString();
        history.doctorName = parcel .readString();
        history.doctorId = parcel .readInt();
        history.drugName = parcel .readString();
        history.debugData = parcel .readString();
        String statusName;
        statusName = parcel .readString();
        // Enum.valueOf throws IllegalArgumentException if the stored name is not a SYS_STATUS
        // constant.
        history.sysStatusId = statusName == null ? null : ((pl.evtario.medicover.api.mobile.response.SYS_STATUS) Enum.valueOf(pl.evtario.medicover.api.mobile.response.SYS_STATUS.class, statusName));
        // Registers the instance under the key read from the stream, so later references with that
        // key resolve to it.
        identityMap .put(id, history);
        return history;
    }

    @Override
    public int describeContents() {
        // Returns 0, since no file descriptors are written.
        return 0;
    }

    /**
     * Android uses this creator to rebuild the wrapper, and each parcel is read with a new
     * identity map.
     */
    public final static Parcelable.Creator<pl.evtario.medicover.api.mobile.response.DrugHistory$$Parcelable > CREATOR = new Parcelable.Creator<pl.evtario.medicover.api.mobile.response.DrugHistory$$Parcelable>() {


        @Override
        public pl.evtario.medicover.api.mobile.response.DrugHistory$$Parcelable createFromParcel(Parcel parcel) {
            return new pl.evtario.medicover.api.mobile.response.DrugHistory$$Parcelable(pl.evtario.medicover.api.mobile.response.DrugHistory$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public pl.evtario.medicover.api.mobile.response.DrugHistory$$Parcelable[] newArray(int size) {
            return new pl.evtario.medicover.api.mobile.response.DrugHistory$$Parcelable[size] ;
        }

    }
    ;

}
