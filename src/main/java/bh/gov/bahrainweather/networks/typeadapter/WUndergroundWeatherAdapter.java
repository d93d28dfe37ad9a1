/*
 * Assembles a WeatherModel from a response root by passing each optional section to the Gson
 * context, which turns it into the observation map, the day and hour lists, astronomy, alerts or
 * tides. The time zone and the model time come from the current observation block. Without that
 * block, the default zone and the current moment are used. The first forecast day is moved into
 * todayForecast, so forecastDays keeps only the later days. The two patterns are also used by the
 * day forecast parser to rewrite description text.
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

public class WUndergroundWeatherAdapter implements JsonDeserializer<WeatherModel> {
    /**
     * The day forecast parser uses this to find km/h ranges such as "10 to 20 km/h" in description
     * text.
     */
    public static final Pattern WIND_TO_PATTERN = Pattern.compile("([0-9]+) to ([0-9]+) km/h");
    /**
     * The day forecast parser uses this to find Celsius figures such as "35C" in description text.
     */
    public static final Pattern TEMP_PATTERN = Pattern.compile("([0-9]+)C");

    @Override
    public WeatherModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        WeatherModel weatherModel = new WeatherModel(WeatherServiceType.WUNDERGROUND);
        JsonObject rootJson = json.getAsJsonObject();
        if (rootJson.has("current_observation")) { // The data is contained in `current_observation` object
            JsonObject currentObservationJson = rootJson.get("current_observation").getAsJsonObject();
            weatherModel.currentObservations = new HashMap<>();
            CurrentObservationModel currentObservationModel = context.deserialize(currentObservationJson, CurrentObservationModel.class);
            if (currentObservationModel != null)
                weatherModel.currentObservations.put(currentObservationModel.location.code, currentObservationModel);
            // local_tz_long is required whenever current_observation exists. An unknown ID gives
            // GMT, not null, so the default-zone fallback below applies only when this block is
            // absent.
            weatherModel.timeZone = TimeZone.getTimeZone(currentObservationJson.get("local_tz_long").getAsString());
            if (currentObservationJson.has("local_epoch"))
                weatherModel.time = context.deserialize(currentObservationJson.get("local_epoch"), Date.class);
        }
        if (rootJson.has("forecast")) {
            Type listType = new TypeToken<List<DayForecastModel>>() {
            }.getType();
            weatherModel.forecastDays = context.deserialize(rootJson.get("forecast"), listType);
            // Removing index 0 leaves only the later days. Astronomy in this parser comes from
            // moon_phase, not from this day.
            if (weatherModel.forecastDays.size() > 0)
                weatherModel.todayForecast = weatherModel.forecastDays.remove(0);
        }
        if (rootJson.has("hourly_forecast")) {
            Type listType = new TypeToken<List<HourlyForecastModel>>() {
            }.getType();
            weatherModel.forecastHours = context.deserialize(rootJson.get("hourly_forecast"), listType);
        }
        if (rootJson.has("moon_phase")) {
            weatherModel.astronomy = context.deserialize(rootJson.get("moon_phase"), AstronomyModel.class);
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
        // These fallbacks run after every section, so the default zone and the current moment are
        // used only when no observation block set them.
        if (weatherModel.timeZone == null)
            weatherModel.timeZone = TimeZone.getDefault();
        if (weatherModel.time == null)
            weatherModel.time = new Date();
        return weatherModel;
    }
}
