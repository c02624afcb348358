/*
 * Carries a GetDependentPatientProfilesResponse through an Android Parcel by writing and reading
 * its fields in one fixed order: errorText, then the patientProfiles list as a size followed by
 * each element, then errorCode, then debugData. An IdentityCollection shared across one write or
 * one read gives each object an integer key. An object seen again is written as its key alone and
 * resolves to the same instance when read back. Profiles are handed to
 * DependentPatientProfile$$Parcelable with that same collection, so keys are shared across the
 * whole object graph.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetDependentPatientProfilesResponse$$Parcelable implements Parcelable, ParcelWrapper<GetDependentPatientProfilesResponse> {

    /**
     * Each unparcel starts with a fresh IdentityCollection, so keys from one parcel never resolve
     * objects from another.
     */
    public static final Parcelable.Creator<GetDependentPatientProfilesResponse$$Parcelable> CREATOR = new Creator<GetDependentPatientProfilesResponse$$Parcelable>() {
        @Override
        public GetDependentPatientProfilesResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new GetDependentPatientProfilesResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GetDependentPatientProfilesResponse$$Parcelable[] newArray(int size) {
            return new GetDependentPatientProfilesResponse$$Parcelable[size];
        }
    };
    /**
     * Wrapped instance, set by the constructor (also via CREATOR after read) and returned
     * unchanged by getParcel.
     */
    private GetDependentPatientProfilesResponse getDependentPatientProfilesResponse$$0;

    public GetDependentPatientProfilesResponse$$Parcelable(GetDependentPatientProfilesResponse response) {
        getDependentPatientProfilesResponse$$0 = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per call means repeated objects are only deduplicated within this
        // single write.
        write(getDependentPatientProfilesResponse$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GetDependentPatientProfilesResponse response, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(response);
        // Any key other than -1 means the object was already written earlier in this pass, so only
        // the back-reference key is emitted.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns its new key; writing that key first lets read
            // tell a new object from a back-reference.
            parcel.writeInt(identityCollection.put(response));
            // Private fields are read by name through InjectionUtil, so renaming errorText,
            // errorCode or debugData in the model fails here at runtime, not at compile time.
            parcel.writeString(InjectionUtil.getField(String.class, GetDependentPatientProfilesResponse.class, response, "errorText"));
            if (response.patientProfiles == null) {
                // -1 marks a null list, while an empty list writes 0, so read can restore null and
                // empty separately.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.patientProfiles.size());
                for (DependentPatientProfile profile : response.patientProfiles) {
                    DependentPatientProfile$$Parcelable.write(profile, parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(InjectionUtil.getField(int.class, GetDependentPatientProfilesResponse.class, response, "errorCode"));
            parcel.writeString(InjectionUtil.getField(String.class, GetDependentPatientProfilesResponse.class, response, "debugData"));
        }
    }

    @Override
    public GetDependentPatientProfilesResponse getParcel() {
        return getDependentPatientProfilesResponse$$0;
    }

    public static GetDependentPatientProfilesResponse read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is still only reserved has no instance to hand back yet, so reading
            // cannot go on.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GetDependentPatientProfilesResponse) identityCollection.get(identity);
        } else {
            // The empty instance is registered before nested profiles are read, so a profile that
            // refers back to this response gets this object instead of recursing.
            int reservation = identityCollection.reserve();
            GetDependentPatientProfilesResponse response = new GetDependentPatientProfilesResponse();
            identityCollection.put(reservation, response);
            InjectionUtil.setField(GetDependentPatientProfilesResponse.class, response, "errorText", parcel.readString());
            // a negative size marks a null list
            int size = parcel.readInt();
            java.util.List<pl.evtario.medicover.api.mobile.response.DependentPatientProfile> list;
            // Any negative size is read as null, matching the -1 written for a null list.
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<pl.evtario.medicover.api.mobile.response.DependentPatientProfile>(size);
                for (int index = 0; index < size; index++) {
                    // Sharing identityCollection lets repeated profiles in the list resolve to one
                    // instance.
                    pl.evtario.medicover.api.mobile.response.DependentPatientProfile profile = DependentPatientProfile$$Parcelable.read(parcel, identityCollection);
                    list.add(profile);
                }
            }
            response.patientProfiles = list;
            // Reads must follow the exact write order; swapping errorCode and debugData would
            // shift every later value.
            InjectionUtil.setField(GetDependentPatientProfilesResponse.class, response, "errorCode", parcel.readInt());
            InjectionUtil.setField(GetDependentPatientProfilesResponse.class, response, "debugData", parcel.readString());
            // Registering under the key read from the parcel lets later back-references with that
            // key return this instance.
            identityCollection.put(identity, response);
            return response;
        }
    }
}
