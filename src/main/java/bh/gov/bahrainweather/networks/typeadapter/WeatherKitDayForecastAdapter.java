/*
 * Converts the days array of a WeatherKit daily forecast into a list of DayForecastModel, one per
 * day in array order. Date, temperatures, condition, precipitation and sun times come from the day
 * object, while wind and humidity come from its daytimeForecast sub-object. Missing numbers fall
 * back to 0, derived units come from UnitsUtil, and the icons mapper from ThemeManager turns
 * condition codes into phrases. WeatherKitAdapter treats the first element as today.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.icons.WeatherKitIconsMapper;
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

public class WeatherKitDayForecastAdapter implements JsonDeserializer<List<DayForecastModel>> {

    private WeatherKitIconsMapper iconsMapper;

    public WeatherKitDayForecastAdapter() {
        // The cast needs ThemeManager to return a WeatherKitIconsMapper for WEATHER_KIT.
        iconsMapper = (WeatherKitIconsMapper) ThemeManager.getInstance().getIconsMapper(WeatherServiceType.WEATHER_KIT);
    }

    @Override
    public List<DayForecastModel> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject root = json.getAsJsonObject();
        JsonArray daysRoot = root.get("days").getAsJsonArray();
        List<DayForecastModel> modelList = new ArrayList<>(daysRoot.size());
        for (int i = 0; i < daysRoot.size(); ++i) {
            JsonObject jsObject = daysRoot.get(i).getAsJsonObject();
            DayForecastModel model = new DayForecastModel();
            model.date = context.deserialize(jsObject.get("forecastStart"), Date.class);

            model.maxTemperatureCelsius = jsObject.has("temperatureMax") ? jsObject.get("temperatureMax").getAsInt() : 0;
            model.maxTemperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(model.maxTemperatureCelsius);
            model.minTemperatureCelsius = jsObject.has("temperatureMin") ? jsObject.get("temperatureMin").getAsInt() : 0;
            model.minTemperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(model.minTemperatureCelsius);

            model.icon = jsObject.has("conditionCode") ? jsObject.get("conditionCode").getAsString() : null;
            // The phrase lookup runs only when a condition code exists, so both icon and weather
            // stay null together.
            model.weather = model.icon != null ? iconsMapper.getPhraseTitle(model.icon) : null;

            // daytimeForecast must be present: getAsJsonObject returns null for a missing key and
            // the has() calls below would then throw.
            JsonObject dayForecast = jsObject.getAsJsonObject("daytimeForecast");
            model.windDegrees = dayForecast.has("windDirection") ? dayForecast.get("windDirection").getAsInt() : 0;
            model.windDirection = UnitsUtil.windDegreesToDirection(model.windDegrees);
            model.windKph = dayForecast.has("windSpeed") ? (int) dayForecast.get("windSpeed").getAsFloat() : 0;
            model.windKt = UnitsUtil.kphToKnots(model.windKph);

            // One daytime humidity figure fills average, max and min alike; 0.45 gives 45 for all
            // three.
            model.averageHumidity = (int) ((dayForecast.has("humidity") ? dayForecast.get("humidity").getAsFloat() : 0f) * 100f);
            model.maxHumidity = model.averageHumidity;
            model.minHumidity = model.averageHumidity;
            // Chance is a fraction scaled to a percentage and truncated: 0.3 gives 30.
            model.chanceOfRain = jsObject.has("precipitationChance") ? (int) (jsObject.get("precipitationChance").getAsFloat() * 100f) : 0;
            // The amount is stored in tenths of the JSON value's unit, truncated: 2.37 gives 23.
            model.rainAmount = jsObject.has("precipitationAmount") ? (int) (jsObject.get("precipitationAmount").getAsFloat() * 10f) : 0;
            // Sunrise and sunset of the first day become the astronomy data in WeatherKitAdapter.
            model.sunrise = context.deserialize(jsObject.get("sunrise"), Date.class);
            model.sunset = context.deserialize(jsObject.get("sunset"), Date.class);
            modelList.add(model);
        }
        return modelList;
    }
}
