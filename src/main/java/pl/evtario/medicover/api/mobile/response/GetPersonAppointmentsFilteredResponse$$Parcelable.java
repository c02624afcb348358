/*
 * Serializes a GetPersonAppointmentsFilteredResponse into an Android Parcel and rebuilds it from
 * one. write and read walk the same fixed sequence of fields and reach the private fields by name
 * through InjectionUtil. Each Appointment in the two lists is handed to Appointment$$Parcelable
 * together with the same IdentityCollection. That collection gives every object an integer key on
 * write, so an object met again is written as its key alone and read back as the same instance.
 * CREATOR and writeToParcel each start a fresh collection, so sharing is tracked only within one
 * parcel.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one response by reference and exposes it through getParcel; all parcel content comes from
 * the static write and read pair.
 */
public class GetPersonAppointmentsFilteredResponse$$Parcelable implements Parcelable, ParcelWrapper<GetPersonAppointmentsFilteredResponse> {

	private GetPersonAppointmentsFilteredResponse response;

	/**
	 * Android's entry point for unparceling: each top-level parcel is decoded with its own new
	 * IdentityCollection, matching the fresh one created in writeToParcel.
	 */
	public static final Parcelable.Creator<GetPersonAppointmentsFilteredResponse$$Parcelable> CREATOR = new Creator<GetPersonAppointmentsFilteredResponse$$Parcelable>() {

		@Override
		public GetPersonAppointmentsFilteredResponse$$Parcelable createFromParcel(Parcel parcel) {
			return new GetPersonAppointmentsFilteredResponse$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public GetPersonAppointmentsFilteredResponse$$Parcelable[] newArray(int size) {
			return new GetPersonAppointmentsFilteredResponse$$Parcelable[size];
		}
	};

	/**
	 * Stores the reference without copying, so whatever state the response has when writeToParcel
	 * runs is what gets written.
	 */
	public GetPersonAppointmentsFilteredResponse$$Parcelable(GetPersonAppointmentsFilteredResponse response) {
		this.response = response;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(response, parcel, flags, new IdentityCollection());
	}

	/**
	 * The first int is always an identity key. A response already in identityMap is written as its
	 * key with nothing after it. A new one gets a fresh key followed by every field. The order
	 * below is the wire format and must stay identical, field for field, to the order in read.
	 */
	public static void write(GetPersonAppointmentsFilteredResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
		int key = identityMap.getKey(response);
		if (key != -1) {
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identityMap.put(response));
			parcel.writeString(InjectionUtil.getField(String.class, GetPersonAppointmentsFilteredResponse.class, response, "errorText"));
			// Lists are written as a count followed by each element, and -1 marks a null list so
			// read restores null rather than an empty list. Example: two appointments give 2 then
			// two Appointment records, and an empty list gives 0 with nothing after it.
			if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Appointment>>(), GetPersonAppointmentsFilteredResponse.class, response, "paginatedTeleconsultations") == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Appointment>>(), GetPersonAppointmentsFilteredResponse.class, response, "paginatedTeleconsultations").size());
				for (Appointment item : InjectionUtil.getField(new InjectionUtil.GenericType<List<Appointment>>(), GetPersonAppointmentsFilteredResponse.class, response, "paginatedTeleconsultations")) {
					Appointment appointment = item;
					// Sharing identityMap means an Appointment that appears twice, for instance in
					// both lists, is written in full once and as its key the second time.
					Appointment$$Parcelable.write(appointment, parcel, flags, identityMap);
				}
			}
			// These ints and the debugData string follow in a fixed order. read takes them back in
			// the same sequence, so swapping two lines here without swapping them in read puts
			// values into the wrong fields without any error.
			parcel.writeInt(InjectionUtil.getField(int.class, GetPersonAppointmentsFilteredResponse.class, response, "totalResults"));
			parcel.writeInt(InjectionUtil.getField(int.class, GetPersonAppointmentsFilteredResponse.class, response, "pageNo"));
			parcel.writeInt(InjectionUtil.getField(int.class, GetPersonAppointmentsFilteredResponse.class, response, "totalPages"));
			parcel.writeInt(InjectionUtil.getField(int.class, GetPersonAppointmentsFilteredResponse.class, response, "errorCode"));
			parcel.writeInt(InjectionUtil.getField(int.class, GetPersonAppointmentsFilteredResponse.class, response, "pageSize"));
			parcel.writeString(InjectionUtil.getField(String.class, GetPersonAppointmentsFilteredResponse.class, response, "debugData"));
			parcel.writeInt(InjectionUtil.getField(int.class, GetPersonAppointmentsFilteredResponse.class, response, "lastPageSize"));
			if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Appointment>>(), GetPersonAppointmentsFilteredResponse.class, response, "paginatedAppointments") == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Appointment>>(), GetPersonAppointmentsFilteredResponse.class, response, "paginatedAppointments").size());
				for (Appointment item : InjectionUtil.getField(new InjectionUtil.GenericType<List<Appointment>>(), GetPersonAppointmentsFilteredResponse.class, response, "paginatedAppointments")) {
					Appointment appointment = item;
					Appointment$$Parcelable.write(appointment, parcel, flags, identityMap);
				}
			}
		}
	}

	@Override
	public GetPersonAppointmentsFilteredResponse getParcel() {
		return response;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the contents flags are 0.
		return 0;
	}

	/**
	 * Reads the key first. A key that is already mapped returns the instance rebuilt for it. A
	 * mapped key that is still only reserved means that object is still being built further up the
	 * call chain; this is treated as an instance loop and deserialization stops with an exception.
	 */
	public static GetPersonAppointmentsFilteredResponse read(Parcel parcel, IdentityCollection identityMap) {
		int key = parcel.readInt();
		if(identityMap.containsKey(key)) {
			if(identityMap.isReserved(key)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return ((GetPersonAppointmentsFilteredResponse)identityMap.get(key));
		}
		// A slot is reserved and filled with the empty instance before any field is read. The
		// stream key is bound to it only at the end, after the nested appointments have been read.
		int id = identityMap.reserve();
		GetPersonAppointmentsFilteredResponse response = new GetPersonAppointmentsFilteredResponse();
		identityMap.put(id, response);
		InjectionUtil.setField(GetPersonAppointmentsFilteredResponse.class, response, "errorText", parcel.readString());
		List<Appointment> teleconsultations;
		int count = parcel.readInt();
		// A negative count is the null marker from write. Any other count, including 0, yields a
		// new ArrayList presized to that count and filled by that many Appointment reads.
		if (count < 0) {
			teleconsultations = null;
		} else {
			teleconsultations = new ArrayList<Appointment>(count);
			for (int i = 0; i < count; i++) {
				teleconsultations.add(Appointment$$Parcelable.read(parcel, identityMap));
			}
		}
		InjectionUtil.setField(GetPersonAppointmentsFilteredResponse.class, response, "paginatedTeleconsultations", teleconsultations);
		InjectionUtil.setField(GetPersonAppointmentsFilteredResponse.class, response, "totalResults", parcel.readInt());
		InjectionUtil.setField(GetPersonAppointmentsFilteredResponse.class, response, "pageNo", parcel.readInt());
		InjectionUtil.setField(GetPersonAppointmentsFilteredResponse.class, response, "totalPages", parcel.readInt());
		InjectionUtil.setField(GetPersonAppointmentsFilteredResponse.class, response, "errorCode", parcel.readInt());
		InjectionUtil.setField(GetPersonAppointmentsFilteredResponse.class, response, "pageSize", parcel.readInt());
		InjectionUtil.setField(GetPersonAppointmentsFilteredResponse.class, response, "debugData", parcel.readString());
		InjectionUtil.setField(GetPersonAppointmentsFilteredResponse.class, response, "lastPageSize", parcel.readInt());
		List<Appointment> appointments;
		int appointmentCount = parcel.readInt();
		if (appointmentCount < 0) {
			appointments = null;
		} else {
			appointments = new ArrayList<Appointment>(appointmentCount);
			for (int i = 0; i < appointmentCount; i++) {
				appointments.add(Appointment$$Parcelable.read(parcel, identityMap));
			}
		}
		InjectionUtil.setField(GetPersonAppointmentsFilteredResponse.class, response, "paginatedAppointments", appointments);
		// Binding the stream key means a later occurrence of the same key in this parcel returns
		// this instance instead of building a new one.
		identityMap.put(key, response);
		return response;
	}
}
