/*
 * Tests the World screen: finding a city by search or by device location, the cards a city gets,
 * refresh by pull, the network error, data kept across a start, and the tide card and adapter on
 * their own. Static helpers open World from Home, type into the search field and tap a result row.
 * They also wait for a city title with loading finished, and list the card types. Tests tell
 * cities apart by the title.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import bh.gov.bahrainweather.adapters.WeatherAdapter;
import bh.gov.bahrainweather.adapters.WorldWeatherAdapter;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.weather.TideModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.stores.WeatherKitStore;
import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.fragments.HomeFragment;
import bh.gov.bahrainweather.views.fragments.SearchLocationFragment;
import bh.gov.bahrainweather.views.fragments.WorldFragment;
import io.realm.Realm;

/** World from the drawer, with the server stand-in's WeatherKit document (the same for every city). */
public class WorldJobTest extends AppTestBase {

    /** The app on Home, then World from the drawer. */
    static BahrainNavigationActivity openWorld() {
        BahrainNavigationActivity activity = startApp();
        // Home must have a title before the drawer is used.
        waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment && activity.getSupportActionBar().getTitle() != null);
        clickDrawerEntry(activity, "World");
        waitFor(() -> activity.getCurrentFragment() instanceof WorldFragment);
        return activity;
    }

    /** Types the text into the search screen's field; the rows it then lists. */
    static List<String> search(BahrainNavigationActivity activity, String text) {
        waitFor(() -> activity.getCurrentFragment() instanceof SearchLocationFragment);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search_action).getActionView()).setQuery(text, false);
        waitFor(() -> true);
        return texts(activity.findViewById(R.id.searchLocationList));
    }

    /** Taps the row that starts with the label. */
    static void pick(BahrainNavigationActivity activity, String label) {
        ListView list = activity.findViewById(R.id.searchLocationList);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row whose first text starts with the label is clicked, not just the first one;
            // the helper then waits to be back on World.
            if (texts(list.getChildAt(i)).get(0).startsWith(label)) list.getChildAt(i).performClick();
        }
        waitFor(() -> activity.getCurrentFragment() instanceof WorldFragment);
    }

    static WorldFragment world(BahrainNavigationActivity activity) {
        return (WorldFragment) activity.getCurrentFragment();
    }

    static WeatherKitStore store() {
        return ((BahrainAppManager) RuntimeEnvironment.getApplication()).getStore(WeatherKitStore.class);
    }

    static void waitForTitle(BahrainNavigationActivity activity, String title) {
        // String.valueOf turns a null title into text, so the check is simply false until the
        // title is set, instead of throwing.
        waitFor(() -> title.equals(String.valueOf(activity.getSupportActionBar().getTitle()))
                && !world(activity).getViewModel().isLoading());
    }

    /** The type of each card World shows. */
    static List<String> cards(BahrainNavigationActivity activity) {
        WorldWeatherAdapter adapter = world(activity).getViewModel().getAdapter();
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View types are read as ordinals of TransformerModel.Type, so the adapter's view
            // types and that enum's order must agree.
            cards.add(TransformerModel.Type.values()[adapter.getItemViewType(i)].name());
        }
        return cards;
    }

    @Test
    public void worldShowsTheSearchedCitysWeather() throws Exception {
        BahrainNavigationActivity activity = openWorld();
        // With no location permission granted, the screen offers search instead, and the positive
        // button opens the search screen.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your location could not be found. Search for a city instead?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Typing lon lists a header row and one match.
        assertEquals(Arrays.asList("Search results", "London, United Kingdom"), search(activity, "lon"));
        pick(activity, "London");
        waitForTitle(activity, "London");
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen saved as " + screenshot(root, "world"));
        assertTrue(texts(root).containsAll(Arrays.asList("17°", "Partly cloudy", " 16°", "Max ", "19°")));
        // Ten cards in this order: current conditions, hourly, four daily, then wind, humidity,
        // chance of rain and sun.
        assertEquals(Arrays.asList("CURRENT_CONDITIONS", "HOURLY", "DAILY", "DAILY", "DAILY", "DAILY", "WIND",
                "RELATIVE_HUMIDITY", "CHANCE_OF_RAIN", "SUN"), cards(activity));

        WeatherModel first = store().getWeatherData();
        pull(activity.findViewById(R.id.swipe_refresh_layout));
        // A refresh is recognised by identity: the weather object kept before the pull must be
        // replaced.
        waitFor(() -> store().getWeatherData() != first && !world(activity).getViewModel().isLoading());
    }

    /** Drags the list down; the frame's scroller re-posts itself while the paused clock stands still, so it settles at once. */
    static void pull(PtrFrameLayout view) {
        // Zero close durations let the header go back without animating.
        view.setDurationToClose(0);
        view.setDurationToCloseHeader(0);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Thirty moves from y 120 to 700 in 20-pixel steps, each event timed at its own y offset
        // after t.
        for (int y = 120; y <= 700; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    @Test
    public void worldShowsTheCityNearestTheDevice() {
        // Coarse location is granted and GPS enabled with a fix at 25.30 N, 55.40 E. The title
        // must become the nearest city.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Between Dubai and Sharjah, nearer Sharjah.
        location.setLatitude(25.30);
        location.setLongitude(55.40);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);

        BahrainNavigationActivity activity = openWorld();
        waitForTitle(activity, "Sharjah");
    }

    @Test
    public void aFailedFetchShowsTheNetworkError() throws Exception {
        BahrainNavigationActivity activity = openWorld();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        search(activity, "Par");
        // Stopping the server before the pick makes the fetch fail. finally restarts it on port
        // 8080 even if the wait fails, so the next test can still reach it.
        server.stop();
        try {
            pick(activity, "Paris");
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "The data could not be loaded. Please check your connection and try again."
                    .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        } finally {
            server.start(8080);
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the error is dismissed with the server back, the screen must end on Paris with
        // loading finished.
        waitForTitle(activity, "Paris");
    }

    /** A city's kept data, read back by the store of a new start, can stand in for that city while it is fresh. */
    @Test
    public void keptDataIsRecoverableForItsCityAtTheNextStart() {
        BahrainAppManager app = (BahrainAppManager) RuntimeEnvironment.getApplication();
        // London is read from the cities Realm and fetched through the store directly, without the
        // screen.
        City london = Realm.getInstance(app.getCitiesRealmConfig()).where(City.class).equalTo("name", "London").findFirst();
        store().fetchWeatherData(london, null);
        waitFor(() -> store().getWeatherData() != null);
        store().getWeatherData().saveToPrefs(app.getSharedPref());

        WeatherKitStore restarted = new WeatherKitStore(app);
        // A new store reads what the first one saved to shared preferences and must judge it valid
        // for the same city.
        restarted.readFromPrefs(app.getSharedPref());
        assertTrue(restarted.isDataValid(london));
    }

    private static WeatherModel singleTide() {
        WeatherModel model = new WeatherModel(WeatherServiceType.WEATHER_KIT);
        model.timeZone = TimeZone.getTimeZone("UTC");
        TideModel tide = new TideModel();
        // 15 hours after the epoch in UTC, so the card's time reads 3:00 PM.
        tide.date = new Date(15 * 3600 * 1000);
        tide.height = "1.2";
        model.tides = Collections.singletonList(tide);
        return model;
    }

    /** A tide card for a single tide: that tide alone, without the graph, which needs a second. */
    @Test
    public void aSingleTideHasACard() {
        WorldWeatherAdapter adapter = new WorldWeatherAdapter();
        adapter.setWeatherData(singleTide());
        assertEquals(1, adapter.getItemCount());
        // A plain FrameLayout is parent enough to create and bind a holder outside any list.
        WeatherAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()),
                adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        waitFor(() -> true);
        assertEquals(Arrays.asList("3:00 PM", "Next tide:", "1.2 m"), texts(holder.itemView));
        // Child 0 of the card is taken to be the graph.
        assertEquals(View.GONE, ((ViewGroup) holder.itemView).getChildAt(0).getVisibility());
    }

    /** An adapter its list let go of, or one removed, still takes new data. */
    @Test
    public void anAdapterTakesDataAfterItsListLetsGoOrItIsRemoved() {
        WorldWeatherAdapter adapter = new WorldWeatherAdapter();
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        // After detaching from its list, the adapter's count must still follow new data.
        list.setAdapter(null);
        adapter.setWeatherData(singleTide());
        assertEquals(1, adapter.getItemCount());

        // The same must hold after onRemove.
        adapter.onRemove();
        adapter.setWeatherData(singleTide());
        assertEquals(1, adapter.getItemCount());
    }
}
