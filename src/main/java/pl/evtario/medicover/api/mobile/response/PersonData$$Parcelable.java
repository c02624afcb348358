/*
 * Copies a PersonData into an Android Parcel and rebuilds it from one, so the object can be passed
 * in Intents or Bundles. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read, which other wrappers can also call
 * with a shared map. Each object goes out as an int identity and, only on its first appearance in
 * that map, as its fields in a fixed order. read must consume exactly that order, so any field
 * added, removed or reordered has to change both methods identically.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PersonData$$Parcelable implements Parcelable, ParcelWrapper<PersonData> {

    /**
     * The wrapped instance; it is held by reference, not copied, so changes made through getParcel
     * are seen here.
     */
    private PersonData personData;

    public static final Parcelable.Creator<PersonData$$Parcelable> CREATOR = new Parcelable.Creator<PersonData$$Parcelable>() {
        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public PersonData$$Parcelable createFromParcel(Parcel parcel) {
            // A new map per top-level read means identities are resolved only within this one
            // parcel.
            return new PersonData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PersonData$$Parcelable[] newArray(int size) {
            // Required by the Creator contract for typed arrays; the slots start out null.
            return new PersonData$$Parcelable[size];
        }
    };

    public PersonData$$Parcelable(PersonData personData) {
        this.personData = personData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is forwarded but the write path shown never uses it.
        write(personData, parcel, flags, new IdentityCollection());
    }

    public static void write(PersonData personData, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet seen in this map, which selects the full write
        // below.
        int identity = identityMap.getKey(personData);
        if (identity != -1) {
            // Back-reference: only the key is written. For example, writing one PersonData twice
            // with the same map emits its fields the first time and just the int key returned by
            // put the second time.
            parcel.writeInt(identity);
        } else {
            // The object is registered before its fields are written, so a later reference to it
            // in the same map becomes a back-reference.
            int newIdentity = identityMap.put(personData);
            parcel.writeInt(newIdentity);
            parcel.writeInt(personData.cPostCodeId);
            parcel.writeString(personData.lastName);
            parcel.writeString(personData.notes);
            parcel.writeString(personData.gender);
            parcel.writeString(personData.homePhoneNo);
            // Booleans are stored as 1 or 0 ints and read back with == 1.
            parcel.writeInt(personData.acceptSMSInfo ? 1 : 0);
            parcel.writeString(personData.cStreet);
            parcel.writeInt(personData.wabHUParametrisation ? 1 : 0);
            parcel.writeString(personData.workPhoneNo);
            parcel.writeInt(personData.errorCode);
            parcel.writeString(personData.pPostCd1);
            parcel.writeString(personData.pPostCd2);
            parcel.writeString(personData.cCityName);
            parcel.writeString(personData.tickedId);
            parcel.writeString(personData.confirmEcomYN);
            parcel.writeString(personData.eMail);
            parcel.writeString(personData.motherIdentificationNo);
            parcel.writeInt(personData.acceptMailInfo ? 1 : 0);
            parcel.writeString(personData.prefixWorkPhoneNo);
            parcel.writeString(personData.cApartmentNo);
            parcel.writeString(personData.passportNo);
            parcel.writeString(personData.mobilePhoneNo);
            parcel.writeString(personData.pHouseNo);
            parcel.writeString(personData.pStreet);
            parcel.writeInt(personData.wabROPhonePrefix ? 1 : 0);
            parcel.writeString(personData.mrn);
            parcel.writeString(personData.prefixHomePhoneNo);
            // Dates go through Java serialization, which keeps null and the exact millisecond
            // value.
            parcel.writeSerializable(personData.dateOfBirth);
            parcel.writeString(personData.personIdentificationNo);
            parcel.writeString(personData.pCityName);
            parcel.writeSerializable(personData.recordStamp);
            parcel.writeInt(personData.wabROCNPValidation ? 1 : 0);
            parcel.writeString(personData.errorText);
            parcel.writeString(personData.firstName);
            parcel.writeInt(personData.cCityId);
            parcel.writeString(personData.cPostCd2);
            parcel.writeInt(personData.isBecomingAdult ? 1 : 0);
            parcel.writeString(personData.cPostCd1);
            parcel.writeString(personData.pApartmentNo);
            parcel.writeString(personData.debugData);
            parcel.writeInt(personData.pCityId);
            parcel.writeString(personData.cHouseNo);
            parcel.writeString(personData.homeClinicPublicName);
            parcel.writeInt(personData.pPostCodeId);
        }
    }

    @Override
    public PersonData getParcel() {
        return personData;
    }

    public static PersonData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity means this object was already decoded in this parcel, so the same
        // instance is returned rather than a copy.
        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled slot means the object is still being built further up the
            // call stack, so it cannot be returned.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PersonData) identityMap.get(identity);
        } else {
            PersonData personData;
            // A slot is reserved and the empty object is stored in it before any field is read, so
            // the loop check above can detect it during construction.
            int reservedIdentity = identityMap.reserve();
            personData = new PersonData();
            identityMap.put(reservedIdentity, personData);
            // Reads must mirror write exactly: one field out of place shifts every later value and
            // can misread an int as a string or fail.
            personData.cPostCodeId = parcel.readInt();
            personData.lastName = parcel.readString();
            personData.notes = parcel.readString();
            personData.gender = parcel.readString();
            personData.homePhoneNo = parcel.readString();
            // Any int other than 1 reads as false.
            personData.acceptSMSInfo = parcel.readInt() == 1;
            personData.cStreet = parcel.readString();
            personData.wabHUParametrisation = parcel.readInt() == 1;
            personData.workPhoneNo = parcel.readString();
            personData.errorCode = parcel.readInt();
            personData.pPostCd1 = parcel.readString();
            personData.pPostCd2 = parcel.readString();
            personData.cCityName = parcel.readString();
            personData.tickedId = parcel.readString();
            personData.confirmEcomYN = parcel.readString();
            personData.eMail = parcel.readString();
            personData.motherIdentificationNo = parcel.readString();
            personData.acceptMailInfo = parcel.readInt() == 1;
            personData.prefixWorkPhoneNo = parcel.readString();
            personData.cApartmentNo = parcel.readString();
            personData.passportNo = parcel.readString();
            personData.mobilePhoneNo = parcel.readString();
            personData.pHouseNo = parcel.readString();
            personData.pStreet = parcel.readString();
            personData.wabROPhonePrefix = parcel.readInt() == 1;
            personData.mrn = parcel.readString();
            personData.prefixHomePhoneNo = parcel.readString();
            // The cast assumes write stored a Date or null here; any other serialized type throws
            // ClassCastException.
            personData.dateOfBirth = (Date) parcel.readSerializable();
            personData.personIdentificationNo = parcel.readString();
            personData.pCityName = parcel.readString();
            personData.recordStamp = (Date) parcel.readSerializable();
            personData.wabROCNPValidation = parcel.readInt() == 1;
            personData.errorText = parcel.readString();
            personData.firstName = parcel.readString();
            personData.cCityId = parcel.readInt();
            personData.cPostCd2 = parcel.readString();
            personData.isBecomingAdult = parcel.readInt() == 1;
            personData.cPostCd1 = parcel.readString();
            personData.pApartmentNo = parcel.readString();
            personData.debugData = parcel.readString();
            personData.pCityId = parcel.readInt();
            personData.cHouseNo = parcel.readString();
            personData.homeClinicPublicName = parcel.readString();
            personData.pPostCodeId = parcel.readInt();
            // The object is also stored under the identity read from the parcel, so later
            // back-references to that key resolve to this instance.
            identityMap.put(identity, personData);
            return personData;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
