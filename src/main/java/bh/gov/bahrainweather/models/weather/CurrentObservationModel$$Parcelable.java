/*
 * Flattens a CurrentObservationModel into a Parcel and rebuilds it. It handles ints, strings and a
 * serialized Date directly and delegates the nested location to LocationModel$$Parcelable. The
 * static write and read pass one IdentityCollection into that nested call, so a LocationModel
 * reached more than once in a single top-level write is written once and read back as one
 * instance. writeToParcel and CREATOR each start a fresh collection, and read must consume values
 * in exactly the order write produced them.
 */
package bh.gov.bahrainweather.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CurrentObservationModel$$Parcelable
    implements Parcelable, ParcelWrapper<bh.gov.bahrainweather.models.weather.CurrentObservationModel>
{

    /**
     * Instance passed to the constructor or rebuilt by CREATOR; getParcel returns it unchanged.
     */
    private bh.gov.bahrainweather.models.weather.CurrentObservationModel currentObservationModel$$0;

    public CurrentObservationModel$$Parcelable(bh.gov.bahrainweather.models.weather.CurrentObservationModel currentObservationModel$$2) {
        currentObservationModel$$0 = currentObservationModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection limits identity sharing to this single writeToParcel call.
        write(currentObservationModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(bh.gov.bahrainweather.models.weather.CurrentObservationModel currentObservationModel$$2, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0 .getKey(currentObservationModel$$2);
        // The instance was already written in this pass, so only its id is emitted.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // First time this instance is seen: register it, write its new id, then write its
            // fields in the fixed order read expects.
            parcel$$1 .writeInt(identityCollection$$0 .put(currentObservationModel$$2));
            // Ints are written as-is, so an unset int goes out and comes back as 0 and cannot be
            // told apart from a real 0.
            parcel$$1 .writeInt(currentObservationModel$$2.feelsLikeCelsius);
            parcel$$1 .writeInt(currentObservationModel$$2.feelsLikeFahrenheit);
            parcel$$1 .writeString(currentObservationModel$$2.icon);
            parcel$$1 .writeSerializable(currentObservationModel$$2.observationTime);
            parcel$$1 .writeInt(currentObservationModel$$2.temperatureCelsius);
            parcel$$1 .writeInt(currentObservationModel$$2.windDegrees);
            parcel$$1 .writeInt(currentObservationModel$$2.averageHumidity);
            parcel$$1 .writeInt(currentObservationModel$$2.windKph);
            parcel$$1 .writeString(currentObservationModel$$2.weather);
            parcel$$1 .writeInt(currentObservationModel$$2.relativeHumidity);
            // Passing the same collection and flags brings the location into this pass's identity
            // tracking. Its values sit in the middle of the stream, so read must call the location
            // reader at exactly this point.
            LocationModel$$Parcelable.write(currentObservationModel$$2.location, parcel$$1, flags, identityCollection$$0);
            parcel$$1 .writeInt(currentObservationModel$$2.windKt);
            parcel$$1 .writeString(currentObservationModel$$2.windDirection);
            parcel$$1 .writeInt(currentObservationModel$$2.temperatureFahrenheit);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public bh.gov.bahrainweather.models.weather.CurrentObservationModel getParcel() {
        return currentObservationModel$$0;
    }

    /**
     * Android looks this field up by the exact name CREATOR, so it must stay public static final.
     */
    public static final Parcelable.Creator<bh.gov.bahrainweather.models.weather.CurrentObservationModel$$Parcelable> CREATOR = new Parcelable.Creator<bh.gov.bahrainweather.models.weather.CurrentObservationModel$$Parcelable>() {


        @Override
        public bh.gov.bahrainweather.models.weather.CurrentObservationModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read starts with an empty collection, matching writeToParcel.
            return new bh.gov.bahrainweather.models.weather.CurrentObservationModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public bh.gov.bahrainweather.models.weather.CurrentObservationModel$$Parcelable[] newArray(int size) {
            return new bh.gov.bahrainweather.models.weather.CurrentObservationModel$$Parcelable[size];
        }
    };

    public static bh.gov.bahrainweather.models.weather.CurrentObservationModel read(Parcel parcel$$5, IdentityCollection identityCollection$$4) {
        int identity$$1 = parcel$$5 .readInt();
        bh.gov.bahrainweather.models.weather.CurrentObservationModel currentObservationModel$$1;
        // A known id means this observation was already built earlier in this read.
        if (identityCollection$$4 .containsKey(identity$$1)) {
            // A reserved slot without a finished instance cannot be returned, so reading aborts.
            if (identityCollection$$4 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            currentObservationModel$$1 = identityCollection$$4 .get(identity$$1);
        } else {
            // The slot is reserved and filled before the nested location read, so the ids handed
            // out there line up with those put assigned when the location was written.
            int reservation$$0 = identityCollection$$4 .reserve();
            currentObservationModel$$1 = new bh.gov.bahrainweather.models.weather.CurrentObservationModel();
            identityCollection$$4 .put(reservation$$0, currentObservationModel$$1);
            currentObservationModel$$1.feelsLikeCelsius = parcel$$5 .readInt();
            currentObservationModel$$1.feelsLikeFahrenheit = parcel$$5 .readInt();
            currentObservationModel$$1.icon = parcel$$5 .readString();
            currentObservationModel$$1.observationTime = (java.util.Date) parcel$$5 .readSerializable();
            currentObservationModel$$1.temperatureCelsius = parcel$$5 .readInt();
            currentObservationModel$$1.windDegrees = parcel$$5 .readInt();
            currentObservationModel$$1.averageHumidity = parcel$$5 .readInt();
            currentObservationModel$$1.windKph = parcel$$5 .readInt();
            currentObservationModel$$1.weather = parcel$$5 .readString();
            currentObservationModel$$1.relativeHumidity = parcel$$5 .readInt();
            // Reads the location at the same position write placed it, using the shared collection
            // so a repeated location id resolves to an existing instance.
            currentObservationModel$$1.location = LocationModel$$Parcelable.read(parcel$$5, identityCollection$$4);
            currentObservationModel$$1.windKt = parcel$$5 .readInt();
            currentObservationModel$$1.windDirection = parcel$$5 .readString();
            currentObservationModel$$1.temperatureFahrenheit = parcel$$5 .readInt();
            // Records the instance under the id read from the parcel.
            identityCollection$$4 .put(identity$$1, currentObservationModel$$1);
        }
        return currentObservationModel$$1;
    }

}
