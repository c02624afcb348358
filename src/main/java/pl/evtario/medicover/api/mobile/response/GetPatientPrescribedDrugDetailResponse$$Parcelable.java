/*
 * Flattens a GetPatientPrescribedDrugDetailResponse into an Android Parcel and rebuilds it from
 * one. writeToParcel and the CREATOR each start a fresh IdentityCollection and hand it to the
 * static write and read. Those pass the same collection down to the PrescribingDoctor wrapper, and
 * from there to the DoctorLocation wrapper. Every object is preceded by an int identity, so an
 * instance met twice is stored once and afterwards referred to only by number. The parcel carries
 * no field names, so write and read must handle the fields in exactly the same order and with the
 * same types.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one response so it can be handed around as a Parcelable and unwrapped again through
 * getParcel.
 */
public class GetPatientPrescribedDrugDetailResponse$$Parcelable implements Parcelable, ParcelWrapper<GetPatientPrescribedDrugDetailResponse> {

    private GetPatientPrescribedDrugDetailResponse getPatientPrescribedDrugDetailResponse$$0;

    public GetPatientPrescribedDrugDetailResponse$$Parcelable(GetPatientPrescribedDrugDetailResponse getPatientPrescribedDrugDetailResponse$$2) {
        getPatientPrescribedDrugDetailResponse$$0 = getPatientPrescribedDrugDetailResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per call keeps identity numbers local to this parcel, so
        // numbering starts over on every write.
        write(getPatientPrescribedDrugDetailResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(GetPatientPrescribedDrugDetailResponse getPatientPrescribedDrugDetailResponse$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an object not yet written in this pass. Any other value means the
        // instance is already in the stream, so only its identity number is written and read will
        // hand back the earlier instance.
        int identity$$0 = identityMap$$0.getKey(getPatientPrescribedDrugDetailResponse$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns the next identity and records the object before its fields are written,
            // so a later reference to the same instance in this graph is written as a number
            // rather than in full.
            identity$$0 = identityMap$$0.put(getPatientPrescribedDrugDetailResponse$$1);
            parcel$$1.writeInt(identity$$0);
            // This sequence is the wire format, and read consumes it in the same order. Adding,
            // removing or reordering a field needs the same change in read, or every value after
            // it is read from the wrong position.
            parcel$$1.writeString(getPatientPrescribedDrugDetailResponse$$1.dosage);
            parcel$$1.writeString(getPatientPrescribedDrugDetailResponse$$1.drugTradeName);
            // Dates go through Java serialization rather than a long timestamp, and read casts
            // them back to Date.
            parcel$$1.writeSerializable(getPatientPrescribedDrugDetailResponse$$1.prescriptionDate);
            parcel$$1.writeString(getPatientPrescribedDrugDetailResponse$$1.unavailableReason);
            parcel$$1.writeString(getPatientPrescribedDrugDetailResponse$$1.drugFormName);
            parcel$$1.writeSerializable(getPatientPrescribedDrugDetailResponse$$1.endOfDrugTreatment);
            parcel$$1.writeInt(getPatientPrescribedDrugDetailResponse$$1.errorCode);
            parcel$$1.writeString(getPatientPrescribedDrugDetailResponse$$1.pack);
            parcel$$1.writeString(getPatientPrescribedDrugDetailResponse$$1.errorText);
            // Booleans travel as the ints 1 and 0, and read treats only 1 as true.
            parcel$$1.writeInt(getPatientPrescribedDrugDetailResponse$$1.doctorDrugYN ? 1 : 0);
            parcel$$1.writeString(getPatientPrescribedDrugDetailResponse$$1.doctorName);
            parcel$$1.writeString(getPatientPrescribedDrugDetailResponse$$1.drugDose);
            parcel$$1.writeInt(getPatientPrescribedDrugDetailResponse$$1.availableYN ? 1 : 0);
            // doctorId is a long in this record, so it takes a long slot here, unlike the int
            // doctorId inside PrescribingDoctor.
            parcel$$1.writeLong(getPatientPrescribedDrugDetailResponse$$1.doctorId);
            parcel$$1.writeLong(getPatientPrescribedDrugDetailResponse$$1.appointmentId);
            parcel$$1.writeString(getPatientPrescribedDrugDetailResponse$$1.recommandation);
            parcel$$1.writeString(getPatientPrescribedDrugDetailResponse$$1.drugName);
            parcel$$1.writeString(getPatientPrescribedDrugDetailResponse$$1.debugData);
            parcel$$1.writeLong(getPatientPrescribedDrugDetailResponse$$1.drugId);
            // A null list is written as -1 and an empty one as 0, so the two stay distinct after
            // reading. For example, two doctors write 2 followed by two doctor records.
            if (getPatientPrescribedDrugDetailResponse$$1.prescribingDoctors == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(getPatientPrescribedDrugDetailResponse$$1.prescribingDoctors.size());
                for (GetPatientPrescribedDrugDetailResponse.PrescribingDoctor getPatientPrescribedDrugDetailResponse$PrescribingDoctor$$1 : getPatientPrescribedDrugDetailResponse$$1.prescribingDoctors) {
                    // Passing the same identityMap means a doctor instance that appears twice in
                    // the list is written in full only the first time and as a bare identity the
                    // second.
                    GetPatientPrescribedDrugDetailResponse$PrescribingDoctor$$Parcelable.write(getPatientPrescribedDrugDetailResponse$PrescribingDoctor$$1, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            // These three fields come after the list, so in the stream they sit behind every
            // nested doctor and location record.
            parcel$$1.writeInt(getPatientPrescribedDrugDetailResponse$$1.isEPrescriptionAvailableToDownload ? 1 : 0);
            parcel$$1.writeInt(getPatientPrescribedDrugDetailResponse$$1.isEPrescription ? 1 : 0);
            parcel$$1.writeLong(getPatientPrescribedDrugDetailResponse$$1.personXPrescribedDrugId);
        }
    }

    @Override
    public GetPatientPrescribedDrugDetailResponse getParcel() {
        // Returns the wrapped instance itself, the one given to the constructor or built by the
        // CREATOR.
        return getPatientPrescribedDrugDetailResponse$$0;
    }

    public static GetPatientPrescribedDrugDetailResponse read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
        // The leading int is either a new identity or a back-reference to an object already read
        // from this parcel.
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$2.containsKey(identity$$1)) {
            // A reserved identity has no finished instance to hand back, so the read stops with an
            // exception instead of returning it.
            if (identityMap$$2.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // For a back-reference, the instance built earlier in this read is returned, so
            // objects that were shared when written stay shared after reading.
            return (GetPatientPrescribedDrugDetailResponse) identityMap$$2.get(identity$$1);
        } else {
            // The new, still empty instance fills the reserved slot before any field is read, so a
            // nested back-reference to it resolves to this object instead of failing the reserved
            // check.
            int reservation$$0 = identityMap$$2.reserve();
            GetPatientPrescribedDrugDetailResponse getPatientPrescribedDrugDetailResponse$$3 = new GetPatientPrescribedDrugDetailResponse();
            identityMap$$2.put(reservation$$0, getPatientPrescribedDrugDetailResponse$$3);
            // Each read here mirrors one write in write, in the same order and of the same type.
            getPatientPrescribedDrugDetailResponse$$3.dosage = parcel$$3.readString();
            getPatientPrescribedDrugDetailResponse$$3.drugTradeName = parcel$$3.readString();
            getPatientPrescribedDrugDetailResponse$$3.prescriptionDate = (Date) parcel$$3.readSerializable();
            getPatientPrescribedDrugDetailResponse$$3.unavailableReason = parcel$$3.readString();
            getPatientPrescribedDrugDetailResponse$$3.drugFormName = parcel$$3.readString();
            getPatientPrescribedDrugDetailResponse$$3.endOfDrugTreatment = (Date) parcel$$3.readSerializable();
            getPatientPrescribedDrugDetailResponse$$3.errorCode = parcel$$3.readInt();
            getPatientPrescribedDrugDetailResponse$$3.pack = parcel$$3.readString();
            getPatientPrescribedDrugDetailResponse$$3.errorText = parcel$$3.readString();
            getPatientPrescribedDrugDetailResponse$$3.doctorDrugYN = parcel$$3.readInt() == 1;
            getPatientPrescribedDrugDetailResponse$$3.doctorName = parcel$$3.readString();
            getPatientPrescribedDrugDetailResponse$$3.drugDose = parcel$$3.readString();
            getPatientPrescribedDrugDetailResponse$$3.availableYN = parcel$$3.readInt() == 1;
            getPatientPrescribedDrugDetailResponse$$3.doctorId = parcel$$3.readLong();
            getPatientPrescribedDrugDetailResponse$$3.appointmentId = parcel$$3.readLong();
            getPatientPrescribedDrugDetailResponse$$3.recommandation = parcel$$3.readString();
            getPatientPrescribedDrugDetailResponse$$3.drugName = parcel$$3.readString();
            getPatientPrescribedDrugDetailResponse$$3.debugData = parcel$$3.readString();
            getPatientPrescribedDrugDetailResponse$$3.drugId = parcel$$3.readLong();
            // Any negative count, which is the -1 written for null, gives a null list. Otherwise
            // an ArrayList presized to the count is filled with that many doctor records, each
            // read through the shared identity map.
            int int$$0 = parcel$$3.readInt();
            java.util.ArrayList<GetPatientPrescribedDrugDetailResponse.PrescribingDoctor> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<GetPatientPrescribedDrugDetailResponse.PrescribingDoctor>(int$$0);
                for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
                    list$$0.add(GetPatientPrescribedDrugDetailResponse$PrescribingDoctor$$Parcelable.read(parcel$$3, identityMap$$2));
                }
            }
            getPatientPrescribedDrugDetailResponse$$3.prescribingDoctors = list$$0;
            getPatientPrescribedDrugDetailResponse$$3.isEPrescriptionAvailableToDownload = parcel$$3.readInt() == 1;
            getPatientPrescribedDrugDetailResponse$$3.isEPrescription = parcel$$3.readInt() == 1;
            getPatientPrescribedDrugDetailResponse$$3.personXPrescribedDrugId = parcel$$3.readLong();
            // Registers the finished instance under the identity taken from the parcel, so later
            // back-references to that number return it.
            identityMap$$2.put(identity$$1, getPatientPrescribedDrugDetailResponse$$3);
            return getPatientPrescribedDrugDetailResponse$$3;
        }
    }

    /**
     * 0 because the parcel holds only plain values and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPatientPrescribedDrugDetailResponse$$Parcelable> CREATOR = new Creator<GetPatientPrescribedDrugDetailResponse$$Parcelable>() {

        @Override
        public GetPatientPrescribedDrugDetailResponse$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each top-level unparcel starts from an empty IdentityCollection, matching the fresh
            // one writeToParcel used, so identity numbers line up from the first record.
            return new GetPatientPrescribedDrugDetailResponse$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public GetPatientPrescribedDrugDetailResponse$$Parcelable[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Creator contract
            // expects.
            return new GetPatientPrescribedDrugDetailResponse$$Parcelable[size];
        }
    };
}
