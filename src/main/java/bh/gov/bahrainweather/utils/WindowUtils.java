package bh.gov.bahrainweather.utils;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Shows and hides the action bar and the system bars. Every method does nothing for a null
 * activity, and leaves the action bar alone when the activity is not an AppCompatActivity.
 */
public class WindowUtils {

    public static void showActionBar(Activity activity) {
        ActionBar actionBar = getActionBar(activity);
        if (actionBar != null) actionBar.show();
    }

    /**
     * Hides the action bar and the system bars; a swipe from an edge shows the bars for a moment.
     */
    public static void showFullscreen(Activity activity) {
        if (activity == null) return;
        ActionBar actionBar = getActionBar(activity);
        if (actionBar != null) actionBar.hide();

        WindowInsetsControllerCompat controller = getInsetsController(activity);
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public static void hideFullscreen(Activity activity) {
        if (activity == null) return;
        getInsetsController(activity).show(WindowInsetsCompat.Type.systemBars());
        showActionBar(activity);
    }

    private static WindowInsetsControllerCompat getInsetsController(Activity activity) {
        return new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
    }

    private static ActionBar getActionBar(Activity activity) {
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }
}
