/*
 * Wraps an AppointmentBookNotificationsResponse so Android can pass it through a Parcel. Its
 * scalar fields are written in a fixed order, and the nested conditions object is handed to the
 * Conditions wrapper along with the same IdentityCollection. Writing and reading each start with
 * an identity number, so an object already seen in the same pass is sent as that number alone and
 * is read back as the same instance. The CREATOR and writeToParcel each start a fresh
 * IdentityCollection, while the static write and read take one from the caller so that identities
 * are shared across nested objects.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppointmentBookNotificationsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse>
{

    /**
     * The wrapped instance, set only by the constructor and returned unchanged by getParcel.
     */
    private pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse appointmentBookNotificationsResponse$$0;

    public final static Parcelable.Creator<AppointmentBookNotificationsResponse$$Parcelable> CREATOR = new Creator<AppointmentBookNotificationsResponse$$Parcelable>() {


        public AppointmentBookNotificationsResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A new IdentityCollection for each top-level read means identities never carry over
            // between separate parcels.
            return new AppointmentBookNotificationsResponse$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        public AppointmentBookNotificationsResponse$$Parcelable[] newArray(int size) {
            return new AppointmentBookNotificationsResponse$$Parcelable[size] ;
        }

    } ;

    public AppointmentBookNotificationsResponse$$Parcelable(pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse appointmentBookNotificationsResponse$$2) {
        appointmentBookNotificationsResponse$$0 = appointmentBookNotificationsResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(appointmentBookNotificationsResponse$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Each write call here pairs with a read call at the same position in read, so any field
     * added, removed or reordered must change in both methods.
     */
    public static void write(pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse appointmentBookNotificationsResponse$$3, Parcel parcel$$3, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        // Any result other than -1 means this instance was already written in this pass, so only
        // its identity is emitted.
        int identity$$0 = identityMap$$0 .getKey(appointmentBookNotificationsResponse$$3);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            // put assigns a new identity, which read later uses to register the rebuilt object.
            parcel$$3 .writeInt(identityMap$$0 .put(appointmentBookNotificationsResponse$$3));
            parcel$$3 .writeString(appointmentBookNotificationsResponse$$3 .titleNative);
            parcel$$3 .writeString(appointmentBookNotificationsResponse$$3 .messageNative);
            parcel$$3 .writeString(appointmentBookNotificationsResponse$$3 .endDate);
            parcel$$3 .writeString(appointmentBookNotificationsResponse$$3 .titleEn);
            parcel$$3 .writeString(appointmentBookNotificationsResponse$$3 .messageEn);
            // The boolean is sent as an int: 1 for true and 0 for false.
            parcel$$3 .writeInt(appointmentBookNotificationsResponse$$3 .hasTitle? 1 : 0);
            parcel$$3 .writeString(appointmentBookNotificationsResponse$$3 .placement);
            pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse$Conditions$$Parcelable.write(appointmentBookNotificationsResponse$$3 .conditions, parcel$$3, flags$$0, identityMap$$0);
            parcel$$3 .writeString(appointmentBookNotificationsResponse$$3 .startDate);
        }
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse getParcel() {
        return appointmentBookNotificationsResponse$$0;
    }

    public static pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse read(Parcel parcel$$5, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$5 .readInt();
        // A known identity means the object was already rebuilt earlier in this pass; a reserved
        // one means it is still being built and cannot be handed back.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse) identityMap$$2 .get(identity$$2));
        } else {
            // The empty instance is stored under a reserved key before any field is read, so
            // nested reads in the same pass, such as conditions, see it in the collection.
            int key = identityMap$$2 .reserve();
            pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse appointmentBookNotificationsResponse$$1;
            appointmentBookNotificationsResponse$$1 = new pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse();
            identityMap$$2 .put(key, appointmentBookNotificationsResponse$$1);
            appointmentBookNotificationsResponse$$1 .titleNative = parcel$$5 .readString();
            appointmentBookNotificationsResponse$$1 .messageNative = parcel$$5 .readString();
            appointmentBookNotificationsResponse$$1 .endDate = parcel$$5 .readString();
            appointmentBookNotificationsResponse$$1 .titleEn = parcel$$5 .readString();
            appointmentBookNotificationsResponse$$1 .messageEn = parcel$$5 .readString();
            // Only exactly 1 decodes as true; 0 or any other value gives false.
            appointmentBookNotificationsResponse$$1 .hasTitle = parcel$$5 .readInt()==1;
            appointmentBookNotificationsResponse$$1 .placement = parcel$$5 .readString();
            appointmentBookNotificationsResponse$$1 .conditions = pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse$Conditions$$Parcelable.read(parcel$$5, identityMap$$2);
            appointmentBookNotificationsResponse$$1 .startDate = parcel$$5 .readString();
            // Registers the finished object under the identity read at the start, so later
            // references to that number in this parcel return it.
            identityMap$$2 .put(identity$$2, appointmentBookNotificationsResponse$$1);
            return appointmentBookNotificationsResponse$$1;
        }
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written contents.
        return  0;
    }

}
