/*
 * Wraps an HourlyForecastModel as a Parcelable, writing its ints, strings and a serialized Date in
 * one fixed sequence and reading them back in that same sequence. The static write and read take
 * an IdentityCollection, so an instance already seen in the current pass is written as its id
 * alone and read back as the same object. writeToParcel and CREATOR start a fresh collection for
 * each top-level call.
 */
package bh.gov.bahrainweather.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HourlyForecastModel$$Parcelable
    implements Parcelable, ParcelWrapper<bh.gov.bahrainweather.models.weather.HourlyForecastModel>
{

    /**
     * Instance passed to the constructor or rebuilt by CREATOR; getParcel returns it unchanged.
     */
    private bh.gov.bahrainweather.models.weather.HourlyForecastModel hourlyForecastModel$$0;

    public HourlyForecastModel$$Parcelable(bh.gov.bahrainweather.models.weather.HourlyForecastModel hourlyForecastModel$$2) {
        hourlyForecastModel$$0 = hourlyForecastModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection limits identity sharing to this one writeToParcel call.
        write(hourlyForecastModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(bh.gov.bahrainweather.models.weather.HourlyForecastModel hourlyForecastModel$$2, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        // Checks whether this exact instance was already written in the current pass; -1 means it
        // has not been seen.
        int identity$$0 = identityCollection$$0 .getKey(hourlyForecastModel$$2);
        if (identity$$0 != -1) {
            // The instance was seen before, so only its id is emitted and read returns the
            // existing object.
            parcel$$1 .writeInt(identity$$0);
        } else {
            // First time this instance is seen: register it and write its new id ahead of the
            // fields.
            parcel$$1 .writeInt(identityCollection$$0 .put(hourlyForecastModel$$2));
            // This sequence is the wire format. Most fields are ints, so reading two of them in
            // swapped order, such as windDegrees and windKph, would not fail but would mix up the
            // values.
            parcel$$1 .writeInt(hourlyForecastModel$$2.windDegrees);
            parcel$$1 .writeInt(hourlyForecastModel$$2.windKph);
            parcel$$1 .writeInt(hourlyForecastModel$$2.feelsLikeCelsius);
            parcel$$1 .writeInt(hourlyForecastModel$$2.feelsLikeFahrenheit);
            parcel$$1 .writeString(hourlyForecastModel$$2.weather);
            parcel$$1 .writeString(hourlyForecastModel$$2.icon);
            parcel$$1 .writeInt(hourlyForecastModel$$2.relativeHumidity);
            parcel$$1 .writeInt(hourlyForecastModel$$2.windKt);
            // The time goes through Java serialization, and a null time round-trips as null.
            parcel$$1 .writeSerializable(hourlyForecastModel$$2.time);
            parcel$$1 .writeString(hourlyForecastModel$$2.windDirection);
            parcel$$1 .writeInt(hourlyForecastModel$$2.temperatureCelsius);
            parcel$$1 .writeInt(hourlyForecastModel$$2.temperatureFahrenheit);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public bh.gov.bahrainweather.models.weather.HourlyForecastModel getParcel() {
        return hourlyForecastModel$$0;
    }

    /**
     * Android looks this field up by the exact name CREATOR, so it must stay public static final.
     */
    public static final Parcelable.Creator<bh.gov.bahrainweather.models.weather.HourlyForecastModel$$Parcelable> CREATOR = new Parcelable.Creator<bh.gov.bahrainweather.models.weather.HourlyForecastModel$$Parcelable>() {


        @Override
        public bh.gov.bahrainweather.models.weather.HourlyForecastModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read starts with an empty collection, matching writeToParcel.
            return new bh.gov.bahrainweather.models.weather.HourlyForecastModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public bh.gov.bahrainweather.models.weather.HourlyForecastModel$$Parcelable[] newArray(int size) {
            return new bh.gov.bahrainweather.models.weather.HourlyForecastModel$$Parcelable[size];
        }
    };

    public static bh.gov.bahrainweather.models.weather.HourlyForecastModel read(Parcel parcel$$5, IdentityCollection identityCollection$$4) {
        int identity$$1 = parcel$$5 .readInt();
        bh.gov.bahrainweather.models.weather.HourlyForecastModel hourlyForecastModel$$1;
        // A known id means this hour was already built earlier in this read.
        if (identityCollection$$4 .containsKey(identity$$1)) {
            // A reserved slot without a finished instance cannot be returned, so reading aborts.
            if (identityCollection$$4 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            hourlyForecastModel$$1 = identityCollection$$4 .get(identity$$1);
        } else {
            // The slot is reserved and filled first, which keeps read-side ids in step with the
            // ids put assigned on the write side.
            int reservation$$0 = identityCollection$$4 .reserve();
            hourlyForecastModel$$1 = new bh.gov.bahrainweather.models.weather.HourlyForecastModel();
            identityCollection$$4 .put(reservation$$0, hourlyForecastModel$$1);
            // Each read mirrors the corresponding write line in the same position.
            hourlyForecastModel$$1.windDegrees = parcel$$5 .readInt();
            hourlyForecastModel$$1.windKph = parcel$$5 .readInt();
            hourlyForecastModel$$1.feelsLikeCelsius = parcel$$5 .readInt();
            hourlyForecastModel$$1.feelsLikeFahrenheit = parcel$$5 .readInt();
            hourlyForecastModel$$1.weather = parcel$$5 .readString();
            hourlyForecastModel$$1.icon = parcel$$5 .readString();
            hourlyForecastModel$$1.relativeHumidity = parcel$$5 .readInt();
            hourlyForecastModel$$1.windKt = parcel$$5 .readInt();
            hourlyForecastModel$$1.time = (java.util.Date) parcel$$5 .readSerializable();
            hourlyForecastModel$$1.windDirection = parcel$$5 .readString();
            hourlyForecastModel$$1.temperatureCelsius = parcel$$5 .readInt();
            hourlyForecastModel$$1.temperatureFahrenheit = parcel$$5 .readInt();
            // Records the instance under the id read from the parcel.
            identityCollection$$4 .put(identity$$1, hourlyForecastModel$$1);
        }
        return hourlyForecastModel$$1;
    }

}
