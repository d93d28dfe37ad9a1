/*
 * Exercises custom views on their own, outside the app's screens: the conditions circle, its wind
 * arrow, the sun and tide graphs and the horizontally snapping list. Each test builds a view on
 * the application context and sets it up through public setters. It then reads back texts, pixels,
 * rotation, visibility or listener calls. Views that animate are attached to a bare Robolectric
 * activity and driven by runFrames or waitFor, so time moves only when those helpers advance it.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bh.gov.bahrainweather.enums.WindUnit;
import bh.gov.bahrainweather.models.WindUnitModel;
import bh.gov.bahrainweather.views.HorizontalSnappingRecyclerView;
import bh.gov.bahrainweather.views.circle.CircleView;
import bh.gov.bahrainweather.views.circle.WindArrowView;
import bh.gov.bahrainweather.views.graphs.SunGraphView;
import bh.gov.bahrainweather.views.graphs.TideGraphView;

/** What the new views show and report. */
public class ViewsTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void circleShowsItsValues() {
        CircleView circle = new CircleView(context);
        circle.setMainTemp(31);
        circle.setMainText("Sunny");
        circle.setSubText("Feels like");
        circle.setSubTemp(35);
        circle.setWindDirection(90);
        circle.setWindSpeed(new WindUnitModel(WindUnit.KT, 20, 11));
        circle.setWeatherIconResId(R.drawable.ic_warning);
        circle.setGradientColor1(Color.RED);
        circle.setGradientColor2(Color.BLUE);
        // An exact 400×400 measure and layout gives the circle a size to draw into the bitmap
        // below.
        circle.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        circle.layout(0, 0, 400, 400);

        // Texts come in child order: main temperature, main text, sub text, then the sub
        // temperature, which is shown with a leading space.
        assertEquals(Arrays.asList("31°", "Sunny", "Feels like", " 35°"), texts(circle));
        // The checks rely on child 1 holding the weather icon and child 2 being the wind arrow.
        assertNotNull(((ImageView) circle.getChildAt(1)).getDrawable());
        assertEquals(View.VISIBLE, circle.getChildAt(2).getVisibility());
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(bitmap));
        // The gradient runs from colour 1 at the top to colour 2 at the bottom. At x 70 in the 400
        // square, y 130 lies in the upper part and y 270 in the lower part, so red must outweigh
        // blue in the first sample and blue must outweigh red in the second.
        int top = bitmap.getPixel(70, 130), bottom = bitmap.getPixel(70, 270);
        assertTrue(Color.red(top) > Color.blue(top) && Color.blue(bottom) > Color.red(bottom));

        // Integer.MIN_VALUE as the direction means there is none. The arrow is then hidden but
        // keeps its space: INVISIBLE, not GONE.
        circle.setWindDirection(Integer.MIN_VALUE);
        assertEquals(View.INVISIBLE, circle.getChildAt(2).getVisibility());
    }

    /** Under strong wind the arrow is handed to a sweep once, which then turns back at each end. */
    @Test
    public void strongWindSweepsBackAndForth() {
        CircleView circle = new CircleView(context);
        // Attached to a window so that its animations run on the main looper.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(circle, new ViewGroup.LayoutParams(400, 400));
        circle.setWindDirection(180);
        // 4000 ms lets the turn to 180 finish before strong wind is switched on, so any later jump
        // comes from the sweep.
        runFrames(4000);
        WindArrowView arrow = (WindArrowView) circle.getChildAt(2);
        arrow.setStrongWind(true);
        int jumps = 0;
        // 160 steps of 100 ms cover 16 seconds. A change of more than 60 degrees within one step
        // counts as a jump. Exactly one jump is expected, the hand-over; the turns at the sweep's
        // ends must stay smooth.
        for (int i = 0; i < 160; i++) {
            float before = arrow.getRotation();
            runFrames(100);
            if (Math.abs(arrow.getRotation() - before) > 60) jumps++;
        }
        assertEquals(1, jumps);
    }

    /** The sun's label turns the position back into the exact minute of a real timestamp. */
    @Test
    public void sunLabelShowsTheExactMinute() {
        SunGraphView sun = new SunGraphView(context);
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Bahrain"));
        long sunrise = 1718934900000L; // 4:55 AM in Bahrain
        sun.setMinValue(sunrise);
        // The day spans 790 minutes from sunrise, and the value sits 65 minutes after it. 4:55
        // plus 65 minutes is 6:00, so a label that rounded to a neighbouring minute would fail.
        sun.setMaxValue(sunrise + 790 * 60000L);
        sun.setValue(sunrise + 65 * 60000L);
        // The format is set after the values, so the label must be refreshed when the format
        // changes, not only when a value does.
        sun.setDateFormat(format);
        assertEquals(Arrays.asList("6:00 AM"), texts(sun));
    }

    /** Shown again while the first show still waits: the diagram ends shown. */
    @Test
    public void tideDiagramShownTwiceStaysShown() {
        TideGraphView tide = new TideGraphView(context);
        // Measured first so that the graph has a size before it is shown.
        tide.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        tide.show();
        runFrames(200);
        // This second show comes 200 ms in, while the first is still waiting. After 3000 more ms
        // the diagram must end shown, not toggled off.
        tide.show();
        runFrames(3000);
        assertTrue(tide.isShow());
        assertEquals(View.VISIBLE, tide.getChildAt(0).getVisibility());
    }

    @Test
    public void snappingListReportsTheTappedAndTheSettledItem() {
        HorizontalSnappingRecyclerView list = new HorizontalSnappingRecyclerView(context, null);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Twenty blank 100-pixel items with nothing bound, so only positions and geometry
            // matter.
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(context);
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 20;
            }
        });
        List<Integer> selected = new ArrayList<>();
        list.setOnItemSelectedListener((adapter, view, position) -> selected.add(position));
        // In a 500-pixel-wide list, five items are visible at a time.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(list, new ViewGroup.LayoutParams(500, 100));
        waitFor(() -> list.getChildCount() > 0);

        long t = SystemClock.uptimeMillis();
        // With the list unscrolled, x 350 falls in the item spanning 300 to 400, which is position
        // 3. A tap must report it once, by the time the list is idle.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 350, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 350, 50, 0));
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList(3), selected);

        // A drag: the item the list snaps to is reported, once.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 400, 50, 0));
        for (int x = 350; x >= 100; x -= 50) {
            // The drag runs from 400 to 100 in 50-pixel steps. Event times rise from t+250 at x
            // 350 to t+500 at x 100, so they stay between the down at t+100 and the up at t+1000.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 - x, MotionEvent.ACTION_MOVE, x, 50, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 50, 0));
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // Snapping must add exactly one report. The reported item's centre must sit at 250, the
        // middle of the 500-pixel list.
        assertEquals(2, selected.size());
        View settled = list.getLayoutManager().findViewByPosition(selected.get(1));
        assertEquals(250, (settled.getLeft() + settled.getRight()) / 2);
    }
}
