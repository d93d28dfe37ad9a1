/*
 * Flattens a LocationModel into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection to give each instance an integer key per parcel. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and delegate to the static write
 * and read. Other wrappers can call those static methods with a shared collection when a
 * LocationModel sits inside a larger object. read must consume values in exactly the order write
 * produces them: identity key, code, latitude, name, longitude.
 */
package bh.gov.bahrainweather.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LocationModel$$Parcelable implements Parcelable, ParcelWrapper<LocationModel>
{

  /**
   * The wrapped model; getParcel hands it back after createFromParcel has rebuilt it.
   */
  private LocationModel locationModel$$0;

  public LocationModel$$Parcelable(LocationModel locationModel$$2)
  {
    locationModel$$0 = locationModel$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags)
  {
    write(locationModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(LocationModel locationModel$$1, Parcel parcel$$1, int flags, IdentityCollection identitycollection$$0)
  {
    // getKey yields -1 for an instance not yet written through this collection; any other value is
    // the key it was given on an earlier write, so only that key is stored.
    int identity = identitycollection$$0.getKey(locationModel$$1);
    // An instance already written is referenced by its identity key only
    if(identity != -1)
    {
      parcel$$1.writeInt(identity);
    } else
    {
      identity = identitycollection$$0.put(locationModel$$1);
      parcel$$1.writeInt(identity);
      parcel$$1.writeString(locationModel$$1.code);
      // Each Float is preceded by a presence flag: -1 for null, or 1 followed by the float, so
      // latitude null and longitude 26.5 write -1, then later 1 and 26.5f.
      if (locationModel$$1.latitude==null) {
          parcel$$1.writeInt(-1);
      } else {
          parcel$$1.writeInt(1);
    parcel$$1.writeFloat(locationModel$$1.latitude);
      }
      parcel$$1.writeString(locationModel$$1.name);
      if (locationModel$$1.longitude==null) {
          parcel$$1.writeInt(-1);
      } else {
          parcel$$1.writeInt(1);
    parcel$$1.writeFloat(locationModel$$1.longitude);
      }
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public LocationModel getParcel()
  {
    return locationModel$$0;
  }

  public static final android.os.Parcelable.Creator<LocationModel$$Parcelable> CREATOR = new Creator<LocationModel$$Parcelable>() {


      public LocationModel$$Parcelable createFromParcel(Parcel parcel$$2)
      {
        return new LocationModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
      }

      public LocationModel$$Parcelable[] newArray(int size)
      {
        return new LocationModel$$Parcelable[size];
      }

  };

  public static LocationModel read(Parcel parcel$$3, IdentityCollection identitycollection$$1)
  {
    LocationModel locationModel$$3;
    int identity = parcel$$3.readInt();
    if(identitycollection$$1.containsKey(identity))
    {
      // A key that is known but still only reserved belongs to an instance whose fields are still
      // being read, so reading stops with ParcelerRuntimeException instead of returning it
      // unfinished.
      if(identitycollection$$1.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identitycollection$$1.get(identity);
    } else
    {
      // The new instance is registered under a reservation before its fields are read, and under
      // the parcel's identity key only after all four fields are set.
      locationModel$$3 = new LocationModel();
      int reservation = identitycollection$$1.reserve();
      identitycollection$$1.put(reservation, locationModel$$3);
      locationModel$$3.code = parcel$$3.readString();
        // The flag is read before the float; a negative flag means null was written and no float
        // follows, so nothing more is consumed for that field.
        locationModel$$3.latitude = parcel$$3.readInt() < 0 ? null : parcel$$3.readFloat();
        locationModel$$3.name = parcel$$3.readString();
        locationModel$$3.longitude = parcel$$3.readInt() < 0 ? null : parcel$$3.readFloat();
      identitycollection$$1.put(identity, locationModel$$3);
      return locationModel$$3;
    }
  }
}
