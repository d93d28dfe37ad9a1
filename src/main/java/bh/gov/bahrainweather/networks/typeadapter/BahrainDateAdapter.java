/*
 * Parses API date strings as UTC. A string containing a T is read as the ISO form with a T
 * separator and a trailing literal Z; any other string is read as the space-separated form.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BahrainDateAdapter implements JsonDeserializer<Date> {

    private static final String T_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String E_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public Date deserialize(JsonElement src, Type srcType, JsonDeserializationContext context) throws JsonParseException {

        String isoDateStr = src.getAsString();
        // A new SimpleDateFormat is made on each call, so no instance of that non-thread-safe
        // class is shared between calls.
        SimpleDateFormat dateFormat = isoDateStr.contains("T") ? new SimpleDateFormat(T_FORMAT, Locale.US) : new SimpleDateFormat(E_FORMAT, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC")); //api returns UTC

        try {
            return dateFormat.parse(isoDateStr);
        } catch (ParseException e) {
            // Parse failures are rethrown as JsonParseException, so Gson callers see a single
            // exception type.
            throw new JsonParseException(e);
        }

    }
}
