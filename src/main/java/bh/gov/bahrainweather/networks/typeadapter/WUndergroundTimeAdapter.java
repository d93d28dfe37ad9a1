/*
 * Reads optional hour and minute strings into a TimeModel. A missing key or an empty string leaves
 * that field untouched, and any other text must parse as a decimal integer.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.models.TimeModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class WUndergroundTimeAdapter implements JsonDeserializer<TimeModel> {
    @Override
    public TimeModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        TimeModel time = new TimeModel();
        JsonObject timeJson = json.getAsJsonObject();
        if (timeJson.has("hour")) {
            String hour = timeJson.get("hour").getAsString();
            // Integer.parseInt rejects surrounding spaces, so a value such as " 7" throws
            // NumberFormatException.
            if (!hour.isEmpty())
                time.hour = Integer.parseInt(hour);
        }
        if (timeJson.has("minute")) {
            String minute = timeJson.get("minute").getAsString();
            if (!minute.isEmpty())
                time.minute = Integer.parseInt(minute);
        }
        return time;
    }
}
