/*
 * Wraps a SurveyStatusResponse so Android can carry it in a Parcel. The object is written as an
 * identity key followed by its three fields, and it is rebuilt by reading them in the same order.
 * The static write and read methods share an IdentityCollection, so an object already seen in the
 * same parcel is written once and afterwards referenced by its key alone. writeToParcel and
 * CREATOR each start a fresh collection.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SurveyStatusResponse$$Parcelable implements Parcelable, ParcelWrapper<SurveyStatusResponse> {

    /**
     * The wrapped instance, set by the constructor, written by writeToParcel and returned
     * unchanged by getParcel.
     */
    private SurveyStatusResponse surveyStatusResponse$$0;

    public SurveyStatusResponse$$Parcelable(SurveyStatusResponse response) {
        surveyStatusResponse$$0 = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(surveyStatusResponse$$0, parcel, i, new IdentityCollection());
    }

    /**
     * If identityCollection already knows the object, only its key is written. Otherwise the
     * object is registered, the key that put returns is written, and the fields follow as ints.
     * For recentlyAnswered true, positive false and 24 hours, the ints after the key are 1, 0, 24.
     * The field order here must match the order in read.
     */
    public static void write(SurveyStatusResponse response, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(response);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityCollection.put(response));
            parcel.writeInt(response.surveyRecentlyAnswered ? 1 : 0);
            parcel.writeInt(response.surveyResponsePositive ? 1 : 0);
            parcel.writeInt(response.surveyValidityInHours);
        }
    }

    @Override
    public SurveyStatusResponse getParcel() {
        return surveyStatusResponse$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the key first. A known key returns the instance already rebuilt. A key that is still
     * reserved belongs to an object under construction, which means a loop. Otherwise the new
     * object is bound to a reserved slot before its fields are read and to the parcel's key
     * afterwards.
     */
    public static SurveyStatusResponse read(Parcel parcel, IdentityCollection identityCollection) {
        int position = parcel.readInt();
        if (identityCollection.containsKey(position)) {
            if (identityCollection.isReserved(position)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SurveyStatusResponse) identityCollection.get(position);
        }
        int reservedIdentity = identityCollection.reserve();
        SurveyStatusResponse response = new SurveyStatusResponse();
        identityCollection.put(reservedIdentity, response);
        // Only 1 reads back as true; any other stored int gives false.
        response.surveyRecentlyAnswered = parcel.readInt() == 1;
        response.surveyResponsePositive = parcel.readInt() == 1;
        response.surveyValidityInHours = parcel.readInt();
        identityCollection.put(position, response);
        return response;
    }

    /**
     * Android looks up this static CREATOR to rebuild the wrapper. Each call uses a new
     * IdentityCollection, so keys only resolve within one parcel.
     */
    public static final Creator<SurveyStatusResponse$$Parcelable> CREATOR = new Creator<SurveyStatusResponse$$Parcelable>() {
        @Override
        public SurveyStatusResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new SurveyStatusResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SurveyStatusResponse$$Parcelable[] newArray(int size) {
            return new SurveyStatusResponse$$Parcelable[size];
        }
    };
}
