/*
 * Lets a ToCanonicalResponse travel in an Android Parcel. It writes an identity key and then two
 * lists, each as a length followed by its elements, and reads them back in that same order.
 * Elements are handed to the static write and read of the TypeModel and ErrorModel Parcelable
 * classes along with the same IdentityCollection. An object that appears more than once is
 * therefore written once and then referenced by key. writeToParcel and CREATOR each start a fresh
 * collection per parcel.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ToCanonicalResponse$$Parcelable implements Parcelable, ParcelWrapper<ToCanonicalResponse> {

    private ToCanonicalResponse toCanonicalResponse$$0;

    public ToCanonicalResponse$$Parcelable(ToCanonicalResponse response) {
        toCanonicalResponse$$0 = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(toCanonicalResponse$$0, parcel, i, new IdentityCollection());
    }

    /**
     * The layout is: key, dictionaryItems length or -1, its elements, errors length or -1, its
     * elements. read consumes the ints in exactly this order. With two dictionary items and null
     * errors, the ints outside the elements are the key, 2, and -1.
     */
    public static void write(ToCanonicalResponse response, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(response);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityCollection.put(response));
            // Writing -1 for null lets read tell a null list from an empty one. An empty list
            // writes 0 and reads back as an empty ArrayList.
            if (response.dictionaryItems == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(response.dictionaryItems.size());
                for (AppointmentGetSynchronizedResponse.TypeModel typeModel : response.dictionaryItems) {
                    // Because the shared identityCollection is passed on, a TypeModel already
                    // written elsewhere in this parcel is written as its key only.
                    pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.write(typeModel, parcel, i, identityCollection);
                }
            }
            if (response.errors == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(response.errors.size());
                for (AppointmentGetSynchronizedResponse.ErrorModel errorModel : response.errors) {
                    pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable.write(errorModel, parcel, i, identityCollection);
                }
            }
        }
    }

    @Override
    public ToCanonicalResponse getParcel() {
        return toCanonicalResponse$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The new instance is put under a reserved slot before its lists are read. A nested read that
     * meets the same key then fails as a loop instead of recursing. The parcel's own key is bound
     * to the finished object at the end.
     */
    public static ToCanonicalResponse read(Parcel parcel, IdentityCollection identityCollection) {
        int position = parcel.readInt();
        if (identityCollection.containsKey(position)) {
            if (identityCollection.isReserved(position)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ToCanonicalResponse) identityCollection.get(position);
        }
        int reservedIdentity = identityCollection.reserve();
        ToCanonicalResponse response = new ToCanonicalResponse();
        identityCollection.put(reservedIdentity, response);
        int dictionaryItemsSize = parcel.readInt();
        ArrayList<AppointmentGetSynchronizedResponse.TypeModel> dictionaryItems;
        // Any negative length, not just -1, gives a null list.
        if (dictionaryItemsSize < 0) {
            dictionaryItems = null;
        }
        else {
            dictionaryItems = new ArrayList<AppointmentGetSynchronizedResponse.TypeModel>(dictionaryItemsSize);
            // Elements are read and appended in the order they were written, so the list order
            // survives the round trip.
            for (int index = 0; index < dictionaryItemsSize; index++) {
                AppointmentGetSynchronizedResponse.TypeModel typeModel = pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.read(parcel, identityCollection);
                dictionaryItems.add(typeModel);
            }
        }
        response.dictionaryItems = dictionaryItems;
        // The errors length is read only after every dictionary item has been consumed, which
        // matches the write order.
        int errorsSize = parcel.readInt();
        ArrayList<AppointmentGetSynchronizedResponse.ErrorModel> errors;
        if (errorsSize < 0) {
            errors = null;
        }
        else {
            errors = new ArrayList<AppointmentGetSynchronizedResponse.ErrorModel>(errorsSize);
            for (int index = 0; index < errorsSize; index++) {
                AppointmentGetSynchronizedResponse.ErrorModel errorModel = pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse$ErrorModel$$Parcelable.read(parcel, identityCollection);
                errors.add(errorModel);
            }
        }
        response.errors = errors;
        identityCollection.put(position, response);
        return response;
    }

    public static final Creator<ToCanonicalResponse$$Parcelable> CREATOR = new Creator<ToCanonicalResponse$$Parcelable>() {
        @Override
        public ToCanonicalResponse$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets a new IdentityCollection, so keys from one parcel never
            // resolve against objects from another.
            return new ToCanonicalResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ToCanonicalResponse$$Parcelable[] newArray(int size) {
            return new ToCanonicalResponse$$Parcelable[size];
        }
    };
}
