/*
 * Parcels a DoctorLocation, the innermost record of the prescribed-drug response, which holds only
 * int and String fields and no nested objects. The PrescribingDoctor wrapper calls the static
 * write and read for each entry in a doctor's locations list and passes its IdentityCollection
 * along. writeToParcel and the CREATOR handle a location parcelled on its own, each with a fresh
 * collection. Each record is an identity int followed by seven fields, which write and read must
 * list in the same order.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetPatientPrescribedDrugDetailResponse$DoctorLocation$$Parcelable implements Parcelable, ParcelWrapper<GetPatientPrescribedDrugDetailResponse.DoctorLocation> {

    private GetPatientPrescribedDrugDetailResponse.DoctorLocation doctorLocation$$0;

    public GetPatientPrescribedDrugDetailResponse$DoctorLocation$$Parcelable(GetPatientPrescribedDrugDetailResponse.DoctorLocation doctorLocation$$2) {
        doctorLocation$$0 = doctorLocation$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The fresh IdentityCollection starts identity numbering at the beginning of this parcel.
        write(doctorLocation$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(GetPatientPrescribedDrugDetailResponse.DoctorLocation doctorLocation$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this location has not been written in this pass; otherwise only its identity
        // goes out. For example, one DoctorLocation instance listed under two doctors is written
        // in full once and as a bare number the second time.
        int identity$$0 = identityMap$$0.getKey(doctorLocation$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            identity$$0 = identityMap$$0.put(doctorLocation$$1);
            parcel$$1.writeInt(identity$$0);
            // This order is the wire format and must match read field for field. scheduleDate
            // travels as a plain String, exactly as stored.
            parcel$$1.writeString(doctorLocation$$1.clinicName);
            parcel$$1.writeString(doctorLocation$$1.clinicPharmaName);
            parcel$$1.writeString(doctorLocation$$1.errorText);
            parcel$$1.writeInt(doctorLocation$$1.clinicId);
            parcel$$1.writeString(doctorLocation$$1.scheduleDate);
            parcel$$1.writeInt(doctorLocation$$1.errorCode);
            parcel$$1.writeString(doctorLocation$$1.debugData);
        }
    }

    @Override
    public GetPatientPrescribedDrugDetailResponse.DoctorLocation getParcel() {
        // Returns the wrapped instance itself.
        return doctorLocation$$0;
    }

    public static GetPatientPrescribedDrugDetailResponse.DoctorLocation read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
        int identity$$1 = parcel$$3.readInt();
        // An identity already seen is a back-reference. A reserved identity, however, has no
        // finished instance to return, so the read stops with an exception.
        if (identityMap$$2.containsKey(identity$$1)) {
            if (identityMap$$2.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetPatientPrescribedDrugDetailResponse.DoctorLocation) identityMap$$2.get(identity$$1);
        } else {
            // The new instance takes the reserved slot before its fields are read. Once complete,
            // it is stored under the identity read from the parcel.
            int reservation$$0 = identityMap$$2.reserve();
            GetPatientPrescribedDrugDetailResponse.DoctorLocation doctorLocation$$3 = new GetPatientPrescribedDrugDetailResponse.DoctorLocation();
            identityMap$$2.put(reservation$$0, doctorLocation$$3);
            // Each read mirrors one write above, in the same order and of the same type.
            doctorLocation$$3.clinicName = parcel$$3.readString();
            doctorLocation$$3.clinicPharmaName = parcel$$3.readString();
            doctorLocation$$3.errorText = parcel$$3.readString();
            doctorLocation$$3.clinicId = parcel$$3.readInt();
            doctorLocation$$3.scheduleDate = parcel$$3.readString();
            doctorLocation$$3.errorCode = parcel$$3.readInt();
            doctorLocation$$3.debugData = parcel$$3.readString();
            identityMap$$2.put(identity$$1, doctorLocation$$3);
            return doctorLocation$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPatientPrescribedDrugDetailResponse$DoctorLocation$$Parcelable> CREATOR = new Creator<GetPatientPrescribedDrugDetailResponse$DoctorLocation$$Parcelable>() {

        @Override
        public GetPatientPrescribedDrugDetailResponse$DoctorLocation$$Parcelable createFromParcel(Parcel parcel$$4) {
            // An empty IdentityCollection matches the fresh one writeToParcel starts with, so the
            // identities line up.
            return new GetPatientPrescribedDrugDetailResponse$DoctorLocation$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public GetPatientPrescribedDrugDetailResponse$DoctorLocation$$Parcelable[] newArray(int size) {
            return new GetPatientPrescribedDrugDetailResponse$DoctorLocation$$Parcelable[size];
        }
    };
}
