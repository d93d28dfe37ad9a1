/*
 * End-to-end Robolectric tests of Home fed by the served Bahrain weather document, and of the
 * station list, day detail and warnings screens that Home opens. Each test starts the app through
 * home or startApp, then waits with shows for the expected fragment and title and lets frames
 * settle. It then reads the cards from the RecyclerView in content_frame. Expected strings are
 * fixed values of the served document, and weekday names and times are computed in Asia/Bahrain
 * with the US locale so they match what the app prints. The stores reached through app() and the
 * server started by the base class are shared across the steps, and the offline test restarts the
 * server in a finally block.
 */
package bh.gov.bahrainweather;

import static bh.gov.bahrainweather.BahrainDataTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import bh.gov.bahrainweather.adapters.HomeWeatherAdapter;
import bh.gov.bahrainweather.adapters.WeatherAdapter;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.models.weather.TideModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.views.BahrainSwipeRefreshLayout;
import bh.gov.bahrainweather.viewmodels.home.WindRendererViewModel;
import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.activities.SplashScreenActivity;
import bh.gov.bahrainweather.views.circle.WeatherIconView;
import bh.gov.bahrainweather.views.circle.WindArrowView;
import bh.gov.bahrainweather.views.fragments.ChangeLocationFragment;
import bh.gov.bahrainweather.views.fragments.DayDetailForecastFragment;
import bh.gov.bahrainweather.views.fragments.HomeFragment;
import bh.gov.bahrainweather.views.fragments.SettingsFragment;
import bh.gov.bahrainweather.views.fragments.WarningsFragment;

/** Home with the served Bahrain document, and the station list, day detail and warnings it opens. */
public class HomeJobTest extends AppTestBase {

    /**
     * Weekday names and the warning expiry are formatted in this zone so they match what the app
     * shows.
     */
    private static final ZoneId BAHRAIN = ZoneId.of("Asia/Bahrain");
    /**
     * The served warning text, which shows both on Home's first card and in the warnings list.
     */
    private static final String ALERT = "North-westerly winds 25 to 30kt, gusting to 35kt. Rough seas offshore.";

    private BahrainNavigationActivity activity;

    /**
     * The station name is the title Home is expected to show.
     */
    private void home(String station) {
        activity = startApp();
        shows(HomeFragment.class, station);
    }

    /** Waits for the screen with the title, as it is drawn once its frames have run. */
    private void shows(Class<?> screen, String title) {
        // Checks the title as well as the fragment, since the fragment can be current before its
        // title is set.
        waitFor(() -> screen.isInstance(activity.getCurrentFragment()) && title.equals(title()));
        settle();
    }

    private String title() {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    private RecyclerView list() {
        // Searches only inside content_frame, so a recyclerView id elsewhere in the window is
        // never picked.
        return activity.findViewById(R.id.content_frame).findViewById(R.id.recyclerView);
    }

    /**
     * Returns the first attached row whose texts contain the given text, so a row scrolled out of
     * view is not found; failing that it throws an AssertionError listing every visible text.
     */
    private View row(String text) {
        for (int i = 0; i < list().getChildCount(); i++) {
            if (texts(list().getChildAt(i)).contains(text)) return list().getChildAt(i);
        }
        throw new AssertionError(text + " not in " + texts(list()));
    }

    private void settle() {
        settle(activity.getWindow().getDecorView());
    }

    /** The list shows these cards, each with these texts among its own, scrolled into view one by one. */
    private void assertCards(String[][] cards) {
        RecyclerView list = list();
        // The card count must match exactly, while each card only has to contain its listed texts;
        // extra texts and their order inside a card are not checked.
        assertEquals(cards.length, list.getAdapter().getItemCount());
        for (int i = 0; i < cards.length; i++) {
            // Scrolls to one card at a time, because findViewHolderForAdapterPosition returns null
            // for a position with no attached view.
            list.scrollToPosition(i);
            settle();
            List<String> shown = texts(list.findViewHolderForAdapterPosition(i).itemView);
            assertTrue(i + ": " + shown, shown.containsAll(Arrays.asList(cards[i])));
        }
    }

    /** Pulls Home's list to refresh. The header moves at once: the paused clock stands still while the looper runs. */
    private void pull() {
        BahrainSwipeRefreshLayout frame = activity.findViewById(R.id.swipe_refresh_layout);
        // A zero close duration lets the header finish at once, since the paused clock does not
        // advance while the looper runs.
        frame.setDurationToCloseHeader(0);
        frame.autoRefresh(true, 0);
    }

    /**
     * Formats today in Bahrain plus the given number of days: day(1, "EEEE") is tomorrow's weekday
     * name, in English.
     */
    private static String day(int days, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, Locale.US).format(LocalDate.now(BAHRAIN).plusDays(days));
    }

    @Test
    public void homeShowsTheStationsCardsAndPullingRefreshes() throws Exception {
        home("Manama");
        screenshot(activity.getWindow().getDecorView(), "home");
        View circle = activity.findViewById(R.id.circleView);
        // In the circle view, child 1 is the weather icon and child 2 is the wind arrow.
        assertNotNull(((WeatherIconView) ((ViewGroup) circle).getChildAt(1)).getDrawable());
        // Brings the rotation into 0 to 360 before comparing to 340 within 3 degrees: a rotation
        // of -20 gives (340) % 360 = 340, and 700 gives 1060 % 360 = 340.
        assertEquals(340, (((WindArrowView) ((ViewGroup) circle).getChildAt(2)).getRotation() + 360) % 360, 3);

        // Twelve cards in order: current conditions with the warning, text forecast, temperatures,
        // four days, wind, humidity, rain, tides and sun; " 34°" keeps its leading space because
        // it is matched as a whole text.
        String[][] cards = {{"31°", "Clear Sky", "Feels like", " 34°", "35°", "28°", "Be Prepared: ", ALERT},
                {"Fine and sunny. Maximum 35C, minimum 28C.\nWind: North-westerly 10 to 15kt\nSea: Slight to moderate"},
                {"35°", "28°", "32°", "34°", "33°"},
                {day(1, "EEEE"), "36°", "29°", "14", "kt"}, {day(2, "EEEE"), "34°", "28°", "25", "kt"},
                {day(3, "EEEE"), "33°", "27°", "10", "kt"}, {day(4, "EEEE"), "35°", "28°", "5", "kt"},
                {"12", "kt", "North"}, {"Humidity", "55%", "70%", "30%"}, {"Chance of rain", "0%"},
                {"High tide:", "1.9 m", "Low tide:", "0.4 m"}, {"Sunrise", "4:55 AM", "Sunset", "6:05 PM"}};
        assertCards(cards);

        // Keeps the current model and waits for a different instance, a reference check, so the
        // refresh must replace the model object.
        BahrainWeatherStore store = app().getStore(BahrainWeatherStore.class);
        WeatherModel shown = store.getWeatherData();
        pull();
        waitFor(() -> store.getWeatherData() != shown);
        // The refreshed data must also have been written to shared preferences.
        assertNotNull(WeatherModel.readFromPrefs(app().getSharedPref()));
    }

    @Test
    public void withTheServerDownHomeShowsTheKeptCopyWhileValidElseTheNetworkAlert() throws Exception {
        ((WeatherModel) BahrainDataTest.fetch(new BahrainWeatherStore(app()))).saveToPrefs(app().getSharedPref());
        // Stops the server only after a copy has been saved to preferences, so Home has only the
        // kept copy to show.
        server.stop();
        // The finally block restarts the server, which the later steps and tests need.
        try {
            home("Manama");
            assertTrue(texts(list()).contains("31°"));
            // While the kept copy is used, no alert is shown.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            // Ages the kept data by five hours (5 × 3,600,000 ms), after which a refresh with the
            // server down must show the network alert.
            app().getStore(BahrainWeatherStore.class).getWeatherData().time = new Date(System.currentTimeMillis() - 5 * 3600000);
            pull();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(app().getString(R.string.Global_Alert_Network_Error_Body),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            startServer();
        }
    }

    @Test
    public void theChangeMenuListsTheStationsAndAPickedOneShowsOnHome() {
        home("Manama");
        activity.findViewById(R.id.change_action).performClick();
        shows(ChangeLocationFragment.class, "Change location");
        // The whole list in order: the follow toggle, the Stations header, then each station's
        // name, temperature and wind speed.
        assertEquals(Arrays.asList("Follow the nearest station", "Stations", "Manama", "31°", "12", "Muharraq", "30°", "15", "Sitra", "32°", "4"),
                texts(list()));
        // Child 1 of the follow row is its toggle, which starts checked.
        assertTrue(((CompoundButton) ((ViewGroup) row("Follow the nearest station")).getChildAt(1)).isChecked());

        row("Muharraq").performClick();
        shows(HomeFragment.class, "Muharraq");
        assertTrue(texts(list()).containsAll(Arrays.asList("30°", "Partly Cloudy")));
    }

    @Test
    public void tappingADayOpensItsDetail() {
        home("Manama");
        // Position 3 is the first forecast day, tomorrow, in the card order above.
        list().scrollToPosition(3);
        settle();
        list().findViewHolderForAdapterPosition(3).itemView.performClick();
        shows(DayDetailForecastFragment.class, "Manama");
        // The subtitle names tomorrow in the "EEEE, MMM d" pattern.
        assertEquals(day(1, "EEEE, MMM d"), activity.getSupportActionBar().getSubtitle());
        assertCards(new String[][]{{"36°", "Partly Cloudy", "Low", " 29°", "Max ", "36°", "   Min ", "29°"},
                {"Partly cloudy, max 36C\nWind: North-westerly 12 to 18kt\nSea: Moderate"}, {"14", "kt", "North-West"},
                {"Humidity", "65%", "25%"}, {"Chance of rain", "5%"}});
    }

    @Test
    public void tappingTheBannerOpensTheWarnings() {
        home("Manama");
        activity.findViewById(R.id.warningViewRoot).performClick();
        shows(WarningsFragment.class, "Warnings");
        // The expected expiry is the current hour rounded down plus ten hours: integer division by
        // 3,600,000 drops minutes, so 14:25 becomes 14:00, then 00:00 the next day, shown in
        // Bahrain time.
        long expiry = (System.currentTimeMillis() / 3600000 + 10) * 3600000;
        assertEquals(Arrays.asList("Strong wind", ALERT, "Expires: " + DateTimeFormatter.ofPattern("MMM d, h:mm a", Locale.US)
                .format(Instant.ofEpochMilli(expiry).atZone(BAHRAIN))), texts(list()));
    }

    @Test
    public void homeAsksForTheLocationThenShowsTheNearestStation() {
        // Declined at an earlier start: the start asks nothing, and Home's station lookup asks.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        // Notifications are granted up front, so the permission request the test waits for is the
        // location one.
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A location fix for which the test expects Sitra as the nearest station.
        BahrainDataTest.setLocation(26.15, 50.62);
        activity = startApp();
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(LocationStore.LOCATION_PERMISSIONS_REQUEST, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Delivers the grant result to the activity by hand after granting the permission on the
        // shadow.
        activity.onRequestPermissionsResult(LocationStore.LOCATION_PERMISSIONS_REQUEST,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shows(HomeFragment.class, "Sitra");
    }

    @Test
    public void followingTheNearestWithLocationOffOpensItsSettingsThenMarksTheNearest() {
        // Grants both permissions so that only the disabled GPS provider stands in the way.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        LocationManager manager = app().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        home("Manama");
        activity.findViewById(R.id.change_action).performClick();
        shows(ChangeLocationFragment.class, "Change location");
        ((ViewGroup) row("Follow the nearest station")).getChildAt(1).performClick();
        ((ViewGroup) row("Follow the nearest station")).getChildAt(1).performClick();
        // The toggle is clicked twice, and the result is checked once frames have settled.
        settle();
        ShadowActivity.IntentForResult started;
        // Skips other started activities until it reaches the one with the location settings
        // request code.
        do started = shadowOf(activity).getNextStartedActivityForResult(); while (started.requestCode != LocationStore.LOCATION_SETTINGS_REQUEST);
        Intent settings = started.intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BahrainDataTest.setLocation(26.15, 50.62);
        // Returns from the settings screen with GPS now on and a fix set, so the app can locate
        // again.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        // The image in a station row marks the nearest station, so Sitra's becoming visible shows
        // the lookup finished.
        waitFor(() -> row("Sitra").findViewById(R.id.imageView).getVisibility() == View.VISIBLE);
        assertTrue(((CompoundButton) ((ViewGroup) row("Follow the nearest station")).getChildAt(1)).isChecked());
    }

    /** The wind card's arrow swings while Home shows it, and stops once Home is left. */
    @Test
    public void leavingHomeStopsTheWindArrowsSwing() {
        home("Manama");
        // Position 7 is the wind card; the frames that follow bind it and start its arrow.
        list().scrollToPosition(7);
        runFrames(50);
        WindRendererViewModel wind = (WindRendererViewModel)
                ((WeatherAdapter.ViewHolder) list().findViewHolderForAdapterPosition(7)).getViewModel();
        float degrees = wind.getWindDegrees();
        runFrames(100);
        // A tolerance of 0, so any change in the angle shows the arrow is still moving.
        assertNotEquals(degrees, wind.getWindDegrees(), 0);

        // Leaving Home through the drawer must stop the swing, so the angle stays put over the
        // next 100 frames.
        clickDrawerEntry(activity, "World");
        degrees = wind.getWindDegrees();
        runFrames(100);
        assertEquals(degrees, wind.getWindDegrees(), 0);
    }

    /** Home on the back stack of a restored screen never gets a view; closing the app still ends cleanly. */
    @Test
    public void closingARestoredScreenWithHomeOnItsBackStack() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advances the looper by three seconds so the splash screen starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Starts the navigation activity with the splash screen's intent, so it gets the same
        // extras as a real start.
        ActivityController<BahrainNavigationActivity> controller = Robolectric.buildActivity(BahrainNavigationActivity.class, next).setup();
        activity = controller.get();
        shows(HomeFragment.class, "Manama");
        clickDrawerEntry(activity, "Settings");
        shows(SettingsFragment.class, "Settings");
        Bundle state = new Bundle();
        // State is saved with Settings on top, so the restored back stack holds Home under
        // Settings.
        controller.pause().stop().saveInstanceState(state).destroy();

        // Restores from that state; Settings shows and Home stays on the back stack without a
        // view.
        controller = Robolectric.buildActivity(BahrainNavigationActivity.class, next).setup(state);
        activity = controller.get();
        shows(SettingsFragment.class, "Settings");
        // The test passes when closing the restored activity completes without throwing.
        controller.pause().stop().destroy();
    }

    /** Data whose tides shrink to one: the Home tide card keeps its labels. */
    @Test
    public void aTideCardRefreshedWithOneTideKeepsItsLabels() {
        // Builds a model by hand, without the server, holding only a UTC time zone and two tides.
        WeatherModel model = new WeatherModel(WeatherServiceType.WEATHER_KIT);
        model.timeZone = TimeZone.getTimeZone("UTC");
        TideModel high = new TideModel(), low = new TideModel();
        // The tides fall at 3:00 and 9:00 UTC, high tide first.
        high.date = new Date(3 * 3600 * 1000);
        high.height = "1.9";
        low.date = new Date(9 * 3600 * 1000);
        low.height = "0.4";
        model.tides = Arrays.asList(high, low);
        HomeWeatherAdapter adapter = new HomeWeatherAdapter();
        adapter.setWeatherData(model);
        // Position 0 holds the tide card for this model, as the assertion below relies on.
        WeatherAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(app()), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        // Rebinds the same holder with the low tide removed; the "Low tide:" label must still be
        // there.
        model.tides = Arrays.asList(high);
        adapter.bindViewHolder(holder, 0);
        waitFor(() -> true);
        assertTrue(texts(holder.itemView).containsAll(Arrays.asList("High tide:", "1.9 m", "Low tide:")));
    }
}
