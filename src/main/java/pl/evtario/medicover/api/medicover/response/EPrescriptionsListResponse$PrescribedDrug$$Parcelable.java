/*
 * Converts an EPrescriptionsListResponse.PrescribedDrug to and from an Android Parcel with the
 * Parceler runtime. After the identity key, write emits its eighteen fields in a fixed order:
 * strings directly, nullable Long and Boolean values behind an int presence marker, the
 * dmsDocumentsXPins list through its wrapper, and ePrescriptionDocumentIds as a count followed by
 * one marked Long per element. read walks exactly the same sequence, so any change to one side's
 * order or encoding must be made to the other. Private fields are read and set by name through
 * InjectionUtil, and the IdentityCollection passed in is shared with the nested DmsDocumentsXPin
 * wrapper.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EPrescriptionsListResponse$PrescribedDrug$$Parcelable implements Parcelable, ParcelWrapper<EPrescriptionsListResponse.PrescribedDrug>
{

	public static final Creator<EPrescriptionsListResponse$PrescribedDrug$$Parcelable> CREATOR;

	static
	{
		CREATOR = new Creator<EPrescriptionsListResponse$PrescribedDrug$$Parcelable>()
		{

			@Override
			public EPrescriptionsListResponse$PrescribedDrug$$Parcelable createFromParcel( Parcel parcel )
			{
				return new EPrescriptionsListResponse$PrescribedDrug$$Parcelable(EPrescriptionsListResponse$PrescribedDrug$$Parcelable.read(parcel, new IdentityCollection()));
			}

			@Override
			public EPrescriptionsListResponse$PrescribedDrug$$Parcelable[] newArray( int size )
			{
				return new EPrescriptionsListResponse$PrescribedDrug$$Parcelable[size];
			}

		};
	}

	/**
	 * The wrapped drug: the one supplied before writing, or the one restored by the creator.
	 */
	private EPrescriptionsListResponse.PrescribedDrug prescribedDrug$$0;

	public EPrescriptionsListResponse$PrescribedDrug$$Parcelable( EPrescriptionsListResponse.PrescribedDrug prescribedDrug$$2 )
	{
		prescribedDrug$$0=prescribedDrug$$2;
	}

	public void writeToParcel( Parcel parcel$$0, int flags )
	{
		write(prescribedDrug$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Reached from the EPrescription wrapper for each drug with the same identityMap, so a drug
	 * listed twice is written once.
	 */
	public static void write( EPrescriptionsListResponse.PrescribedDrug prescribedDrug$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0 )
	{
		// An instance already written is stored only as its identity key
		int identity$$0=identityMap$$0 .getKey(prescribedDrug$$1);
		if(identity$$0!=-1)
		{
			parcel$$1.writeInt(identity$$0);
		}
		else
		{
			parcel$$1.writeInt(identityMap$$0 .put(prescribedDrug$$1));
			// A null Boolean is written as -1; otherwise a marker 1 is followed by 1 for true or 0
			// for false, so true takes two ints: 1, 1.
			if(InjectionUtil.getField(Boolean.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"isAvailable")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(InjectionUtil.getField(Boolean.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"isAvailable").booleanValue()?1:0);
			}
			// dosage, unavailableReason and prescriptionDate follow as nullable strings, in the
			// order read expects.
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"dosage"));
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"unavailableReason"));
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"prescriptionDate"));
			// Nullable Long fields each use the same form: -1 for null, or 1 then the long.
			if(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"eaN13Code")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(1);
				parcel$$1.writeLong(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"eaN13Code").longValue());
			}
			// A null list is written as count -1, so read can restore null rather than an empty
			// list.
			if(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.DmsDocumentsXPin>>(), EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"dmsDocumentsXPins")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.DmsDocumentsXPin>>(), EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"dmsDocumentsXPins").size());
				for(EPrescriptionsListResponse.DmsDocumentsXPin dmsDocumentsXPin$$1:InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<EPrescriptionsListResponse.DmsDocumentsXPin>>(), EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"dmsDocumentsXPins"))
				{
					EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable.write(dmsDocumentsXPin$$1, parcel$$1, flags, identityMap$$0 );
				}
			}
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"drugFormName"));
			// Document ids are written as a count, then a presence marker and value per element,
			// so null entries inside the list survive: [7, null] becomes 2, 1, 7, -1.
			if(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.Long>>(), EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"ePrescriptionDocumentIds")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.Long>>(), EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"ePrescriptionDocumentIds").size());
				for(java.lang.Long long_$$1:InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.Long>>(), EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"ePrescriptionDocumentIds"))
				{
					if(long_$$1==null)
					{
						parcel$$1.writeInt(-1);
					}
					else
					{
						parcel$$1.writeInt(1);
						parcel$$1.writeLong(long_$$1);
					}
				}
			}
			// prescribedBy, doctorName and drugDose are written back to back and read back in that
			// order.
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"prescribedBy"));
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"doctorName"));
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"drugDose"));
			if(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"doctorId")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(1);
				parcel$$1.writeLong(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"doctorId").longValue());
			}
			if(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"appointmentId")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(1);
				parcel$$1.writeLong(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"appointmentId").longValue());
			}
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"drugName"));
			// prescribedDrugId, drugId and later ePrescriptionPackageId use the marker-then-long
			// form, with drugName, comment and packName as plain strings between them.
			if(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"prescribedDrugId")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(1);
				parcel$$1.writeLong(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"prescribedDrugId").longValue());
			}
			if(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"drugId")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(1);
				parcel$$1.writeLong(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"drugId").longValue());
			}
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"comment"));
			parcel$$1.writeString(InjectionUtil.getField(String.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"packName"));
			if(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"ePrescriptionPackageId")==null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(1);
				parcel$$1.writeLong(InjectionUtil.getField(Long.class, EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$1,"ePrescriptionPackageId").longValue());
			}
		}
	}

	public EPrescriptionsListResponse.PrescribedDrug getParcel()
	{
		return prescribedDrug$$0;
	}

	/**
	 * Returns the cached drug for a known key, otherwise builds a new one and reads each field in
	 * write order.
	 */
	public static EPrescriptionsListResponse.PrescribedDrug read( Parcel parcel$$2, IdentityCollection identityMap$$1 )
	{
		int identity$$1=parcel$$2.readInt();
		if(identityMap$$1 .containsKey(identity$$1))
		{
			// A key that is only reserved refers to a drug still being built, and reading stops
			// with this exception.
			if(identityMap$$1 .isReserved(identity$$1))
			{
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (EPrescriptionsListResponse.PrescribedDrug)identityMap$$1 .get(identity$$1);
		}
		else
		{
			Integer reservation$$0=identityMap$$1 .reserve();
			EPrescriptionsListResponse.PrescribedDrug prescribedDrug$$3;
			prescribedDrug$$3=new EPrescriptionsListResponse.PrescribedDrug();
			// The drug is registered before its fields are read so that nested records can refer
			// back to it.
			identityMap$$1 .put(reservation$$0, prescribedDrug$$3);
			java.lang.Boolean boolean$$0;
			// A negative marker restores null; otherwise the next int decides the value.
			int int$$1=parcel$$2.readInt();
			if(int$$1<0)
			{
				boolean$$0=null;
			}
			else
			{
				// Only the value 1 becomes true; any other stored int becomes false.
				boolean$$0=parcel$$2.readInt()==1;
			}
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "isAvailable", boolean$$0);
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "dosage", parcel$$2.readString());
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "unavailableReason", parcel$$2.readString());
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "prescriptionDate", parcel$$2.readString());
			// Marker check for eaN13Code: negative means null, anything else means a long follows.
			java.lang.Long long$$0;
			if(parcel$$2.readInt()<0)
			{
				long$$0=null;
			}
			else
			{
				long$$0=parcel$$2.readLong();
			}
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "eaN13Code", long$$0);
			// Negative count yields null; otherwise that many DmsDocumentsXPin records are read
			// through the shared identityMap.
			int int$$2=parcel$$2.readInt();
			java.util.List<EPrescriptionsListResponse.DmsDocumentsXPin> list$$0;
			if(int$$2<0)
			{
				list$$0=null;
			}
			else
			{
				list$$0=new ArrayList<EPrescriptionsListResponse.DmsDocumentsXPin>(int$$2);
				 
				for(int int$$3=0; int$$3<int$$2; int$$3++ )
				{
					list$$0 .add(EPrescriptionsListResponse$DmsDocumentsXPin$$Parcelable.read(parcel$$2, identityMap$$1 ));
				}
			}
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "dmsDocumentsXPins", list$$0);
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "drugFormName", parcel$$2.readString());
			// Count for ePrescriptionDocumentIds; negative gives a null list.
			int int$$4=parcel$$2.readInt();
			java.util.List<java.lang.Long> list$$1;
			if(int$$4<0)
			{
				list$$1=null;
			}
			else
			{
				list$$1=new ArrayList<java.lang.Long>(int$$4);
				 
				// Each element carries its own marker, so null entries are restored in place and
				// the list keeps its original length.
				for(int int$$5=0; int$$5<int$$4; int$$5++ )
				{
					java.lang.Long long$$2;
					if(parcel$$2.readInt()<0)
					{
						long$$2=null;
					}
					else
					{
						long$$2=parcel$$2.readLong();
					}
					list$$1 .add(long$$2);
				}
			}
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "ePrescriptionDocumentIds", list$$1);
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "prescribedBy", parcel$$2.readString());
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "doctorName", parcel$$2.readString());
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "drugDose", parcel$$2.readString());
			// doctorId and appointmentId follow the three strings, each as a marker and optional
			// long.
			java.lang.Long long$$3;
			if(parcel$$2.readInt()<0)
			{
				long$$3=null;
			}
			else
			{
				long$$3=parcel$$2.readLong();
			}
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "doctorId", long$$3);
			java.lang.Long long$$4;
			if(parcel$$2.readInt()<0)
			{
				long$$4=null;
			}
			else
			{
				long$$4=parcel$$2.readLong();
			}
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "appointmentId", long$$4);
			// drugName is read between appointmentId and prescribedDrugId to mirror the write
			// order.
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "drugName", parcel$$2.readString());
			java.lang.Long long$$5;
			if(parcel$$2.readInt()<0)
			{
				long$$5=null;
			}
			else
			{
				long$$5=parcel$$2.readLong();
			}
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "prescribedDrugId", long$$5);
			java.lang.Long long$$6;
			if(parcel$$2.readInt()<0)
			{
				long$$6=null;
			}
			else
			{
				long$$6=parcel$$2.readLong();
			}
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "drugId", long$$6);
			// comment and packName come just before ePrescriptionPackageId, the last field in the
			// stream.
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "comment", parcel$$2.readString());
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "packName", parcel$$2.readString());
			java.lang.Long long$$7;
			if(parcel$$2.readInt()<0)
			{
				long$$7=null;
			}
			else
			{
				long$$7=parcel$$2.readLong();
			}
			InjectionUtil.setField(EPrescriptionsListResponse.PrescribedDrug.class, prescribedDrug$$3, "ePrescriptionPackageId", long$$7);
			// Maps the parcel's key to the completed drug so later repeat references return this
			// instance.
			identityMap$$1 .put(identity$$1, prescribedDrug$$3);
			return prescribedDrug$$3;
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

}
