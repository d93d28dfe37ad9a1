/*
 * Robolectric tests that drive the navigation activity through its drawer and toolbar. Each test
 * starts the app, waits for Home titled Manama, moves between screens with the up button and
 * drawer entries, and checks the current fragment and the action bar title. shows and drawerOpen
 * are conditions polled by waitFor, so a test goes on only after fragment swaps and drawer slides
 * have settled. Both tests end in backToHomeAndOut, which relies on the screens they opened before
 * it: the first back lands on Home and the second finishes the activity.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;

import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.fragments.HomeFragment;
import bh.gov.bahrainweather.views.fragments.SatRadFragment;
import bh.gov.bahrainweather.views.fragments.SearchLocationFragment;
import bh.gov.bahrainweather.views.fragments.SettingsFragment;
import bh.gov.bahrainweather.views.fragments.WorldFragment;

/** The drawer shell: entries, broadcasts, up, rewind and back. */
public class NavigationTest extends AppTestBase {

    /**
     * Assigned at the start of each test, and read by every helper, so no helper may run before
     * startApp has returned.
     */
    private BahrainNavigationActivity activity;

    private void shows(Class<?> screen, String title) {
        // Both type and title must match, because the title can change after the fragment swap.
        // String.valueOf turns a null title into "null", so the check fails instead of throwing.
        waitFor(() -> screen.isInstance(activity.getCurrentFragment())
                && title.equals(String.valueOf(activity.getSupportActionBar().getTitle())));
    }

    /** Draws the window, as the drawer slides only while drawn. */
    private boolean drawerOpen() {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must already be laid out
        // when this runs.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // The drawer layout is taken as the first child of the content frame, and only the
        // start-edge drawer is checked.
        return ((DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).isDrawerOpen(GravityCompat.START);
    }

    /** Back goes to Home, and from Home leaves the app. */
    private void backToHomeAndOut() {
        activity.onBackPressed();
        shows(HomeFragment.class, "Manama");
        // The first back must leave the activity running on Home. Only the second back may finish
        // it.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerEntriesUpAndBack() {
        activity = startApp();
        shows(HomeFragment.class, "Manama");
        // On Home, the toolbar's home item opens the drawer rather than going up.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        waitFor(this::drawerOpen);
        clickDrawerEntry(activity, "Satellite/Radar");
        shows(SatRadFragment.class, "Satellite/Radar");
        // Picking an entry closes the drawer, and the next step waits for that before it opens the
        // drawer again.
        waitFor(() -> !drawerOpen());

        // A broadcast entry, whose screen asks for up as back.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        waitFor(this::drawerOpen);
        clickDrawerEntry(activity, "Settings");
        shows(SettingsFragment.class, "Settings");
        waitFor(() -> !drawerOpen());
        // On Settings the same home item acts as back and returns to Satellite/Radar instead of
        // opening the drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shows(SatRadFragment.class, "Satellite/Radar");
        // Checked without waiting: up must not leave the drawer open at any point.
        assertFalse(drawerOpen());
        backToHomeAndOut();
    }

    @Test
    public void aPickedCityRewindsToWorldWithIt() {
        activity = startApp();
        shows(HomeFragment.class, "Manama");
        clickDrawerEntry(activity, "World");
        waitFor(() -> activity.getCurrentFragment() instanceof WorldFragment);
        shadowOf(activity).clickMenuItem(R.id.change_action);
        shows(SearchLocationFragment.class, "Change location");

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search_action).getActionView()).setQuery("Dubai", false);
        ListView list = activity.findViewById(R.id.searchLocationList);
        // The first row is the "Search results" heading (see SearchTest), so a second child means
        // a result has been listed. Clicking child 1 picks the first result.
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        // Picking a city goes back to World titled with that city, not to Search. Back from there
        // then skips both World and Search and reaches Home.
        shows(WorldFragment.class, "Dubai");
        backToHomeAndOut();
    }
}
