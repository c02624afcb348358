/*
 * Wraps a SavePersonMobilePhoneResponse so it can travel through an Android Parcel, reading and
 * writing its private fields by name through InjectionUtil. writeToParcel and the CREATOR each
 * open a fresh IdentityCollection and hand off to the static write and read. Each object is tagged
 * with an integer identity so a repeated reference in one pass is written once. The fields follow
 * in a fixed order that both methods share.
 */
package pl.evtario.medicover.api.mobile.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SavePersonMobilePhoneResponse$$Parcelable
    implements Parcelable, ParcelWrapper<pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse>
{

  /**
   * The wrapped response, set by the constructor and handed back by getParcel.
   */
  private pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse savePersonMobilePhoneResponse$$6;
  /**
   * Android locates this field by the exact name CREATOR through reflection, which is why it must
   * remain public and static.
   */
  @SuppressWarnings("UnusedDeclaration")
  public final static Parcelable.Creator<SavePersonMobilePhoneResponse$$Parcelable> CREATOR = new Parcelable.Creator<SavePersonMobilePhoneResponse$$Parcelable>() {


    @Override
    public SavePersonMobilePhoneResponse$$Parcelable createFromParcel(Parcel parcel$$5) {
      // Each top-level read gets its own IdentityCollection, so identities never carry over
      // between parcels.
      return new SavePersonMobilePhoneResponse$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }


    @Override
    public SavePersonMobilePhoneResponse$$Parcelable[] newArray(int size) {
      return new SavePersonMobilePhoneResponse$$Parcelable[size];
    }

  };

  public SavePersonMobilePhoneResponse$$Parcelable(pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse savePersonMobilePhoneResponse$$4) {
    savePersonMobilePhoneResponse$$6 = savePersonMobilePhoneResponse$$4;
  }


  @Override
  public void writeToParcel(Parcel parcel$$6, int flags) {
    // A fresh identity map per write restarts numbering for every parcel.
    write(savePersonMobilePhoneResponse$$6, parcel$$6, flags, new IdentityCollection());
  }


  /**
   * The wire order is errorText, errorCode, debugData, successfulYN, which differs from the
   * declaration order in the class. read relies on this exact sequence, so both methods must
   * change together.
   */
  public static void write(pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse savePersonMobilePhoneResponse$$5, Parcel parcel$$7, int flags, IdentityCollection identityMap$$2) {
    // -1 from getKey means the object has not been written yet in this pass.
    int identity$$2 = identityMap$$2 .getKey(savePersonMobilePhoneResponse$$5);
    if (identity$$2 != -1) {
      parcel$$7 .writeInt(identity$$2);
    } else {
      // The object is registered before its fields are written, so a reference back to it would be
      // written as an identity.
      identity$$2 = identityMap$$2 .put(savePersonMobilePhoneResponse$$5);
      parcel$$7 .writeInt(identity$$2);
      parcel$$7 .writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse.class, savePersonMobilePhoneResponse$$5, "errorText"));
      // errorCode is a primitive int, so it is written directly with no null marker, unlike the
      // boxed Longs in PersonForBeacon.
      parcel$$7 .writeInt(InjectionUtil.getField(int.class, pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse.class, savePersonMobilePhoneResponse$$5, "errorCode"));
      parcel$$7 .writeString(InjectionUtil.getField(java.lang.String.class, pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse.class, savePersonMobilePhoneResponse$$5, "debugData"));
      // The boolean travels as 1 or 0; read treats only 1 as true.
      parcel$$7 .writeInt(((InjectionUtil.getField(boolean.class, pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse.class, savePersonMobilePhoneResponse$$5, "successfulYN"))? 1 : 0));
    }
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse getParcel() {
    return savePersonMobilePhoneResponse$$6;
  }


  /**
   * The first int is the identity that write placed before the object.
   */
  public static pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse read(Parcel parcel$$8, IdentityCollection identityMap$$3) {
    int identity$$3 = parcel$$8 .readInt();
    if (identityMap$$3 .containsKey(identity$$3)) {
      // A still-reserved slot means a reference points back at an object that was never stored, so
      // reading stops with an exception.
      if (identityMap$$3 .isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // An already rebuilt object is returned as the same instance rather than as a copy.
      return ((pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse) identityMap$$3 .get(identity$$3));
    } else {
      pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse savePersonMobilePhoneResponse$$1;
      // The slot is reserved and filled with a no-arg instance before any field is read, so
      // back-references met while reading fields resolve to it.
      int reservation$$0 = identityMap$$3 .reserve();
      savePersonMobilePhoneResponse$$1 = new pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse();
      identityMap$$3 .put(reservation$$0, savePersonMobilePhoneResponse$$1);
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse.class, savePersonMobilePhoneResponse$$1, "errorText", parcel$$8 .readString());
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse.class, savePersonMobilePhoneResponse$$1, "errorCode", parcel$$8 .readInt());
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse.class, savePersonMobilePhoneResponse$$1, "debugData", parcel$$8 .readString());
      boolean boolean$$0 = parcel$$8 .readInt() == 1;
      InjectionUtil.setField(pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse.class, savePersonMobilePhoneResponse$$1, "successfulYN", ((boolean) boolean$$0));
      // The instance is also stored under the identity from the parcel, which is the key later
      // back-references use.
      identityMap$$3 .put(identity$$3, (savePersonMobilePhoneResponse$$1));
      return savePersonMobilePhoneResponse$$1;
    }
    

  }


}
