/*
 * Converts a JSON array of hourly entries into HourlyForecastModel objects, one per element in
 * array order. Each entry supplies its validity time through the Gson context's Date deserializer,
 * along with wind speed in knots and temperature in Celsius. km/h and Fahrenheit copies are
 * derived through UnitsUtil. Wind direction is optional: when absent it stays unset, VRB stores
 * MIN_VALUE and a null direction, and any other value must parse as integer degrees.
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

public class BahrainHourlyAdapter implements JsonDeserializer<List<HourlyForecastModel>> {

    @Override
    public List<HourlyForecastModel> deserialize(JsonElement src, Type srcType, JsonDeserializationContext context) throws JsonParseException {

        // The list is presized to the array size because one model is added per element; a
        // non-object element makes getAsJsonObject throw and ends the list.
        JsonArray hourlyForecastsArray = src.getAsJsonArray();
        List<HourlyForecastModel> hourlyForecasts = new ArrayList<>(hourlyForecastsArray.size());

        for (JsonElement hourlyElement : hourlyForecastsArray) {

            JsonObject hourlyObject = hourlyElement.getAsJsonObject();
            HourlyForecastModel model = new HourlyForecastModel();

            //Time
            model.time = context.deserialize(hourlyObject.get("validity"), Date.class);

            // Wind speed is required here even though direction is optional, the reverse of the
            // daily adapter, which reads speed only when a direction exists.
            model.windKt = hourlyObject.get("wind-speed").getAsInt();
            model.windKph = UnitsUtil.knotsToKph(model.windKt);

            model.icon = hourlyObject.get("weather-code").getAsString();

            model.temperatureCelsius = hourlyObject.get("temperature").getAsInt();
            model.temperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(model.temperatureCelsius);

            if (hourlyObject.has("wind-direction")) {
                String windDirectionString = hourlyObject.get("wind-direction").getAsString();
                // For example, 90 gives windDegrees 90, while VRB gives MIN_VALUE and a null
                // direction.
                if (windDirectionString.equals("VRB")) {
                    model.windDegrees = Integer.MIN_VALUE; //we set to MIN_VALUE to indicate missing data
                    model.windDirection = null;
                }
                else {
                    model.windDegrees = Integer.parseInt(windDirectionString);
                    model.windDirection = UnitsUtil.windDegreesToDirection(model.windDegrees);
                }
            }

            hourlyForecasts.add(model);
        }

        return hourlyForecasts;
    }
}
