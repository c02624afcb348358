/*
 * Carries an Action.Modal across an Android Parcel. The static write and read mirror each other
 * field by field, and CREATOR with the constructor wraps the result as a Parcelable. An
 * IdentityCollection shared through one pass maps each instance to an integer key, so a repeated
 * instance travels as its key alone. Nested actions travel as Java-serialized Action objects.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Action$Modal$$Parcelable implements Parcelable, ParcelWrapper<Action.Modal> {
    private Action.Modal modal;

    public Action$Modal$$Parcelable(Action.Modal modal){
        this.modal = modal;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(modal, dest, flags, new IdentityCollection());
    }

    /**
     * Wire order is key, body, count, then each action, and read must consume the fields in
     * exactly this order. A key other than -1 means this modal was already written in this pass,
     * so only the key goes out. A modal with body "x" and two actions gives key, "x", 2, action,
     * action; with a null list it gives key, "x", -1.
     */
    public static void write(final Action.Modal modal, final Parcel parcel, final int flags, final IdentityCollection identityCollection) {
        int id = identityCollection.getKey(modal);
        if(id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityCollection.put(modal));
            parcel.writeString(modal.body);

            if (modal.actions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(modal.actions.size());
                for(Action action : modal.actions) {
                    parcel.writeSerializable(action);
                }
            }
        }
    }

    @Override
    public Action.Modal getParcel() {
        return modal;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Action$Modal$$Parcelable> CREATOR = new Creator<Action$Modal$$Parcelable>() {
        @Override
        public Action$Modal$$Parcelable createFromParcel(Parcel source) {
            return new Action$Modal$$Parcelable(read(source, new IdentityCollection()));
        }

        @Override
        public Action$Modal$$Parcelable[] newArray(int size) {
            return new Action$Modal$$Parcelable[size];
        }
    };

    /**
     * A known key returns the earlier instance unless that key is only reserved, which throws.
     * Otherwise the item is registered before its fields are read, and again under the read key at
     * the end. A negative count yields null rather than an empty list, so null and empty survive a
     * round trip.
     */
    public static Action.Modal read(final Parcel parcel, final IdentityCollection identityCollection) {
        int id = parcel.readInt();
        if(identityCollection.containsKey(id)) {
            if (identityCollection.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Action.Modal) identityCollection.get(id);
            }
        } else {
            int reserved = identityCollection.reserve();
            Action.Modal item = new Action.Modal();
            identityCollection.put(reserved, item);
            item.body = parcel.readString();
            int actionSize = parcel.readInt();
            ArrayList<Action> actions;
            if(actionSize < 0){
                actions = null;
            } else {
                actions = new ArrayList<>(actionSize);
                for(int i=0; i < actionSize; i++) {
                    Action action = (Action)parcel.readSerializable();
                    actions.add(action);
                }
            }
            item.actions = actions;
            identityCollection.put(id, item);
            return item;
        }
    }
}
