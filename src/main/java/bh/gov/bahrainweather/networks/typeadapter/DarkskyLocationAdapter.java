/*
 * Gson deserializer that builds a LocationModel from an object with optional city, latitude and
 * longitude fields. The city string serves as both name and code. Missing coordinates become 0,
 * and a missing city leaves both name and code null.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.models.weather.LocationModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DarkskyLocationAdapter implements JsonDeserializer<LocationModel> {

    @Override
    public LocationModel deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        LocationModel location = new LocationModel();

        JsonObject jLocation = jsonElement.getAsJsonObject();

        location.name = jLocation.has("city") ? jLocation.get("city").getAsString() : null;
        location.code = location.name;
        // Coordinates are read as float, so precision beyond about seven significant digits is
        // lost.
        location.latitude = jLocation.has("latitude") ? jLocation.get("latitude").getAsFloat() : 0f;
        location.longitude = jLocation.has("longitude") ? jLocation.get("longitude").getAsFloat() : 0f;

        return location;
    }
}
