/*
 * Drives the visual forecast screen opened from the drawer and tells which frame is shown by
 * sampling map pixels. The centre colour gives the map type. The corner tells whether the first
 * future frame is shown, since only that frame leaves it uncovered. The @Before step opens the
 * screen and waits for the rain frame, so every test starts there with mActivity and mRoot set.
 * The tests cover the time list, play and stop, day and time taps, the type buttons, grouping
 * frames by day, the manager's frame loading and a turn to landscape before the map is ready.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import bh.gov.bahrainweather.adapters.VisualForecastDayBarAdapter;
import bh.gov.bahrainweather.enums.MapManagerState;
import bh.gov.bahrainweather.enums.MapType;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.VisualForecastMapManager;
import bh.gov.bahrainweather.models.maps.MapFrameModel;
import bh.gov.bahrainweather.models.maps.MapManagerObservationModel;
import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.fragments.SettingsFragment;
import bh.gov.bahrainweather.views.fragments.VisualForecastFragment;

/**
 * The visual forecast from the drawer. The served frames are disks growing with time over the
 * forecast area: only the first future one leaves the map's corner uncovered. The rain folder also
 * holds a past frame and one at 03:00, which the screen must leave out.
 */
public class VisualForecastJobTest extends AppTestBase {
    private static final long HOUR = 60 * 60 * 1000L;
    /**
     * Frames are six hours apart, and they fall on multiples of six hours since the epoch, which
     * are 00, 06, 12 and 18 UTC.
     */
    private static final long SIX_HOURS = 6 * HOUR;
    /** The centre of the map under each type's frame (its colour, half transparent, over the map). */
    private static final int RAIN = 0xffb680dd;
    private static final int WIND = 0xfff1b55c;
    private static final int TEMPERATURE = 0xffdf7574;

    private BahrainNavigationActivity mActivity;
    private View mRoot;

    @Before
    public void openVisualForecast() {
        mActivity = startApp();
        // Home must have its title before the drawer is used. The last wait holds until the rain
        // frame colours the map centre.
        waitFor(() -> "Manama".equals(String.valueOf(mActivity.getSupportActionBar().getTitle())));
        clickDrawerEntry(mActivity, "Visual");
        waitFor(() -> mActivity.getCurrentFragment() instanceof VisualForecastFragment);
        mRoot = mActivity.getWindow().getDecorView();
        waitFor(() -> mapPixel(0.5f) == RAIN);
    }

    @Test
    public void showsTheFirstFutureRainFrameAndListsTheFrames() throws Exception {
        screenshot(mRoot, "visual-forecast");
        assertEquals("Rain forecast", mActivity.getSupportActionBar().getTitle());
        assertTrue("first future frame", firstFrameShown());

        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Rounds now down to a multiple of six hours and adds one step. At 13:20 UTC this gives
        // 18:00, which the UTC format shows as 06:00 PM.
        long firstFuture = (System.currentTimeMillis() / SIX_HOURS + 1) * SIX_HOURS;
        RecyclerView times = mRoot.findViewById(R.id.timeRecyclerView);
        // Six times are listed, starting with the first future frame, so the past frame and the
        // 03:00 one are not among them.
        assertEquals(6, times.getAdapter().getItemCount());
        assertEquals(format.format(firstFuture), texts(times).get(0));
        assertEquals(format.format(firstFuture + SIX_HOURS), texts(times).get(1));
    }

    /** Also after leaving the screen while frames load, and coming back. */
    @Test
    public void playAnimatesTheFramesStopStopsAndASelectedDayOrTimeIsShown() {
        View play = mRoot.findViewById(R.id.playStopImageButton);
        // Play is pressed and the screen is left at once, while frames load. After going back, the
        // button found before leaving is pressed again.
        play.performClick();
        clickDrawerEntry(mActivity, "Settings");
        waitFor(() -> mActivity.getCurrentFragment() instanceof SettingsFragment);
        mActivity.onBackPressed();
        waitFor(() -> mActivity.getCurrentFragment() instanceof VisualForecastFragment);

        play.performClick();
        // Playing moves past the first frame and then wraps round to it. The next press stops
        // play, and three idle seconds must still leave the first frame shown.
        waitFor(() -> !firstFrameShown());
        waitFor(this::firstFrameShown);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("stopped on the first frame", firstFrameShown());

        RecyclerView days = mRoot.findViewById(R.id.dayRecyclerView);
        int lastDay = days.getAdapter().getItemCount() - 1;
        // Tapping the last day moves the map off the first frame. Selection is read from row
        // alpha.
        tap(days, lastDay);
        waitFor(() -> !firstFrameShown());
        assertTrue("the tapped day shows as selected", shownSelected(days, lastDay) && !shownSelected(days, 0));
        // The time bar has followed to the day's first time; it is scrolled back to the first one.
        RecyclerView times = mRoot.findViewById(R.id.timeRecyclerView);
        times.scrollToPosition(0);
        // A holder exists only once layout has run after the scroll, and tap needs it.
        waitFor(() -> times.findViewHolderForAdapterPosition(0) != null);
        tap(times, 0);
        waitFor(this::firstFrameShown);
        assertTrue("the tapped time shows as selected", shownSelected(times, 0) && !shownSelected(times, 1));
    }

    @Test
    public void buttonsSwitchTheMapTypeAndTheTitle() {
        ViewGroup buttons = mRoot.findViewById(R.id.satRadButtonBar);
        // Buttons 1, 2 and 0 switch to wind, temperature and rain. Each switch is confirmed by the
        // centre colour before the title is checked, and going back to rain shows the first frame
        // again.
        buttons.getChildAt(1).performClick();
        waitFor(() -> mapPixel(0.5f) == WIND);
        assertEquals("Wind forecast", mActivity.getSupportActionBar().getTitle());
        buttons.getChildAt(2).performClick();
        waitFor(() -> mapPixel(0.5f) == TEMPERATURE);
        assertEquals("Temperature forecast", mActivity.getSupportActionBar().getTitle());
        buttons.getChildAt(0).performClick();
        waitFor(() -> mapPixel(0.5f) == RAIN);
        assertEquals("Rain forecast", mActivity.getSupportActionBar().getTitle());
        assertTrue(firstFrameShown());
    }

    /** 22:00 UTC is already the next day in Bahrain: frames go under the day of their own zone. */
    @Test
    public void theDayBarGroupsFramesByTheDayOfTheirZone() {
        long midnight = 1893456000000L; // 2030-01-01T00:00Z
        MapFrameModel evening = new MapFrameModel(0, midnight - 4 * HOUR, "Asia/Bahrain", null, null);
        MapFrameModel night = new MapFrameModel(1, midnight - 2 * HOUR, "Asia/Bahrain", null, null);
        MapFrameModel morning = new MapFrameModel(2, midnight + 3 * HOUR, "Asia/Bahrain", null, null);
        // Asia/Bahrain is UTC+3. The frames fall at 23:00 local on one day, and at 01:00 and 06:00
        // local on the next. Only the first frame of each local day is kept, so the morning one is
        // dropped.
        assertEquals(Arrays.asList(evening, night),
                new VisualForecastDayBarAdapter().filterByDays(Arrays.asList(evening, night, morning)));
    }

    /** Frames asked for before there is a listing, or while a refresh reloads it, still load when asked again. */
    @Test
    public void framesAskedForWithoutAListingLoadWhenAskedAgain() {
        Application app = mActivity.getApplication();
        // A second manager, with the application as its store provider, is observed from the start
        // so that every state it reports is collected.
        VisualForecastMapManager manager = new VisualForecastMapManager((IStoreProvider) app, app);
        List<MapManagerObservationModel> events = new ArrayList<>();
        manager.addObserver((o, event) -> events.add((MapManagerObservationModel) event));
        // Frames are asked for before initialize, while there is no listing yet.
        manager.tryObtainingFrames();
        // It borrows the map of the fragment's own manager and uses the wind type.
        manager.initialize(((VisualForecastFragment) mActivity.getCurrentFragment()).getMapManager().getMap(), MapType.WIND);
        waitFor(() -> !events.isEmpty());
        // Events from initializing are dropped so that the waits below see only what follows.
        events.clear();
        manager.fetchCurrentFrame(true);
        // A request made right after fetchCurrentFrame(true) and another made after the current
        // frame has changed must end in STOP_OBTAINING_FRAMES with a non-null frame list.
        manager.tryObtainingFrames();
        waitFor(() -> events.stream().anyMatch(event -> event.state == MapManagerState.CURRENT_FRAME_CHANGED));
        manager.tryObtainingFrames();
        waitFor(() -> events.stream().anyMatch(event -> event.state == MapManagerState.STOP_OBTAINING_FRAMES && event.frames != null));
    }

    /** Turned to landscape on a new visit, before the map is ready: a tap on the map then shows the controls. */
    @Test
    public void landscapeBeforeTheMapIsReadyAndAMapTapShowsTheControls() {
        clickDrawerEntry(mActivity, "Bahrain");
        waitFor(() -> !(mActivity.getCurrentFragment() instanceof VisualForecastFragment));
        clickDrawerEntry(mActivity, "Visual");
        // Runs main-looper tasks one at a time so that the turn comes as soon as the fragment has
        // a view, before the map is ready.
        while (!(mActivity.getCurrentFragment() instanceof VisualForecastFragment) || mActivity.getCurrentFragment().getView() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Changing qualifiers only switches resources, so onConfigurationChanged is called by hand
        // for the activity to react.
        RuntimeEnvironment.setQualifiers("+land");
        mActivity.onConfigurationChanged(mActivity.getResources().getConfiguration());
        View root = mActivity.getCurrentFragment().getView();
        View bar = root.findViewById(R.id.controlBarView);
        // In landscape the control bar fades out. A single tap at the map centre must bring it
        // back to full alpha.
        waitFor(() -> bar.getAlpha() == 0f);
        View map = root.findViewById(R.id.mapView);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        waitFor(() -> bar.getAlpha() == 1f);
    }

    /** The pixel on the map's diagonal, at the fraction of its size. */
    private int mapPixel(float fraction) {
        View map = mRoot.findViewById(R.id.mapView);
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        // Fraction 0 is the top-left pixel and 0.5 the centre. On a 400×300 map, 0.5 samples (199,
        // 149).
        return bitmap.getPixel((int) (fraction * (map.getWidth() - 1)), (int) (fraction * (map.getHeight() - 1)));
    }

    private boolean firstFrameShown() {
        // Centre in the rain colour and corner not, which only the first future frame gives.
        return mapPixel(0.5f) == RAIN && mapPixel(0) != RAIN;
    }

    /** Selected rows are drawn opaque, the others dimmed. */
    private static boolean shownSelected(RecyclerView list, int position) {
        // The row must be laid out, or the holder is null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView.getAlpha() == 1f;
    }

    private static void tap(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getX() + item.getWidth() / 2f;
        float y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the item's centre at the same instant make a tap, not a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
