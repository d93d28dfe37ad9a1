/*
 * Converts an alerts array into AlertModel objects and handles two entry shapes. Entries with a
 * meteoalarm type carry text dates and a numeric level. Other entries carry epoch dates and a
 * significance letter that is mapped to a Severity. Every message is trimmed first, and single
 * line breaks between words are joined into spaces. parseAlertDate depends on the dateFormat field
 * being set inside the loop just before it is called.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WUndergroundAlertsAdapter implements JsonDeserializer<List<AlertModel>> {
    /**
     * Matches a line break, with an optional space before it and a required space after it, that
     * sits between two non-space characters. For example, "heavy\n rain" becomes "heavy rain".
     */
    public static final Pattern NEW_LINE_PATTERN = Pattern.compile("(\\S)( ?\\n ){1}(\\S)");
    /**
     * Text dates carry a date, a time and a numeric zone offset such as +0300, which the Z letter
     * parses.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";
    private SimpleDateFormat dateFormat;

    @Override
    public List<AlertModel> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray alertsJson = json.getAsJsonArray();
        // Callers get null rather than an empty list when the array has no alerts.
        if (alertsJson.size() == 0)
            return null;
        List<AlertModel> alerts = new ArrayList<>(alertsJson.size());
        for (JsonElement element : alertsJson) {
            JsonObject alertJson = element.getAsJsonObject();
            AlertModel alertModel = new AlertModel();
            String message = alertJson.get("message").getAsString().trim();
            StringBuffer buffer = new StringBuffer();
            Matcher matcher = NEW_LINE_PATTERN.matcher(message);
            // The replacement writes the two characters around the break with one space between
            // them, so the characters consumed by the match are kept.
            while (matcher.find())
                matcher.appendReplacement(buffer, "$1 $3");
            matcher.appendTail(buffer);
            //noinspection ConstantConditions
            alertModel.message = buffer.toString();
            // The presence of wtype_meteoalarm selects the text-date branch. The name and level
            // are then read from the sibling keys, which must also be present.
            if (alertJson.has("wtype_meteoalarm")) {
                alertModel.name = alertJson.get("wtype_meteoalarm_name").getAsString();
                alertModel.severity = Severity.fromInt(alertJson.get("level_meteoalarm").getAsInt());
                // The formatter zone is set to UTC, but an offset parsed from the string takes
                // precedence when the instant is computed.
                dateFormat = new SimpleDateFormat(DATE_FORMAT);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                alertModel.date = parseAlertDate(alertJson.get("date").getAsString());
                alertModel.expires = parseAlertDate(alertJson.get("expires").getAsString());
            } else {
                alertModel.date = context.deserialize(alertJson.get("date_epoch"), Date.class);
                alertModel.expires = context.deserialize(alertJson.get("expires_epoch"), Date.class);
                alertModel.name = alertJson.get("description").getAsString();
                alertModel.severity = mapUSSignificanceToSeverity(alertJson.get("significance").getAsString());
            }
            alerts.add(alertModel);
        }
        return alerts;
    }

    /**
     * A parse failure is wrapped in JsonParseException, so one malformed date aborts the whole
     * alerts list through Gson's error path.
     */
    private Date parseAlertDate(String dateStr) throws JsonParseException {
        try {
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }

    /**
     * S gives BE_AWARE, A and Y give BE_PREPARED, and W gives TAKE_ACTION. Any other letter, or
     * null, falls through to BE_AWARE.
     */
    private Severity mapUSSignificanceToSeverity(String significance) {
        if ("S".equals(significance)) {
            return Severity.BE_AWARE;
        } else if ("A".equals(significance) || "Y".equals(significance)) {
            return Severity.BE_PREPARED;
        } else if ("W".equals(significance)) {
            return Severity.TAKE_ACTION;
        }
        return Severity.BE_AWARE;
    }
}
