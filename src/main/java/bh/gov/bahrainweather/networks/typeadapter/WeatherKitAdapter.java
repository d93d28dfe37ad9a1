/*
 * Assembles a WeatherModel from a WeatherKit response by passing each section to the Gson context,
 * so the adapters registered for CurrentObservationModel and the list types do the field-level
 * parsing. The city of the shared WeatherKitNetworkService supplies the time zone, and the first
 * daily forecast is taken out of the list to become today's forecast and the source of astronomy
 * times. Time zone and time get defaults at the end when they were not set.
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
import bh.gov.bahrainweather.networks.WeatherKitNetworkService;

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

public class WeatherKitAdapter implements JsonDeserializer<WeatherModel> {

    public static final Pattern WIND_TO_PATTERN = Pattern.compile("([0-9]+) to ([0-9]+) km/h");
    /**
     * Also used by BahrainWeatherAdapter.replaceTemperatureUnits; group 1 is the run of digits
     * before a capital C.
     */
    public static final Pattern TEMP_PATTERN = Pattern.compile("([0-9]+)C");

    private WeatherKitNetworkService service;

    public WeatherKitAdapter(WeatherKitNetworkService networkService) {
        service = networkService;
    }

    @Override
    public WeatherModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        WeatherModel weatherModel = new WeatherModel(WeatherServiceType.WEATHER_KIT);
        JsonObject root = json.getAsJsonObject();
        // The zone is read from the service's city at the moment of parsing, so a response parsed
        // after the city changes gets the new city's zone.
        weatherModel.timeZone = TimeZone.getTimeZone(service.getCity().getTimezone());
        if (root.has("currentWeather")) {
            JsonObject currentWeatherRoot = root.get("currentWeather").getAsJsonObject();
            weatherModel.currentObservations = new HashMap<>();
            // The observation is keyed by location.code, which WeatherKitCurrentObservationAdapter
            // fills with the city name; a null result leaves the map empty.
            CurrentObservationModel model = context.deserialize(currentWeatherRoot, CurrentObservationModel.class);
            if (model != null) {
                weatherModel.currentObservations.put(model.location.code, model);
            }
            // When asOf is present it becomes the model time; otherwise the fallback below uses
            // the parse time.
            if (currentWeatherRoot.has("asOf")) {
                weatherModel.time = context.deserialize(currentWeatherRoot.get("asOf"), Date.class);
            }
        }
        if (root.has("forecastDaily")) {
            Type dayForecastType = new TypeToken<List<DayForecastModel>>() {
            }.getType();
            weatherModel.forecastDays = context.deserialize(root.get("forecastDaily"), dayForecastType);
            // Index 0 is taken to be today: it is removed so that forecastDays holds only the
            // following days, and its sunrise and sunset feed the astronomy model.
            if (weatherModel.forecastDays.size() > 0) {
                DayForecastModel todayForecast = weatherModel.forecastDays.remove(0);
                weatherModel.todayForecast = todayForecast;
                weatherModel.astronomy = new AstronomyModel(todayForecast.sunrise, todayForecast.sunset);
            }
        }
        if (root.has("forecastHourly")) {
            Type hourlyType = new TypeToken<List<HourlyForecastModel>>() {
            }.getType();
            weatherModel.forecastHours = context.deserialize(root.get("forecastHourly"), hourlyType);
        }
        if (root.has("weatherAlerts")) {
            Type alertsType = new TypeToken<List<AlertModel>>() {
            }.getType();
            weatherModel.alerts = context.deserialize(root.get("weatherAlerts"), alertsType);
        }
        if (root.has("tide")) {
            Type tidesType = new TypeToken<List<TideModel>>() {
            }.getType();
            weatherModel.tides = context.deserialize(root.get("tide"), tidesType);
        }
        // Fallbacks run after all sections, so the values parsed above take precedence.
        if (weatherModel.timeZone == null) {
            weatherModel.timeZone = TimeZone.getDefault();
        }
        if (weatherModel.time == null) {
            weatherModel.time = new Date();
        }
        return weatherModel;
    }
}
