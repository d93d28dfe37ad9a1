/*
 * Tests the Satellite/Radar screen for a device placed in Manama. What the screen shows is read in
 * two ways: the map is drawn to a bitmap and its centre pixel compared with a known colour, and
 * the frame time is parsed from the time bar's text. The @Before method shifts the default time
 * zone, grants location, opens the screen from the drawer and waits until radar and a frame time
 * are shown, and @After restores the zone. Later steps rely on that state: the legend, the type
 * switch, full screen, playback and seeking, the error alert, unfetchable tiles and early frame
 * requests.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.android.gms.maps.model.TileProvider;

import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.managers.MapManager;
import bh.gov.bahrainweather.stores.RainViewerStore;
import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.fragments.SatRadFragment;

/**
 * Satellite/Radar from the drawer, for a user in Manama: the map shows the radar around the city.
 * The served frames are four, an hour apart, the newest from the last ten minutes.
 */
public class SatRadJobTest extends AppTestBase {
    /**
     * Frames are one hour apart, so expected frame times are the newest minus multiples of this.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    /** The centre of the map under each type's frame (its colour, half transparent, over the map). */
    private static final int RADAR = 0xff70cd7f;
    private static final int SATELLITE = 0xff7692e3;

    private final TimeZone mZone = TimeZone.getDefault();
    /**
     * A US locale fixes month names and AM/PM. The pattern has no seconds, so a parsed time is up
     * to 59 s earlier than the frame's real time.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("MMM d, yyyy hh:mm a", Locale.US);
    private BahrainNavigationActivity mActivity;
    private View mRoot;

    /** The device's day began hours ago, so all of today's frames are listed whatever the hour. */
    @Before
    public void openSatRadInManama() {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset makes the local time noon. At 09 UTC the zone is GMT+3, making it 12:00, and
        // at 20 UTC it is GMT-8, again 12:00. The offsets run from +12 at hour 0 down to -11 at
        // hour 23, and the local day began 12 hours ago, so all four frames fall on today.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", 12 - hour)));
        // The time bar's text is read as UTC, and assertNewestShown compares the result with the
        // current epoch time.
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location manama = new Location(LocationManager.GPS_PROVIDER);
        manama.setLatitude(26.2235);
        manama.setLongitude(50.5876);
        // The fix is timestamped with the current time before it is simulated, so the app receives
        // a fix dated now.
        manama.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(manama);

        mActivity = startApp();
        // The title becomes Manama once the simulated fix has been resolved to a city.
        waitFor(() -> "Manama".equals(String.valueOf(mActivity.getSupportActionBar().getTitle())));
        clickDrawerEntry(mActivity, "Satellite/Radar");
        waitFor(() -> mActivity.getCurrentFragment() instanceof SatRadFragment);
        mRoot = mActivity.getWindow().getDecorView();
        // Every test starts from radar over the map and a frame time on the bar.
        waitFor(() -> mapCentre() == RADAR && shownTime() != null);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(mZone);
    }

    @Test
    public void showsTheNewestFrameWithItsLegendAndFullScreen() throws Exception {
        screenshot(mRoot, "sat-rad");
        assertNewestShown();
        View legendButton = mRoot.findViewById(R.id.legendButton);
        View legend = mRoot.findViewById(R.id.legendImage);
        legendButton.performClick();
        // Clicking the button hides it and shows the legend, and clicking the legend swaps them
        // back.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(legendButton.getVisibility(), legend.getVisibility()));
        legend.performClick();
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), Arrays.asList(legendButton.getVisibility(), legend.getVisibility()));

        ((ViewGroup) mRoot.findViewById(R.id.satRadButtonBar)).getChildAt(0).performClick();
        // The first child of the button bar switches to satellite, which the map centre's colour
        // confirms.
        waitFor(() -> mapCentre() == SATELLITE);
        assertNewestShown();
        // The legend button stays hidden for satellite.
        assertEquals(View.GONE, legendButton.getVisibility());

        View fullScreen = mRoot.findViewById(R.id.fullScreenButton);
        View bars = mRoot.findViewById(R.id.timeBarView);
        fullScreen.performClick();
        // Full screen fades the bars to alpha 0 and hides the action bar. A second click brings
        // both back.
        waitFor(() -> bars.getAlpha() == 0f);
        assertFalse(mActivity.getSupportActionBar().isShowing());
        fullScreen.performClick();
        waitFor(() -> bars.getAlpha() == 1f);
        assertTrue(mActivity.getSupportActionBar().isShowing());
    }

    @Test
    public void playLoadsAndLoopsTheFramesStopStopsAndTheThumbSeeks() {
        // Unboxed safely, because @Before waited until a time was shown.
        long newest = shownTime();
        ViewGroup controlBar = mRoot.findViewById(R.id.controlBarView);
        // The second child of the control bar toggles play and stop.
        View playStop = controlBar.getChildAt(1);
        playStop.performClick();
        // While frames load, the time bar shows a percentage.
        waitFor(() -> texts(mRoot.findViewById(R.id.timeBarView)).toString().contains("%"));

        Set<Long> shown = new HashSet<>();
        // Each poll adds the shown time, and duplicates make add return false. The wait ends only
        // once four distinct times have been seen, so playback must loop through every frame.
        waitFor(() -> shownTime() != null && shown.add(shownTime()) && shown.size() == 4);
        assertEquals(new HashSet<>(Arrays.asList(newest, newest - HOUR, newest - 2 * HOUR, newest - 3 * HOUR)), shown);

        playStop.performClick();
        long stoppedOn = shownTime();
        // Three seconds of main-looper time pass, and an unchanged time shows that playback has
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stoppedOn, (long) shownTime());

        // The thumb is dragged from two thirds to one third of the bar's width, at mid-height,
        // which should land on the frame two hours before the newest.
        float y = controlBar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        controlBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, controlBar.getWidth() * 2 / 3f, y, 0));
        controlBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, controlBar.getWidth() / 3f, y, 0));
        controlBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, controlBar.getWidth() / 3f, y, 0));
        waitFor(() -> shownTime() == newest - 2 * HOUR);
    }

    @Test
    public void framesThatFailToLoadShowTheNetworkErrorAlert() throws Exception {
        // With the server stopped, frame loading fails. The finally block restarts it on port 8080
        // even if the wait times out, so later tests still have a server.
        server.stop();
        try {
            ((ViewGroup) mRoot.findViewById(R.id.controlBarView)).getChildAt(1).performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            server.start(8080);
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        // The alert uses the generic network-error body.
        assertEquals(mActivity.getString(R.string.Global_Alert_Network_Error_Body), shadowOf(alert).getMessage().toString());
    }

    /** A radar tile the server does not have is no tile, at this request and the next: nothing of it is kept. */
    @Test
    public void aRadarTileThatCannotBeFetchedIsNoTileAndIsNotKept() {
        RainViewerStore store = ((BahrainAppManager) RuntimeEnvironment.getApplication()).getStore(RainViewerStore.class);
        // assertSame requires the very NO_TILE constant. The second identical request must return
        // it again, so a failed fetch leaves nothing stored for those arguments.
        assertSame(TileProvider.NO_TILE, store.getTile(1714587000, 3, 4, 5));
        assertSame(TileProvider.NO_TILE, store.getTile(1714587000, 3, 4, 5));
    }

    /** Frames asked for while a new type's listing loads start nothing, and still load when asked again. */
    @Test
    public void framesAskedForWhileTheListingLoadsLoadWhenAskedAgain() {
        // The manager is fetched before the type switch, and the same instance is used after it.
        MapManager manager = ((SatRadFragment) mActivity.getCurrentFragment()).getMapManager();
        ((ViewGroup) mRoot.findViewById(R.id.satRadButtonBar)).getChildAt(0).performClick();
        // Called while the satellite listing is still loading, and this call must start no frame
        // load.
        manager.tryObtainingFrames();
        waitFor(() -> mapCentre() == SATELLITE);
        // Called again once satellite is shown, it starts loading, as the percentage on the time
        // bar shows.
        manager.tryObtainingFrames();
        waitFor(() -> texts(mRoot.findViewById(R.id.timeBarView)).toString().contains("%"));
    }

    private void assertNewestShown() {
        long age = System.currentTimeMillis() - shownTime();
        // HOUR / 6 is ten minutes, and the extra 60000 ms covers the seconds the time format
        // drops. The age must therefore lie in [0, 11 min).
        assertTrue("newest frame, " + age + " ms old", age >= 0 && age < HOUR / 6 + 60000);
    }

    /** The frame time on the time bar, or null while it shows none (or the loading percentage). */
    private Long shownTime() {
        List<String> texts = texts(mRoot.findViewById(R.id.timeBarView));
        try {
            // The time is the second text on the bar. With fewer than two texts, or text that does
            // not parse (such as a percentage), the result is null.
            return texts.size() < 2 ? null : mTimeFormat.parse(texts.get(1).trim()).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private int mapCentre() {
        View map = mRoot.findViewById(R.id.mapView);
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        // The map is drawn at its laid-out size, and the pixel at the centre of the bitmap is
        // returned. A zero size would make createBitmap throw.
        return bitmap.getPixel(map.getWidth() / 2, map.getHeight() / 2);
    }
}
