/*
 * Reads sunrise and sunset from a JSON object into an AstronomyModel, passing each value to the
 * Gson context's Date deserializer.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.models.weather.AstronomyModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class BahrainAstronomyAdapter implements JsonDeserializer<AstronomyModel> {

    @Override
    public AstronomyModel deserialize(JsonElement src, Type srcType, JsonDeserializationContext context) throws JsonParseException {

        AstronomyModel model = new AstronomyModel();

        JsonObject astronomyObject = src.getAsJsonObject();

        // The two fields are parsed independently, and nothing checks that sunset comes after
        // sunrise.
        model.sunrise = context.deserialize(astronomyObject.get("sunrise"), Date.class);
        model.sunset = context.deserialize(astronomyObject.get("sunset"), Date.class);

        return model;
    }
}
