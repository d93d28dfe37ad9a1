/*
 * Builds a CurrentObservationModel from a JSON object in which each field is wrapped in its own
 * object with a value entry, plus a ui-value entry for the icon. It reads the location,
 * observation time, icon text, temperature, apparent temperature, humidity and wind in turn.
 * Fahrenheit and km/h figures are derived at parse time from the Celsius and knot values through
 * UnitsUtil, so the model stores both unit versions. A wind direction of 900 is treated as absent.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.LocationModel;
import bh.gov.bahrainweather.utils.UnitsUtil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class BahrainCurrentObservationAdapter implements JsonDeserializer<CurrentObservationModel> {

    @Override
    public CurrentObservationModel deserialize(JsonElement src, Type srcType, JsonDeserializationContext context) throws JsonParseException {

        CurrentObservationModel model = new CurrentObservationModel();
        JsonObject currentObservationObject = src.getAsJsonObject();

        model.location = new LocationModel();
        // The location is built inline from the same name, latitude and longitude wrappers that
        // BahrainLocationAdapter reads.
        model.location.name = currentObservationObject.getAsJsonObject("name").get("value").getAsString();
        model.location.latitude = currentObservationObject.getAsJsonObject("latitude").get("value").getAsFloat();
        model.location.longitude = currentObservationObject.getAsJsonObject("longitude").get("value").getAsFloat();

        model.observationTime = context.deserialize(currentObservationObject.getAsJsonObject("time").get("value"), Date.class);
        // icon and weather both come from the weather-icon wrapper: value holds the icon code and
        // ui-value holds the display text.
        model.icon = currentObservationObject.getAsJsonObject("weather-icon").get("value").getAsString();
        model.weather = currentObservationObject.getAsJsonObject("weather-icon").get("ui-value").getAsString();

        model.temperatureCelsius = currentObservationObject.getAsJsonObject("temperature").get("value").getAsInt();
        // Derived here, so the Fahrenheit value always matches the Celsius value parsed for this
        // model.
        model.temperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(model.temperatureCelsius);

        model.feelsLikeCelsius = currentObservationObject.getAsJsonObject("apparent-temperature").get("value").getAsInt();
        model.feelsLikeFahrenheit = UnitsUtil.celsiusToFahrenheit(model.feelsLikeCelsius);

        model.relativeHumidity = currentObservationObject.getAsJsonObject("humidity").get("value").getAsInt();

        int windDegrees = currentObservationObject.getAsJsonObject("wind-direction").get("value").getAsInt();
        // 900 lies outside 0 to 360, so it cannot be a real bearing. For example, 900 stores
        // MIN_VALUE and a null direction, while 45 stores 45 and whatever windDegreesToDirection
        // returns. Readers must check for MIN_VALUE before using windDegrees.
        if (windDegrees == 900) {
            model.windDegrees = Integer.MIN_VALUE; //we set to MIN_VALUE to indicate missing data
            model.windDirection = null;
        }
        else {
            model.windDegrees = windDegrees;
            model.windDirection = UnitsUtil.windDegreesToDirection(model.windDegrees);
        }

        model.windKt = currentObservationObject.getAsJsonObject("wind-speed").get("value").getAsInt();
        // windKt holds the source value and windKph is derived from it.
        model.windKph = UnitsUtil.knotsToKph(model.windKt);

        return model;
    }
}
