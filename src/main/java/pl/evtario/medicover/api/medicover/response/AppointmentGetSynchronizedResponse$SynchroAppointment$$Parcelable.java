/*
 * Turns a SynchroAppointment into a flat Parcel sequence and back: an identity int, then fourteen
 * fields in a fixed order that mixes strings, a Serializable date, a 1/0 int for the boolean, five
 * TypeModel references, a PatientModel and two length-prefixed lists. Nested values go to their
 * own wrappers, including Appointment$$Parcelable from the mobile response package for child
 * appointments, all sharing one IdentityCollection so a repeated object anywhere in the tree is
 * stored once. The top-level response wrapper calls the static write and read, and reading must
 * follow the write order field for field.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.Appointment$$Parcelable;

public class AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.SynchroAppointment> {

    private pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.SynchroAppointment synchroAppointment$$0;

    public AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.SynchroAppointment synchroAppointment) {
        synchroAppointment$$0 = synchroAppointment;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(synchroAppointment$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.SynchroAppointment synchroAppointment, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means not yet written in this pass; any other value is this appointment's earlier key
        // and is written alone.
        int identity = identityMap.getKey(synchroAppointment);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(synchroAppointment));
            // The Date is stored with Java serialization, and read casts readSerializable's result
            // back to Date.
            parcel.writeSerializable(synchroAppointment.dateTime);
            parcel.writeString(synchroAppointment.vendorType);
            // Five fields share the TypeModel wrapper and the same map. Example: if clinic and
            // region point at one TypeModel object, clinic is written in full with a new key, say
            // 7, and region writes only 7; read then sets both fields to one instance.
            AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.write(synchroAppointment.appointmentType, parcel, flags, identityMap);
            if (synchroAppointment.childAppointments == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(synchroAppointment.childAppointments.size());
                // Child appointments use the Appointment wrapper from another package but the same
                // identityMap, so their keys continue the numbering used for this appointment and
                // its other parts.
                for (Appointment child : synchroAppointment.childAppointments) {
                    Appointment$$Parcelable.write(child, parcel, flags, identityMap);
                }
            }
            AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.write(synchroAppointment.specialty, parcel, flags, identityMap);
            // The boolean travels as an int: true writes 1, false writes 0, and read treats only 1
            // as true.
            parcel.writeInt(synchroAppointment.adHocYN ? 1 : 0);
            parcel.writeString(synchroAppointment.duration);
            AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.write(synchroAppointment.doctor, parcel, flags, identityMap);
            AppointmentGetSynchronizedResponse$PatientModel$$Parcelable.write(synchroAppointment.patient, parcel, flags, identityMap);
            if (synchroAppointment.attributes == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(synchroAppointment.attributes.size());
                for (pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel attribute : synchroAppointment.attributes) {
                    AppointmentGetSynchronizedResponse$AttributeModel$$Parcelable.write(attribute, parcel, flags, identityMap);
                }
            }
            // id and state come after the attributes list, and read takes them at the same point.
            parcel.writeString(synchroAppointment.id);
            parcel.writeString(synchroAppointment.state);
            AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.write(synchroAppointment.clinic, parcel, flags, identityMap);
            AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.write(synchroAppointment.region, parcel, flags, identityMap);
        }
    }

    @Override
    public pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.SynchroAppointment getParcel() {
        return synchroAppointment$$0;
    }

    public static pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.SynchroAppointment read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity has no object behind it yet, so nothing can be returned and
            // reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.SynchroAppointment) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.SynchroAppointment synchroAppointment;
            synchroAppointment = new pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.SynchroAppointment();
            // The bare appointment is filed under its reserved key before any field is read, so
            // the nested TypeModel, patient and list reads that follow reserve later keys of their
            // own.
            identityMap.put(key, synchroAppointment);
            synchroAppointment.dateTime = (Date) parcel.readSerializable();
            synchroAppointment.vendorType = parcel.readString();
            synchroAppointment.appointmentType = AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.read(parcel, identityMap);
            // Example: childCount 2 reads two Appointment records into a list of capacity 2; the
            // -1 null marker leaves childAppointments null.
            int childCount = parcel.readInt();
            ArrayList<Appointment> childAppointments;
            if (childCount < 0) {
                childAppointments = null;
            } else {
                childAppointments = new ArrayList<Appointment>(childCount);
                for (int i = 0; i < childCount; i++) {
                    Appointment child;
                    child = Appointment$$Parcelable.read(parcel, identityMap);
                    childAppointments.add(child);
                }
            }
            synchroAppointment.childAppointments = childAppointments;
            synchroAppointment.specialty = AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.read(parcel, identityMap);
            synchroAppointment.adHocYN = parcel.readInt() == 1;
            synchroAppointment.duration = parcel.readString();
            synchroAppointment.doctor = AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.read(parcel, identityMap);
            synchroAppointment.patient = AppointmentGetSynchronizedResponse$PatientModel$$Parcelable.read(parcel, identityMap);
            // Same count rule as the children: a negative value gives null, 0 an empty list.
            int attributeCount = parcel.readInt();
            ArrayList<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel> attributes;
            if (attributeCount < 0) {
                attributes = null;
            } else {
                attributes = new ArrayList<pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel>(attributeCount);
                for (int i = 0; i < attributeCount; i++) {
                    pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse.AttributeModel attribute;
                    attribute = AppointmentGetSynchronizedResponse$AttributeModel$$Parcelable.read(parcel, identityMap);
                    attributes.add(attribute);
                }
            }
            synchroAppointment.attributes = attributes;
            synchroAppointment.id = parcel.readString();
            synchroAppointment.state = parcel.readString();
            // clinic and region are the last two records, matching the tail of write; the response
            // wrapper reads its error count right after these.
            synchroAppointment.clinic = AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.read(parcel, identityMap);
            synchroAppointment.region = AppointmentGetSynchronizedResponse$TypeModel$$Parcelable.read(parcel, identityMap);
            // Files the completed appointment under the identity read at the start.
            identityMap.put(identity, synchroAppointment);
            return synchroAppointment;
        }
    }

    @Override
    public int describeContents() {
        // 0 reports that no file descriptors are written into the parcel.
        return 0;
    }

    public static final Parcelable.Creator<AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable> CREATOR = new Parcelable.Creator<AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable>() {

        @Override
        public AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable createFromParcel(Parcel parcel) {
            // Unparcelling a standalone appointment starts an empty identity map of its own.
            return new AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable[] newArray(int size) {
            return new AppointmentGetSynchronizedResponse$SynchroAppointment$$Parcelable[size];
        }
    };
}
