/*
 * Holds one day's forecast, including its list of alerts, in public fields; the Parcel wrapper
 * creates it with the implicit no-arg constructor and then assigns each field directly.
 */
package bh.gov.bahrainweather.models.weather;

import bh.gov.bahrainweather.enums.WeatherServiceType;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class DayForecastModel {
    /**
     * Static, so it is not part of the parceled state; the wrapper reads and writes only instance
     * fields.
     */
    public static final String PARCELABLE_KEY = "day_forecast_model_parcelable_key";

    public Date date;
    public Date sunrise;
    public int rainAmount;
    public String icon;
    public String weatherDescEn;
    public int chanceOfRain;
    public int minHumidity;
    public String weatherDescAr;
    public int windDegrees;
    public int averageHumidity;
    public int windKph;
    public int maxTemperatureCelsius;
    public String seaStateDescEn;
    public String weather;
    public int windKt;
    public int maxTemperatureFahrenheit;
    public String windDirection;
    public WeatherServiceType weatherServiceType;
    public int minTemperatureFahrenheit;
    public String seaStateDescAr;
    /**
     * May be null or empty, and the wrapper keeps the two apart; a repeated alert object comes
     * back shared.
     */
    public List<AlertModel> alerts;
    public String windDescEn;
    public Date sunset;
    public int maxHumidity;
    public int minTemperatureCelsius;
    public String windDescAr;
}
