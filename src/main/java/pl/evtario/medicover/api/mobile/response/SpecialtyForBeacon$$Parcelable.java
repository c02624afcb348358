/*
 * Lets a SpecialtyForBeacon travel through an Android Parcel by copying its five private fields
 * out and back in by reflection through InjectionUtil. writeToParcel passes the wrapped object to
 * the static write method with a new IdentityCollection, and CREATOR.createFromParcel passes a
 * Parcel to the static read method the same way. The IdentityCollection gives each instance an
 * integer id, so a parcel can carry an already-written instance as just its id and a read can
 * return the same object for it. read must take the fields in the exact order write puts them:
 * specialtyName, specialtyRank, specialtyId, specialtyNameEn, specialtyGroupId.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SpecialtyForBeacon$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon>
{

    /**
     * The wrapped instance, set once by the constructor and handed back unchanged by getParcel.
     */
    private pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon specialtyForBeacon$$2;

    public SpecialtyForBeacon$$Parcelable(pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon specialtyForBeacon$$2) {
        this.specialtyForBeacon$$2 = specialtyForBeacon$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(specialtyForBeacon$$2, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The layout starts with an int id. If the instance is already known, that id is the whole
     * entry; otherwise the id is followed by the fields. Each nullable Long is a marker int, -1
     * for null or 1 followed by the long. For example, rank null and id 5 give writeInt(-1), then
     * writeInt(1), writeLong(5).
     */
    public static void write(pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon specialtyForBeacon$$1, android.os.Parcel parcel$$1, int flags$$1, IdentityCollection identityCollection$$2) {
        // getKey yields -1 for an instance not yet recorded in this collection, which selects the
        // full write below.
        int identity$$2 = identityCollection$$2 .getKey(specialtyForBeacon$$1);
        if (identity$$2 != -1) {
            parcel$$1 .writeInt(identity$$2);
        } else {
            // put records the instance and returns its new id, so a later write of the same object
            // in this parcel emits only that id.
            parcel$$1 .writeInt(identityCollection$$2 .put(specialtyForBeacon$$1));
            // Strings need no marker because Parcel.writeString accepts null and readString gives
            // null back.
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$1, "specialtyName"));
            if (InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$1, "specialtyRank") == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong((InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$1, "specialtyRank")).longValue());
            }
            if (InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$1, "specialtyId") == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong((InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$1, "specialtyId")).longValue());
            }
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$1, "specialtyNameEn"));
            if (InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$1, "specialtyGroupId") == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong((InjectionUtil.getField(java.lang.Long.class, pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$1, "specialtyGroupId")).longValue());
            }
        }
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return  0;
    }

    @Override
    public pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon getParcel() {
        return specialtyForBeacon$$2;
    }

    public static final Parcelable.Creator<SpecialtyForBeacon$$Parcelable > CREATOR = new Parcelable.Creator<SpecialtyForBeacon$$Parcelable >() {


        @Override
        public SpecialtyForBeacon$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            // Each top-level read gets a new IdentityCollection, so ids only resolve against
            // objects read from this same parcel.
            return new SpecialtyForBeacon$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public SpecialtyForBeacon$$Parcelable[] newArray(int size) {
            return new SpecialtyForBeacon$$Parcelable[size];
        }
    }
    ;

    /**
     * Mirrors write. An id seen before returns the instance already built for it; a new id builds
     * a fresh object and fills it field by field in write order.
     */
    public static pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon read(android.os.Parcel parcel$$5, IdentityCollection identityCollection$$5) {
        int identity$$5 = parcel$$5 .readInt();
        if (identityCollection$$5 .containsKey(identity$$5)) {
            // A reserved id means an object is still being built, so reaching it again means a
            // loop and the read stops with an exception.
            if (identityCollection$$5 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon) identityCollection$$5 .get(identity$$5));
        } else {
            // The new object is registered under a reserved key before its fields are set, so a
            // nested reference back to it could be detected during the fill.
            int key$$38 = identityCollection$$5 .reserve();
            pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon specialtyForBeacon$$4 = new pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon();
            identityCollection$$5 .put(key$$38, specialtyForBeacon$$4);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$4, "specialtyName", parcel$$5 .readString());
            Long specialtyRank$$6;
            // Any negative marker means null. write uses -1 for null, so a marker of 1 is followed
            // by the long to read.
            if (parcel$$5 .readInt() < 0) {
                specialtyRank$$6 = null;
            } else {
                specialtyRank$$6 = parcel$$5 .readLong();
            }
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$4, "specialtyRank", specialtyRank$$6);
            Long specialtyId$$6;
            if (parcel$$5 .readInt() < 0) {
                specialtyId$$6 = null;
            } else {
                specialtyId$$6 = parcel$$5 .readLong();
            }
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$4, "specialtyId", specialtyId$$6);
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$4, "specialtyNameEn", parcel$$5 .readString());
            Long specialtyGroupId$$6;
            if (parcel$$5 .readInt() < 0) {
                specialtyGroupId$$6 = null;
            } else {
                specialtyGroupId$$6 = parcel$$5 .readLong();
            }
            InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.SpecialtyForBeacon.class, specialtyForBeacon$$4, "specialtyGroupId", specialtyGroupId$$6);
            // The object is also registered under the id taken from the parcel, so later entries
            // carrying that id get this same instance.
            identityCollection$$5 .put(identity$$5, specialtyForBeacon$$4);
            return specialtyForBeacon$$4;
        }
    }

}
