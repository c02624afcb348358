/*
 * Lets SearchParams travel in an Android Parcel. write and read must walk the fields in exactly
 * the same order: clinicId, regionId, doctorId, specialtyId, languageId, dateTo, dateFrom. An
 * IdentityCollection tracks objects already handled within one parcel, so a repeated instance is
 * stored once and then referred to by its key, and is restored as the same object.
 */
package pl.evtario.medicover.ui.schedules;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchParams$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.ui.schedules.SearchParams> {

    private pl.evtario.medicover.ui.schedules.SearchParams searchParams;

    public SearchParams$$Parcelable(pl.evtario.medicover.ui.schedules.SearchParams params) {
        searchParams = params;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(searchParams, parcel, flags, new IdentityCollection());
    }

    public static void write(SearchParams params, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this object was already written into this parcel, so only its
        // key is written.
        int identity = identityCollection.getKey(params);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(params));
            // Each Long is written as a marker int, -1 for null and 1 otherwise, followed by the
            // long only when present; for example clinicId 5 with the other ids null writes 1, 5L,
            // then -1 four times, then the two dates.
            if (params.clinicId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(params.clinicId);
            }
            if (params.regionId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(params.regionId);
            }
            if (params.doctorId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(params.doctorId);
            }
            if (params.specialtyId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(params.specialtyId);
            }
            if (params.languageId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(params.languageId);
            }
            // Dates go through Java serialization, which also carries null.
            parcel.writeSerializable(params.dateTo);
            parcel.writeSerializable(params.dateFrom);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public pl.evtario.medicover.ui.schedules.SearchParams getParcel() {
        return searchParams;
    }

    public static pl.evtario.medicover.ui.schedules.SearchParams read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key belongs to an object whose fields are still being read, so meeting it
            // again means a reference cycle this reader cannot resolve.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pl.evtario.medicover.ui.schedules.SearchParams) identityCollection.get(identity);
        }
        pl.evtario.medicover.ui.schedules.SearchParams params = new pl.evtario.medicover.ui.schedules.SearchParams();
        // The new object is registered under a reserved key before its fields are read and under
        // the parcel's own key afterwards, so later references to that key return it.
        int reservation = identityCollection.reserve();
        identityCollection.put(reservation, params);
        // Any negative marker means null with no long following; any other marker is followed by
        // the value.
        params.clinicId = ((Long) (parcel.readInt() < 0 ? null : parcel.readLong()));
        params.regionId = ((Long) (parcel.readInt() < 0 ? null : parcel.readLong()));
        params.doctorId = ((Long) (parcel.readInt() < 0 ? null : parcel.readLong()));
        params.specialtyId = ((Long) (parcel.readInt() < 0 ? null : parcel.readLong()));
        params.languageId = ((Long) (parcel.readInt() < 0 ? null : parcel.readLong()));
        params.dateTo = (Date) parcel.readSerializable();
        params.dateFrom = (Date) parcel.readSerializable();
        identityCollection.put(identity, params);
        return params;
    }

    public static final Parcelable.Creator<SearchParams$$Parcelable> CREATOR = new Parcelable.Creator<SearchParams$$Parcelable>() {
        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public SearchParams$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, so shared references are
            // restored only within one parcel.
            return new SearchParams$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SearchParams$$Parcelable[] newArray(int size) {
            return new SearchParams$$Parcelable[size];
        }
    };
}
