/*
 * Serializes a WeatherModel, with its lists, map and child models, into one Android Parcel and
 * rebuilds it. write emits an identity key and then each field in a fixed order, passing nested
 * objects to their own wrappers' static write with the same IdentityCollection. read consumes the
 * same sequence through the matching static read calls. Because one collection covers the whole
 * tree, an instance met again while writing can be stored as its key, and read can return the
 * object already built for that key. Any change to the field order in write must be made
 * identically in read.
 */
package bh.gov.bahrainweather.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import bh.gov.bahrainweather.enums.WeatherServiceType;

import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WeatherModel$$Parcelable implements Parcelable, ParcelWrapper<WeatherModel>
{

  /**
   * The wrapped model; getParcel hands it back after createFromParcel.
   */
  private WeatherModel weatherModel$$0;

  public WeatherModel$$Parcelable(WeatherModel weathermodel$$2)
  {
    weatherModel$$0 = weathermodel$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags)
  {
    // A new IdentityCollection per call means shared instances are only recognized within this one
    // parcel.
    write(weatherModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(WeatherModel weathermodel$$1, Parcel parcel$$1, int flags, IdentityCollection identitycollection$$0)
  {
    int identity = identitycollection$$0.getKey(weathermodel$$1);
    // An instance already written is referenced by its identity key only
    if(identity != -1)
    {
      parcel$$1.writeInt(identity);
    } else
    {
      identity = identitycollection$$0.put(weathermodel$$1);
      parcel$$1.writeInt(identity);
        // The enum is stored by name() and null passes through as a null string; read maps it back
        // with Enum.valueOf, which throws IllegalArgumentException for a name not in
        // WeatherServiceType.
        bh.gov.bahrainweather.enums.WeatherServiceType serviceType= weathermodel$$1.serviceType;
        parcel$$1.writeString(serviceType==null?null:serviceType.name());
      // Each list is written as its size followed by its elements, with -1 standing for null; an
      // empty list writes 0 and comes back as an empty list, not null.
      if(weathermodel$$1.alerts==null) {
          parcel$$1.writeInt(-1);
      } else {
          parcel$$1.writeInt(weathermodel$$1.alerts.size());
          for (AlertModel alertmodel$$0: weathermodel$$1.alerts)
          {
            AlertModel$$Parcelable.write(alertmodel$$0, parcel$$1, flags, identitycollection$$0);
          }
      }
      if(weathermodel$$1.currentObservations==null) {
          parcel$$1.writeInt(-1);
      } else {
          parcel$$1.writeInt(weathermodel$$1.currentObservations.size());
          // Each map entry is its key string followed by the value's own encoding, so three
          // entries write 3, then key, value, key, value, key, value.
          for (Map.Entry<String, CurrentObservationModel> entry$$0: weathermodel$$1.currentObservations.entrySet())
          {
            parcel$$1.writeString(entry$$0.getKey());
            CurrentObservationModel$$Parcelable.write(entry$$0.getValue(), parcel$$1, flags, identitycollection$$0);
          }
      }
      if(weathermodel$$1.forecastDays==null) {
          parcel$$1.writeInt(-1);
      } else {
          parcel$$1.writeInt(weathermodel$$1.forecastDays.size());
          for (DayForecastModel dayforecastmodel$$0: weathermodel$$1.forecastDays)
          {
            DayForecastModel$$Parcelable.write(dayforecastmodel$$0, parcel$$1, flags, identitycollection$$0);
          }
      }
      // timeZone and time travel by Java serialization, between the forecastDays and forecastHours
      // lists; read must cast them back at this same position.
      parcel$$1.writeSerializable(weathermodel$$1.timeZone);
      parcel$$1.writeSerializable(weathermodel$$1.time);
      if(weathermodel$$1.forecastHours==null) {
          parcel$$1.writeInt(-1);
      } else {
          parcel$$1.writeInt(weathermodel$$1.forecastHours.size());
          for (HourlyForecastModel hourlyforecastmodel$$0: weathermodel$$1.forecastHours)
          {
            HourlyForecastModel$$Parcelable.write(hourlyforecastmodel$$0, parcel$$1, flags, identitycollection$$0);
          }
      }
      // astronomy is written with no count or flag in this method; its own wrapper's write decides
      // its encoding.
      AstronomyModel$$Parcelable.write(weathermodel$$1.astronomy, parcel$$1, flags, identitycollection$$0);
      if(weathermodel$$1.tides==null) {
          parcel$$1.writeInt(-1);
      } else {
          parcel$$1.writeInt(weathermodel$$1.tides.size());
          for (TideModel tidemodel$$0: weathermodel$$1.tides)
          {
            TideModel$$Parcelable.write(tidemodel$$0, parcel$$1, flags, identitycollection$$0);
          }
      }
      // todayForecast shares the IdentityCollection used for forecastDays, so the day wrapper can
      // see instances already written in that list.
      DayForecastModel$$Parcelable.write(weathermodel$$1.todayForecast, parcel$$1, flags, identitycollection$$0);
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public WeatherModel getParcel()
  {
    return weatherModel$$0;
  }

  public static final android.os.Parcelable.Creator<WeatherModel$$Parcelable> CREATOR = new Creator<WeatherModel$$Parcelable>() {


      public WeatherModel$$Parcelable createFromParcel(Parcel parcel$$2)
      {
        return new WeatherModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
      }

      public WeatherModel$$Parcelable[] newArray(int size)
      {
        return new WeatherModel$$Parcelable[size];
      }

  };

  public static WeatherModel read(Parcel parcel$$3, IdentityCollection identitycollection$$1)
  {
    WeatherModel weathermodel$$3;
    int identity = parcel$$3.readInt();
    // A key already in the collection refers to an instance read earlier in this parcel and is
    // returned as is, unless it is still only reserved, which throws ParcelerRuntimeException.
    if(identitycollection$$1.containsKey(identity))
    {
      if(identitycollection$$1.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identitycollection$$1.get(identity);
    } else
    {
      // The instance is reserved before any child is read, so a nested read that reaches this key
      // while it is unfinished hits the reserved check instead of building a second copy; it is
      // stored under the parcel's identity key only after todayForecast is read.
      weathermodel$$3 = new WeatherModel();
      int reservation = identitycollection$$1.reserve();
      identitycollection$$1.put(reservation, weathermodel$$3);
      String serviceTypeName = parcel$$3.readString();
      // The field default UNKNOWN is replaced here, by null when a null name was written.
      weathermodel$$3.serviceType = serviceTypeName==null?null:Enum.valueOf(WeatherServiceType.class, serviceTypeName);
        int alertCount = parcel$$3.readInt();
        java.util.ArrayList alertList = null;
        // A negative count is the -1 null marker, so the field stays null; a count of zero or more
        // builds a list of that capacity and reads exactly that many AlertModels.
        if(alertCount < 0) {
            alertList = null;
        } else {
            alertList = new java.util.ArrayList(alertCount);
            for (int i = 0; i < alertCount; i++)
            {
              AlertModel alertmodel$$1 = AlertModel$$Parcelable.read(parcel$$3, identitycollection$$1);
              alertList.add(alertmodel$$1);
            }
        }
      weathermodel$$3.alerts = alertList;
        int observationCount = parcel$$3.readInt();
        java.util.HashMap observationMap = null;
        if(observationCount < 0) {
            observationMap = null;
        } else {
            // initialHashMapCapacity sizes the map from the entry count; each entry reads its key
            // string before its value, matching the write loop.
            observationMap = new java.util.HashMap(org.parceler.MapsUtil.initialHashMapCapacity(observationCount));
            for (int i = 0; i < observationCount; i++)
            {
              String code = parcel$$3.readString();
              CurrentObservationModel currentobservationmodel$$0 = CurrentObservationModel$$Parcelable.read(parcel$$3, identitycollection$$1);
              observationMap.put(code, currentobservationmodel$$0);
            }
        }
      weathermodel$$3.currentObservations = observationMap;
        int dayCount = parcel$$3.readInt();
        java.util.ArrayList dayList = null;
        if(dayCount < 0) {
            dayList = null;
        } else {
            dayList = new java.util.ArrayList(dayCount);
            for (int i = 0; i < dayCount; i++)
            {
              DayForecastModel dayforecastmodel$$1 = DayForecastModel$$Parcelable.read(parcel$$3, identitycollection$$1);
              dayList.add(dayforecastmodel$$1);
            }
        }
      weathermodel$$3.forecastDays = dayList;
        // The casts assume this position holds the TimeZone and then the Date written above; if
        // the two orders drift apart, a ClassCastException or misread data follows.
        weathermodel$$3.timeZone = (java.util.TimeZone)parcel$$3.readSerializable();
        weathermodel$$3.time = (java.util.Date)parcel$$3.readSerializable();
        int hourCount = parcel$$3.readInt();
        java.util.ArrayList hourList = null;
        if(hourCount < 0) {
            hourList = null;
        } else {
            hourList = new java.util.ArrayList(hourCount);
            for (int i = 0; i < hourCount; i++)
            {
              HourlyForecastModel hourlyforecastmodel$$1 = HourlyForecastModel$$Parcelable.read(parcel$$3, identitycollection$$1);
              hourList.add(hourlyforecastmodel$$1);
            }
        }
      weathermodel$$3.forecastHours = hourList;
      // astronomy is read between forecastHours and tides, the position write uses for it.
      weathermodel$$3.astronomy = AstronomyModel$$Parcelable.read(parcel$$3, identitycollection$$1);
        int tideCount = parcel$$3.readInt();
        java.util.ArrayList tideList = null;
        if(tideCount < 0) {
            tideList = null;
        } else {
            tideList = new java.util.ArrayList(tideCount);
            for (int i = 0; i < tideCount; i++)
            {
              TideModel tidemodel$$1 = TideModel$$Parcelable.read(parcel$$3, identitycollection$$1);
              tideList.add(tidemodel$$1);
            }
        }
      weathermodel$$3.tides = tideList;
      // todayForecast is read last, so a key it shares with a day from forecastDays resolves to
      // the object already built for that day.
      weathermodel$$3.todayForecast = DayForecastModel$$Parcelable.read(parcel$$3, identitycollection$$1);
      identitycollection$$1.put(identity, weathermodel$$3);
      return weathermodel$$3;
    }
  }
}
