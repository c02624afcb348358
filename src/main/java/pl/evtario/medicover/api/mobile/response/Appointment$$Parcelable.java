/*
 * Converts an Appointment to and from an Android Parcel so it can travel between components
 * through Parcelable machinery, using the Parceler runtime. Fields are written in one fixed order
 * by write() and read back in exactly that order by read(), so the two methods together define the
 * wire format. Most private fields are reached by reflection through InjectionUtil, while the
 * package-private flags are accessed directly. An IdentityCollection shared across one write or
 * one read gives each instance an integer identity. An instance met a second time is stored as
 * that integer alone, and read() maps it back to the object it already built.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper that holds one Appointment; the static write and read methods do the actual
 * work, and instances only carry the object through Android's Parcelable contract.
 */
public class Appointment$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.Appointment>
{

    /**
     * The wrapped appointment, set once by the constructor and handed back by getParcel(); it may
     * be null only if the caller passed null.
     */
    private pl.evtario.medicover.api.mobile.response.Appointment appointment$$0;

    public Appointment$$Parcelable(pl.evtario.medicover.api.mobile.response.Appointment appointment) {
        appointment$$0 = appointment;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor, the only special content this
     * bitmask reports.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Starts a fresh identity collection for each top-level write, so identities written to this
     * parcel start from an empty table that matches the fresh table createFromParcel uses when
     * reading.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(appointment$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Serializes one appointment, either as a bare back-reference or as its identity followed by
     * every field; the caller's identityMap must be the same one used for any other objects
     * written into this parcel in the same pass.
     */
    public static void write(pl.evtario.medicover.api.mobile.response.Appointment appointment, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 when this exact instance has not yet been written in this pass.
        int identity = identityMap .getKey(appointment);
        if (identity != -1) {
            // Already written: only the identity goes out, and read() resolves it to the instance
            // it built earlier instead of reading fields.
            parcel .writeInt(identity);
        } else {
            // put registers the instance and returns its new key, which is written first so read()
            // can register the object under the same identity.
            parcel .writeInt(identityMap .put(appointment));
            // InjectionUtil reads the private field by reflection and returns it as an Object; the
            // (int) cast unboxes it, so the declared type passed in must match the field's real
            // type.
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "clinicId")));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "specialtyName_EN")));
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "groupId")));
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "errorCode")));
            // Nullable Long is written as a presence flag: -1 alone for null, or 1 followed by the
            // value. For example 42 is written as the ints and long 1, 42, while null is written
            // as just -1.
            if (InjectionUtil.getField(Long.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "dmsDocumentId") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // The field is fetched a second time here and unboxed to a primitive long for
                // writeLong.
                parcel .writeLong(((long) InjectionUtil.getField(Long.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "dmsDocumentId")));
            }
            // Float goes out as-is; its position between the dmsDocumentId block and
            // sysChannelTypeId must match the readFloat in read().
            parcel .writeFloat(((float) InjectionUtil.getField(float.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "appointmentPrice")));
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "sysChannelTypeId")));
            // Booleans are encoded as int 1 for true and 0 for false; read() treats only 1 as
            // true.
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "optitianFooter"))?1 : 0));
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "extraYN"))?1 : 0));
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "forCancelling")));
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "ohPanelGroupId")));
            // Same presence-flag scheme as dmsDocumentId, here with an int payload: null becomes
            // -1, and a value such as 3 becomes 1 then 3.
            if (InjectionUtil.getField(Integer.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "adHoc") == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int) InjectionUtil.getField(Integer.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "adHoc")));
            }
            // showQRCode is package-private, so it is read directly instead of through reflection;
            // the same holds for selfCheckInEnabled, nonShowForTele and isTeleNonShow below.
            parcel .writeInt(((boolean) appointment .showQRCode)?1 : 0);
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "closedInEMRYN"))?1 : 0));
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "keptYN"))?1 : 0));
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "allowCancel"))?1 : 0));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "invitationId")));
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "hasExpiredYN"))?1 : 0));
            // teleconsultationId is a primitive long, so it needs no presence flag and is written
            // unconditionally.
            parcel .writeLong(((long) InjectionUtil.getField(long.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "teleconsultationId")));
            parcel .writeInt(((boolean) appointment .selfCheckInEnabled)?1 : 0);
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "serviceCount")));
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "appointmentId")));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "regionPublicName")));
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "scSysStatusId")));
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "specialtyId")));
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "docActiveYN"))?1 : 0));
            // writeString accepts null and records it, so String fields need no separate flag.
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "debugData")));
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "notKeptYN"))?1 : 0));
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "mdConfirmedYN"))?1 : 0));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "sysChannelName")));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "sysDeliveryContextCd")));
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "allowMessage"))?1 : 0));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "consultationRoomNumber")));
            // Dates go through Java serialization with writeSerializable, which also records null;
            // read() casts the result back to Date.
            parcel .writeSerializable(((java.util.Date) InjectionUtil.getField(java.util.Date.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "appointmentDate")));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "clinicPublicName")));
            parcel .writeSerializable(((java.util.Date) InjectionUtil.getField(java.util.Date.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "teleconsultationDate")));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "regionName")));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "sysChannelTypeCd")));
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "internetBookingYN"))?1 : 0));
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "duration")));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "doctorName")));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "specialtyName")));
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "doctorId")));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "invitationUrl")));
            parcel .writeInt(((boolean) appointment .nonShowForTele)?1 : 0);
            parcel .writeSerializable(((java.util.Date) InjectionUtil.getField(java.util.Date.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "startTime")));
            parcel .writeInt(((boolean) appointment .isTeleNonShow)?1 : 0);
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "sysVisitTypeId")));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "vendorTypeCd")));
            parcel .writeString(((String) InjectionUtil.getField(String.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "errorText")));
            parcel .writeInt(((int) InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "regionId")));
            // Last field of the format; any field added, removed or reordered here must be changed
            // at the same position in read(), or every later value is read into the wrong field.
            parcel .writeInt((((boolean) InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "allowGoToBooking"))?1 : 0));
        }
    }

    /**
     * Static CREATOR required by Android's Parcelable contract; the platform uses it to rebuild
     * the wrapper from a parcel and to allocate typed arrays of it.
     */
    public static final Parcelable.Creator<Appointment$$Parcelable> CREATOR = new Parcelable.Creator<Appointment$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public Appointment$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts its own identity collection, mirroring the fresh one in
            // writeToParcel, so back-reference numbers are resolved only within this parcel.
            return new Appointment$$Parcelable(read(parcel, new IdentityCollection()));
        }

        // Returns an array of nulls of the requested size; the platform fills the elements itself.
        public Appointment$$Parcelable[] newArray(int size) {
            return new Appointment$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Rebuilds one appointment, either by resolving a back-reference to an instance built earlier
     * in this pass or by reading every field in the order write() produced them.
     */
    @SuppressWarnings({
        "unchecked"
    })
    public static pl.evtario.medicover.api.mobile.response.Appointment read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is either a back-reference or the identity of a new object, decided by
        // whether identityMap already holds it.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is still reserved belongs to an instance under construction that cannot
            // be returned yet, so reading stops with an exception instead of handing out a
            // half-built object.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Back-reference: the same Java instance is returned, so objects that shared one
            // appointment before writing share one again after reading.
            return ((pl.evtario.medicover.api.mobile.response.Appointment) identityMap .get(identity));
        } else {
            // Reserves a slot before construction so nested reads during this build receive
            // distinct keys.
            int key = identityMap .reserve();
            pl.evtario.medicover.api.mobile.response.Appointment appointment = new pl.evtario.medicover.api.mobile.response.Appointment();
            // The empty object is registered under the reserved key before any fields are read, so
            // a nested reference back to it finds an instance rather than a reserved slot.
            identityMap .put(key, appointment);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "clinicId", parcel .readInt());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "specialtyName_EN", parcel .readString());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "groupId", parcel .readInt());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "errorCode", parcel .readInt());
            // Reads the presence flag written for dmsDocumentId: a negative flag means null and no
            // long follows, anything else means a long follows.
            int dmsDocumentIdFlag = parcel .readInt();
            Long dmsDocumentId = null;
            if (dmsDocumentIdFlag < 0) {
                dmsDocumentId = null;
            } else {
                dmsDocumentId = parcel .readLong();
            }
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "dmsDocumentId", dmsDocumentId);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "appointmentPrice", parcel .readFloat());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "sysChannelTypeId", parcel .readInt());
            // Only an exact 1 becomes true; 0 and any other value become false.
            boolean optitianFooter = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "optitianFooter", optitianFooter);
            boolean extraYN = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "extraYN", extraYN);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "forCancelling", parcel .readInt());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "ohPanelGroupId", parcel .readInt());
            // Flag for the nullable adHoc Integer, read the same way as dmsDocumentId but with an
            // int payload.
            int adHocFlag = parcel .readInt();
            Integer adHoc = null;
            if (adHocFlag < 0) {
                adHoc = null;
            } else {
                adHoc = parcel .readInt();
            }
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "adHoc", adHoc);
            // The package-private flags are assigned directly, matching the direct reads in
            // write().
            appointment .showQRCode = ((parcel .readInt()==1) ? true : false);
            boolean closedInEMRYN = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "closedInEMRYN", closedInEMRYN);
            boolean keptYN = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "keptYN", keptYN);
            boolean allowCancel = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "allowCancel", allowCancel);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "invitationId", parcel .readString());
            boolean hasExpiredYN = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "hasExpiredYN", hasExpiredYN);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "teleconsultationId", parcel .readLong());
            appointment .selfCheckInEnabled = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "serviceCount", parcel .readInt());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "appointmentId", parcel .readInt());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "regionPublicName", parcel .readString());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "scSysStatusId", parcel .readInt());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "specialtyId", parcel .readInt());
            boolean docActiveYN = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "docActiveYN", docActiveYN);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "debugData", parcel .readString());
            boolean notKeptYN = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "notKeptYN", notKeptYN);
            boolean mdConfirmedYN = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "mdConfirmedYN", mdConfirmedYN);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "sysChannelName", parcel .readString());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "sysDeliveryContextCd", parcel .readString());
            boolean allowMessage = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "allowMessage", allowMessage);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "consultationRoomNumber", parcel .readString());
            // readSerializable returns Object, so the cast restores the Date, or null when null
            // was written.
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "appointmentDate", ((java.util.Date) parcel .readSerializable()));
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "clinicPublicName", parcel .readString());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "teleconsultationDate", ((java.util.Date) parcel .readSerializable()));
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "regionName", parcel .readString());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "sysChannelTypeCd", parcel .readString());
            boolean internetBookingYN = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "internetBookingYN", internetBookingYN);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "duration", parcel .readInt());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "doctorName", parcel .readString());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "specialtyName", parcel .readString());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "doctorId", parcel .readInt());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "invitationUrl", parcel .readString());
            appointment .nonShowForTele = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "startTime", ((java.util.Date) parcel .readSerializable()));
            appointment .isTeleNonShow = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "sysVisitTypeId", parcel .readInt());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "vendorTypeCd", parcel .readString());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "errorText", parcel .readString());
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "regionId", parcel .readInt());
            boolean allowGoToBooking = ((parcel .readInt()==1) ? true : false);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.Appointment.class, appointment, "allowGoToBooking", allowGoToBooking);
            // The finished object is also stored under the identity taken from the parcel, which
            // is the number later back-references in this parcel carry.
            identityMap .put(identity, appointment);
            return appointment;
        }
    }

    /**
     * Returns the wrapped appointment, as required by ParcelWrapper, so callers can unwrap it
     * after the platform has recreated the wrapper.
     */
    public pl.evtario.medicover.api.mobile.response.Appointment getParcel() {
        return appointment$$0;
    }

}
