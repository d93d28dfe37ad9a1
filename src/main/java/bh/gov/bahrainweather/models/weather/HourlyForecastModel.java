/*
 * Holds one hour's forecast values in public fields, which the Parcel reader assigns directly
 * after calling the implicit no-arg constructor.
 */
package bh.gov.bahrainweather.models.weather;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class HourlyForecastModel {
    public int windDegrees;
    public int windKph;
    public int feelsLikeCelsius;
    public int feelsLikeFahrenheit;
    public String weather;
    public String icon;
    public int relativeHumidity;
    public int windKt;
    public Date time;
    public String windDirection;
    public int temperatureCelsius;
    public int temperatureFahrenheit;
}
