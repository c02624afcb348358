/*
 * Wraps a ReferralDetails.Provider for Parcel transport, writing an identity key followed by the
 * address, phone number and provider name strings, and reading them back in that same order. write
 * and read are also called directly by the ReferralDetails wrapper with its own
 * IdentityCollection, so a provider shared by several list entries is written once and later
 * entries carry only its key. Used on its own, writeToParcel and CREATOR start a fresh collection.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReferralDetails$Provider$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.ReferralDetails.Provider>
{

    private pl.evtario.medicover.api.mobile.response.ReferralDetails.Provider provider$$0;
    /**
     * Android creates the wrapper from a parcel through this field; the provider itself is rebuilt
     * with read.
     */
    public final static Parcelable.Creator<pl.evtario.medicover.api.mobile.response.ReferralDetails$Provider$$Parcelable> CREATOR = new Creator<pl.evtario.medicover.api.mobile.response.ReferralDetails$Provider$$Parcelable>() {


        public pl.evtario.medicover.api.mobile.response.ReferralDetails$Provider$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new pl.evtario.medicover.api.mobile.response.ReferralDetails$Provider$$Parcelable(pl.evtario.medicover.api.mobile.response.ReferralDetails$Provider$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public pl.evtario.medicover.api.mobile.response.ReferralDetails$Provider$$Parcelable[] newArray(int size) {
            return new pl.evtario.medicover.api.mobile.response.ReferralDetails$Provider$$Parcelable[size] ;
        }

    }
    ;

    public ReferralDetails$Provider$$Parcelable(pl.evtario.medicover.api.mobile.response.ReferralDetails.Provider provider$$2) {
        provider$$0 = provider$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(provider$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.mobile.response.ReferralDetails.Provider provider$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // -1 means the provider is not yet in the collection, so its strings must follow its new
        // key; any other key is a back-reference with no fields after it.
        int key$$1 = identityMap$$1 .getKey(provider$$1);
        if (key$$1 != -1) {
            parcel$$1 .writeInt(key$$1);
        } else {
            parcel$$1 .writeInt(identityMap$$1 .put(provider$$1));
            parcel$$1 .writeString(provider$$1 .address);
            parcel$$1 .writeString(provider$$1 .phoneNo);
            parcel$$1 .writeString(provider$$1 .providerName);
        }
    }

    public pl.evtario.medicover.api.mobile.response.ReferralDetails.Provider getParcel() {
        return provider$$0;
    }

    public static pl.evtario.medicover.api.mobile.response.ReferralDetails.Provider read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int inputId$$1 = parcel$$4 .readInt();
        // A known, fully built key returns the earlier instance; a key still only reserved aborts
        // with ParcelerRuntimeException.
        if (identityMap$$3 .containsKey(inputId$$1)) {
            if (identityMap$$3 .isReserved(inputId$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.evtario.medicover.api.mobile.response.ReferralDetails.Provider) identityMap$$3 .get(inputId$$1));
        }
        // Reserving and registering the empty object first keeps the identity bookkeeping the same
        // as in the ReferralDetails wrapper.
        int reservation$$0 = identityMap$$3 .reserve();
        pl.evtario.medicover.api.mobile.response.ReferralDetails.Provider provider$$3 = new ReferralDetails.Provider();
        identityMap$$3 .put(reservation$$0, provider$$3);
        // The three strings must be read in the order write emits them.
        provider$$3 .address = parcel$$4 .readString();
        provider$$3 .phoneNo = parcel$$4 .readString();
        provider$$3 .providerName = parcel$$4 .readString();
        identityMap$$3 .put(inputId$$1, provider$$3);
        return provider$$3;
    }

    public int describeContents() {
        return 0;
    }

}
