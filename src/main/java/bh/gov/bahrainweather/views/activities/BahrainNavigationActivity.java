/*
 * Hosts the side-menu drawer and routes its items: most entries go to the base navigation class,
 * while "Rate this app" and "Share this app" launch external intents instead of fragments. A
 * locally broadcast theme recolours the toolbar, drawer and status bar from a single toolbar
 * colour. Lifecycle callbacks pair the location store's activate and deactivate calls with the app
 * manager's start and stop notifications. Permission and activity results are routed to the
 * location store or the screenshot manager by request code. An intent carrying alerts replaces the
 * cached weather alerts and opens the warnings screen on top of home.
 */
package bh.gov.bahrainweather.views.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.managers.AbstractAppManager;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.messaging.NotificationHelper;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.models.theme.ThemeModel;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.utils.screenshot.ScreenshotManager;
import bh.gov.bahrainweather.views.fragments.AboutUsFragment;
import bh.gov.bahrainweather.views.fragments.AbstractFragment;
import bh.gov.bahrainweather.views.fragments.HomeFragment;
import bh.gov.bahrainweather.views.fragments.LegalFragment;
import bh.gov.bahrainweather.views.fragments.PrivacyFragment;
import bh.gov.bahrainweather.views.fragments.RateAppFragment;
import bh.gov.bahrainweather.views.fragments.SatRadFragment;
import bh.gov.bahrainweather.views.fragments.SettingsFragment;
import bh.gov.bahrainweather.views.fragments.ShareAppFragment;
import bh.gov.bahrainweather.views.fragments.VisualForecastFragment;
import bh.gov.bahrainweather.views.fragments.WarningsFragment;
import bh.gov.bahrainweather.views.fragments.WorldFragment;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Activity for side menu navigation
 */
public class BahrainNavigationActivity extends AbstractNavigationActivity {

    private ScreenshotManager screenshotManager;
    /**
     * Registered in onCreate and unregistered in onDestroy, so theme changes are applied for the
     * activity's whole life, not only while it is visible.
     */
    private ThemeBroadcastReceiver mThemeBroadcastReceiver = new ThemeBroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra(ThemeModel.BUNDLE_KEY)) {
                ThemeModel themeModel = Parcels.unwrap(intent.getParcelableExtra(ThemeModel.BUNDLE_KEY));
                // Both derived colours keep the toolbar's hue and saturation and scale only
                // brightness (V), e.g. V 0.8 gives 0.4 for the status bar and 0.6 for the drawer.
                float[] hsv = new float[3];
                Color.colorToHSV(themeModel.toolbarColor, hsv);
                hsv[2] *= 0.5f;
                int statusBarColor = Color.HSVToColor(hsv);

                // The array is refilled from the toolbar colour because the previous step already
                // halved its brightness; reusing it would give 0.5 × 0.75 instead of 0.75.
                Color.colorToHSV(themeModel.toolbarColor, hsv);
                hsv[2] *= 0.75f;
                int drawerBackgroundColor = Color.HSVToColor(hsv);
                // The toolbar and drawer may not exist yet when a broadcast arrives, so each is
                // only coloured if present.
                if (mToolbar != null) {
                    mToolbar.setBackgroundColor(themeModel.toolbarColor);
                }
                if (mDrawerView != null) {
                    mDrawerView.setBackgroundColor(drawerBackgroundColor);
                }
                // The status bar is recoloured from Lollipop on, where the API exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(statusBarColor);
                }
            }
        }
    };

    /**
     * Fetched lazily from the application object and cached; the cast requires the application to
     * be a BahrainAppManager.
     */
    public ScreenshotManager getScreenshotManager() {
        if (screenshotManager == null) {
            screenshotManager = ((BahrainAppManager) getApplicationContext()).getScreenshotManager();
        }
        return screenshotManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(mThemeBroadcastReceiver, mThemeBroadcastReceiver.getIntentFilter());
    }

    /**
     * Overriden function to handle special case when clicking on {@link RateAppFragment}
     * @param model chosen navigation model
     * @param bundle bundle
     */
    @Override
    public void onNavigateNotify(NavigationModel model, Bundle bundle) {
        // Rate and share never open a fragment; they start external activities, log an event and
        // close the drawer, while every other model (and a null one) goes to the base
        // implementation.
        if (model != null && model.getNavigationFragmentClass().equals(RateAppFragment.class)) {
            //starts activity with app's info from google play store
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Starting the market intent throws when no app can handle the market: scheme, so the
            // failure is reported as an alert instead of crashing; the event is still logged.
            try {
                startActivity(goToMarket);
            } catch (Exception e) {
                showAlert(AlertType.OK, R.string.Global_Alert_Error_Title, R.string.Global_Alert_No_Store_Body, null);
            }
            //log event
            logEvent("rate_app");
            //close drawer
            if (mDrawerLayout.isDrawerOpen(mDrawerView)) mDrawerLayout.closeDrawer(mDrawerView);
            /**
             * Overriden function to handle special case when clicking on {@link ShareAppFragment}
             */
        } else if (model != null && model.getNavigationFragmentClass().equals(ShareAppFragment.class)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Bahrain Weather");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out Bahrain Weather at https://play.google.com/store/apps/details?id=" + getPackageName());

            // A chooser is used so the user picks the target app each time, even if a default
            // exists for plain text.
            startActivity(Intent.createChooser(shareIntent, "Share Bahrain Weather"));
            //log event
            logEvent("share_app");
            //close drawer
            if (mDrawerLayout.isDrawerOpen(mDrawerView)) mDrawerLayout.closeDrawer(mDrawerView);
        } else {
            super.onNavigateNotify(model, bundle);
        }
    }

    /**
     * The app manager is told about the start and the location store is activated before the base
     * onStart runs; onStop undoes both in reverse order before calling its base.
     */
    @Override
    protected void onStart() {
        ((AbstractAppManager) this.getApplicationContext()).onActivityStart(this);

        this.getStoreProvider().getStore(LocationStore.class).activate(this, this);

        super.onStart();
        // Startup permission handling runs after the base start, once the activity is fully
        // started.
        NotificationHelper.handleStartupPermissions(this);
    }

    @Override
    protected void onStop() {
        this.getStoreProvider().getStore(LocationStore.class).deactivate(this);

        ((AbstractAppManager) this.getApplicationContext()).onActivityStop(this);

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mThemeBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are routed by request code: the location code goes to the location store, 102 to
        // the screenshot manager, after which the share menu visibility is recomputed from the new
        // grant state.
        if (requestCode == LocationStore.LOCATION_PERMISSIONS_REQUEST) {
            this.getStoreProvider().getStore(LocationStore.class).onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == 102) {
            if (getScreenshotManager() != null) {
                getScreenshotManager().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            decideShareVisibility();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //code 102 for location settings result - handled by LocationStore
        if (requestCode == LocationStore.LOCATION_SETTINGS_REQUEST) {
            this.getStoreProvider().getStore(LocationStore.class).onRequestLocationSettingsResult(requestCode, resultCode);
        }
    }

    //region Bahrain helper methods

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each parcel is unwrapped and null results are dropped, so the stored list holds only
        // real alerts; if no weather data is cached yet, the alerts are discarded and no
        // navigation happens.
        if (intent.hasExtra("alerts")) {
            ArrayList<Parcelable> alerts = intent.getParcelableArrayListExtra("alerts");

            ArrayList<AlertModel> alertModels = new ArrayList<>(alerts.size());
            for (Parcelable parcelable : alerts) {
                AlertModel alert = Parcels.unwrap(parcelable);
                if (alert != null) {
                    alertModels.add(alert);
                }
            }

            WeatherModel weatherModel = getStoreProvider().getStore(BahrainWeatherStore.class).getWeatherData();
            if (weatherModel != null) {
                weatherModel.alerts = alertModels;

                boolean isCurrentFragment = getCurrentFragment() instanceof HomeFragment;

                // Home is made the current screen first (with rewind set, and selected in the
                // drawer model) so that the warnings screen opened next sits over home.
                if (!isCurrentFragment) {
                    NavigationModel navigationModel = new NavigationModel(HomeFragment.class);
                    navigationModel.setRewind(true);
                    viewModel.setSelectedItem(navigationModel, false);
                    onNavigateNotify(navigationModel, null);
                }

                // The warnings screen gets the whole weather model, now carrying the new alerts,
                // through the bundle.
                final Bundle bundle = new Bundle();
                bundle.putParcelable(WeatherModel.PARCELABLE_KEY, Parcels.wrap(weatherModel));
                NavigationModel navigationModel = new NavigationModel(WarningsFragment.class);
                navigationModel.setRewind(false);

                onNavigateNotify(navigationModel, bundle);
            }
        }
    }

    //endregion

    public void decideShareVisibility() {
        final AbstractFragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment.getMenuViewModel() != null) {
            if (getScreenshotManager() != null) {
                currentFragment.getMenuViewModel().setShareVisible(getScreenshotManager().wasPermissionsGranted());
            }
        }
    }

    //region AbstractNavigationActivity implementation

    @Override
    public List<NavigationModel> createSource() {
        // List order is drawer order; null entries are placed between the three groups, and the
        // last two entries are intercepted in onNavigateNotify.
        List<NavigationModel> list = new ArrayList<>();
        list.add(makeNavigationModel("Bahrain", R.drawable.ic_bahrain_navigation, HomeFragment.class));
        list.add(makeNavigationModel("Visual", R.drawable.ic_visual, VisualForecastFragment.class));
        list.add(makeNavigationModel("World", R.drawable.ic_world_navigation, WorldFragment.class));
        list.add(makeNavigationModel("Satellite/Radar", R.drawable.ic_sat_radar_navigation, SatRadFragment.class));
        list.add(null);

        list.add(makeNavigationModel("About us", R.drawable.ic_about_navigation, AboutUsFragment.class, true));
        list.add(makeNavigationModel("Legal", R.drawable.ic_legal_navigation, LegalFragment.class, true));
        list.add(makeNavigationModel("Privacy policy", R.drawable.ic_privacy_navigation, PrivacyFragment.class, true));
        list.add(makeNavigationModel("Settings", R.drawable.ic_settings_navigation, SettingsFragment.class, true));
        list.add(null);

        list.add(makeNavigationModel("Rate this app", R.drawable.ic_rate_navigation, RateAppFragment.class));
        list.add(makeNavigationModel("Share this app", R.drawable.ic_share_navigation, ShareAppFragment.class));
        return list;
    }

    //endregion
}
