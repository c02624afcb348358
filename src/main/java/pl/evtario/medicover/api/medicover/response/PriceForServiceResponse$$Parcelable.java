/*
 * Moves a PriceForServiceResponse through an Android Parcel as an identity id followed by unit
 * price, the referral coverage flag, total, the error flag and serviceId, then reads them back in
 * that same order. The static write and read take a shared IdentityCollection, so a repeated
 * instance is written once and restored as one object. writeToParcel and CREATOR each start with
 * an empty collection.
 */
package pl.evtario.medicover.api.medicover.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PriceForServiceResponse$$Parcelable
    implements Parcelable, ParcelWrapper<PriceForServiceResponse>
{

  public static final Parcelable.Creator<pl.evtario.medicover.api.medicover.response.PriceForServiceResponse$$Parcelable> CREATOR = new Parcelable.Creator<pl.evtario.medicover.api.medicover.response.PriceForServiceResponse$$Parcelable>() {


    @Override
    public PriceForServiceResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new PriceForServiceResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public PriceForServiceResponse$$Parcelable[] newArray(int size) {
      return new PriceForServiceResponse$$Parcelable[size];
    }

  };
  private PriceForServiceResponse priceForServiceResponse$$0;

  public PriceForServiceResponse$$Parcelable(PriceForServiceResponse priceForServiceResponse$$2) {
    priceForServiceResponse$$0 = priceForServiceResponse$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(priceForServiceResponse$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PriceForServiceResponse priceForServiceResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(priceForServiceResponse$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(priceForServiceResponse$$1));
      parcel$$1 .writeDouble(priceForServiceResponse$$1 .unitPrice);
      // Booleans travel as int 1 or 0, and read treats only 1 as true. A flag written as true
      // therefore reads back true, and any other int reads back false.
      parcel$$1 .writeInt(((priceForServiceResponse$$1 .fullCoverageOnReferral)?1 :0));
      parcel$$1 .writeDouble(priceForServiceResponse$$1 .total);
      parcel$$1 .writeInt(((priceForServiceResponse$$1 .isError)?1 :0));
      // serviceId is a long, so it needs writeLong here and readLong in read. Mixing in an int
      // call would misalign the parcel for anything read after it.
      parcel$$1 .writeLong(priceForServiceResponse$$1 .serviceId);
    }
  }

  @Override
  public PriceForServiceResponse getParcel() {
    return priceForServiceResponse$$0;
  }

  public static PriceForServiceResponse read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    // If the id is already in the map, the built object is returned, or an exception is thrown if
    // that id is still only reserved, which signals an instance loop.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((PriceForServiceResponse) identityMap$$1 .get(identity$$1));
    } else {
      // Reserving first, reading the fields second and registering the final id last is what lets
      // the loop check above see a half-built object.
      int reservation$$0 = identityMap$$1 .reserve();
      PriceForServiceResponse priceForServiceResponse$$3 = new PriceForServiceResponse();
      identityMap$$1 .put(reservation$$0, priceForServiceResponse$$3);
      priceForServiceResponse$$3 .unitPrice = parcel$$2 .readDouble();
      priceForServiceResponse$$3 .fullCoverageOnReferral = parcel$$2 .readInt() == 1;
      priceForServiceResponse$$3 .total = parcel$$2 .readDouble();
      priceForServiceResponse$$3 .isError = parcel$$2 .readInt() == 1;
      priceForServiceResponse$$3 .serviceId = parcel$$2 .readLong();
      identityMap$$1 .put(identity$$1, priceForServiceResponse$$3);
      return priceForServiceResponse$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
