/*
 * Ignores the JSON value and always returns the Asia/Bahrain zone named by
 * BahrainTimeAdapter.TIMEZONE_NAME, so any time zone field becomes that fixed zone.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.TimeZone;

public class BahrainTimeZoneAdapter implements JsonDeserializer<TimeZone> {

    @Override
    public TimeZone deserialize(JsonElement src, Type srcType, JsonDeserializationContext context) throws JsonParseException {
        return TimeZone.getTimeZone(BahrainTimeAdapter.TIMEZONE_NAME);
    }
}
