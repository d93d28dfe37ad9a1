/*
 * Writes a TideModel's date and height into a Parcel and reads them back in the same order.
 * Parceler's IdentityCollection maps each instance to an integer key, so an instance written twice
 * into one parcel is stored the second time as its key alone. writeToParcel and
 * CREATOR.createFromParcel each use a fresh collection, while the static write and read accept a
 * shared one for use inside larger models such as WeatherModel.
 */
package bh.gov.bahrainweather.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TideModel$$Parcelable implements Parcelable, ParcelWrapper<TideModel>
{

  private TideModel tideModel$$0;

  public TideModel$$Parcelable(TideModel tidemodel$$2)
  {
    tideModel$$0 = tidemodel$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags)
  {
    write(tideModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(TideModel tidemodel$$1, Parcel parcel$$1, int flags, IdentityCollection identitycollection$$0)
  {
    // A result of -1 means this instance has not yet been written through this collection.
    int identity = identitycollection$$0.getKey(tidemodel$$1);
    // An instance already written is referenced by its identity key only
    if(identity != -1)
    {
      parcel$$1.writeInt(identity);
    } else
    {
      identity = identitycollection$$0.put(tidemodel$$1);
      parcel$$1.writeInt(identity);
      // The date goes through Java serialization and the height through writeString, and both pass
      // null through without a separate presence flag.
      parcel$$1.writeSerializable(tidemodel$$1.date);
      parcel$$1.writeString(tidemodel$$1.height);
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public TideModel getParcel()
  {
    return tideModel$$0;
  }

  public static final android.os.Parcelable.Creator<TideModel$$Parcelable> CREATOR = new Creator<TideModel$$Parcelable>() {


      public TideModel$$Parcelable createFromParcel(Parcel parcel$$2)
      {
        return new TideModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
      }

      public TideModel$$Parcelable[] newArray(int size)
      {
        return new TideModel$$Parcelable[size];
      }

  };

  public static TideModel read(Parcel parcel$$3, IdentityCollection identitycollection$$1)
  {
    TideModel tidemodel$$3;
    int identity = parcel$$3.readInt();
    // A known key that is still only reserved marks an instance not yet finished, which makes read
    // throw rather than hand back a partial object.
    if(identitycollection$$1.containsKey(identity))
    {
      if(identitycollection$$1.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identitycollection$$1.get(identity);
    } else
    {
      // The instance is held under a reservation while date and height are read, then stored under
      // the identity key taken from the parcel.
      tidemodel$$3 = new TideModel();
      int reservation = identitycollection$$1.reserve();
      identitycollection$$1.put(reservation, tidemodel$$3);
      tidemodel$$3.date = (java.util.Date)parcel$$3.readSerializable();
      tidemodel$$3.height = parcel$$3.readString();
      identitycollection$$1.put(identity, tidemodel$$3);
      return tidemodel$$3;
    }
  }
}
