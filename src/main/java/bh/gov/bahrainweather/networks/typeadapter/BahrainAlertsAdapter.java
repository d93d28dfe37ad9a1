/*
 * Turns a JSON array of alert objects into a list of AlertModel, with one model per element in the
 * same order. For each object it reads the severity, the validity window, the hazard name, the
 * English and Arabic texts and the area names. The two dates go through the Gson context's Date
 * deserializer. When ThemeManager.windUnit is anything other than KT, the two private helpers
 * rewrite the English and Arabic texts. They replace the wind values captured by
 * BahrainWeatherAdapter's shared regex patterns with kilometre-per-hour figures. A missing key or
 * a wrong JSON type makes a chained get call throw, which ends the whole list.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.enums.Severity;
import bh.gov.bahrainweather.enums.WindUnit;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.weather.AlertModel;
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
import java.util.regex.Matcher;

public class BahrainAlertsAdapter implements JsonDeserializer<List<AlertModel>> {

    @Override
    public List<AlertModel> deserialize(JsonElement src, Type srcType, JsonDeserializationContext context) throws JsonParseException {

        // getAsJsonArray throws if the payload is not an array, so a lone object at the root is
        // rejected and not wrapped.
        JsonArray alertsArray = src.getAsJsonArray();

        List<AlertModel> alerts = new ArrayList<>(alertsArray.size());

        for (JsonElement alertsElement : alertsArray) {

            AlertModel model = new AlertModel();

            JsonObject alertObject = alertsElement.getAsJsonObject();

            model.severity = Severity.fromJsonString(alertObject.get("severity").getAsString());
            // valid-from becomes date and valid-to becomes expires, and the context's Date
            // deserializer decides the accepted format and time zone.
            model.date = context.deserialize(alertObject.get("valid-from"), Date.class);
            model.expires = context.deserialize(alertObject.get("valid-to"), Date.class);
            model.name = alertObject.get("hazard-ui-name").getAsString();
            // The conversion reads the global ThemeManager.windUnit at parse time, so changing the
            // unit later does not rewrite alerts that were already parsed.
            model.message = replaceWindUnits(alertObject.get("text").getAsString());
            model.messageAr = replaceWindUnitsAr(alertObject.get("text-ar").getAsString());

            // areas and areasAr are filled together from the same element, so index i in both
            // lists names the same area; an empty areas array gives two empty lists.
            JsonArray areasArray = alertObject.get("areas").getAsJsonArray();
            model.areas = new ArrayList<>(areasArray.size());
            model.areasAr = new ArrayList<>(areasArray.size());

            for (JsonElement areaElement : areasArray) {
                model.areas.add(areaElement.getAsJsonObject().get("pos-name").getAsString());
                model.areasAr.add(areaElement.getAsJsonObject().get("pos-name-ar").getAsString());
            }

            alerts.add(model);
        }

        return alerts;
    }

    /**
     * Runs two passes, ranges first and then single speeds over the rewritten text, so a range's
     * two numbers are handled as one match with one unit suffix. Captured groups are parsed as
     * integer knots, and a group that is not an integer makes parseInt throw
     * NumberFormatException.
     */
    private String replaceWindUnits(String input) {

        if (ThemeManager.windUnit == WindUnit.KT) //no need for conversion
            return input;

        StringBuffer s = new StringBuffer();
        Matcher m = BahrainWeatherAdapter.WIND_TO_PATTERN.matcher(input);
        while (m.find()) {
            int windFrom = UnitsUtil.knotsToKph(Integer.parseInt(m.group(1)));
            int windTo = UnitsUtil.knotsToKph(Integer.parseInt(m.group(2)));
            // appendReplacement replaces the whole match with the converted pair, and the unit is
            // then appended with a single space before it.
            m.appendReplacement(s, String.valueOf(windFrom) + " to " + String.valueOf(windTo));
            s.append(" ");
            s.append("km/h");
        }
        m.appendTail(s);

        // The second pass matches against the first pass's output, so it needs a fresh buffer;
        // reusing s would repeat the text.
        m = BahrainWeatherAdapter.WIND_PATTERN.matcher(s.toString());
        s = new StringBuffer();
        while (m.find()) {
            int windSpeed = UnitsUtil.knotsToKph(Integer.parseInt(m.group(1)));
            m.appendReplacement(s, String.valueOf(windSpeed));
            s.append(" ");
            s.append("km/h");
        }
        m.appendTail(s);

        return s.toString();
    }

    /**
     * Works like replaceWindUnits for the Arabic text, using the Arabic patterns and writing the
     * Arabic word for "to" and the Arabic kilometre-per-hour unit.
     */
    private String replaceWindUnitsAr(String input) {

        if (ThemeManager.windUnit == WindUnit.KT) //no need for conversion
            return input;

        StringBuffer s = new StringBuffer();
        Matcher m = BahrainWeatherAdapter.WIND_TO_AR_PATTERN.matcher(input);
        while (m.find()) {
            int windFrom = UnitsUtil.knotsToKph(Integer.parseInt(m.group(1)));
            int windTo = UnitsUtil.knotsToKph(Integer.parseInt(m.group(2)));
            m.appendReplacement(s, String.valueOf(windFrom) + " " + "إلى" + " " + String.valueOf(windTo));
            s.append(" ");
            s.append("كم/ ساعة");
        }
        m.appendTail(s);

        m = BahrainWeatherAdapter.WIND_AR_PATTERN.matcher(s.toString());
        s = new StringBuffer();
        while (m.find()) {
            int windSpeed = UnitsUtil.knotsToKph(Integer.parseInt(m.group(1)));
            m.appendReplacement(s, String.valueOf(windSpeed));
            s.append(" ");
            s.append("كم/ ساعة");
        }
        m.appendTail(s);

        return s.toString();
    }
}
