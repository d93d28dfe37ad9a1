/*
 * Checks the data path end to end against the served files. fetch drives BahrainWeatherStore and
 * spins the main looper until its callback fires, and the assertions compare the parsed
 * WeatherModel field by field. The pure rules of UnitsUtil, MapFileManager and NginxFileEntry are
 * checked directly. The LocationStore tests feed GPS fixes through Robolectric's location shadow
 * and ask which station is nearest.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import bh.gov.bahrainweather.enums.Severity;
import bh.gov.bahrainweather.interfaces.OnWeatherDataCallback;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.managers.MapFileManager;
import bh.gov.bahrainweather.models.NginxFileEntry;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.utils.UnitsUtil;
import retrofit.RetrofitError;

/** The Bahrain document through the app's store, service and adapters; the rules they rest on. */
public class BahrainDataTest extends AppTestBase {

    /**
     * One hour in milliseconds; times in the document are compared as whole hours from now.
     */
    private static final long HOUR = 3600000;

    static BahrainAppManager app() {
        return (BahrainAppManager) RuntimeEnvironment.getApplication();
    }

    /** What the store's fetch hands its callback: the model, or the error. */
    static Object fetch(BahrainWeatherStore store) {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals. It stays null until either callback method runs.
        Object[] result = new Object[1];
        store.fetchWeatherData(new OnWeatherDataCallback() {
            @Override
            public void success(WeatherModel weatherModel) {
                result[0] = weatherModel;
            }

            @Override
            public void error(Exception error) {
                result[0] = error;
            }
        });
        // The callback comes back on the main looper, which only runs inside waitFor; the test
        // fails after ten seconds without an answer.
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /** Sets the device's location, as its GPS would. */
    static void setLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // The shadow hands the fix to the LocationManager as if the GPS provider had reported it.
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(location);
    }

    private static long bahrainDay(int days, int hour, int minute) {
        // The calendar day is Bahrain's, but the clock time is read as UTC: bahrainDay(0, 1, 55)
        // is 01:55 UTC on today's Bahrain date.
        return LocalDate.now(ZoneId.of("Asia/Bahrain")).plusDays(days).atTime(hour, minute).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    @Test
    public void fetchesAndParsesTheDocument() {
        BahrainWeatherStore store = app().getStore(BahrainWeatherStore.class);
        WeatherModel model = (WeatherModel) fetch(store);
        // Now rounded down to the whole hour: at 10:37 this gives 10:00, so the first hourly
        // forecast is expected at 11:00.
        long hour = System.currentTimeMillis() / HOUR * HOUR;
        assertSame(model, store.getWeatherData());
        // Right after a successful fetch, the store reports that it needs no new data.
        assertFalse(store.needNewData());

        assertEquals(new HashSet<>(Arrays.asList("bahrain:Manama", "bahrain:Muharraq", "bahrain:Sitra")), model.currentObservations.keySet());
        CurrentObservationModel manama = model.currentObservations.get("bahrain:Manama");
        assertEquals(Arrays.asList("Manama", "bahrain:Manama", 26.2235f, 50.5876f, "Clear Sky", "clear_sky", 31, 88, 34, 55, 340, "N", 12, 22),
                Arrays.asList(manama.location.name, manama.location.code, manama.location.latitude, manama.location.longitude, manama.weather, manama.icon,
                        manama.temperatureCelsius, manama.temperatureFahrenheit, manama.feelsLikeCelsius, manama.relativeHumidity,
                        manama.windDegrees, manama.windDirection, manama.windKt, manama.windKph));
        // Integer.MIN_VALUE marks a station with no wind direction, the value for which
        // CircleView.setWindDirection hides the arrow.
        assertEquals(Integer.MIN_VALUE, model.currentObservations.get("bahrain:Sitra").windDegrees);

        assertEquals(35, model.todayForecast.maxTemperatureCelsius);
        assertEquals(bahrainDay(0, 1, 55), model.astronomy.sunrise.getTime());
        assertEquals(4, model.forecastDays.size());
        // forecastDays starts with tomorrow; today's figures are in todayForecast.
        DayForecastModel tomorrow = model.forecastDays.get(0);
        assertEquals(Arrays.asList(bahrainDay(1, 0, 0), 36, 29, 5, "partly_cloudy", 330),
                Arrays.asList(tomorrow.date.getTime(), tomorrow.maxTemperatureCelsius, tomorrow.minTemperatureCelsius,
                        tomorrow.chanceOfRain, tomorrow.icon, tomorrow.windDegrees));
        assertEquals(Severity.BE_AWARE, model.forecastDays.get(1).alerts.get(0).severity);

        assertEquals(8, model.forecastHours.size());
        assertEquals(hour + HOUR, model.forecastHours.get(0).time.getTime());
        assertEquals(32, model.forecastHours.get(0).temperatureCelsius);
        assertEquals(Integer.MIN_VALUE, model.forecastHours.get(3).windDegrees);

        // Tide heights stay strings and are compared as text.
        assertEquals(Arrays.asList("1.9", hour + 2 * HOUR, "0.4", hour + 8 * HOUR), Arrays.asList(model.tides.get(0).height,
                model.tides.get(0).date.getTime(), model.tides.get(1).height, model.tides.get(1).date.getTime()));

        AlertModel alert = model.alerts.get(0);
        assertEquals(Arrays.asList(1, Severity.BE_PREPARED, "Strong wind", hour - 2 * HOUR, hour + 10 * HOUR, Arrays.asList("Manama", "Muharraq")),
                Arrays.asList(model.alerts.size(), alert.severity, alert.name, alert.date.getTime(), alert.expires.getTime(), alert.areas));
        assertTrue(alert.message.startsWith("North-westerly winds"));
    }

    @Test
    public void aFailedFetchReachesTheCallbacksError() throws Exception {
        // Stopping the shared server makes the request fail. The finally block starts it again
        // through the class setup method, so later tests in the class still get data.
        server.stop();
        try {
            BahrainWeatherStore store = app().getStore(BahrainWeatherStore.class);
            assertTrue(fetch(store) instanceof RetrofitError);
            // A failed fetch leaves the store with no model.
            assertNull(store.getWeatherData());
        } finally {
            startServer();
        }
    }

    @Test
    public void unitRules() {
        // Conversions round to the nearest whole number: 31 °C is 87.8 °F, giving 88, and 37 °C is
        // 98.6 °F, giving 99.
        assertEquals(Arrays.asList(32, 88, 99, -40), Arrays.asList(UnitsUtil.celsiusToFahrenheit(0), UnitsUtil.celsiusToFahrenheit(31),
                UnitsUtil.celsiusToFahrenheit(37), UnitsUtil.celsiusToFahrenheit(-40)));
        // 12 kt is 22.2 km/h, giving 22; 10 kt is 18.5, giving 19; 100 km/h is 53.99 kt, giving
        // 54.
        assertEquals(Arrays.asList(22, 19, 12, 54), Arrays.asList(UnitsUtil.knotsToKph(12), UnitsUtil.knotsToKph(10),
                UnitsUtil.kphToKnots(22), UnitsUtil.kphToKnots(100)));
        String directions = "";
        for (int degrees : new int[]{0, 22, 23, 90, 180, 300, 340, 359}) directions += UnitsUtil.windDegreesToDirection(degrees) + " ";
        // Eight compass points, each covering 45° centred on its direction. 22 is still N and 23
        // already NE, since the boundary lies at 22.5; 340 is past 337.5 and so N again.
        assertEquals("N N NE E S NW N N ", directions);
    }

    @Test
    public void mapFrameNameRules() {
        // Date.UTC counts years from 1900 and months from 0, so these arguments match the digits
        // in the file names below.
        long frame = Date.UTC(124, 4, 1, 18, 10, 0);
        assertEquals(Long.valueOf(frame), MapFileManager.parseNameToTimestamp("radar_202405011810.png"));
        assertEquals(frame, MapFileManager.getTimestamp("radar_202405011810.png-1714587000000"));
        // A month of 13 and a stamp one digit short both make parsing give null rather than a
        // time.
        assertNull(MapFileManager.parseNameToTimestamp("radar_202413011810.png"));
        assertNull(MapFileManager.parseNameToTimestamp("radar_20240501181.png"));
        // getTimestamp gives 0, not null, for a name with no stamp in it.
        assertEquals(0, MapFileManager.getTimestamp("legend.png"));
        // The hour comes from the stamp's digits after the date.
        assertEquals(18, MapFileManager.parseHourFromName("wind_202405011810.png"));
        assertEquals("1714587000_3_4_5.png", MapFileManager.makeRainViewFileName(1714587000, 3, 4, 5));
    }

    @Test
    public void nearestStationForALocation() {
        WeatherModel model = (WeatherModel) fetch(app().getStore(BahrainWeatherStore.class));
        // activate returns the store itself, which lets the call chain.
        LocationStore store = app().getStore(LocationStore.class).activate(null, app());
        // Before the permission is granted the store answers Manama, although this fix is nearer
        // Muharraq, as the answer after the grant shows.
        setLocation(26.27, 50.64);
        assertEquals("bahrain:Manama", nearest(store, model));
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals("bahrain:Muharraq", nearest(store, model));
        setLocation(26.10, 50.60);
        assertEquals("bahrain:Sitra", nearest(store, model));
    }

    /** A served name holding a hyphen comes back whole, with its time, from the name its frame is kept under. */
    @Test
    public void aFrameNameWithAHyphenComesBackFromItsKeptName() {
        NginxFileEntry entry = new NginxFileEntry();
        entry.name = "wind-gust_202405011810.png";
        entry.mtime = "Wed, 01 May 2024 18:10:00 GMT";
        // The kept name adds the time to the served name. parseName and parseMTime must still
        // split it correctly, even though the served name has a hyphen of its own.
        assertEquals(entry.name, NginxFileEntry.parseName(entry.getComplexName()));
        // mtime is an HTTP-style GMT date string; parseMTime gives it back in epoch milliseconds.
        assertEquals(1714587000000L, NginxFileEntry.parseMTime(entry.getComplexName()));
    }

    /** Callbacks the location store lets a caller leave out; after a stop and start it waits for its client again. */
    @Test
    public void locationStoreTakesNoCallbackAndWaitsForItsClientAfterARestart() {
        LocationStore store = app().getStore(LocationStore.class).activate(null, app());
        // Each null callback must be accepted without a crash, both before and after the
        // permission is granted.
        store.getLastLocationAsync(null);
        store.setFollowNearestWorldCity(false);
        store.getSelectedWorldCity(null);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The condition holds at once, so this only runs the looper for waitFor's final 200 ms.
        waitFor(() -> true);
        store.getLastLocationAsync(null);
        // Three seconds of looper time give the store's client the chance to connect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        setLocation(26.27, 50.64);
        assertEquals(26.27, store.getLastLocation().getLatitude(), 0);
        store.deactivate(null);
        store.activate(null, app());
        // After deactivate and activate, the last location must stay null until the client has
        // connected again, which the next line waits for.
        assertNull("the client was used before it connected again", store.getLastLocation());
        waitFor(() -> store.getLastLocation() != null);
    }

    private static String nearest(LocationStore store, WeatherModel model) {
        String[] key = new String[1];
        // The answer may come later, so the key is caught in an array and waited for.
        store.getCurrentBahrainStationKey(model.currentObservations, stationKey -> key[0] = stationKey);
        waitFor(() -> key[0] != null);
        return key[0];
    }
}
