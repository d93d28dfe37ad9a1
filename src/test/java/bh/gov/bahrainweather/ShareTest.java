/*
 * Checks that the toolbar's share item sends a PNG through a chooser. On Home the image has the
 * whole window's size, and on Satellite/Radar it has the map view's size. share() taps the item
 * and waits in Robolectric's record of started activities for the chooser. It then checks the
 * wrapped send intent and its file-provider URI, and decodes the file from the app's external
 * Pictures folder. Both screens are covered in one test, in this order, because of the provider
 * rule noted on the test.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.fragments.HomeFragment;
import bh.gov.bahrainweather.views.fragments.SatRadFragment;

/** The share item: the screen, or on the map screens the map, as a PNG offered to other apps. */
public class ShareTest extends AppTestBase {

    /** Taps the toolbar's share item and returns the PNG the chooser offers. */
    private static Bitmap share(BahrainNavigationActivity activity) {
        Application app = RuntimeEnvironment.getApplication();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.share_action, 0);
        Intent[] chooser = new Intent[1];
        // Each poll takes the next started activity and keeps it in the one-element array so the
        // lambda can hand it out. A started activity that is not a chooser is used up, and polling
        // goes on to the next one.
        waitFor(() -> (chooser[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        // The file is looked up in the external Pictures folder under the URI's last segment only.
        // A file the provider kept in a subfolder would therefore not be found here.
        Bitmap png = BitmapFactory.decodeFile(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment()).getPath());
        assertNotNull("no PNG", png);
        return png;
    }

    /** One test: the file provider keeps the first test's files folder for the whole run. */
    @Test
    public void homeSharesAScreenshotAndSatelliteRadarTheMap() {
        BahrainNavigationActivity activity = startApp();
        waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment
                && "Manama".equals(String.valueOf(activity.getSupportActionBar().getTitle())));
        View window = activity.getWindow().getDecorView();

        // A full-screen share is sized like the decor view, so a 480×800 window must give a
        // 480×800 PNG.
        Bitmap png = share(activity);
        assertEquals(window.getWidth(), png.getWidth());
        assertEquals(window.getHeight(), png.getHeight());

        clickDrawerEntry(activity, "Satellite/Radar");
        waitFor(() -> activity.getCurrentFragment() instanceof SatRadFragment);
        View map = activity.findViewById(R.id.mapView);

        // On the map screen the PNG holds only the map, so its size follows the map view and not
        // the window.
        png = share(activity);
        assertEquals(map.getWidth(), png.getWidth());
        assertEquals(map.getHeight(), png.getHeight());
    }
}
