/*
 * Serializes a GetTeleAppointmentsFilteredResponse to and from an Android Parcel for the Parceler
 * library, reading and writing its private fields by name through InjectionUtil. write and read
 * walk the same fixed sequence of values, so the two must stay in step: errorText, totalResults,
 * the teleconsultation list, pageNo, totalPages, errorCode, pageSize, debugData, lastPageSize. An
 * IdentityCollection shared across one pass lets an object that is reached twice be written in
 * full once and then referred to by its integer key. AppointmentTele items go through their own
 * wrapper with the same collection.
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

public class GetTeleAppointmentsFilteredResponse$$Parcelable
implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.GetTeleAppointmentsFilteredResponse>
{
    /**
     * The response carried by this wrapper; writeToParcel serializes it and getParcel hands it
     * back.
     */
    private pl.evtario.medicover.api.mobile.response.GetTeleAppointmentsFilteredResponse wrappedResponse;

    /**
     * Android looks up this static field by name to rebuild wrappers from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<GetTeleAppointmentsFilteredResponse$$Parcelable> CREATOR
    = new GetTeleAppointmentsFilteredResponse$$Parcelable.Creator();

    public GetTeleAppointmentsFilteredResponse$$Parcelable(pl.evtario.medicover.api.mobile.response.GetTeleAppointmentsFilteredResponse wrappedResponse)
    {
        this.wrappedResponse = wrappedResponse;
    }

    @Override
    public void writeToParcel(Parcel parcelOut, int flags)
    {
        // Each top-level write starts a fresh IdentityCollection, so keys only have meaning inside
        // this one parcel.
        GetTeleAppointmentsFilteredResponse$$Parcelable.write(wrappedResponse, parcelOut, flags, new IdentityCollection());
    }

    public static void write(pl.evtario.medicover.api.mobile.response.GetTeleAppointmentsFilteredResponse response,
                             Parcel parcelOut, int flags, IdentityCollection identityCollection)
    {
        // getKey answers -1 for an instance not yet written; a seen instance is written as just
        // its key, which read resolves back to the same object.
        int identity = identityCollection.getKey(response);
        if (identity != -1)
        {
            parcelOut.writeInt(identity);
        }
        else
        {
            // The key is written before the fields, so read can register the instance before its
            // fields arrive.
            identity = identityCollection.put(response);
            parcelOut.writeInt(identity);
            // Fields are fetched by their declared names through reflection; renaming a field in
            // the response class without changing these strings fails at run time, not at compile
            // time.
            parcelOut.writeString((String)InjectionUtil.getField(String.class,
                                                                 GetTeleAppointmentsFilteredResponse.class,
                                                                 response, "errorText"));
            parcelOut.writeInt(((Integer)InjectionUtil.getField(int.class,
                                                                GetTeleAppointmentsFilteredResponse.class,
                                                                response, "totalResults")).intValue());

            // The list length doubles as a null marker: null writes -1, an empty list writes 0,
            // and a list of two items writes 2 followed by each item in order.
            if ((List<AppointmentTele>)InjectionUtil.getField(new InjectionUtil.GenericType<List<AppointmentTele>>(),
                                                              GetTeleAppointmentsFilteredResponse.class,
                                                              response, "PaginatedTeleconsultations") == null)
            {
                parcelOut.writeInt(-1);
            }
            else
            {
                parcelOut.writeInt(((List<AppointmentTele>)InjectionUtil.getField(new InjectionUtil.GenericType<List<AppointmentTele>>(),
                                                                                  GetTeleAppointmentsFilteredResponse.class,
                                                                                  response,
                                                                                  "PaginatedTeleconsultations")).size());
                for (Object item : (List<AppointmentTele>)InjectionUtil.getField(new InjectionUtil.GenericType<List<AppointmentTele>>(),
                                                                                 GetTeleAppointmentsFilteredResponse.class,
                                                                                 response,
                                                                                 "PaginatedTeleconsultations"))
                {
                    // Items share the identity collection, so an AppointmentTele that appears
                    // twice is only serialized once.
                    AppointmentTele$$Parcelable.write((AppointmentTele)item, parcelOut, flags, identityCollection);
                }
            }
            parcelOut.writeInt(((Integer)InjectionUtil.getField(int.class,
                                                                GetTeleAppointmentsFilteredResponse.class,
                                                                response, "pageNo")).intValue());
            parcelOut.writeInt(((Integer)InjectionUtil.getField(int.class,
                                                                GetTeleAppointmentsFilteredResponse.class,
                                                                response, "totalPages")).intValue());
            parcelOut.writeInt(((Integer)InjectionUtil.getField(int.class,
                                                                GetTeleAppointmentsFilteredResponse.class,
                                                                response, "errorCode")).intValue());
            parcelOut.writeInt(((Integer)InjectionUtil.getField(int.class,
                                                                GetTeleAppointmentsFilteredResponse.class,
                                                                response, "pageSize")).intValue());
            parcelOut.writeString((String)InjectionUtil.getField(
                String.class, GetTeleAppointmentsFilteredResponse.class, response, "debugData"));
            parcelOut.writeInt(((Integer)InjectionUtil.getField(int.class,
                                                                GetTeleAppointmentsFilteredResponse.class,
                                                                response, "lastPageSize")).intValue());
        }
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public GetTeleAppointmentsFilteredResponse getParcel()
    {
        return wrappedResponse;
    }

    /**
     * Rebuilds a response by consuming values in the same order write produced them, and returns
     * the instance already built when the leading key was seen earlier in this pass.
     */
    public static GetTeleAppointmentsFilteredResponse read(
        Parcel parcelIn, IdentityCollection identityCollection)
    {
        int identity = parcelIn.readInt();
        if (identityCollection.containsKey(identity))
        {
            // A reserved key means that instance is still being built higher up the call chain and
            // cannot be returned yet, so reading stops with an exception.
            if (identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot "
                    + "continue.  This error is most likely due to using @ParcelConstructor or "
                    + "@ParcelFactory.");
            }
            return (pl.evtario.medicover.api.mobile.response.GetTeleAppointmentsFilteredResponse)identityCollection.get(identity);
        }
        else
        {
            // A slot is reserved and the empty response is stored in it before any field is read,
            // so nested item reads that point back to it can find the instance.
            int reservation = identityCollection.reserve();
            pl.evtario.medicover.api.mobile.response.GetTeleAppointmentsFilteredResponse response
            = new pl.evtario.medicover.api.mobile.response.GetTeleAppointmentsFilteredResponse();
            identityCollection.put(reservation, response);
            InjectionUtil.setField(GetTeleAppointmentsFilteredResponse.class, response, "errorText",
                                   parcelIn.readString());
            InjectionUtil.setField(GetTeleAppointmentsFilteredResponse.class, response, "totalResults",
                                   parcelIn.readInt());
            List<AppointmentTele> list;
            int size = parcelIn.readInt();
            // Any negative length restores a null list; 0 gives an empty list, and a positive n
            // reads n items through the item wrapper.
            if (size < 0)
            {
                list = null;
            }
            else
            {
                list = new ArrayList<AppointmentTele>(size);
                for (int i = 0; i < size; i++)
                    list.add(AppointmentTele$$Parcelable.read(parcelIn, identityCollection));
            }
            InjectionUtil.setField(GetTeleAppointmentsFilteredResponse.class, response,
                                   "PaginatedTeleconsultations", list);
            InjectionUtil.setField(GetTeleAppointmentsFilteredResponse.class, response, "pageNo",
                                   parcelIn.readInt());
            InjectionUtil.setField(GetTeleAppointmentsFilteredResponse.class, response, "totalPages",
                                   parcelIn.readInt());
            InjectionUtil.setField(GetTeleAppointmentsFilteredResponse.class, response, "errorCode",
                                   parcelIn.readInt());
            InjectionUtil.setField(GetTeleAppointmentsFilteredResponse.class, response, "pageSize",
                                   parcelIn.readInt());
            InjectionUtil.setField(GetTeleAppointmentsFilteredResponse.class, response, "debugData",
                                   parcelIn.readString());
            InjectionUtil.setField(GetTeleAppointmentsFilteredResponse.class, response, "lastPageSize",
                                   parcelIn.readInt());
            // The instance is also stored under the key read at the start, so later references to
            // that key in this parcel return this object.
            identityCollection.put(identity, response);
            return response;
        }
    }

    public static final class Creator implements Parcelable.Creator<GetTeleAppointmentsFilteredResponse$$Parcelable>
    {
        @Override
        public GetTeleAppointmentsFilteredResponse$$Parcelable createFromParcel(Parcel parcelIn)
        {
            // Each parcel is read with its own fresh IdentityCollection, matching the fresh one
            // used in writeToParcel.
            return new GetTeleAppointmentsFilteredResponse$$Parcelable(GetTeleAppointmentsFilteredResponse$$Parcelable.read(parcelIn, new IdentityCollection()));
        }

        @Override
        public GetTeleAppointmentsFilteredResponse$$Parcelable[] newArray(int size)
        {
            // Android uses this to size arrays of wrappers; the slots start out null.
            return new GetTeleAppointmentsFilteredResponse$$Parcelable[size];
        }
    }
}
