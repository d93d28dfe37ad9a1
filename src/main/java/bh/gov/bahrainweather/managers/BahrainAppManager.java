/*
 * Sets up the app at start: it gives ThemeManager the application and applies the saved settings,
 * opens the cities Realm and imports the bundled city files when it is empty, then builds the
 * screenshot manager and gives RainViewerStore its frame cache. Settings are stored as one Gson
 * JSON string in shared preferences, and saving also pushes the model to ThemeManager, so the
 * theme changes at once. Activity start and stop keep the screenshot manager's activity in step
 * with the shown screen.
 */
package bh.gov.bahrainweather.managers;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.settings.SettingsModel;
import bh.gov.bahrainweather.stores.RainViewerStore;
import bh.gov.bahrainweather.utils.RealmCitiesInjector;
import bh.gov.bahrainweather.utils.screenshot.ScreenshotManager;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The application: applies the saved settings, fills the cities database on first start and
 * holds the screenshot manager.
 */
public class BahrainAppManager extends AbstractAppManager {

    /**
     * Copied in this order, and each name serves as both the asset name and the file name in the
     * external files folder.
     */
    private static final String[] CITIES_FILES = {"countryInfo.txt", "cities15000.txt"};

    /**
     * Built once in onCreate. The emptiness check, the import and getCitiesRealmConfig all use it,
     * so they all see the same "cities.realm" file.
     */
    private RealmConfiguration mCitiesRealmConfig;
    private ScreenshotManager mScreenshotManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The theme mapper needs the context before anything builds the WeatherKit adapters.
        ThemeManager.getInstance().setContext(this);
        ThemeManager.getInstance().updateFromSettings(readSettings());

        // Realm.init must run before any configuration is built or any instance is opened.
        Realm.init(this);
        mCitiesRealmConfig = new RealmConfiguration.Builder().name("cities.realm").build();
        injectCities();

        mScreenshotManager = new ScreenshotManager(this);
        // Frames are cached under the "maps" folder of the app's cache directory (see
        // MapFileManager).
        getStore(RainViewerStore.class).setFileManager(new MapFileManager(this));
    }

    /**
     * Copies the cities files from the assets to the external files folder, where
     * RealmCitiesInjector reads them, when the database holds no city yet.
     */
    private void injectCities() {
        // The instance is used only for this check and is closed before any copying starts.
        Realm realm = Realm.getInstance(mCitiesRealmConfig);
        boolean empty = realm.where(City.class).findFirst() == null;
        realm.close();
        // Any stored city at all counts as imported, because nothing here checks how many there
        // are.
        if (!empty) return;

        try {
            AssetManager assets = getAssets();
            for (String name : CITIES_FILES) {
                // try-with-resources closes both streams even when a copy fails, and a file that
                // already has this name is overwritten.
                try (InputStream in = assets.open(name);
                     OutputStream out = new FileOutputStream(new File(getExternalFilesDir(null), name))) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // read returns -1 at the end of the asset, which ends the loop.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            // Reached only after both files are copied, so failing to open or copy either asset
            // skips the import.
            RealmCitiesInjector.run(this, mCitiesRealmConfig);
        } catch (Exception e) {
            // The failure is only logged and start-up goes on. If the database is still empty, the
            // next start tries again.
            Log.e("BahrainAppManager", "Cannot import the cities", e);
        }
    }

    public RealmConfiguration getCitiesRealmConfig() {
        return mCitiesRealmConfig;
    }

    public ScreenshotManager getScreenshotManager() {
        return mScreenshotManager;
    }

    /**
     * The saved settings, or the defaults when none were saved.
     */
    public SettingsModel readSettings() {
        // This is null until saveSettings has written once.
        String json = getSharedPref().getString(SettingsModel.SHARED_PREFERENCES_KEY, null);
        if (json != null) {
            return new Gson().fromJson(json, SettingsModel.class);
        }
        SettingsModel model = new SettingsModel();
        // The defaults are not stored, so every call before the first save builds a new model.
        model.initialize();
        return model;
    }

    public void saveSettings(SettingsModel model) {
        // apply() writes in the background, and the theme is updated right away without waiting
        // for the write.
        getSharedPref().edit().putString(SettingsModel.SHARED_PREFERENCES_KEY, new Gson().toJson(model)).apply();
        ThemeManager.getInstance().updateFromSettings(model);
    }

    @Override
    public void onActivityStart(Activity activity) {
        super.onActivityStart(activity);
        // The activity that just started becomes the one that asks for storage permission.
        mScreenshotManager.setActivity(activity);
    }

    @Override
    public void onActivityStop(Activity activity) {
        super.onActivityStop(activity);
        // After a stop, the manager takes whatever the base class now holds as the current
        // activity.
        mScreenshotManager.setActivity(getCurrentActivity());
    }
}
