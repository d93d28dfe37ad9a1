/*
 * Hour and minute of a moment, parcelable through Parceler.
 */
package bh.gov.bahrainweather.models;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.parceler.Parcel;

@Parcel
public class TimeModel {
    public int hour;
    public int minute;

    public TimeModel() {
    }

    /**
     * timestamp is in seconds and is multiplied by 1000 as a long; for example, 3600 in UTC gives
     * hour 1, minute 0. The formatted date string is used only for the log line.
     */
    public TimeModel(long timestamp, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timestamp * 1000);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.i(TimeModel.class.getSimpleName(), dateFormat.format(calendar.getTime()));

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    @Override
    public String toString() {
        return "[hour: " + hour + ", minute: " + minute + "]";
    }
}
