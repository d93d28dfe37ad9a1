package bh.gov.bahrainweather;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.activities.SplashScreenActivity;

/**
 * Runs the app under Robolectric against the server stand-in, which serves stubs/data on the
 * address the app's endpoint settings name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    protected static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer(new File("stubs/data"));
        server.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Frames run only as the clock moves, so the cards' endless animations let the looper idle. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * The local broadcast manager is a static that outlives each test's app: a new one per test, so
     * the activities of earlier tests (never destroyed) hear none of this test's broadcasts.
     */
    @Before
    public void newLocalBroadcastManager() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper, letting network threads answer, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Moves the clock frame by frame: each step runs the frame that falls due. One long idle runs
     * only about one frame, and the test runner ends an endless animation after its first repeat.
     */
    protected static void runFrames(long millis) {
        for (long t = 0; t < millis; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /**
     * Runs frames until the screen is as a user sees it: bindings fill the views made in one frame,
     * the next frames lay them out, and the cards' first animations end within a few seconds.
     */
    protected static void settle(View root) {
        for (int i = 0; i < 10 || root.isLayoutRequested(); i++) {
            assertTrue("the layout never settles", i < 40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** From the launcher, past the splash screen, to the navigation activity. */
    protected static BahrainNavigationActivity startApp() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash started nothing", next);
        return Robolectric.buildActivity(BahrainNavigationActivity.class, next).setup().get();
    }

    /** Taps the drawer entry with the title, as a user would. */
    protected static void clickDrawerEntry(BahrainNavigationActivity activity, String title) {
        ListView drawer = (ListView) ((ViewGroup) activity.findViewById(R.id.left_drawer)).getChildAt(0);
        for (int i = 0; i < drawer.getCount(); i++) {
            Object entry = drawer.getItemAtPosition(i);
            if (entry != null && title.equals(((NavigationModel) entry).getTitle())) {
                shadowOf(drawer).performItemClick(i);
            }
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    protected static File screenshot(View root, String name) throws Exception {
        // Lays the views out again first: with frames paused, texts set since the last frame would be missing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File out = new File("target/" + name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
