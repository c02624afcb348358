/*
 * Wraps an MRNHasAppointmentsForBeaconResponse so it can be passed through an Android Parcel,
 * reading and writing its four fields by name through InjectionUtil. write and read share one
 * layout: an int identity key, then errorText, hasAppointmentsYN as 0 or 1, errorCode and
 * debugData. read must consume these values in exactly that order. Each top-level call starts a
 * fresh IdentityCollection, so an instance met again within the same call is stored only as its
 * key and resolves back to one object.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MRNHasAppointmentsForBeaconResponse$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.MRNHasAppointmentsForBeaconResponse> {

	private pl.evtario.medicover.api.mobile.response.MRNHasAppointmentsForBeaconResponse response;

	public MRNHasAppointmentsForBeaconResponse$$Parcelable(pl.evtario.medicover.api.mobile.response.MRNHasAppointmentsForBeaconResponse response) {
		this.response = response;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A new IdentityCollection per top-level write means identity keys are only meaningful
		// within this one parcel.
		write(response, parcel, flags, new IdentityCollection());
	}

	public static void write(pl.evtario.medicover.api.mobile.response.MRNHasAppointmentsForBeaconResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(response);

		// An instance already written in this pass is sent as its key alone with no fields; read
		// recognises the key and returns the object it stored.
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// The instance is registered before its fields are written, so a later reference to it
			// within the same pass takes the short form above.
			int key = identityMap.put(response);
			parcel.writeInt(key);
			parcel.writeString(InjectionUtil.getField(java.lang.String .class, MRNHasAppointmentsForBeaconResponse.class, response , "errorText"));
			// The boolean travels as an int, 1 for true and 0 for false; read treats only 1 as
			// true.
			parcel.writeInt((InjectionUtil.getField(boolean.class, MRNHasAppointmentsForBeaconResponse.class, response , "hasAppointmentsYN")) ? 1 : 0);
			parcel.writeInt((InjectionUtil.getField(int.class, MRNHasAppointmentsForBeaconResponse.class, response , "errorCode")));
			parcel.writeString(InjectionUtil.getField(java.lang.String .class, MRNHasAppointmentsForBeaconResponse.class, response , "debugData"));
		}
	}

	@Override
	public pl.evtario.medicover.api.mobile.response.MRNHasAppointmentsForBeaconResponse getParcel() {
		return response;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<MRNHasAppointmentsForBeaconResponse$$Parcelable> CREATOR = new Parcelable.Creator<MRNHasAppointmentsForBeaconResponse$$Parcelable>() {
		@Override
		public MRNHasAppointmentsForBeaconResponse$$Parcelable createFromParcel(Parcel parcel) {
			// Unwraps from a fresh IdentityCollection, matching the fresh collection writeToParcel
			// uses.
			return new MRNHasAppointmentsForBeaconResponse$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public MRNHasAppointmentsForBeaconResponse$$Parcelable[] newArray(int size) {
			return new MRNHasAppointmentsForBeaconResponse$$Parcelable[size];
		}
	};

	public static pl.evtario.medicover.api.mobile.response.MRNHasAppointmentsForBeaconResponse read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		pl.evtario.medicover.api.mobile.response.MRNHasAppointmentsForBeaconResponse response;

		// A key seen earlier in this read returns the existing object without consuming any field
		// values, mirroring the key-only form in write.
		if (identityMap.containsKey(identity)) {
			// A reserved key whose object is not finished means the instance refers back to itself
			// while still being built, so ParcelerRuntimeException is thrown.
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
					"  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (pl.evtario.medicover.api.mobile.response.MRNHasAppointmentsForBeaconResponse) identityMap.get(identity);
		}

		// The key is reserved and the new instance is stored before its fields are read, so nested
		// lookups see an entry rather than a missing key.
		int key = identityMap.reserve();
		response = new pl.evtario.medicover.api.mobile.response.MRNHasAppointmentsForBeaconResponse();
		identityMap.put(key, response);
		InjectionUtil.setField(MRNHasAppointmentsForBeaconResponse.class, response, "errorText", parcel.readString());
		InjectionUtil.setField(MRNHasAppointmentsForBeaconResponse.class, response, "hasAppointmentsYN", parcel.readInt()==1);
		InjectionUtil.setField(MRNHasAppointmentsForBeaconResponse.class, response, "errorCode", parcel.readInt());
		InjectionUtil.setField(MRNHasAppointmentsForBeaconResponse.class, response, "debugData", parcel.readString());
		// The instance is also stored under the identity read from the parcel, so later
		// occurrences of that identity resolve to this object.
		identityMap.put(identity, response);
		return response;
	}

}
