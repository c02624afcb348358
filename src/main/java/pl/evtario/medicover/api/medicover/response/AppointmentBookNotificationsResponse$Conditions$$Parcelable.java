/*
 * Wraps the Conditions object of an appointment-book notification for Parcel transport, storing
 * its five int arrays as length-prefixed runs of ints. write emits an identity number first, then
 * specialtys, regions, clinics, doctors and services in that order. read consumes them in the same
 * order, so the two methods must change together. A length of -1 stands for a null array, which
 * keeps null distinct from empty. The parent response wrapper also calls the static write and read
 * with its own IdentityCollection, so a Conditions object shared within one pass is written once
 * and read back as one instance.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AppointmentBookNotificationsResponse$Conditions$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse.Conditions>
{

    /**
     * The wrapped Conditions; getParcel returns this same reference.
     */
    private pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse.Conditions conditions$$0;

    public final static Parcelable.Creator<AppointmentBookNotificationsResponse$Conditions$$Parcelable> CREATOR = new Creator<AppointmentBookNotificationsResponse$Conditions$$Parcelable>() {


        public AppointmentBookNotificationsResponse$Conditions$$Parcelable createFromParcel(Parcel parcel$$13) {
            // Starts a fresh IdentityCollection because this entry point reads a standalone
            // Conditions parcel, not one nested inside a response.
            return new AppointmentBookNotificationsResponse$Conditions$$Parcelable(read(parcel$$13, new org.parceler.IdentityCollection()));
        }

        public AppointmentBookNotificationsResponse$Conditions$$Parcelable[] newArray(int size) {
            return new AppointmentBookNotificationsResponse$Conditions$$Parcelable[size] ;
        }

    } ;

    public AppointmentBookNotificationsResponse$Conditions$$Parcelable(pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse.Conditions conditions$$2) {
        conditions$$0 = conditions$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$10, int flags) {
        // Identity tracking is fresh for each top-level write; nested writes go through the static
        // method with the caller's collection instead.
        write(conditions$$0, parcel$$10, flags, new org.parceler.IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse.Conditions conditions$$3, Parcel parcel$$13, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        // -1 means this object is not yet written in this pass; any other value is emitted alone
        // as a back-reference.
        int identity$$0 = identityMap$$0 .getKey(conditions$$3);
        if (identity$$0 != -1) {
            parcel$$13 .writeInt(identity$$0);
        } else {
            // Assigns a new identity and writes it before the arrays, matching the readInt that
            // starts read.
            parcel$$13 .writeInt(identityMap$$0 .put(conditions$$3));
            // Each array is encoded as its length followed by its elements. For example, regions
            // {3, 7} becomes 2, 3, 7; an empty array becomes a single 0; and null becomes a single
            // -1.
            if (conditions$$3 .specialtys == null) {
                parcel$$13 .writeInt(-1);
            } else {
                parcel$$13 .writeInt(conditions$$3 .specialtys.length);
                for (int int$$0 : conditions$$3 .specialtys) {
                    parcel$$13 .writeInt(int$$0);
                }
            }
            if (conditions$$3 .regions == null) {
                parcel$$13 .writeInt(-1);
            } else {
                parcel$$13 .writeInt(conditions$$3 .regions.length);
                for (int int$$1 : conditions$$3 .regions) {
                    parcel$$13 .writeInt(int$$1);
                }
            }
            if (conditions$$3 .clinics == null) {
                parcel$$13 .writeInt(-1);
            } else {
                parcel$$13 .writeInt(conditions$$3 .clinics.length);
                for (int int$$2 : conditions$$3 .clinics) {
                    parcel$$13 .writeInt(int$$2);
                }
            }
            if (conditions$$3 .doctors == null) {
                parcel$$13 .writeInt(-1);
            } else {
                parcel$$13 .writeInt(conditions$$3 .doctors.length);
                for (int int$$3 : conditions$$3 .doctors) {
                    parcel$$13 .writeInt(int$$3);
                }
            }
            if (conditions$$3 .services == null) {
                parcel$$13 .writeInt(-1);
            } else {
                parcel$$13 .writeInt(conditions$$3 .services.length);
                for (int int$$4 : conditions$$3 .services) {
                    parcel$$13 .writeInt(int$$4);
                }
            }
        }
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse.Conditions getParcel() {
        return conditions$$0;
    }

    public static pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse.Conditions read(Parcel parcel$$15, org.parceler.IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$15 .readInt();
        // An identity already in the collection is a back-reference; if that identity is only
        // reserved, the object is still under construction and the read stops with an exception.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse.Conditions) identityMap$$2 .get(identity$$2));
        } else {
            // A key is reserved and the empty instance stored under it before any array is read,
            // the same order the parent wrapper's read follows.
            int key = identityMap$$2 .reserve();
            pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse.Conditions conditions$$1;
            conditions$$1 = new pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse.Conditions();
            identityMap$$2 .put(key, conditions$$1);
            int int$$5;
            int[] array_int$$0;
            // Each labelled block reads one length-prefixed array into its array_int variable;
            // breaking out early skips the element loop when the array is null.
            int_array:
            {
                int int$$6 = parcel$$15 .readInt();
                // Any negative length, not only -1, decodes as null, so the element loop never
                // runs with a negative size.
                if (int$$6 < 0) {
                    array_int$$0 = null;
                    break int_array;
                }
                // The count comes from the parcel, so the array is allocated at exactly that
                // length and filled by that many readInt calls; a count of 0 yields an empty
                // array, not null.
                int[] ints$$0 = new int[int$$6];
                for (int$$5 = 0; int$$5 < int$$6; int$$5 ++) {
                    ints$$0[int$$5] = parcel$$15 .readInt();
                }
                array_int$$0 = ints$$0;
                break int_array;
            }
            // The first run is specialtys, matching the first array that write emits.
            conditions$$1 .specialtys = array_int$$0;
            int int$$8;
            int[] array_int$$1;
            int_array:
            {
                int int$$9 = parcel$$15 .readInt();
                if (int$$9 < 0) {
                    array_int$$1 = null;
                    break int_array;
                }
                int[] ints$$2 = new int[int$$9];
                for (int$$8 = 0; int$$8 < int$$9; int$$8 ++) {
                    ints$$2[int$$8] = parcel$$15 .readInt();
                }
                array_int$$1 = ints$$2;
                break int_array;
            }
            // Regions, clinics, doctors and services follow in the order write emits them, each
            // decoded by the same block shape.
            conditions$$1 .regions = array_int$$1;
            int int$$11;
            int[] array_int$$2;
            int_array:
            {
                int int$$12 = parcel$$15 .readInt();
                if (int$$12 < 0) {
                    array_int$$2 = null;
                    break int_array;
                }
                int[] ints$$4 = new int[int$$12];
                for (int$$11 = 0; int$$11 < int$$12; int$$11 ++) {
                    ints$$4[int$$11] = parcel$$15 .readInt();
                }
                array_int$$2 = ints$$4;
                break int_array;
            }
            conditions$$1 .clinics = array_int$$2;
            int int$$14;
            int[] array_int$$3;
            int_array:
            {
                int int$$15 = parcel$$15 .readInt();
                if (int$$15 < 0) {
                    array_int$$3 = null;
                    break int_array;
                }
                int[] ints$$6 = new int[int$$15];
                for (int$$14 = 0; int$$14 < int$$15; int$$14 ++) {
                    ints$$6[int$$14] = parcel$$15 .readInt();
                }
                array_int$$3 = ints$$6;
                break int_array;
            }
            conditions$$1 .doctors = array_int$$3;
            int int$$17;
            int[] array_int$$4;
            int_array:
            {
                int int$$18 = parcel$$15 .readInt();
                if (int$$18 < 0) {
                    array_int$$4 = null;
                    break int_array;
                }
                int[] ints$$8 = new int[int$$18];
                for (int$$17 = 0; int$$17 < int$$18; int$$17 ++) {
                    ints$$8[int$$17] = parcel$$15 .readInt();
                }
                array_int$$4 = ints$$8;
                break int_array;
            }
            conditions$$1 .services = array_int$$4;
            // Registers the finished Conditions under the identity read at the top, so later
            // back-references in this parcel resolve to it.
            identityMap$$2 .put(identity$$2, conditions$$1);
            return conditions$$1;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is zero.
        return  0;
    }

}
