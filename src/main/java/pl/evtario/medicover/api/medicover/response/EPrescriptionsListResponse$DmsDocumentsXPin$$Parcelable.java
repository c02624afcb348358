/*
 * Converts an EPrescriptionsListResponse.DmsDocumentsXPin to and from an Android Parcel with the
 * Parceler runtime. write stores an identity key, then pin as an int and dmsDocumentId as a long;
 * read takes them back in that order and sets the private fields by name through InjectionUtil.
 * The static write and read are also called by the EPrescription and PrescribedDrug wrappers with
 * their own IdentityCollection, so one instance referenced from several lists is written once and
 * read back as the same object.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable implements Parcelable, ParcelWrapper<EPrescriptionsListResponse.DmsDocumentsXPin>
{

	public static final Creator<EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable> CREATOR;

	static
	{
		CREATOR = new Creator<EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable>()
		{

			@Override
			public EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable createFromParcel( Parcel parcel )
			{
				return new EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable(EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable.read(parcel, new IdentityCollection()));
			}

			@Override
			public EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable[] newArray( int size )
			{
				return new EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable[size];
			}

		};
	}

	private EPrescriptionsListResponse.DmsDocumentsXPin dmsDocumentsXPin$$0;

	public EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable( EPrescriptionsListResponse.DmsDocumentsXPin dmsDocumentsXPin$$2 )
	{
		dmsDocumentsXPin$$0=dmsDocumentsXPin$$2;
	}

	public void writeToParcel( Parcel parcel$$0, int flags )
	{
		write(dmsDocumentsXPin$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Called directly by the enclosing wrappers for each list element; the shared identityMap is
	 * what collapses repeated instances.
	 */
	public static void write( EPrescriptionsListResponse.DmsDocumentsXPin dmsDocumentsXPin$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0 )
	{
		// An instance already written is stored only as its identity key
		int identity$$0=identityMap$$0 .getKey(dmsDocumentsXPin$$1);
		if(identity$$0!=-1)
		{
			// Only the key is written for a repeat, so the reader must have seen the full record
			// earlier in the same parcel.
			parcel$$1.writeInt(identity$$0);
		}
		else
		{
			parcel$$1.writeInt(identityMap$$0 .put(dmsDocumentsXPin$$1));
			// Both fields are primitives, so no null markers are written; pin is written before
			// dmsDocumentId and read must keep that order.
			parcel$$1.writeInt(InjectionUtil.getField(int.class, EPrescriptionsListResponse.DmsDocumentsXPin.class, dmsDocumentsXPin$$1,"pin").intValue());
			parcel$$1.writeLong(InjectionUtil.getField(long.class, EPrescriptionsListResponse.DmsDocumentsXPin.class, dmsDocumentsXPin$$1,"dmsDocumentId").longValue());
		}
	}

	public EPrescriptionsListResponse.DmsDocumentsXPin getParcel()
	{
		return dmsDocumentsXPin$$0;
	}

	/**
	 * Returns the cached instance for a known key, otherwise builds a new one and reads pin then
	 * dmsDocumentId.
	 */
	public static EPrescriptionsListResponse.DmsDocumentsXPin read( Parcel parcel$$2, IdentityCollection identityMap$$1 )
	{
		int identity$$1=parcel$$2.readInt();
		if(identityMap$$1 .containsKey(identity$$1))
		{
			// A reserved but unfilled key means a reference to an object still being built, which
			// this reader cannot satisfy.
			if(identityMap$$1 .isReserved(identity$$1))
			{
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (EPrescriptionsListResponse.DmsDocumentsXPin)identityMap$$1 .get(identity$$1);
		}
		else
		{
			// Reserving and filling the slot before reading fields keeps the collection's
			// bookkeeping in step with the writer's put calls.
			Integer reservation$$0=identityMap$$1 .reserve();
			EPrescriptionsListResponse.DmsDocumentsXPin dmsDocumentsXPin$$3;
			dmsDocumentsXPin$$3=new EPrescriptionsListResponse.DmsDocumentsXPin();
			identityMap$$1 .put(reservation$$0, dmsDocumentsXPin$$3);
			InjectionUtil.setField(EPrescriptionsListResponse.DmsDocumentsXPin.class, dmsDocumentsXPin$$3, "pin", parcel$$2.readInt());
			InjectionUtil.setField(EPrescriptionsListResponse.DmsDocumentsXPin.class, dmsDocumentsXPin$$3, "dmsDocumentId", parcel$$2.readLong());
			// After this the key from the parcel resolves to this object for any later reference
			// in the same read.
			identityMap$$1 .put(identity$$1, dmsDocumentsXPin$$3);
			return dmsDocumentsXPin$$3;
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

}
