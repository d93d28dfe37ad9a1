/*
 * Robolectric tests that drive BahrainNavigationActivity through its drawer: the web pages, the
 * Share and Rate entries, alert dialogs across the activity's lifecycle, and the theme colours of
 * the toolbar, drawer and status bar. Most tests call startOnHome, which starts the app and polls
 * with waitFor until Home shows with the Manama title. They then open drawer entries with
 * clickDrawerEntry and assert on shadows of the activity, dialogs or web views. The activity field
 * is set per test and read by the lambdas and helper assertions.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.enums.DayTime;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.utils.AlertUtil;
import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.fragments.HomeFragment;

/** The drawer's pages, Rate and Share, and the drawer recoloured by the weather's theme. */
public class DrawerPagesTest extends AppTestBase {

    /**
     * Set by startOnHome and read by the waitFor lambdas and by assertClosedOnHome and
     * assertThemed.
     */
    private BahrainNavigationActivity activity;

    private BahrainNavigationActivity startOnHome() {
        activity = startApp();
        // Both conditions are needed, because Home can be the current fragment before the action
        // bar title reads Manama.
        waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment
                && "Manama".equals(String.valueOf(activity.getSupportActionBar().getTitle())));
        return activity;
    }

    @Test
    public void pagesLoadTheirAddressWithTheSpinnerAndHideOnError() throws Exception {
        startOnHome();
        // titles and urls are parallel arrays read with the same index.
        String[] titles = {"About us", "Legal", "Privacy policy"};
        int[] urls = {R.string.about_us_url, R.string.legal_url, R.string.privacy_url};
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            clickDrawerEntry(activity, title);
            waitFor(() -> title.equals(String.valueOf(activity.getSupportActionBar().getTitle())));
            View page = activity.getCurrentFragment().getView();
            WebView webView = page.findViewById(R.id.webView);
            View spinner = page.findViewById(R.id.progressBar);
            String url = shadowOf(webView).getLastLoadedUrl();
            assertEquals(activity.getString(urls[i]), url);
            // Makes an actual HTTP request to the loaded address and expects status 200, so this
            // step depends on that address answering.
            assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
            // The spinner stays visible until the page reports it has finished.
            assertEquals(View.VISIBLE, spinner.getVisibility());

            // Calls the page's WebViewClient callbacks by hand to step through finish and error.
            WebViewClient client = shadowOf(webView).getWebViewClient();
            client.onPageFinished(webView, url);
            assertEquals(View.GONE, spinner.getVisibility());
            assertEquals(View.VISIBLE, webView.getVisibility());
            // After a load error the web view becomes INVISIBLE, which keeps its space in the
            // layout, while the spinner stays GONE.
            client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", url);
            assertEquals(View.INVISIBLE, webView.getVisibility());
        }
    }

    @Test
    public void rateAndShareKeepTheScreenAndCloseTheDrawer() {
        startOnHome();
        // Opens the drawer with the home button before each entry is clicked.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        clickDrawerEntry(activity, "Share this app");
        // Share goes through a chooser, and the real share intent travels in its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=bh.gov.bahrainweather"));
        assertClosedOnHome();

        shadowOf(activity).clickMenuItem(android.R.id.home);
        clickDrawerEntry(activity, "Rate this app");
        // Rate starts a view intent on the market URI with the app's package id.
        assertEquals("market://details?id=bh.gov.bahrainweather", shadowOf(activity).getNextStartedActivity().getDataString());
        assertClosedOnHome();

        // Where nothing can open the store's page.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        clickDrawerEntry(activity, "Rate this app");
        // With checkActivities on, Robolectric throws when no activity resolves the market intent,
        // and the app answers with this no-store dialog.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.Global_Alert_No_Store_Body), shadowOf(alert).getMessage().toString());
        assertClosedOnHome();
    }

    @Test
    public void alertsTellTheirCloseAndGoWithTheirScreenWhenItTurns() {
        // Builds its own activity instead of using startApp, so the test can step it through
        // pause, stop and destroy.
        ActivityController<BahrainNavigationActivity> screen = Robolectric.buildActivity(BahrainNavigationActivity.class).setup();
        // A one-element array, so the lambda can set the flag.
        boolean[] dismissed = {false};
        // The last argument is the dismiss listener; the test dismisses the dialog itself and
        // waits until the listener has run.
        AlertUtil.showListAlert(screen.get(), true, new String[] {"Manama"}, null, dialog -> dismissed[0] = true);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        waitFor(() -> dismissed[0]);

        screen.get().showAlert(AlertType.OK, R.string.Global_Alert_Error_Title, R.string.Global_Alert_No_Store_Body, null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Destroying the activity must take the alert it showed with it, which the assertion
        // checks.
        screen.pause().stop().destroy();
        assertFalse(alert.isShowing());
    }

    private void assertClosedOnHome() {
        // The DrawerLayout is taken as the first child of the content frame.
        DrawerLayout drawerLayout = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Polls, because the drawer closes over time and not in one step.
        waitFor(() -> !drawerLayout.isDrawerOpen(activity.findViewById(R.id.left_drawer)));
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void weatherThemeRecoloursToolbarDrawerAndStatusBar() {
        startOnHome();
        // First checks the colours derived from the starting theme's toolbar colour.
        assertThemed(ThemeManager.currentTheme.toolbarColor);

        // Picks the dust theme for daytime, whose toolbar colour is the dust_toolbar_day resource
        // checked below.
        ThemeManager.getInstance().decideCurrentTheme("dust", DayTime.DAY, WeatherServiceType.BAHRAIN);
        waitFor(() -> true);
        assertThemed(ContextCompat.getColor(activity, R.color.dust_toolbar_day));
    }

    private void assertThemed(int toolbar) {
        assertEquals(toolbar, ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
        // The drawer uses the toolbar colour at 75% brightness and the status bar at 50%, and both
        // must match as exact ints.
        assertEquals(darker(toolbar, 0.75f), ((ColorDrawable) activity.findViewById(R.id.left_drawer).getBackground()).getColor());
        assertEquals(darker(toolbar, 0.5f), activity.getWindow().getStatusBarColor());
    }

    /**
     * Scales only the V of HSV and keeps hue and saturation: a toolbar colour with V 0.8 gives 0.6
     * for the drawer and 0.4 for the status bar.
     */
    private static int darker(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        return Color.HSVToColor(hsv);
    }
}
