/*
 * Starts the app from its launcher and checks that it opens on Home, titled with the selected
 * station and showing the sample data's temperature. It also checks that the drawer has one row
 * per entry of the activity's source list. The settled screen is saved as an image, and its texts
 * are printed for inspection.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.fragments.HomeFragment;

/** The README's start: the app from its launcher, with the sample data; saves target/start.png. */
public class StartAppTest extends AppTestBase {

    @Test
    public void startsOnHomeWithTheDrawer() throws Exception {
        BahrainNavigationActivity activity = startApp();
        View root = activity.getWindow().getDecorView();
        // The drawer container's first child is taken to be the list of entries.
        ListView drawer = (ListView) ((android.view.ViewGroup) activity.findViewById(R.id.left_drawer)).getChildAt(0);
        // Home titled with the selected station and showing the sample document's temperature.
        waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment
                && "Manama".equals(String.valueOf(activity.getSupportActionBar().getTitle()))
                && texts(root).contains("31°") && texts(drawer).contains("Bahrain"));

        // These three lines only report and assert nothing. The screen is settled before it is
        // saved, so the image shows what the checks below see.
        settle(root);
        System.out.println("Screen saved as " + screenshot(root, "start"));
        System.out.println("Texts shown: " + texts(root));

        // The row count must match createSource exactly. The named entries are then matched by
        // text, in any order.
        assertEquals(activity.createSource().size(), drawer.getAdapter().getCount());
        assertTrue(texts(drawer).containsAll(java.util.Arrays.asList("Bahrain", "Visual", "World", "Satellite/Radar",
                "About us", "Legal", "Privacy policy", "Settings", "Rate this app", "Share this app")));
    }
}
