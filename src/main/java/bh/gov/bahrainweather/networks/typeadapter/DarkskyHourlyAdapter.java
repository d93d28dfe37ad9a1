/*
 * Gson deserializer that turns the hourly block's "data" array into HourlyForecastModel entries,
 * in the same order as the JSON. The time field goes through the context's Date deserializer.
 * Missing numbers default to 0 and missing strings to null. Fahrenheit, knots and compass
 * direction are derived with UnitsUtil from the truncated whole-number values, so a 0 default also
 * yields converted values.
 */
package bh.gov.bahrainweather.networks.typeadapter;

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

public class DarkskyHourlyAdapter implements JsonDeserializer<List<HourlyForecastModel>> {
    @Override
    public List<HourlyForecastModel> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // The input must be an object with a data array; the list is presized to the array's
        // length.
        JsonArray jHours = jsonElement.getAsJsonObject().get("data").getAsJsonArray();

        List<HourlyForecastModel> hours = new ArrayList<HourlyForecastModel>(jHours.size());
        for (JsonElement elem : jHours) {

            JsonObject jHour = elem.getAsJsonObject();
            HourlyForecastModel hour = new HourlyForecastModel();

            hour.time = jsonDeserializationContext.<Date>deserialize(jHour.get("time"), Date.class);
            hour.weather = jHour.has("summary") ? jHour.get("summary").getAsString() : null;
            hour.icon = jHour.has("icon") ? jHour.get("icon").getAsString() : null;
            // getAsInt truncates fractions, so 24.9 is stored as 24.
            hour.temperatureCelsius = jHour.has("temperature") ? jHour.get("temperature").getAsInt() : 0;
            hour.temperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(hour.temperatureCelsius);

            hour.feelsLikeCelsius = jHour.has("apparentTemperature") ? jHour.get("apparentTemperature").getAsInt() : 0;
            hour.feelsLikeFahrenheit = UnitsUtil.celsiusToFahrenheit(hour.feelsLikeCelsius);
            // Speed is truncated to whole units before the conversion to knots.
            hour.windKph = jHour.has("windSpeed") ? (int) jHour.get("windSpeed").getAsFloat() : 0;
            hour.windKt = UnitsUtil.kphToKnots(hour.windKph);
            hour.windDegrees = jHour.has("windBearing") ? jHour.get("windBearing").getAsInt() : 0;
            hour.windDirection = UnitsUtil.windDegreesToDirection(hour.windDegrees);

            hours.add(hour);

        }

        return hours;
    }
}
