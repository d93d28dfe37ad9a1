/*
 * Gson deserializer that turns the daily block's "data" array into one DayForecastModel per day.
 * Numeric fields default to 0 and are converted to the other units through UnitsUtil, and the icon
 * key is looked up in the icons mapper to give the weather title. The English summary is then
 * rewritten to match the units set in ThemeManager's static fields, which are read at parse time.
 * Celsius figures become Fahrenheit and kph ranges become knots, using the regex patterns defined
 * on WUndergroundWeatherAdapter.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.enums.TempUnit;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.enums.WindUnit;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.icons.WundergroundIconsMapper;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.utils.UnitsUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

public class DarkskyDayForecastAdapter implements JsonDeserializer<List<DayForecastModel>> {

    private WundergroundIconsMapper iconsMapper;

    public DarkskyDayForecastAdapter() {
        super();
        // The mapper is fetched once, when the Gson converter is built, and every later parse uses
        // that instance.
        iconsMapper = (WundergroundIconsMapper) ThemeManager.getInstance().getIconsMapper(WeatherServiceType.WUNDERGROUND);
    }

    @Override
    public List<DayForecastModel> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // Expects an object that wraps the list in "data"; a missing data field throws
        // NullPointerException.
        JsonArray jDays = jsonElement.getAsJsonObject().get("data").getAsJsonArray();

        List<DayForecastModel> forecasts = new ArrayList<DayForecastModel>(jDays.size());

        for(int i = 0; i < jDays.size(); i++) {
            JsonObject jDay = jDays.get(i).getAsJsonObject();
            DayForecastModel forecast = new DayForecastModel();

            forecast.date = jsonDeserializationContext.<Date>deserialize(jDay.get("time"), Date.class);

            // getAsInt truncates fractions, so 38.6 becomes 38 before the Fahrenheit conversion.
            forecast.maxTemperatureCelsius = jDay.has("temperatureMax") ? jDay.get("temperatureMax").getAsInt() : 0;
            forecast.maxTemperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(forecast.maxTemperatureCelsius);

            forecast.minTemperatureCelsius = jDay.has("temperatureMin") ? jDay.get("temperatureMin").getAsInt() : 0;
            forecast.minTemperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(forecast.minTemperatureCelsius);

            forecast.icon = jDay.has("icon") ? jDay.get("icon").getAsString() : null;
            // getPhraseTitle returns null when the mapping is not loaded or the key is unknown, so
            // weather can be null even when an icon is set.
            forecast.weather = forecast.icon != null ? iconsMapper.getPhraseTitle(forecast.icon) : null;

            forecast.windDegrees = jDay.has("windBearing") ? jDay.get("windBearing").getAsInt() : 0;
            forecast.windDirection = UnitsUtil.windDegreesToDirection(forecast.windDegrees);
            forecast.windKph = jDay.has("windSpeed") ? (int) jDay.get("windSpeed").getAsFloat() : 0;
            forecast.windKt = UnitsUtil.kphToKnots(forecast.windKph);

            forecast.averageHumidity = (int) ((jDay.has("humidity") ? jDay.get("humidity").getAsFloat() : 0f) * 100f);
            // Only one humidity value is given per day, so the average, max and min are all equal.
            forecast.maxHumidity = forecast.averageHumidity;
            forecast.minHumidity = forecast.averageHumidity;

            // A probability of 0.35 becomes 35. Accumulation is scaled by 10, so 1.24 becomes 12,
            // which keeps one decimal place in an int.
            forecast.chanceOfRain = jDay.has("precipProbability") ? (int) (jDay.get("precipProbability").getAsFloat() * 100f) : 0;
            forecast.rainAmount = jDay.has("precipAccumulation") ? (int) (jDay.get("precipAccumulation").getAsFloat() * 10f) : 0;

            // Kept as the raw long from the JSON rather than converted to a Date as time is.
            forecast.sunrise = jDay.has("sunriseTime") ? jDay.get("sunriseTime").getAsLong() : 0;
            forecast.sunset = jDay.has("sunsetTime") ? jDay.get("sunsetTime").getAsLong() : 0;

            // Falls back to an empty string rather than null, so the regex steps below always get
            // text.
            String desc = jDay.has("summary") ? jDay.get("summary").getAsString() : "";

            if (ThemeManager.tempUnit == TempUnit.FAHRENHEIT) {

                StringBuffer newBuffer = new StringBuffer();
                // The whole match is replaced by group 1, converted with celsiusToFahrenheit,
                // followed by "F". Integer.parseInt throws NumberFormatException if group 1 is not
                // a whole number.
                Matcher matcher = WUndergroundWeatherAdapter.TEMP_PATTERN.matcher(desc);
                while (matcher.find()) {
                    matcher.appendReplacement(newBuffer,
                            String.valueOf(UnitsUtil.celsiusToFahrenheit(Integer.parseInt(matcher.group(1)))) + "F");
                }
                matcher.appendTail(newBuffer);
                desc = newBuffer.toString();
            }

            // Runs on the text already rewritten for temperature, so both conversions can apply to
            // one summary.
            if (ThemeManager.windUnit == WindUnit.KT) {
                StringBuffer windBuffer = new StringBuffer();

                Matcher matcher =  WUndergroundWeatherAdapter.WIND_TO_PATTERN.matcher(desc);
                int from, to;
                while (matcher.find()) {
                    from = UnitsUtil.kphToKnots(Integer.parseInt(matcher.group(1)));
                    to = UnitsUtil.kphToKnots(Integer.parseInt(matcher.group(2)));
                    // Both ends of the range are converted to knots. Because appendReplacement has
                    // just written the replacement, " kt" lands directly after it and before any
                    // text that followed the match.
                    matcher.appendReplacement(windBuffer, String.valueOf(from) + " to " + String.valueOf(to));
                    windBuffer.append(" ");
                    windBuffer.append("kt");
                }

                matcher.appendTail(windBuffer);
                desc = windBuffer.toString();
            }

            // Only the English description is set here.
            forecast.weatherDescEn = desc;

            forecasts.add(forecast);
        }

        return forecasts;
    }
}
