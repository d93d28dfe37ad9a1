/*
 * Robolectric tests that add MainWidget through the shadow AppWidgetManager, set a last known
 * network location, and wait until the widget's text views show the expected data. The tests then
 * check the tap that opens the splash screen, the retry tap after a failed fetch, a redraw from
 * MainWidgetService's work, and the 15-minute alarm. ShadowWidgetHost sends a provider-wide update
 * to every widget id, which is why getViewFor(id) sees what the widget draws. Every test calls
 * locate() before adding a widget or running the work, and calls stopServer()/startServer() before
 * the step whose outcome depends on them. mApp and mWidgets are shared by the helpers, and
 * addErrorWidget also resets MainWidget's static isShowingData.
 */
package bh.gov.bahrainweather.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import bh.gov.bahrainweather.AppTestBase;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.views.activities.SplashScreenActivity;

/** The home-screen widget, added as a launcher adds it, drawn from the server stand-in's data. */
@Config(shadows = WidgetJobTest.ShadowWidgetHost.class)
public class WidgetJobTest extends AppTestBase {

    /**
     * Text the widget is expected to show after a failed fetch; addErrorWidget and the service
     * test both wait for it.
     */
    private static final String ERROR = "Unable to load. Tap to retry.";

    /** As on a device, a provider-wide update reaches each of the provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetHost extends ShadowAppWidgetManager {
        /**
         * Forwards to the per-id overload with every id bound to the provider, so a provider-wide
         * update lands on each id that getViewFor reads.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * The class is configured with ShadowWidgetHost, so this shadow is that host, and every test
     * creates and reads its widgets through it.
     */
    private final ShadowAppWidgetManager mWidgets = shadowOf(AppWidgetManager.getInstance(mApp));

    /** Puts the device there, location granted. */
    private void locate(double latitude, double longitude) {
        // Grants the permission, enables the network provider and gives it a last fix; calling
        // locate again replaces that fix.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE));
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /**
     * The widget's texts in view order, as texts() collects them; the tests index this list by
     * position.
     */
    private List<String> shown(int id) {
        return texts(mWidgets.getViewFor(id));
    }

    /** Adds a widget as the launcher does and waits until it shows the text. */
    private int addWidget(String text) {
        // createWidget binds a new id to MainWidget with this layout; the data comes later, so the
        // helper waits for the expected text.
        int id = mWidgets.createWidget(MainWidget.class, R.layout.main_widget_layout);
        waitFor(() -> shown(id).contains(text));
        return id;
    }

    @Test
    public void drawsBahrainDataAndATapOpensTheSplashScreen() {
        locate(26.27, 50.63);
        int id = addWidget("Muharraq");
        List<String> shown = shown(id);
        // The first seven texts are fixed by the Muharraq data; the eighth holds a time that
        // changes between runs, so only its prefix is checked.
        assertEquals(Arrays.asList("Weather", "30°", "Muharraq", "Partly Cloudy", "35°/28°", "Chance of rain: 0%",
                "Weather warnings "), shown.subList(0, 7));
        assertTrue(shown.toString(), shown.get(7).startsWith("last update:"));

        // Clicking the root must start an ACTION_MAIN intent for SplashScreenActivity, read back
        // as the next started activity.
        mWidgets.getViewFor(id).performClick();
        Intent started = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals(SplashScreenActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void abroadDrawsTheNearestWorldCity() {
        // Coordinates in Paris, outside Bahrain, so the widget is expected to name the nearest
        // world city.
        locate(48.86, 2.35);
        int id = addWidget("Paris");
        assertEquals(Arrays.asList("Weather", "17°", "Paris", "Partly cloudy", "19°/10°", "Chance of rain: 30%",
                "Weather warnings "), shown(id).subList(0, 7));
    }

    @Test
    public void aFailedFetchShowsTheErrorAndATapRetries() throws Exception {
        int id = addErrorWidget();
        // The error view holds two texts, against at least eight in the data view.
        assertEquals(2, shown(id).size());

        // The server is started before the tap, so the fetch the click starts can succeed and
        // bring Muharraq's data.
        startServer();
        mWidgets.getViewFor(id).performClick();
        waitFor(() -> shown(id).contains("Muharraq"));
    }

    @Test
    public void theErrorKeepsItsRetryTapWhenTheHostRebuildsTheWidget() throws Exception {
        int id = addErrorWidget();
        // As a launcher does after a rotation: the widget drawn anew from its last full update.
        mWidgets.reconstructWidgetViewAsIfPhoneWasRotated(id);

        // The server comes back only after the rebuild, so the passing wait shows the rebuilt view
        // still carries the retry click.
        startServer();
        mWidgets.getViewFor(id).performClick();
        waitFor(() -> shown(id).contains("Muharraq"));
    }

    /** A widget added in Muharraq with the server down, in a new process: no widget has shown data yet. */
    private int addErrorWidget() throws Exception {
        ReflectionHelpers.setStaticField(MainWidget.class, "isShowingData", false);
        locate(26.27, 50.63);
        // The location is set and the server stopped before the widget is added, so the widget's
        // first fetch is the one that fails.
        stopServer();
        return addWidget(ERROR);
    }

    @Test
    public void theServiceWorkDrawsTheWidget() throws Exception {
        locate(48.86, 2.35);
        int id = addWidget("Paris");
        // Adding the widget is expected to leave job 100 pending; the test then drives the service
        // directly through onHandleWork.
        assertNotNull(((JobScheduler) mApp.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(100));
        MainWidgetService service = Robolectric.setupService(MainWidgetService.class);

        // The device moves to Muharraq before the work runs, so Muharraq appearing shows the work
        // used the current location.
        locate(26.27, 50.63);
        service.onHandleWork(new Intent());
        waitFor(() -> shown(id).contains("Muharraq"));

        locate(48.86, 2.35);
        // Back in Paris with the server stopped, the next run must replace Muharraq's data with
        // the error; startServer() at the end brings the server back up.
        stopServer();
        service.onHandleWork(new Intent());
        waitFor(() -> shown(id).contains(ERROR));
        startServer();
    }

    @Test
    public void theAlarmRefreshesEvery15MinutesWhileAWidgetIsThere() {
        locate(26.27, 50.63);
        int id = addWidget("Muharraq");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // RTC repeats in wall-clock time without waking the device, every 900000 ms (15 × 60 ×
        // 1000).
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(15 * 60 * 1000, alarm.getIntervalMs());

        ((TextView) mWidgets.getViewFor(id).findViewById(R.id.cityTextView)).setText("");
        // The city text was cleared first, so the wait below passes only once the alarm's refresh
        // has redrawn it.
        alarms.fireAlarm(alarm);
        waitFor(() -> shown(id).contains("Muharraq"));

        // The last widget is removed.
        ReflectionHelpers.<Map<?, ?>>getField(mWidgets, "widgetInfos").clear();
        // With the shadow's widget table emptied, the DISABLED broadcast arrives as it does after
        // the last widget is removed, and it must cancel the alarm.
        new MainWidget().onReceive(mApp, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
