/*
 * Keeps the main widget refreshing by scheduling a repeating broadcast to MainWidget with the
 * auto-update action every 15 minutes, and cancels that schedule on request. startAlarm and
 * stopAlarm build the same intent, request code and flags, so the PendingIntent that stopAlarm
 * cancels is the one that startAlarm registered.
 */
package bh.gov.bahrainweather.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bh.gov.bahrainweather.messaging.NotificationHelper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MainWidgetAlarm {
    private Context context;
    private final int ALARM_ID = 0;
    /**
     * 15 minutes is 900,000 ms, which fits in an int, so the cast loses nothing.
     */
    private final int INTERVAL_MILLIS = (int) TimeUnit.MINUTES.toMillis(15);

    public MainWidgetAlarm(Context context)
    {
        this.context = context;
    }

    public void startAlarm()
    {
        Calendar calendar = Calendar.getInstance();
        // The first broadcast comes one full interval from now, not at once.
        calendar.add(Calendar.MILLISECOND, INTERVAL_MILLIS);

        Intent intent = new Intent(context, MainWidget.class);
        intent.setAction(MainWidget.ACTION_AUTO_UPDATE);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_ID,
                intent, NotificationHelper.getDefaultPendingIntentFlagsCompat());

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC runs on wall-clock time and does not wake a sleeping device, so a broadcast that
        // falls due while it sleeps waits until it wakes.
        manager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), INTERVAL_MILLIS, pendingIntent);
    }

    public void stopAlarm() {
        // Must match the intent used in startAlarm so the same PendingIntent is cancelled
        Intent intent = new Intent(context, MainWidget.class);
        intent.setAction(MainWidget.ACTION_AUTO_UPDATE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_ID, intent,
                NotificationHelper.getDefaultPendingIntentFlagsCompat());

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
    }
}
