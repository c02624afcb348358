/*
 * Wraps a DiagnosticLimitResponse so Android can pass it in a Parcel, reading and writing its
 * package-visible fields directly. write and read share an IdentityCollection that tags each
 * instance with an int key, so an instance met again travels as its key alone and is read back as
 * the same object. read must take the fields in exactly the order write puts them.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DiagnosticLimitResponse$$Parcelable
    implements Parcelable, ParcelWrapper<DiagnosticLimitResponse>
{

    private DiagnosticLimitResponse diagnosticLimitResponse$$0;

    /**
     * Each rebuild starts a fresh IdentityCollection, so shared identities only span one parcel.
     */
    public final static Parcelable.Creator<DiagnosticLimitResponse$$Parcelable> CREATOR = new Creator<DiagnosticLimitResponse$$Parcelable>() {


        @Override
        public DiagnosticLimitResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new DiagnosticLimitResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DiagnosticLimitResponse$$Parcelable[] newArray(int size) {
            return new DiagnosticLimitResponse$$Parcelable[size] ;
        }

    }
    ;

    public DiagnosticLimitResponse$$Parcelable(DiagnosticLimitResponse diagnosticLimitResponse$$2) {
        diagnosticLimitResponse$$0 = diagnosticLimitResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(diagnosticLimitResponse$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DiagnosticLimitResponse diagnosticLimitResponse$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this pass; a known instance is
        // written as its key only.
        int identity = identityMap.getKey(diagnosticLimitResponse$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns a new key, written ahead of the fields so read can register the object
            // under it.
            parcel.writeInt(identityMap.put(diagnosticLimitResponse$$1));
            parcel.writeString(diagnosticLimitResponse$$1.reason);
            parcel.writeString(diagnosticLimitResponse$$1.errorMessage);
            parcel.writeLong(diagnosticLimitResponse$$1.limit);
            // Stored as 1 or 0; read treats only 1 as true.
            parcel.writeInt(diagnosticLimitResponse$$1.willExceedYN ?1 :0);
            parcel.writeLong(diagnosticLimitResponse$$1.consumedAmount);
        }
    }

    @Override
    public DiagnosticLimitResponse getParcel() {
        return diagnosticLimitResponse$$0;
    }

    public static DiagnosticLimitResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key seen before returns the cached object, unless its slot is still only reserved,
        // meaning the object is still being built and the data loops back into it.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((DiagnosticLimitResponse) identityMap.get(identity));
        }
        int identity2 = identityMap.reserve();
        DiagnosticLimitResponse diagnosticLimitResponse$$3;
        diagnosticLimitResponse$$3 = new DiagnosticLimitResponse();
        identityMap.put(identity2, diagnosticLimitResponse$$3);
        diagnosticLimitResponse$$3.reason = parcel.readString();
        diagnosticLimitResponse$$3.errorMessage = parcel.readString();
        diagnosticLimitResponse$$3.limit = parcel.readLong();
        diagnosticLimitResponse$$3.willExceedYN = (parcel.readInt() == 1);
        diagnosticLimitResponse$$3.consumedAmount = parcel.readLong();
        // Register the finished object under the parcel's key so later references to that key
        // resolve to it.
        identityMap.put(identity, diagnosticLimitResponse$$3);
        return diagnosticLimitResponse$$3;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
