/*
 * Builds one WeatherModel from a response root by passing each section to the Gson context, which
 * parses the observation, the day and hour lists, the alerts and the tides. The root timezone
 * string is read first and must be present. Every other section is optional and is filled only
 * when its key exists. The first daily entry is moved out as today's forecast and also gives the
 * sunrise and sunset used for the astronomy data. The model time falls back to the current moment
 * when the observation block gives none.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.AstronomyModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.HourlyForecastModel;
import bh.gov.bahrainweather.models.weather.TideModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DarkskyWeatherAdapter implements JsonDeserializer<WeatherModel> {
    /**
     * Matches a wind range such as "10 to 20 km/h" and captures the two numbers as groups 1 and 2.
     */
    public static final Pattern WIND_TO_PATTERN = Pattern.compile("([0-9]+) to ([0-9]+) km/h");
    /**
     * Matches a whole-number Celsius figure such as "35C" and captures only the digits.
     */
    public static final Pattern TEMP_PATTERN = Pattern.compile("([0-9]+)C");

    @Override
    public WeatherModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        WeatherModel weatherModel = new WeatherModel(WeatherServiceType.WUNDERGROUND);
        JsonObject rootJson = json.getAsJsonObject();
        // A missing timezone key fails here with a NullPointerException before any section is
        // read. An unrecognised ID gives GMT from TimeZone.getTimeZone, not null.
        weatherModel.timeZone = TimeZone.getTimeZone(rootJson.get("timezone").getAsString());
        if (rootJson.has("currently")) {
            JsonObject currentObservationJson = rootJson.get("currently").getAsJsonObject();
            weatherModel.currentObservations = new HashMap<>();
            CurrentObservationModel currentObservationModel = context.deserialize(currentObservationJson, CurrentObservationModel.class);
            // Observations are keyed by their location code, so a non-null model must carry a
            // location. A null model leaves the map present but empty.
            if (currentObservationModel != null)
                weatherModel.currentObservations.put(currentObservationModel.location.code, currentObservationModel);
            // The observation's own time becomes the model time. Without it, the fallback at the
            // end uses the current moment.
            if (currentObservationJson.has("time"))
                weatherModel.time = context.deserialize(currentObservationJson.get("time"), Date.class);
        }
        if (rootJson.has("daily")) {
            Type listType = new TypeToken<List<DayForecastModel>>() {
            }.getType();
            weatherModel.forecastDays = context.deserialize(rootJson.get("daily"), listType);
            // Removing index 0 shifts the list so forecastDays keeps only the days after today.
            // For example, 3 parsed days leave 2.
            if (weatherModel.forecastDays.size() > 0) {
                DayForecastModel dayForecastModel = weatherModel.forecastDays.remove(0);
                weatherModel.todayForecast = dayForecastModel;
                // Sunrise and sunset are read in the root time zone, which is why timeZone is set
                // before this section runs.
                weatherModel.astronomy = new AstronomyModel(dayForecastModel.sunrise, dayForecastModel.sunset, weatherModel.timeZone);
            }
        }
        if (rootJson.has("hourly")) {
            Type listType = new TypeToken<List<HourlyForecastModel>>() {
            }.getType();
            weatherModel.forecastHours = context.deserialize(rootJson.get("hourly"), listType);
        }
        if (rootJson.has("alerts")) {
            Type listType = new TypeToken<List<AlertModel>>() {
            }.getType();
            weatherModel.alerts = context.deserialize(rootJson.get("alerts"), listType);
        }
        if (rootJson.has("tide")) {
            Type listType = new TypeToken<List<TideModel>>() {
            }.getType();
            weatherModel.tides = context.deserialize(rootJson.get("tide"), listType);
        }
        if (weatherModel.timeZone == null)
            weatherModel.timeZone = TimeZone.getDefault();
        // This runs after every section, so only an observation time set above prevents the
        // current moment from being used.
        if (weatherModel.time == null)
            weatherModel.time = new Date();
        return weatherModel;
    }
}
