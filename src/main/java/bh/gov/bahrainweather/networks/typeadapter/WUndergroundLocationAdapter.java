/*
 * Reads a location object's city, latitude and longitude into a LocationModel. The city name
 * doubles as the code, which is the key the weather adapter uses for its observation map.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.models.weather.LocationModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class WUndergroundLocationAdapter implements JsonDeserializer<LocationModel> {
    @Override
    public LocationModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        LocationModel locationModel = new LocationModel();
        JsonObject locationJson = json.getAsJsonObject();
        locationModel.name = locationJson.get("city").getAsString();
        // Two places with the same city name share a code, so a map keyed by it holds only one of
        // them.
        locationModel.code = locationModel.name;
        locationModel.latitude = locationJson.get("latitude").getAsFloat();
        locationModel.longitude = locationJson.get("longitude").getAsFloat();
        return locationModel;
    }
}
