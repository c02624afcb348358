/*
 * Carries a SearchParams through an Android Parcel by writing an integer identity followed by its
 * five fields, and rebuilding it from the same sequence. write and read each take an
 * IdentityCollection that is shared across one whole write or read. An instance already seen is
 * written as its key alone, and on reading, a known key returns the instance built earlier instead
 * of a new one. Because a Parcel is read by position, the field order in write and in read must
 * stay identical.
 */
package pl.evtario.medicover.ui.referrals;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchParams$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.ui.referrals.SearchParams>
{

    private pl.evtario.medicover.ui.referrals.SearchParams searchParams$$0;
    /**
     * Android calls this to rebuild the wrapper. Each call starts a fresh IdentityCollection, so
     * identities are only matched within a single read.
     */
    public static final Parcelable.Creator<SearchParams$$Parcelable> CREATOR = new Parcelable.Creator<SearchParams$$Parcelable>() {


        public SearchParams$$Parcelable createFromParcel(Parcel parcel) {
            return new SearchParams$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SearchParams$$Parcelable[] newArray(int size) {
            return new SearchParams$$Parcelable[size] ;
        }

    }
    ;

    public SearchParams$$Parcelable(pl.evtario.medicover.ui.referrals.SearchParams searchParams$$2) {
        searchParams$$0 = searchParams$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per call means repeats are only detected within this one write.
        write(searchParams$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.ui.referrals.SearchParams searchParams$$1, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // getKey yields -1 for an instance not yet written; any other value is its earlier key.
        int identity = ((IdentityCollection) identitycollection).getKey(searchParams$$1) ;
        if (identity  != (-1))
        {
              // Writing only the key lets read return the instance already built for it.
              parcel.writeInt(identity);
        } else
        {
            // The new key goes out before the fields so that read can register the instance under
            // the same number.
            parcel.writeInt(((IdentityCollection) identitycollection).put(searchParams$$1));
            parcel.writeString(searchParams$$1.doctorName);
            parcel.writeSerializable(searchParams$$1.dateTo);
            parcel.writeSerializable(searchParams$$1.dateSelected);
            parcel.writeString(searchParams$$1.serviceName);
            parcel.writeSerializable(searchParams$$1.dateFrom);
        }
    }

    public pl.evtario.medicover.ui.referrals.SearchParams getParcel() {
          return searchParams$$0;
    }

    public static pl.evtario.medicover.ui.referrals.SearchParams read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        // A key that is still reserved belongs to an instance whose fields are still being read,
        // so a reference back to it cannot be resolved.
        if (((IdentityCollection) identitycollection).containsKey(identity)) {
            if (((IdentityCollection) identitycollection).isReserved(identity)) {
                  throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  (pl.evtario.medicover.ui.referrals.SearchParams) ((IdentityCollection) identitycollection).get(identity);
        } else
        {
            // The empty instance is registered before its fields are read, so a reference to it
            // met while reading them is detected rather than rebuilt.
            int identity1 = ((IdentityCollection) identitycollection).reserve() ;
            pl.evtario.medicover.ui.referrals.SearchParams searchParams1 = new pl.evtario.medicover.ui.referrals.SearchParams();
            ((IdentityCollection) identitycollection).put(identity1, searchParams1);

            // Same order as write: doctorName, dateTo, dateSelected, serviceName, dateFrom.
            searchParams1.doctorName = parcel.readString();
            searchParams1.dateTo = (java.util.Date) parcel.readSerializable();
            searchParams1.dateSelected = (java.util.Date) parcel.readSerializable();
            searchParams1.serviceName = parcel.readString();
            searchParams1.dateFrom = (java.util.Date) parcel.readSerializable();
            ((IdentityCollection) identitycollection).put(identity, searchParams1);
            return  searchParams1;
        }
    }


}
