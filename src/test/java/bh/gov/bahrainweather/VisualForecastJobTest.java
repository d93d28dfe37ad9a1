package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;

import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.fragments.SettingsFragment;
import bh.gov.bahrainweather.views.fragments.VisualForecastFragment;

/**
 * The visual forecast from the drawer. The served frames are disks growing with time over the
 * forecast area: only the first future one leaves the map's corner uncovered. The rain folder also
 * holds a past frame and one at 03:00, which the screen must leave out.
 */
public class VisualForecastJobTest extends AppTestBase {
    private static final long SIX_HOURS = 6 * 60 * 60 * 1000L;
    /** The centre of the map under each type's frame (its colour, half transparent, over the map). */
    private static final int RAIN = 0xffb680dd;
    private static final int WIND = 0xfff1b55c;
    private static final int TEMPERATURE = 0xffdf7574;

    private BahrainNavigationActivity mActivity;
    private View mRoot;

    @Before
    public void openVisualForecast() {
        mActivity = startApp();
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
        long firstFuture = (System.currentTimeMillis() / SIX_HOURS + 1) * SIX_HOURS;
        RecyclerView times = mRoot.findViewById(R.id.timeRecyclerView);
        assertEquals(6, times.getAdapter().getItemCount());
        assertEquals(format.format(firstFuture), texts(times).get(0));
        assertEquals(format.format(firstFuture + SIX_HOURS), texts(times).get(1));
    }

    /** Also after leaving the screen while frames load, and coming back. */
    @Test
    public void playAnimatesTheFramesStopStopsAndASelectedDayOrTimeIsShown() {
        View play = mRoot.findViewById(R.id.playStopImageButton);
        play.performClick();
        clickDrawerEntry(mActivity, "Settings");
        waitFor(() -> mActivity.getCurrentFragment() instanceof SettingsFragment);
        mActivity.onBackPressed();
        waitFor(() -> mActivity.getCurrentFragment() instanceof VisualForecastFragment);

        play.performClick();
        waitFor(() -> !firstFrameShown());
        waitFor(this::firstFrameShown);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("stopped on the first frame", firstFrameShown());

        RecyclerView days = mRoot.findViewById(R.id.dayRecyclerView);
        tap(days, days.getAdapter().getItemCount() - 1);
        waitFor(() -> !firstFrameShown());
        tap(mRoot.findViewById(R.id.timeRecyclerView), 0);
        waitFor(this::firstFrameShown);
    }

    @Test
    public void buttonsSwitchTheMapTypeAndTheTitle() {
        ViewGroup buttons = mRoot.findViewById(R.id.satRadButtonBar);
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

    /** The pixel on the map's diagonal, at the fraction of its size. */
    private int mapPixel(float fraction) {
        View map = mRoot.findViewById(R.id.mapView);
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) (fraction * (map.getWidth() - 1)), (int) (fraction * (map.getHeight() - 1)));
    }

    private boolean firstFrameShown() {
        return mapPixel(0.5f) == RAIN && mapPixel(0) != RAIN;
    }

    private static void tap(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getX() + item.getWidth() / 2f;
        float y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
