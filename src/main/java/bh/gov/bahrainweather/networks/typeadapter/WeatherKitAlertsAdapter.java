/*
 * Turns the alerts object of a WeatherKit response into a list of AlertModel, one per array
 * element in order, and returns null when the array is empty. Each description is trimmed, has
 * line breaks inside sentences replaced by a space, and fills both message fields. The textual
 * severity is mapped onto the app's Severity scale.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.enums.Severity;
import bh.gov.bahrainweather.models.weather.AlertModel;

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
import java.util.regex.Pattern;

public class WeatherKitAlertsAdapter implements JsonDeserializer<List<AlertModel>> {

    /**
     * Matches a non-space character, an optional space, a newline, a space and another non-space;
     * groups 1 and 3 keep the outer characters, so "heavy\n rain" becomes "heavy rain".
     */
    public static final Pattern NEW_LINE_PATTERN = Pattern.compile("(\\S)( ?\\n ){1}(\\S)");

    @Override
    public List<AlertModel> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject root = json.getAsJsonObject();
        JsonArray alertsRoot = root.getAsJsonArray("alerts");
        // An empty array gives null rather than an empty list, so callers see a null alerts field.
        if (alertsRoot.size() == 0) {
            return null;
        }
        List<AlertModel> alerts = new ArrayList<>(alertsRoot.size());
        for (JsonElement element : alertsRoot) {
            JsonObject jsObject = element.getAsJsonObject();
            AlertModel model = new AlertModel();
            String msg = jsObject.get("description").getAsString().trim();
            StringBuffer stringBuffer = new StringBuffer();
            Matcher matcher = NEW_LINE_PATTERN.matcher(msg);
            while (matcher.find()) {
                matcher.appendReplacement(stringBuffer, "$1 $3");
            }
            matcher.appendTail(stringBuffer);
            model.message = stringBuffer.toString();
            // messageAr receives the same text as message.
            model.messageAr = model.message;
            model.areas = new ArrayList<>();
            // Only one area is recorded per alert, taken from areaName.
            model.areas.add(jsObject.get("areaName").getAsString());
            model.date = context.deserialize(jsObject.get("issuedTime"), Date.class);
            model.expires = context.deserialize(jsObject.get("expireTime"), Date.class);
            model.name = jsObject.get("phenomenon").getAsString();
            model.severity = mapUSSignificanceToSeverity(jsObject.get("severity").getAsString());
            alerts.add(model);
        }
        return alerts;
    }

    /**
     * "severe" and "extreme" both map to TAKE_ACTION; any other value, including null, falls
     * through to NORMAL because each comparison calls equals on the literal.
     */
    private Severity mapUSSignificanceToSeverity(String signification) {
        if ("minor".equals(signification)) {
            return Severity.BE_AWARE;
        } else if ("moderate".equals(signification)) {
            return Severity.BE_PREPARED;
        } else if ("severe".equals(signification)) {
            return Severity.TAKE_ACTION;
        } else if ("extreme".equals(signification)) {
            return Severity.TAKE_ACTION;
        }
        return Severity.NORMAL;
    }
}
