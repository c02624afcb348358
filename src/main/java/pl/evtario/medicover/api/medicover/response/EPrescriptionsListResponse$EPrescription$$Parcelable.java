/*
 * Converts an EPrescriptionsListResponse.EPrescription to and from an Android Parcel with the
 * Parceler runtime. After the identity key, write stores prescriptionDate and pin as strings, the
 * prescribedDrugs list, the dmsDocumentsXPins list, comment, and ePrescriptionPackageId behind a
 * presence marker; read consumes the same sequence in the same order. List elements go through the
 * PrescribedDrug and DmsDocumentsXPin wrappers with the shared IdentityCollection, so an object
 * appearing in both this prescription's list and a drug's list is written once and restored as one
 * instance. Field names are passed as strings to InjectionUtil and must match the model.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EPrescriptionsListResponse$EPrescription$$Parcelable implements Parcelable, ParcelWrapper<EPrescriptionsListResponse.EPrescription>
{

	public static final Creator<EPrescriptionsListResponse$EPrescription$$Parcelable> CREATOR;

	static
	{
		CREATOR = new Creator<EPrescriptionsListResponse$EPrescription$$Parcelable>()
		{

			@Override
			public EPrescriptionsListResponse$EPrescription$$Parcelable createFromParcel( Parcel parcel )
			{
				return new EPrescriptionsListResponse$EPrescription$$Parcelable(EPrescriptionsListResponse$EPrescription$$Parcelable.read(parcel, new IdentityCollection()));
			}

			@Override
			public EPrescriptionsListResponse$EPrescription$$Parcelable[] newArray( int size )
			{
				return new EPrescriptionsListResponse$EPrescription$$Parcelable[size];
			}

		};
	}

	private EPrescriptionsListResponse.EPrescription ePrescription$$0;

	public EPrescriptionsListResponse$EPrescription$$Parcelable( EPrescriptionsListResponse.EPrescription ePrescription$$2 )
	{
		ePrescription$$0=ePrescription$$2;
	}

	public void writeToParcel( Parcel parcel$$0, int flags )
	{
		write(ePrescription$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Invoked per element by the list wrapper as well as from writeToParcel; the caller's
	 * identityMap must be passed along so repeat references stay consistent.
	 */
	public static void write( EPrescriptionsListResponse.EPrescription ePrescription$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0 )
	{
		// An instance already written is stored only as its identity key
		int identity$$0=identityMap$$0 .getKey(ePrescription$$1);
		if(identity$$0!=-1)
		{
			parcel$$1.writeInt(identity$$0);
		}
		else
		{
			parcel$$1.writeInt(identityMap$$0 .put(ePrescription$$1));
			// Parcel.writeString accepts null and readString returns it, so null strings need no
			// separate marker.
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.EPrescription.class, ePrescription$$1,"prescriptionDate"));
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.EPrescription.class, ePrescription$$1,"pin"));
			// A null list is written as count -1; an empty one as 0.
			if(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.PrescribedDrug>>(), EPrescriptionsListResponse.EPrescription.class, ePrescription$$1,"prescribedDrugs")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.PrescribedDrug>>(), EPrescriptionsListResponse.EPrescription.class, ePrescription$$1,"prescribedDrugs").size());
				for(EPrescriptionsListResponse.PrescribedDrug prescribedDrug$$1:InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.PrescribedDrug>>(), EPrescriptionsListResponse.EPrescription.class, ePrescription$$1,"prescribedDrugs"))
				{
					// Drugs are written inline, so each drug's own lists, including its
					// dmsDocumentsXPins, appear in the stream before this prescription's
					// dmsDocumentsXPins count.
					EPrescriptionsListResponse$PrescribedDrug$$Parcelable.write(prescribedDrug$$1, parcel$$1, flags, identityMap$$0 );
				}
			}
			if(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.DmsDocumentsXPin>>(), EPrescriptionsListResponse.EPrescription.class, ePrescription$$1,"dmsDocumentsXPins")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.DmsDocumentsXPin>>(), EPrescriptionsListResponse.EPrescription.class, ePrescription$$1,"dmsDocumentsXPins").size());
				for(EPrescriptionsListResponse.DmsDocumentsXPin dmsDocumentsXPin$$1:InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.DmsDocumentsXPin>>(), EPrescriptionsListResponse.EPrescription.class, ePrescription$$1,"dmsDocumentsXPins"))
				{
					// A DmsDocumentsXPin already written under a drug above is emitted here only
					// as its identity key.
					EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable.write(dmsDocumentsXPin$$1, parcel$$1, flags, identityMap$$0 );
				}
			}
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.EPrescription.class, ePrescription$$1,"comment"));
			// The nullable Long is written as a marker (-1 for null, 1 for present) followed by
			// the value only when present, e.g. 42 becomes 1, 42 and null becomes -1 alone.
			if(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.EPrescription.class, ePrescription$$1,"ePrescriptionPackageId")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(1);
				parcel$$1.writeLong(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.EPrescription.class, ePrescription$$1,"ePrescriptionPackageId").longValue());
			}
		}
	}

	public EPrescriptionsListResponse.EPrescription getParcel()
	{
		return ePrescription$$0;
	}

	public static EPrescriptionsListResponse.EPrescription read( Parcel parcel$$2, IdentityCollection identityMap$$1 )
	{
		int identity$$1=parcel$$2.readInt();
		// A key seen before returns the cached object without reading any fields for it.
		if(identityMap$$1 .containsKey(identity$$1))
		{
			if(identityMap$$1 .isReserved(identity$$1))
			{
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (EPrescriptionsListResponse.EPrescription)identityMap$$1 .get(identity$$1);
		}
		else
		{
			Integer reservation$$0=identityMap$$1 .reserve();
			EPrescriptionsListResponse.EPrescription ePrescription$$3;
			ePrescription$$3=new EPrescriptionsListResponse.EPrescription();
			// Registered before its lists are read, so nested records that refer back to this
			// prescription can resolve it.
			identityMap$$1 .put(reservation$$0, ePrescription$$3);
			InjectionUtil.setField(EPrescriptionsListResponse.EPrescription.class, ePrescription$$3, "prescriptionDate", parcel$$2.readString());
			InjectionUtil.setField(EPrescriptionsListResponse.EPrescription.class, ePrescription$$3, "pin", parcel$$2.readString());
			// A negative count restores a null list; otherwise exactly that many drug records are
			// read.
			int int$$2=parcel$$2.readInt();
			java.util.List<EPrescriptionsListResponse.PrescribedDrug> list$$0;
			if(int$$2<0)
			{
				list$$0=null;
			}
			else
			{
				list$$0=new ArrayList<EPrescriptionsListResponse.PrescribedDrug>(int$$2);
				 
				for(int int$$3=0; int$$3<int$$2; int$$3++ )
				{
					list$$0 .add(EPrescriptionsListResponse$PrescribedDrug$$Parcelable.read(parcel$$2, identityMap$$1 ));
				}
			}
			InjectionUtil.setField(EPrescriptionsListResponse.EPrescription.class, ePrescription$$3, "prescribedDrugs", list$$0);
			int int$$4=parcel$$2.readInt();
			java.util.List<EPrescriptionsListResponse.DmsDocumentsXPin> list$$1;
			// Same convention as the drug list: negative means null, 0 gives an empty list.
			if(int$$4<0)
			{
				list$$1=null;
			}
			else
			{
				list$$1=new ArrayList<EPrescriptionsListResponse.DmsDocumentsXPin>(int$$4);
				 
				for(int int$$5=0; int$$5<int$$4; int$$5++ )
				{
					list$$1 .add(EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable.read(parcel$$2, identityMap$$1 ));
				}
			}
			InjectionUtil.setField(EPrescriptionsListResponse.EPrescription.class, ePrescription$$3, "dmsDocumentsXPins", list$$1);
			InjectionUtil.setField(EPrescriptionsListResponse.EPrescription.class, ePrescription$$3, "comment", parcel$$2.readString());
			java.lang.Long long$$0;
			// Any negative marker means null; any other marker means a long follows.
			if(parcel$$2.readInt()<0)
			{
				long$$0=null;
			}
			else
			{
				long$$0=parcel$$2.readLong();
			}
			InjectionUtil.setField(EPrescriptionsListResponse.EPrescription.class, ePrescription$$3, "ePrescriptionPackageId", long$$0);
			// Maps the parcel's key to the finished prescription so later repeat keys return it.
			identityMap$$1 .put(identity$$1, ePrescription$$3);
			return ePrescription$$3;
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

}
