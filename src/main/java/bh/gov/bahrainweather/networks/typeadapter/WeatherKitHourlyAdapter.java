/*
 * Turns a WeatherKit hourly forecast JSON object into a list of HourlyForecastModel, one per entry
 * of its "hours" array, in array order. Each entry's fields are read with defaults for missing
 * keys. Fahrenheit, knots and compass direction are derived through UnitsUtil. Condition codes
 * become phrase titles through the WeatherKit icons mapper, which is fetched once at construction.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.icons.WeatherKitIconsMapper;
import bh.gov.bahrainweather.models.weather.HourlyForecastModel;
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

public class WeatherKitHourlyAdapter implements JsonDeserializer<List<HourlyForecastModel>> {
    private WeatherKitIconsMapper iconsMapper;

    public WeatherKitHourlyAdapter() {
        // Fetched from ThemeManager at construction, so the mapper in place when the adapter is
        // built serves every later deserialize call; the cast requires the WEATHER_KIT mapper to
        // be a WeatherKitIconsMapper.
        iconsMapper =
                (WeatherKitIconsMapper) ThemeManager.getInstance()
                        .getIconsMapper(WeatherServiceType.WEATHER_KIT);
    }

    @Override
    public List<HourlyForecastModel> deserialize(JsonElement json, Type typeOfT,
                                                 JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject rootObj = json.getAsJsonObject();
        // A root without "hours" makes get return null, so getAsJsonArray throws a
        // NullPointerException rather than yielding an empty list; an empty array gives an empty
        // list.
        JsonArray hourlyArray = rootObj.get("hours").getAsJsonArray();
        List<HourlyForecastModel> hourlyList = new ArrayList<>(hourlyArray.size());
        for (JsonElement item : hourlyArray) {
            JsonObject itemObj = item.getAsJsonObject();
            HourlyForecastModel model = new HourlyForecastModel();
            // Time
            model.time = context.deserialize(itemObj.get("forecastStart"), Date.class);
            // Icon (condition code)
            model.icon = itemObj.has("conditionCode") ? itemObj.get("conditionCode").getAsString() :
                    null;
            model.weather = null;
            // The phrase lookup runs only when a condition code is present, so an entry without
            // one keeps both icon and weather null.
            if (model.icon != null) {
                model.weather = iconsMapper.getPhraseTitle(model.icon);
            }
            // Temperature
            model.temperatureCelsius = itemObj.has("temperature") ?
                    itemObj.get("temperature").getAsInt() :
                    0;
            model.temperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(model.temperatureCelsius);
            model.feelsLikeCelsius = itemObj.has("temperatureApparent") ?
                    itemObj.get("temperatureApparent").getAsInt() :
                    0;
            model.feelsLikeFahrenheit = UnitsUtil.celsiusToFahrenheit(model.feelsLikeCelsius);
            // Wind
            model.windKph = itemObj.has("windSpeed") ?
                    (int) itemObj.get("windSpeed").getAsFloat() :
                    0;
            model.windKt = UnitsUtil.kphToKnots(model.windKph);
            model.windDegrees = itemObj.has("windDirection") ?
                    itemObj.get("windDirection").getAsInt() :
                    0;
            model.windDirection = UnitsUtil.windDegreesToDirection(model.windDegrees);
            // RH
            float humidity = itemObj.has("humidity") ? itemObj.get("humidity").getAsFloat() : 0;
            // Humidity arrives as a fraction, so 0.5 becomes 50 percent; the cast drops any
            // fractional percent.
            model.relativeHumidity = (int) (humidity * 100f);
            hourlyList.add(model);
        }
        return hourlyList;
    }
}
