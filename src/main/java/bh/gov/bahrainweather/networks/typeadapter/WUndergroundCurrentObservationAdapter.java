/*
 * Maps one current-observation object into a CurrentObservationModel. Temperatures, humidity and
 * wind are read directly, while the nested location and the epoch times are passed to the Gson
 * context. Knots are derived from km/h, and the weather text also serves as the icon key. Each key
 * read here is required: a missing key fails with a NullPointerException, and a non-numeric value
 * fails with a number format error.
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

public class WUndergroundCurrentObservationAdapter implements JsonDeserializer<CurrentObservationModel> {
    @Override
    public CurrentObservationModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        CurrentObservationModel currentObservationModel = new CurrentObservationModel();
        JsonObject currentObservationJson = json.getAsJsonObject();
        // The location's code later keys this observation in the weather model's map.
        currentObservationModel.location = context.deserialize(currentObservationJson.get("display_location"), LocationModel.class);

        // Only an empty string selects the fallback. A missing observation_epoch key throws here,
        // and any non-empty value is handed to the Date deserializer unchanged.
        if (!(currentObservationJson.get("observation_epoch").getAsString().isEmpty()))
            currentObservationModel.observationTime = context.deserialize(currentObservationJson.get("observation_epoch"), Date.class);
        else // a blank observation epoch falls back to the local epoch
            currentObservationModel.observationTime = context.deserialize(currentObservationJson.get("local_epoch"), Date.class);

        currentObservationModel.weather = currentObservationJson.get("weather").getAsString();
        currentObservationModel.temperatureCelsius = currentObservationJson.get("temp_c").getAsInt();
        currentObservationModel.temperatureFahrenheit = currentObservationJson.get("temp_f").getAsInt();

        String relativeHumidity = currentObservationJson.get("relative_humidity").getAsString();
        // Drops the last character, the percent sign in a value such as "65%", and decodes the 65
        // that remains. An empty string throws StringIndexOutOfBoundsException because the end
        // index becomes -1.
        currentObservationModel.relativeHumidity = Integer.decode(relativeHumidity.substring(0, relativeHumidity.length() - 1));

        currentObservationModel.windDegrees = currentObservationJson.get("wind_degrees").getAsInt();
        currentObservationModel.windDirection = currentObservationJson.get("wind_dir").getAsString();
        currentObservationModel.windKph = currentObservationJson.get("wind_kph").getAsInt();
        // Knots are computed from the whole-number km/h value rather than read from the response.
        currentObservationModel.windKt = UnitsUtil.kphToKnots(currentObservationModel.windKph);
        currentObservationModel.feelsLikeCelsius = currentObservationJson.get("feelslike_c").getAsInt();
        currentObservationModel.feelsLikeFahrenheit = currentObservationJson.get("feelslike_f").getAsInt();
        // The icon key is the weather text itself, not a separate field.
        currentObservationModel.icon = currentObservationModel.weather;
        return currentObservationModel;
    }
}
