/*
 * Lets a PaymentInformation pass through an Android Parcel by writing an identity id followed by
 * its description and serviceId, then reading them back in that order. The static write and read
 * share an IdentityCollection across one parcel operation. An instance already written is stored
 * as its id only and comes back as the same object. writeToParcel and CREATOR each begin with an
 * empty collection.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentInformation$$Parcelable
    implements Parcelable, ParcelWrapper<PaymentInformation>
{

  public static final Parcelable.Creator<pl.evtario.medicover.api.medicover.response.PaymentInformation$$Parcelable> CREATOR = new Parcelable.Creator<pl.evtario.medicover.api.medicover.response.PaymentInformation$$Parcelable>() {


    @Override
    public PaymentInformation$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new PaymentInformation$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public PaymentInformation$$Parcelable[] newArray(int size) {
      return new PaymentInformation$$Parcelable[size] ;
    }

  };
  private PaymentInformation paymentInformation$$0;

  public PaymentInformation$$Parcelable(PaymentInformation paymentInformation$$2) {
    paymentInformation$$0 = paymentInformation$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(paymentInformation$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PaymentInformation paymentInformation$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // -1 marks an instance not yet in the collection. put records it and returns the id that is
    // written ahead of its fields.
    int identity$$0 = identityMap$$0 .getKey(paymentInformation$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(paymentInformation$$1));
      // The description String comes first, then the serviceId int, and read depends on this
      // order.
      parcel$$1 .writeString(paymentInformation$$1 .description);
      parcel$$1 .writeInt(paymentInformation$$1 .serviceId);
    }
  }

  @Override
  public PaymentInformation getParcel() {
    return paymentInformation$$0;
  }

  public static PaymentInformation read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    // A known id is either finished and returned, or still reserved. A reserved id means the
    // object is referenced while still being built, so deserialization stops with an exception.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((PaymentInformation) identityMap$$1 .get(identity$$1));
    } else {
      // Reserving the id and storing the blank object before reading fields keeps the loop check
      // above working for nested reads.
      int reservation$$0 = identityMap$$1 .reserve();
      PaymentInformation paymentInformation$$3 = new PaymentInformation();
      identityMap$$1 .put(reservation$$0, paymentInformation$$3);
      paymentInformation$$3 .description = parcel$$2 .readString();
      paymentInformation$$3 .serviceId = parcel$$2 .readInt();
      identityMap$$1 .put(identity$$1, paymentInformation$$3);
      return paymentInformation$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
