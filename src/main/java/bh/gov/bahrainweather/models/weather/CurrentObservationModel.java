package bh.gov.bahrainweather.models.weather;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Celsius and Fahrenheit, and kph and kt, are stored separately; nothing here converts one from
 * the other.
 */
@Parcel
public class CurrentObservationModel {
    public int feelsLikeCelsius;
    public int feelsLikeFahrenheit;
    public String icon;
    public Date observationTime;
    public int temperatureCelsius;
    public int windDegrees;
    public int averageHumidity;
    public int windKph;
    public String weather;
    public int relativeHumidity;
    public LocationModel location;
    public int windKt;
    public String windDirection;
    public int temperatureFahrenheit;
}
