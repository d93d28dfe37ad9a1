/*
 * Extracts the high and low tide events from the tideSummary array of a tide object and skips
 * every other entry type. Each kept event stores its epoch time and its height text unchanged.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.models.weather.TideModel;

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

public class WUndergroundTidesAdapter implements JsonDeserializer<List<TideModel>> {
    @Override
    public List<TideModel> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray tidesJson = json.getAsJsonObject().get("tideSummary").getAsJsonArray();
        // An empty summary returns null. A summary that holds only non-tide entries returns an
        // empty list instead.
        if (tidesJson.size() == 0)
            return null;
        List<TideModel> tides = new ArrayList<>(tidesJson.size());
        for (JsonElement element : tidesJson) {
            JsonObject tideJson = element.getAsJsonObject();
            String dataType = tideJson.get("data").getAsJsonObject().get("type").getAsString();
            // The comparison is exact and case-sensitive, so any other spelling of the type is
            // skipped.
            if (!dataType.equals("Low Tide") && !dataType.equals("High Tide"))
                continue;
            TideModel tideModel = new TideModel();
            tideModel.date = context.deserialize(tideJson.get("date").getAsJsonObject().get("epoch"), Date.class);
            tideModel.height = tideJson.get("data").getAsJsonObject().get("height").getAsString();
            tides.add(tideModel);
        }
        return tides;
    }
}
