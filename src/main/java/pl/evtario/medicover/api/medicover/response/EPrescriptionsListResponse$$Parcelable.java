/*
 * Converts an EPrescriptionsListResponse to and from an Android Parcel with the Parceler runtime.
 * write lays the object out as an identity key, then the prescription list (a count, then each
 * element through the EPrescription wrapper), then pageNumber, pageSize and totalElements; read
 * consumes the same sequence in the same order. Each top-level call uses one IdentityCollection
 * and passes it to the nested wrappers, so an object met twice is stored once and read back as one
 * instance. Private fields are reached by name through InjectionUtil, so these strings must match
 * the model's field names.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EPrescriptionsListResponse$$Parcelable implements Parcelable, ParcelWrapper<EPrescriptionsListResponse>
{

	/**
	 * Android looks up this public static field by name to rebuild the wrapper from a Parcel.
	 */
	public static final Creator<EPrescriptionsListResponse$$Parcelable> CREATOR;

	static
	{
		CREATOR = new Creator<EPrescriptionsListResponse$$Parcelable>()
		{

			@Override
			public EPrescriptionsListResponse$$Parcelable createFromParcel( Parcel parcel )
			{
				// A new IdentityCollection per top-level read means identity keys only resolve
				// within one parcel payload.
				return new EPrescriptionsListResponse$$Parcelable(EPrescriptionsListResponse$$Parcelable.read(parcel, new IdentityCollection()));
			}

			@Override
			public EPrescriptionsListResponse$$Parcelable[] newArray( int size )
			{
				return new EPrescriptionsListResponse$$Parcelable[size];
			}

		};
	}

	/**
	 * The wrapped model object: the one passed in before writing, or the one rebuilt by the
	 * creator after reading.
	 */
	private EPrescriptionsListResponse ePrescriptionsListResponse$$0;

	public EPrescriptionsListResponse$$Parcelable( EPrescriptionsListResponse ePrescriptionsListResponse$$2 )
	{
		ePrescriptionsListResponse$$0=ePrescriptionsListResponse$$2;
	}

	public void writeToParcel( Parcel parcel$$0, int flags )
	{
		// Starts a fresh IdentityCollection, so shared references are only collapsed within this
		// one write.
		write(ePrescriptionsListResponse$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Public and static so that an enclosing wrapper can write this object inline while sharing
	 * its own IdentityCollection.
	 */
	public static void write( EPrescriptionsListResponse ePrescriptionsListResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0 )
	{
		// An instance already written is stored only as its identity key
		int identity$$0=identityMap$$0 .getKey(ePrescriptionsListResponse$$1);
		if(identity$$0!=-1)
		{
			parcel$$1.writeInt(identity$$0);
		}
		else
		{
			// put registers the instance and returns its new key, which read later uses to
			// recognise a repeat reference.
			parcel$$1.writeInt(identityMap$$0 .put(ePrescriptionsListResponse$$1));
			// A null list is written as count -1, so read can tell it apart from an empty list
			// (count 0).
			if(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.EPrescription>>(), EPrescriptionsListResponse.class, ePrescriptionsListResponse$$1,"ePrescriptions")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.EPrescription>>(), EPrescriptionsListResponse.class, ePrescriptionsListResponse$$1,"ePrescriptions").size());
				// Each element goes through the EPrescription wrapper with the same identityMap,
				// so a prescription shared between lists is written once.
				for(EPrescriptionsListResponse.EPrescription _ePrescription$$1:InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.EPrescription>>(), EPrescriptionsListResponse.class, ePrescriptionsListResponse$$1,"ePrescriptions"))
				{
					EPrescriptionsListResponse$EPrescription$$Parcelable.write(_ePrescription$$1, parcel$$1, flags, identityMap$$0 );
				}
			}
			// These three ints must stay in this exact order, because read assigns them
			// positionally: pageNumber 2, pageSize 10, totalElements 35 are written as 2, 10, 35.
			parcel$$1.writeInt(InjectionUtil.getField(int.class, EPrescriptionsListResponse.class, ePrescriptionsListResponse$$1,"pageNumber").intValue());
			parcel$$1.writeInt(InjectionUtil.getField(int.class, EPrescriptionsListResponse.class, ePrescriptionsListResponse$$1,"pageSize").intValue());
			parcel$$1.writeInt(InjectionUtil.getField(int.class, EPrescriptionsListResponse.class, ePrescriptionsListResponse$$1,"totalElements").intValue());
		}
	}

	public EPrescriptionsListResponse getParcel()
	{
		return ePrescriptionsListResponse$$0;
	}

	public static EPrescriptionsListResponse read( Parcel parcel$$2, IdentityCollection identityMap$$1 )
	{
		int identity$$1=parcel$$2.readInt();
		// A known key means this instance was already built earlier in the same parcel, so the
		// cached object is returned instead of reading fields.
		if(identityMap$$1 .containsKey(identity$$1))
		{
			// A key that is still only reserved points at an object whose construction has not
			// finished, which cannot be resolved.
			if(identityMap$$1 .isReserved(identity$$1))
			{
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (EPrescriptionsListResponse)identityMap$$1 .get(identity$$1);
		}
		else
		{
			// The new instance is registered before any field is read, so nested reads that refer
			// back to it find an entry.
			Integer reservation$$0=identityMap$$1 .reserve();
			EPrescriptionsListResponse ePrescriptionsListResponse$$3;
			ePrescriptionsListResponse$$3=new EPrescriptionsListResponse();
			identityMap$$1 .put(reservation$$0, ePrescriptionsListResponse$$3);
			int int$$2=parcel$$2.readInt();
			java.util.List<EPrescriptionsListResponse.EPrescription> list$$0;
			// Any negative count is the null marker from write; 0 yields an empty list.
			if(int$$2<0)
			{
				list$$0=null;
			}
			else
			{
				list$$0=new ArrayList<EPrescriptionsListResponse.EPrescription>(int$$2);
				 
				for(int int$$3=0; int$$3<int$$2; int$$3++ )
				{
					list$$0 .add(EPrescriptionsListResponse$EPrescription$$Parcelable.read(parcel$$2, identityMap$$1 ));
				}
			}
			InjectionUtil.setField(EPrescriptionsListResponse.class, ePrescriptionsListResponse$$3, "ePrescriptions", list$$0);
			// Read order mirrors write: the list first, then pageNumber, pageSize and
			// totalElements.
			InjectionUtil.setField(EPrescriptionsListResponse.class, ePrescriptionsListResponse$$3, "pageNumber", parcel$$2.readInt());
			InjectionUtil.setField(EPrescriptionsListResponse.class, ePrescriptionsListResponse$$3, "pageSize", parcel$$2.readInt());
			InjectionUtil.setField(EPrescriptionsListResponse.class, ePrescriptionsListResponse$$3, "totalElements", parcel$$2.readInt());
			// Binds the finished object to the key taken from the parcel so later references to
			// that key return it.
			identityMap$$1 .put(identity$$1, ePrescriptionsListResponse$$3);
			return ePrescriptionsListResponse$$3;
		}
	}

	@Override
	public int describeContents()
	{
		// Returns 0 because no file descriptors are written.
		return 0;
	}

}
