/*
 * Turns a date string into a TimeModel that holds only the hour and minute as seen in Bahrain's
 * time zone.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.models.TimeModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BahrainTimeAdapter implements JsonDeserializer<TimeModel> {

    /**
     * Shared with BahrainTimeZoneAdapter, so both resolve the same zone ID.
     */
    public static final String TIMEZONE_NAME = "Asia/Bahrain";

    @Override
    public TimeModel deserialize(JsonElement src, Type srcType, JsonDeserializationContext context) throws JsonParseException {

        //hour and minute are taken in Bahrain's local time
        Date dateValue = context.deserialize(src.getAsJsonPrimitive(), Date.class);
        // The context first parses the primitive into an absolute Date, and a Calendar in
        // Asia/Bahrain then extracts the local clock fields. Bahrain is UTC+3, so 12:30 UTC
        // becomes hour 15, minute 30.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(TIMEZONE_NAME), Locale.US);
        calendar.setTime(dateValue);

        TimeModel timeModel = new TimeModel();
        timeModel.hour = calendar.get(Calendar.HOUR_OF_DAY);
        timeModel.minute = calendar.get(Calendar.MINUTE);
        return timeModel;
    }
}
