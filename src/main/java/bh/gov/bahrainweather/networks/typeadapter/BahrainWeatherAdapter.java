/*
 * Builds one WeatherModel from a combined Bahrain feed where each English section has a matching
 * section whose key ends in "-ar", and uses Gson's context for the nested model types. deserialize
 * stamps the model with the Bahrain time zone and the current time. It then fills current
 * observations, today's forecast, ten-day forecasts, hourly forecasts, tides and alerts, each only
 * when its key is present. Arabic strings are copied onto the models parsed from English and,
 * depending on the unit settings held in ThemeManager, rewritten by the two replace helpers. The
 * ten-day entry whose day of year is today supplies sunrise and sunset and stays out of the daily
 * list.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.enums.TempUnit;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.enums.WindUnit;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.AstronomyModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.HourlyForecastModel;
import bh.gov.bahrainweather.models.weather.TideModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.utils.UnitsUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BahrainWeatherAdapter implements JsonDeserializer<WeatherModel> {

    public static final Pattern WIND_PATTERN = Pattern.compile("([0-9]+)kt");
    public static final Pattern WIND_TO_PATTERN = Pattern.compile("([0-9]+) to ([0-9]+)kt");
    /**
     * Matches a knot count, then a space and a fixed unit word whose last character is optional;
     * group 1 holds the number.
     */
    public static final Pattern WIND_AR_PATTERN = Pattern.compile("([0-9]+) \\u0639\\u0642\\u062f\\u0629?");
    /**
     * Range form: groups 1 and 2 are the lower and upper knot counts on either side of a fixed
     * connector word.
     */
    public static final Pattern WIND_TO_AR_PATTERN = Pattern.compile("([0-9]+) \\u0625\\u0644\\u0649 ([0-9]+) \\u0639\\u0642\\u062f\\u0629?");

    @Override
    public WeatherModel deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        WeatherModel weatherModel = new WeatherModel();
        weatherModel.serviceType = WeatherServiceType.BAHRAIN;
        JsonObject root = element.getAsJsonObject();
        weatherModel.timeZone = TimeZone.getTimeZone(BahrainTimeAdapter.TIMEZONE_NAME);
        // The model time is the moment of parsing, not a time read from the feed; the calendar
        // uses the Bahrain zone so isForecastForToday compares days in that zone.
        weatherModel.time = new Date();
        Calendar calendar = Calendar.getInstance(weatherModel.timeZone);
        calendar.setTime(weatherModel.time);
        if (root.has("bahrain-current")) {
            // Each key of the result object is a station code and is written into the
            // observation's location, so every deserialized observation must come back with a
            // non-null location.
            JsonObject jsonObject = root.getAsJsonObject("bahrain-current").getAsJsonObject("result");
            weatherModel.currentObservations = new HashMap<>(jsonObject.entrySet().size());
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                CurrentObservationModel model = context.deserialize(entry.getValue(), CurrentObservationModel.class);
                model.location.code = entry.getKey();
                weatherModel.currentObservations.put(entry.getKey(), model);
            }
        }
        if (root.has("public-weather-forecast")) {
            // The Arabic section must be present whenever the English one is; otherwise rootAr is
            // null and the next lines fail with a NullPointerException.
            JsonObject rootAr = root.getAsJsonObject("public-weather-forecast-ar");
            weatherModel.todayForecast = context.deserialize(root.get("public-weather-forecast"), DayForecastModel.class);
            weatherModel.todayForecast.seaStateDescAr = rootAr.get("sea-state").getAsString();
            // Only the weather text gets temperature conversion and only the wind text gets wind
            // conversion; the sea-state text is copied unchanged.
            weatherModel.todayForecast.weatherDescAr = replaceTemperatureUnits(rootAr.get("weather-text").getAsString());
            weatherModel.todayForecast.windDescAr = replaceWindUnits(rootAr.get("wind").getAsString());
        }
        if (root.has("ten-days-forecast")) {
            JsonArray jsArray = root.getAsJsonObject("ten-days-forecast").getAsJsonArray("forecasts");
            // The English and Arabic arrays are paired by index, so the Arabic array must be at
            // least as long as the English one.
            JsonArray jsArrayAr = root.getAsJsonObject("ten-days-forecast-ar").getAsJsonArray("forecasts");
            weatherModel.forecastDays = new ArrayList<>(jsArray.size());
            DayForecastModel model;
            JsonObject jsAr;
            for (int i = 0; i < jsArray.size(); ++i) {
                model = context.deserialize(jsArray.get(i), DayForecastModel.class);
                jsAr = jsArrayAr.get(i).getAsJsonObject();
                model.seaStateDescAr = jsAr.get("sea-state").getAsString();
                model.weatherDescAr = jsAr.get("weather").getAsString();
                model.windDescAr = replaceWindUnits(jsAr.get("wind").getAsString());
                // Only the day's first alert receives the Arabic warning text, and only when the
                // Arabic entry has a warning object.
                if (model.alerts != null && !model.alerts.isEmpty()) {
                    AlertModel alert = model.alerts.get(0);
                    if (jsAr.has("warning")) {
                        alert.messageAr = jsAr.getAsJsonObject("warning").get("text").getAsString();
                    }
                }
                // Today's entry is used only for astronomy and is never added to forecastDays; if
                // several entries fall on today's day of year, the last one sets the astronomy.
                if (isForecastForToday(model, calendar, weatherModel.timeZone)) {
                    weatherModel.astronomy = new AstronomyModel(model.sunrise, model.sunset);
                } else {
                    weatherModel.forecastDays.add(model);
                }
            }
        }
        if (root.has("twenty-four-hours-forecast")) {
            Type list = new TypeToken<List<HourlyForecastModel>>() {
            }.getType();
            weatherModel.forecastHours = context.deserialize(root.getAsJsonObject("twenty-four-hours-forecast").get("forecasts"), list);
        }
        // The tide fields live in the same twenty-four-hour object, so this block runs under the
        // same key check; it always builds exactly two tides, upcoming first and then following,
        // and each needs its height and time fields.
        if (root.has("twenty-four-hours-forecast")) {
            JsonObject jsObject = root.getAsJsonObject("twenty-four-hours-forecast");
            weatherModel.tides = new ArrayList<>(2);
            TideModel model = new TideModel();
            model.height = jsObject.get("upcoming-tide-height").getAsString();
            model.date = context.deserialize(jsObject.get("upcoming-tide-time"), Date.class);
            weatherModel.tides.add(model);
            model = new TideModel();
            model.height = jsObject.get("following-tide-height").getAsString();
            model.date = context.deserialize(jsObject.get("following-tide-time"), Date.class);
            weatherModel.tides.add(model);
        }
        if (root.has("alerts-mobile")) {
            Type list = new TypeToken<List<AlertModel>>() {
            }.getType();
            weatherModel.alerts = context.deserialize(root.get("alerts-mobile"), list);
        }
        return weatherModel;
    }

    /**
     * Returns the text unchanged when the wind unit is knots; otherwise it converts every knot
     * value to kph with UnitsUtil.knotsToKph in two passes, ranges first. If the single-value pass
     * ran first on "10 <connector> 15 <unit>", it would match only "15 <unit>", converting the
     * upper bound and leaving the lower one in knots.
     */
    private String replaceWindUnits(String value) {
        if (ThemeManager.windUnit == WindUnit.KT) {
            return value;
        }
        StringBuffer stringBuffer = new StringBuffer();
        Matcher matcher = WIND_TO_AR_PATTERN.matcher(value);
        while (matcher.find()) {
            int kphFrom = UnitsUtil.knotsToKph(Integer.parseInt(matcher.group(1)));
            int kphTo = UnitsUtil.knotsToKph(Integer.parseInt(matcher.group(2)));
            // appendReplacement drops the matched unit word and the kph label is appended right
            // after it, so the second pass, which needs the knot word, cannot convert these
            // numbers again.
            matcher.appendReplacement(stringBuffer, String.valueOf(kphFrom) + " \u0625\u0644\u0649 " + String.valueOf(kphTo));
            stringBuffer.append(" ").append("كم/ ساعة");
        }
        matcher.appendTail(stringBuffer);
        // The second pass reads the output of the first and writes into a fresh buffer.
        Matcher singleMatcher = WIND_AR_PATTERN.matcher(stringBuffer.toString());
        stringBuffer = new StringBuffer();
        while (singleMatcher.find()) {
            int kph = UnitsUtil.knotsToKph(Integer.parseInt(singleMatcher.group(1)));
            singleMatcher.appendReplacement(stringBuffer, String.valueOf(kph));
            stringBuffer.append(" ").append("كم/ ساعة");
        }
        singleMatcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    /**
     * Returns the text unchanged for Celsius; otherwise each number followed by "C"
     * (WeatherKitAdapter.TEMP_PATTERN) becomes celsiusToFahrenheit of that number followed by "F",
     * e.g. "30C" becomes "86F" with the usual formula.
     */
    private String replaceTemperatureUnits(String value) {
        if (ThemeManager.tempUnit == TempUnit.CELSIUS) {
            return value;
        }
        StringBuffer stringBuffer = new StringBuffer();
        Matcher matcher = WeatherKitAdapter.TEMP_PATTERN.matcher(value);
        while (matcher.find()) {
            int fahrenheit = UnitsUtil.celsiusToFahrenheit(Integer.parseInt(matcher.group(1)));
            matcher.appendReplacement(stringBuffer, String.valueOf(fahrenheit) + "F");
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    /**
     * Compares only DAY_OF_YEAR, with both calendars in tz; model.date must be non-null.
     */
    private boolean isForecastForToday(DayForecastModel model, Calendar calendar, TimeZone tz) {
        Calendar modelCalendar = Calendar.getInstance(tz);
        modelCalendar.setTime(model.date);
        return calendar.get(Calendar.DAY_OF_YEAR) == modelCalendar.get(Calendar.DAY_OF_YEAR);
    }
}
