/*
 * Parcels a PrescribingDoctor together with its list of DoctorLocation records, sitting between
 * the response wrapper and the location wrapper. The response's write and read call the static
 * methods here for each doctor and pass their IdentityCollection along. These methods in turn pass
 * it to the location wrapper, so identity numbering is shared across the whole tree. Each record
 * is an identity int, five int or String fields, then a length-prefixed list of locations.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetPatientPrescribedDrugDetailResponse$PrescribingDoctor$$Parcelable implements Parcelable, ParcelWrapper<GetPatientPrescribedDrugDetailResponse.PrescribingDoctor> {

    private GetPatientPrescribedDrugDetailResponse.PrescribingDoctor prescribingDoctor$$0;

    public GetPatientPrescribedDrugDetailResponse$PrescribingDoctor$$Parcelable(GetPatientPrescribedDrugDetailResponse.PrescribingDoctor prescribingDoctor$$2) {
        prescribingDoctor$$0 = prescribingDoctor$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Used only when a doctor is parcelled on its own, so identities start afresh rather than
        // continuing a response's numbering.
        write(prescribingDoctor$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(GetPatientPrescribedDrugDetailResponse.PrescribingDoctor prescribingDoctor$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this doctor has not been written yet in this pass. Any other value writes only
        // the identity, and read returns the instance built earlier.
        int identity$$0 = identityMap$$0.getKey(prescribingDoctor$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The doctor is registered before its locations are written, so the locations see a
            // consistent identity sequence.
            identity$$0 = identityMap$$0.put(prescribingDoctor$$1);
            parcel$$1.writeInt(identity$$0);
            // This order must match read exactly. doctorId is an int here while the response's
            // doctorId is a long, so the two records use different slot widths.
            parcel$$1.writeString(prescribingDoctor$$1.errorText);
            parcel$$1.writeString(prescribingDoctor$$1.doctorName);
            parcel$$1.writeInt(prescribingDoctor$$1.doctorId);
            parcel$$1.writeInt(prescribingDoctor$$1.errorCode);
            parcel$$1.writeString(prescribingDoctor$$1.debugData);
            // -1 marks a null locations list and 0 an empty one. For example, three locations
            // write 3 followed by three location records, and any of them already written appears
            // as just an identity.
            if (prescribingDoctor$$1.locations == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(prescribingDoctor$$1.locations.size());
                for (GetPatientPrescribedDrugDetailResponse.DoctorLocation doctorLocation$$1 : prescribingDoctor$$1.locations) {
                    // Sharing identityMap with the location wrapper keeps one numbering for every
                    // object in the parcel.
                    GetPatientPrescribedDrugDetailResponse$DoctorLocation$$Parcelable.write(doctorLocation$$1, parcel$$1, flags$$0, identityMap$$0);
                }
            }
        }
    }

    @Override
    public GetPatientPrescribedDrugDetailResponse.PrescribingDoctor getParcel() {
        return prescribingDoctor$$0;
    }

    public static GetPatientPrescribedDrugDetailResponse.PrescribingDoctor read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
        int identity$$1 = parcel$$3.readInt();
        // A known identity returns the existing instance unless it is only reserved. A reserved
        // slot has no built object yet, so the read throws instead.
        if (identityMap$$2.containsKey(identity$$1)) {
            if (identityMap$$2.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetPatientPrescribedDrugDetailResponse.PrescribingDoctor) identityMap$$2.get(identity$$1);
        } else {
            // Reserving and filling the slot before the fields are read lets nested
            // back-references to this doctor resolve to the instance under construction.
            int reservation$$0 = identityMap$$2.reserve();
            GetPatientPrescribedDrugDetailResponse.PrescribingDoctor prescribingDoctor$$3 = new GetPatientPrescribedDrugDetailResponse.PrescribingDoctor();
            identityMap$$2.put(reservation$$0, prescribingDoctor$$3);
            prescribingDoctor$$3.errorText = parcel$$3.readString();
            prescribingDoctor$$3.doctorName = parcel$$3.readString();
            prescribingDoctor$$3.doctorId = parcel$$3.readInt();
            prescribingDoctor$$3.errorCode = parcel$$3.readInt();
            prescribingDoctor$$3.debugData = parcel$$3.readString();
            // The count written by write: a negative value, which is the -1 used for null,
            // restores a null list. Otherwise exactly that many location records are read into a
            // presized ArrayList.
            int int$$0 = parcel$$3.readInt();
            java.util.ArrayList<GetPatientPrescribedDrugDetailResponse.DoctorLocation> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<GetPatientPrescribedDrugDetailResponse.DoctorLocation>(int$$0);
                for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
                    list$$0.add(GetPatientPrescribedDrugDetailResponse$DoctorLocation$$Parcelable.read(parcel$$3, identityMap$$2));
                }
            }
            prescribingDoctor$$3.locations = list$$0;
            // Stores the complete doctor under the identity read from the parcel for later
            // back-references.
            identityMap$$2.put(identity$$1, prescribingDoctor$$3);
            return prescribingDoctor$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPatientPrescribedDrugDetailResponse$PrescribingDoctor$$Parcelable> CREATOR = new Creator<GetPatientPrescribedDrugDetailResponse$PrescribingDoctor$$Parcelable>() {

        @Override
        public GetPatientPrescribedDrugDetailResponse$PrescribingDoctor$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each standalone unparcel begins with an empty IdentityCollection to match
            // writeToParcel.
            return new GetPatientPrescribedDrugDetailResponse$PrescribingDoctor$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public GetPatientPrescribedDrugDetailResponse$PrescribingDoctor$$Parcelable[] newArray(int size) {
            return new GetPatientPrescribedDrugDetailResponse$PrescribingDoctor$$Parcelable[size];
        }
    };
}
