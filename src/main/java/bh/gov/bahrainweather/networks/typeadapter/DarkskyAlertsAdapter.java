/*
 * Gson deserializer that turns a JSON array of alert objects into AlertModel entries. For each
 * alert it joins lines that the description breaks mid-text, copies the result into both message
 * fields and collects the region strings. It hands the time and expires fields to the Date
 * deserializer registered on the context and maps the severity word onto the app's Severity scale.
 * An empty array yields null rather than an empty list.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A type adapter used by Retrofit, to help it change the data from a raw JSON to a {@link bh.gov.bahrainweather.models.weather.AlertModel}
 */
public class DarkskyAlertsAdapter implements JsonDeserializer<List<AlertModel>> {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";
    private SimpleDateFormat dateFormat;
    /**
     * Matches a line break between two non-space characters, with an optional space before the
     * newline and exactly one space after it. Groups 1 and 3 are the characters on either side of
     * the break.
     */
    public static final Pattern NEW_LINE_PATTERN = Pattern.compile("(\\S)( ?\\n ){1}(\\S)");


    @Override
    public List<AlertModel> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonArray jsonAlerts = jsonElement.getAsJsonArray();

        if(jsonAlerts.size() == 0){
            return null;
        }

        List<AlertModel> alerts = new ArrayList<AlertModel>(jsonAlerts.size());
        for(JsonElement jAlertElem : jsonAlerts){
            JsonObject jAlert = jAlertElem.getAsJsonObject();
            AlertModel alert = new AlertModel();

            // Unlike the other Darksky adapters, this one makes no has() checks. Description,
            // regions, title and severity must all be present, or this throws.
            String rawMessage = jAlert.get("description").getAsString().trim();
            StringBuffer buffer = new StringBuffer();
            Matcher matcher = NEW_LINE_PATTERN.matcher(rawMessage);
            while (matcher.find()) {
                // Replaces the break with a single space and keeps both neighbouring characters,
                // so "strong\n winds" becomes "strong winds".
                matcher.appendReplacement(buffer, "$1 $3");
            }
            matcher.appendTail(buffer);
            alert.message = buffer.toString();
            // No translation is made here, so the Arabic field holds the same text as the English
            // one.
            alert.messageAr = alert.message;

            JsonArray jAreas = jAlert.getAsJsonArray("regions");
            alert.areas = new ArrayList<String>();
            for(int i = 0; i < jAreas.size(); i++){
                alert.areas.add(jAreas.get(i).getAsString());
            }

            alert.date = jsonDeserializationContext.<Date>deserialize(jAlert.get("time"), Date.class);
            alert.expires = jsonDeserializationContext.<Date>deserialize(jAlert.get("expires"), Date.class);
            alert.name = jAlert.get("title").getAsString();
            alert.severity = mapUSSignificanceToSeverity(jAlert.get("severity").getAsString());

            alerts.add(alert);
        }

        return alerts;
    }

    private Date parseAlertDate(String jDate) throws JsonParseException {
        try {
            return dateFormat.parse(jDate);
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }

    /**
     * Any value other than these three lowercase words, including null or different casing, falls
     * back to NORMAL.
     */
    private Severity mapUSSignificanceToSeverity(String advisory){
        if("advisory".equals(advisory)){
            return Severity.BE_AWARE;
        }

        if("watch".equals(advisory)){
            return Severity.BE_PREPARED;
        }

        if("warning".equals(advisory)){
            return Severity.TAKE_ACTION;
        }

        return Severity.NORMAL;
    }
}
