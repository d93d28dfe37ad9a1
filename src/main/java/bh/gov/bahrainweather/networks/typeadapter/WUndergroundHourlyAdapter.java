/*
 * Converts an hourly forecast array into HourlyForecastModel entries, one per element and in the
 * same order. Each temperature arrives as a metric and english pair and is read as a float, then
 * cast to int, which truncates toward zero: 23.7 gives 23 and -0.5 gives 0. Wind speed is read as
 * whole km/h and converted to knots, and the condition text is reused as the icon key.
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

public class WUndergroundHourlyAdapter implements JsonDeserializer<List<HourlyForecastModel>> {
    @Override
    public List<HourlyForecastModel> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray rootJson = json.getAsJsonArray();
        List<HourlyForecastModel> hourlyForecastModels = new ArrayList<>(rootJson.size());
        for (JsonElement element : rootJson) {
            JsonObject hourlyForecastJson = element.getAsJsonObject();
            HourlyForecastModel hourlyForecastModel = new HourlyForecastModel();
            // The time is the epoch value inside FCTTIME, converted by the registered Date
            // deserializer.
            hourlyForecastModel.time = context.deserialize(hourlyForecastJson.get("FCTTIME").getAsJsonObject().get("epoch"), Date.class);
            hourlyForecastModel.weather = hourlyForecastJson.get("condition").getAsString();
            hourlyForecastModel.icon = hourlyForecastModel.weather;
            hourlyForecastModel.temperatureCelsius = (int) hourlyForecastJson.get("temp").getAsJsonObject().get("metric").getAsFloat();
            hourlyForecastModel.temperatureFahrenheit = (int) hourlyForecastJson.get("temp").getAsJsonObject().get("english").getAsFloat();
            hourlyForecastModel.feelsLikeCelsius = (int) hourlyForecastJson.get("feelslike").getAsJsonObject().get("metric").getAsFloat();
            hourlyForecastModel.feelsLikeFahrenheit = (int) hourlyForecastJson.get("feelslike").getAsJsonObject().get("english").getAsFloat();
            // Unlike the temperatures, wind speed is read with getAsInt rather than through a
            // float cast.
            hourlyForecastModel.windKph = hourlyForecastJson.get("wspd").getAsJsonObject().get("metric").getAsInt();
            hourlyForecastModel.windKt = UnitsUtil.kphToKnots(hourlyForecastModel.windKph);
            // Degrees and the direction text both come from the same wdir object.
            hourlyForecastModel.windDegrees = hourlyForecastJson.get("wdir").getAsJsonObject().get("degrees").getAsInt();
            hourlyForecastModel.windDirection = hourlyForecastJson.get("wdir").getAsJsonObject().get("dir").getAsString();
            hourlyForecastModels.add(hourlyForecastModel);
        }
        return hourlyForecastModels;
    }
}
