/*
 * Reads a location from a JSON object in which name, latitude and longitude are each wrapped in an
 * object with a value entry, and returns them as a LocationModel. BahrainCurrentObservationAdapter
 * reads the same wrapped layout inline.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.models.weather.LocationModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BahrainLocationAdapter implements JsonDeserializer<LocationModel> {

    @Override
    public LocationModel deserialize(JsonElement src, Type type, JsonDeserializationContext context) throws JsonParseException {

        LocationModel location = new LocationModel();
        JsonObject locationObject = src.getAsJsonObject();
        location.name = locationObject.getAsJsonObject("name").get("value").getAsString();
        // Coordinates are read as float, so more precise doubles in the JSON are narrowed.
        location.latitude = locationObject.getAsJsonObject("latitude").get("value").getAsFloat();
        location.longitude = locationObject.getAsJsonObject("longitude").get("value").getAsFloat();

        return location;
    }
}
