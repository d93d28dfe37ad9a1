/*
 * Converts a DayForecastModel to and from a Parcel. Dates, ints, strings and the
 * WeatherServiceType enum are written directly, while each entry of the alerts list goes through
 * AlertModel$$Parcelable. Every nested alert write and read shares the caller's
 * IdentityCollection, so an alert object that appears more than once is written in full once, then
 * only by id, and comes back as one shared instance. writeToParcel and CREATOR each start a fresh
 * collection, and read must take values in the same order write emits them.
 */
package bh.gov.bahrainweather.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import bh.gov.bahrainweather.enums.WeatherServiceType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DayForecastModel$$Parcelable
    implements Parcelable, ParcelWrapper<bh.gov.bahrainweather.models.weather.DayForecastModel>
{

    /**
     * Instance passed to the constructor or rebuilt by CREATOR; getParcel returns it unchanged.
     */
    private bh.gov.bahrainweather.models.weather.DayForecastModel dayForecastModel$$0;

    public DayForecastModel$$Parcelable(bh.gov.bahrainweather.models.weather.DayForecastModel dayForecastModel$$2) {
        dayForecastModel$$0 = dayForecastModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per call means alerts are shared by identity only within this one
        // parcel.
        write(dayForecastModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(bh.gov.bahrainweather.models.weather.DayForecastModel dayForecastModel$$2, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        // Checks whether this exact forecast was already written in the current pass; -1 means it
        // has not been seen.
        int identity$$0 = identityCollection$$0 .getKey(dayForecastModel$$2);
        if (identity$$0 != -1) {
            // The forecast was seen before, so only its id is written and read returns the
            // instance it already built.
            parcel$$1 .writeInt(identity$$0);
        } else {
            // First time this forecast is seen: register it, write its new id, then write its
            // fields in the fixed order read expects.
            parcel$$1 .writeInt(identityCollection$$0 .put(dayForecastModel$$2));
            // Dates go through Java serialization, and a null Date round-trips as null.
            parcel$$1 .writeSerializable(dayForecastModel$$2.date);
            parcel$$1 .writeSerializable(dayForecastModel$$2.sunrise);
            parcel$$1 .writeInt(dayForecastModel$$2.rainAmount);
            parcel$$1 .writeString(dayForecastModel$$2.icon);
            parcel$$1 .writeString(dayForecastModel$$2.weatherDescEn);
            parcel$$1 .writeInt(dayForecastModel$$2.chanceOfRain);
            parcel$$1 .writeInt(dayForecastModel$$2.minHumidity);
            parcel$$1 .writeString(dayForecastModel$$2.weatherDescAr);
            parcel$$1 .writeInt(dayForecastModel$$2.windDegrees);
            parcel$$1 .writeInt(dayForecastModel$$2.averageHumidity);
            parcel$$1 .writeInt(dayForecastModel$$2.windKph);
            parcel$$1 .writeInt(dayForecastModel$$2.maxTemperatureCelsius);
            parcel$$1 .writeString(dayForecastModel$$2.seaStateDescEn);
            parcel$$1 .writeString(dayForecastModel$$2.weather);
            parcel$$1 .writeInt(dayForecastModel$$2.windKt);
            parcel$$1 .writeInt(dayForecastModel$$2.maxTemperatureFahrenheit);
            parcel$$1 .writeString(dayForecastModel$$2.windDirection);
            WeatherServiceType weatherServiceType$$0 = dayForecastModel$$2.weatherServiceType;
            // The enum is written as its constant name, or null if the field is unset.
            parcel$$1 .writeString(weatherServiceType$$0 == null ? null : weatherServiceType$$0.name());
            parcel$$1 .writeInt(dayForecastModel$$2.minTemperatureFahrenheit);
            parcel$$1 .writeString(dayForecastModel$$2.seaStateDescAr);
            if (dayForecastModel$$2.alerts == null) {
                // -1 stands for a null alerts list; an empty list writes 0, so the two stay
                // distinct after reading.
                parcel$$1 .writeInt(-1);
            } else {
                // The count comes before the elements so read knows how many alert records to
                // consume before windDescEn.
                parcel$$1 .writeInt(dayForecastModel$$2.alerts.size());
                for (bh.gov.bahrainweather.models.weather.AlertModel alerts$$3 : dayForecastModel$$2.alerts) {
                    // Example: alerts [a, b, a] writes 3, then a's new id and fields, then b's new
                    // id and fields, and for the third entry only a's id. Read rebuilds a list
                    // whose first and third elements are the same object.
                    AlertModel$$Parcelable.write(alerts$$3, parcel$$1, flags, identityCollection$$0);
                }
            }
            parcel$$1 .writeString(dayForecastModel$$2.windDescEn);
            parcel$$1 .writeSerializable(dayForecastModel$$2.sunset);
            parcel$$1 .writeInt(dayForecastModel$$2.maxHumidity);
            parcel$$1 .writeInt(dayForecastModel$$2.minTemperatureCelsius);
            parcel$$1 .writeString(dayForecastModel$$2.windDescAr);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public bh.gov.bahrainweather.models.weather.DayForecastModel getParcel() {
        return dayForecastModel$$0;
    }

    /**
     * Android finds this field by the exact name CREATOR, so it must stay public static final.
     */
    public static final Parcelable.Creator<bh.gov.bahrainweather.models.weather.DayForecastModel$$Parcelable> CREATOR = new Parcelable.Creator<bh.gov.bahrainweather.models.weather.DayForecastModel$$Parcelable>() {


        @Override
        public bh.gov.bahrainweather.models.weather.DayForecastModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read starts with an empty collection, matching writeToParcel.
            return new bh.gov.bahrainweather.models.weather.DayForecastModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public bh.gov.bahrainweather.models.weather.DayForecastModel$$Parcelable[] newArray(int size) {
            return new bh.gov.bahrainweather.models.weather.DayForecastModel$$Parcelable[size];
        }
    };

    public static bh.gov.bahrainweather.models.weather.DayForecastModel read(Parcel parcel$$5, IdentityCollection identityCollection$$4) {
        int identity$$1 = parcel$$5 .readInt();
        bh.gov.bahrainweather.models.weather.DayForecastModel dayForecastModel$$1;
        // A known id means this forecast was already built earlier in this read.
        if (identityCollection$$4 .containsKey(identity$$1)) {
            // A slot that is reserved but not yet filled cannot be handed out, so reading stops
            // with an exception.
            if (identityCollection$$4 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            dayForecastModel$$1 = identityCollection$$4 .get(identity$$1);
        } else {
            // The slot is reserved and filled before any alert is read, so the alert ids handed
            // out during read match those assigned during write.
            int reservation$$0 = identityCollection$$4 .reserve();
            dayForecastModel$$1 = new bh.gov.bahrainweather.models.weather.DayForecastModel();
            identityCollection$$4 .put(reservation$$0, dayForecastModel$$1);
            dayForecastModel$$1.date = (java.util.Date) parcel$$5 .readSerializable();
            dayForecastModel$$1.sunrise = (java.util.Date) parcel$$5 .readSerializable();
            dayForecastModel$$1.rainAmount = parcel$$5 .readInt();
            dayForecastModel$$1.icon = parcel$$5 .readString();
            dayForecastModel$$1.weatherDescEn = parcel$$5 .readString();
            dayForecastModel$$1.chanceOfRain = parcel$$5 .readInt();
            dayForecastModel$$1.minHumidity = parcel$$5 .readInt();
            dayForecastModel$$1.weatherDescAr = parcel$$5 .readString();
            dayForecastModel$$1.windDegrees = parcel$$5 .readInt();
            dayForecastModel$$1.averageHumidity = parcel$$5 .readInt();
            dayForecastModel$$1.windKph = parcel$$5 .readInt();
            dayForecastModel$$1.maxTemperatureCelsius = parcel$$5 .readInt();
            dayForecastModel$$1.seaStateDescEn = parcel$$5 .readString();
            dayForecastModel$$1.weather = parcel$$5 .readString();
            dayForecastModel$$1.windKt = parcel$$5 .readInt();
            dayForecastModel$$1.maxTemperatureFahrenheit = parcel$$5 .readInt();
            dayForecastModel$$1.windDirection = parcel$$5 .readString();
            String serviceTypeName = parcel$$5 .readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name is not a
            // WeatherServiceType constant.
            dayForecastModel$$1.weatherServiceType = serviceTypeName == null ? null : Enum.valueOf(WeatherServiceType.class, serviceTypeName);
            dayForecastModel$$1.minTemperatureFahrenheit = parcel$$5 .readInt();
            dayForecastModel$$1.seaStateDescAr = parcel$$5 .readString();
            java.util.ArrayList<bh.gov.bahrainweather.models.weather.AlertModel> alertList;
            int alertCount = parcel$$5 .readInt();
            // Any negative count restores a null list.
            if (alertCount < 0) {
                alertList = null;
            } else {
                alertList = new java.util.ArrayList<bh.gov.bahrainweather.models.weather.AlertModel>(alertCount);
                for (int i = 0; i < alertCount; i++) {
                    bh.gov.bahrainweather.models.weather.AlertModel alerts$$0;
                    // Each element goes through the alert reader with the shared collection, so a
                    // bare id written for a repeated alert resolves to the instance built for its
                    // first occurrence.
                    alerts$$0 = AlertModel$$Parcelable.read(parcel$$5, identityCollection$$4);
                    alertList .add(alerts$$0);
                }
            }
            // The list is assigned only after all of its elements are read, because the values
            // that follow belong to windDescEn and the later fields.
            dayForecastModel$$1.alerts = alertList;
            dayForecastModel$$1.windDescEn = parcel$$5 .readString();
            dayForecastModel$$1.sunset = (java.util.Date) parcel$$5 .readSerializable();
            dayForecastModel$$1.maxHumidity = parcel$$5 .readInt();
            dayForecastModel$$1.minTemperatureCelsius = parcel$$5 .readInt();
            dayForecastModel$$1.windDescAr = parcel$$5 .readString();
            // Records the forecast under the id read from the parcel, so a later bare id resolves
            // to it.
            identityCollection$$4 .put(identity$$1, dayForecastModel$$1);
        }
        return dayForecastModel$$1;
    }

}
