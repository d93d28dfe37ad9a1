/*
 * Home-screen widget provider showing current weather. onUpdate draws any model cached in shared
 * preferences at once, then looks up the last location. A location outside BahrainWeatherStore's
 * area uses WeatherKitStore for the nearest world city; otherwise BahrainWeatherStore is used.
 * Valid cached data is drawn, stale data leads to scheduleUpdate, which fetches, redraws through
 * the static update and falls back to cached data or an error layout on failure. Retry clicks send
 * ACTION_AUTO_UPDATE back to onReceive, which triggers a fetch from BahrainWeatherStore. onEnabled
 * starts MainWidgetAlarm and onDisabled stops it once no widget is left.
 */
package bh.gov.bahrainweather.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.IconType;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.interfaces.OnWeatherDataCallback;
import bh.gov.bahrainweather.managers.AbstractAppManager;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.messaging.NotificationHelper;
import bh.gov.bahrainweather.models.TempUnitModel;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.stores.WeatherKitStore;
import bh.gov.bahrainweather.utils.BahrainWeatherTranslator;
import bh.gov.bahrainweather.views.activities.SplashScreenActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class MainWidget extends AppWidgetProvider {

    /**
     * Action of the retry-click broadcast. onReceive answers it with scheduleUpdate for a null
     * city, which means BahrainWeatherStore.
     */
    public final static String ACTION_AUTO_UPDATE = "AUTO_UPDATE";
    private PendingIntent pendingIntent;
    /**
     * Must be set before scheduleUpdate runs. onReceive and onUpdate both assign it first.
     */
    private IStoreProvider storeProvider;
    /**
     * Static, so all provider instances share it. fillViews sets it to true when given a model,
     * while showError and a null model set it to false. The fetch error paths draw the error
     * layout only while it is false, so a failed refresh leaves good data on screen.
     */
    private static Boolean isShowingData = false;
    /**
     * Set only in onUpdate. In an instance created for ACTION_AUTO_UPDATE it stays null, so
     * showError then skips the per-widget retry-click setup; its full update carries the retry
     * click either way.
     */
    private int[] currentWidgetIds;

    /**
     * The application object must implement IStoreProvider; otherwise the cast throws
     * ClassCastException.
     */
    private static IStoreProvider getStoreProvider(Context context) {
        return (IStoreProvider) context.getApplicationContext();
    }

    /**
     * The same application object must also extend AbstractAppManager, which supplies the shared
     * preferences.
     */
    private static AbstractAppManager getAppManager(Context context){
        return (AbstractAppManager)context.getApplicationContext();
    }

    private static SharedPreferences getSharedPref(Context context){
        return getAppManager(context).getSharedPref();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The super call keeps the standard widget broadcasts routed to onUpdate, onEnabled and
        // the other callbacks.
        super.onReceive(context, intent);
        // Only the custom action starts a fetch. The null city selects BahrainWeatherStore in
        // scheduleUpdate.
        if (intent.getAction().equals(ACTION_AUTO_UPDATE)) {
            this.storeProvider = getStoreProvider(context);
            this.scheduleUpdate(context, null);
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Before any data is drawn, each widget gets a layout carrying only the open-app click.
        this.setupOpenAppOnClick(context, appWidgetManager, appWidgetIds);
        this.currentWidgetIds = appWidgetIds;
        this.storeProvider = getStoreProvider(context);
        // Shows the last saved model without waiting for location or network. A null result means
        // nothing is cached yet.
        WeatherModel model = WeatherModel.readFromPrefs(getSharedPref(context));
        if (model != null) {
            update(context, model);
        }
        LocationStore locationStore = storeProvider.getStore(LocationStore.class);
        // The store is activated before the location request is made.
        locationStore.activate(null, context);
        locationStore.getLastLocationAsync(new LocationStore.OnLocationAvailableCallback() {
            @Override
            public void onLocationAvailable(Location location) {
                // A null location also takes the else branch, so without a fix the widget uses
                // BahrainWeatherStore.
                if (location != null && !BahrainWeatherStore.isInArea(location)) {
                    WeatherKitStore ws = storeProvider.getStore(WeatherKitStore.class);
                    // Data in memory is preferred; shared preferences are read only when the store
                    // holds none.
                    if (ws.getWeatherData() == null) {
                        ws.readFromPrefs(getSharedPref(context));
                    }
                    City city = locationStore.getNearestWorldCityByLocation(location);
                    // The two checks are independent: data that is valid but stale is drawn now
                    // and also fetched again.
                    if (ws.isDataValid(city)) {
                        update(context, ws.getWeatherData());
                    }
                    if (ws.needNewData(city)) {
                        scheduleUpdate(context, city);
                    }
                } else {
                    BahrainWeatherStore bws = storeProvider.getStore(BahrainWeatherStore.class);
                    if (bws.getWeatherData() == null) {
                        bws.readFromPrefs(getSharedPref(context));
                    }
                    if (bws.isDataValid()) {
                        // Redraws only after the selected station key is resolved, because
                        // fillViews reads that key to pick the observation.
                        locationStore.activate(null, context.getApplicationContext())
                                .getSelectedBahrainStationKey(bws.getWeatherData().currentObservations, (key) -> {
                                    update(context, bws.getWeatherData());
                                });
                    }
                    if (bws.needNewData()) {
                        scheduleUpdate(context, null);
                    }
                }
            }
        });

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Runs when the first instance of this widget is placed.
        new MainWidgetAlarm(context).startAlarm();
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), this.getClass().getName()));
        // The alarm is stopped only when the widget manager reports no remaining instances of this
        // provider.
        if (ids.length == 0) {
            MainWidgetAlarm alarm = new MainWidgetAlarm(context);
            alarm.stopAlarm();
        }
    }

    /**
     * A null city fetches from BahrainWeatherStore; otherwise WeatherKitStore fetches for that
     * city. Fetching happens only on API 26 and above; below that only the service work at the end
     * runs.
     */
    private void scheduleUpdate(final Context context, City city) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (city == null) {
                BahrainWeatherStore bws = storeProvider.getStore(BahrainWeatherStore.class);
                bws.fetchWeatherData(new OnWeatherDataCallback() {
                    @Override
                    public void success(WeatherModel weatherData) {
                        // The location store is activated before its selected Bahrain station key
                        // is resolved.
                        storeProvider.getStore(LocationStore.class).activate(null, context.getApplicationContext());
                        storeProvider.getStore(LocationStore.class)
                                .getSelectedBahrainStationKey(weatherData.currentObservations, (key) -> {
                                    update(context.getApplicationContext(), weatherData);
                                });
                    }

                    @Override
                    public void error(Exception e) {
                        BahrainWeatherStore bws = storeProvider.getStore(BahrainWeatherStore.class);
                        // Failure fallback order: data in memory, then shared preferences, then
                        // the validity check decides between redrawing and showing the error.
                        if (bws.getWeatherData() == null) {
                            bws.readFromPrefs(getSharedPref(context));
                        }
                        if (bws.isDataValid()) {
                            storeProvider.getStore(LocationStore.class).getSelectedBahrainStationKey(bws.getWeatherData().currentObservations, (selectedKey) -> {
                                update(context.getApplicationContext(), bws.getWeatherData());
                            });
                        } else {
                            // The error layout replaces the widget only when no valid data is
                            // currently shown.
                            if (!isShowingData) {
                                showError(context.getApplicationContext());
                            }
                        }
                    }
                });
            } else {
                WeatherKitStore ws = storeProvider.getStore(WeatherKitStore.class);
                ws.fetchWeatherData(city, new OnWeatherDataCallback() {
                    @Override
                    public void success(WeatherModel weatherData) {
                        update(context.getApplicationContext(), weatherData);
                    }
                    @Override
                    public void error(Exception e) {
                        if (ws.getWeatherData() == null) {
                            ws.readFromPrefs(getSharedPref(context));
                        }
                        if (ws.isDataValid(city)) {
                            update(context.getApplicationContext(), ws.getWeatherData());
                        } else {
                            if (!isShowingData) {
                                showError(context.getApplicationContext());
                            }
                        }
                    }
                });
            }
        }
        // Runs on every call, whatever the API level or branch, with the fixed job id 100.
        MainWidgetService.enqueueWork(context, MainWidgetService.class, 100, new Intent(context, MainWidgetService.class));
    }

    /**
     * An instance method, because the per-widget retry setup needs currentWidgetIds from this
     * instance.
     */
    private void showError(Context context) {
        isShowingData = false;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main_widget_layout);
        ComponentName widgetComponent = new ComponentName(context, MainWidget.class);
        views.setViewVisibility(R.id.mainGroupView, View.INVISIBLE);
        views.setViewVisibility(R.id.loadingTextView, View.INVISIBLE);
        views.setViewVisibility(R.id.errorTextView, View.VISIBLE);
        // 12-hour clock with an am/pm marker: in an English locale, 14:05 is shown as "02:05 PM".
        SimpleDateFormat dateFormatter = new SimpleDateFormat("hh:mm aaa");
        views.setTextViewText(R.id.lastUpdateTextView, context.getString(R.string.cube_ptr_last_update) + dateFormatter.format(new Date()));
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        this.setupRetryOnClick(context, appWidgetManager, this.currentWidgetIds);
        // The full update replaces the layouts above, so it carries the retry click itself.
        setupRetryClickToRemoteViews(context, views, -1);
        appWidgetManager.updateAppWidget(widgetComponent, views);
    }

    /**
     * Static, so fetch callbacks and other classes can redraw without a provider instance. The
     * model is saved first so the next onUpdate can draw it from the cache. A null model draws the
     * error state with a retry click.
     */
    public static void update(Context context, WeatherModel model) {
        if (model != null) {
            model.saveToPrefs(getSharedPref(context));
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main_widget_layout);
        ComponentName widgetComponent = new ComponentName(context, MainWidget.class);
        fillViews(context, views, model);
        AppWidgetManager.getInstance(context).updateAppWidget(widgetComponent, views);
    }

    private static void fillViews(Context context, RemoteViews views, WeatherModel model) {
        ThemeManager themeManager = ThemeManager.getInstance();
        // The ThemeManager singleton gets the application context before any theme, icon or unit
        // lookup.
        themeManager.setContext(context.getApplicationContext());
        CurrentObservationModel currentObservation = null;
        if (model != null) {
            isShowingData = true;
            setupOpenAppClickToRemoteViews(context, views);
            if (model.serviceType == WeatherServiceType.BAHRAIN) {
                LocationStore ls = getStoreProvider(context).getStore(LocationStore.class);
                String selectedKey = ls.getSelectedBahrainStationKey();
                // Bahrain models hold one observation per station. If the selected key is not in
                // the map, currentObservation stays null and only the last-update text is set.
                currentObservation = model.currentObservations.get(selectedKey);
            } else if (model.serviceType == WeatherServiceType.WEATHER_KIT) {
                // WeatherKit models use whichever observation the map's iterator returns first.
                currentObservation = model.currentObservations.values().iterator().next();
            }
            if (currentObservation != null) {
                DayForecastModel todayForecast = model.todayForecast;
                // Day time and theme are decided before getIcon and getTempUnit ask the same
                // ThemeManager.
                themeManager.decideCurrentDayTime(model.astronomy, model.timeZone);
                themeManager.decideCurrentTheme(currentObservation.icon, model.serviceType);
                views.setViewVisibility(R.id.mainGroupView, View.VISIBLE);
                views.setViewVisibility(R.id.loadingTextView, View.GONE);
                views.setViewVisibility(R.id.errorTextView, View.GONE);
                views.setTextViewText(R.id.titleTextView, context.getString(R.string.app_name));
                int res = getIcon(currentObservation.icon, model.serviceType, themeManager);
                // Zero means the icon lookup failed, so the image view keeps its layout default.
                if (res != 0) {
                    views.setImageViewResource(R.id.iconView, res);
                }
                views.setTextViewText(R.id.cityTextView, currentObservation.location.name);
                views.setTextViewText(R.id.weatherTextView, currentObservation.weather);
                TempUnitModel temp = themeManager.getTempUnit(currentObservation.temperatureCelsius, currentObservation.temperatureFahrenheit);
                views.setTextViewText(R.id.currentTempTextView, temp.toString());
                if (todayForecast != null) {
                    views.setViewVisibility(R.id.changeOfRainTextView, View.VISIBLE);
                    // For chanceOfRain 40 the text reads "Chance of rain: 40%".
                    views.setTextViewText(R.id.changeOfRainTextView, "Chance of rain: " + String.valueOf(todayForecast.chanceOfRain) + "%");
                    TempUnitModel maxTemp = themeManager.getTempUnit(todayForecast.maxTemperatureCelsius, todayForecast.maxTemperatureFahrenheit);
                    TempUnitModel minTemp = themeManager.getTempUnit(todayForecast.minTemperatureCelsius, todayForecast.minTemperatureFahrenheit);
                    // Maximum comes first and minimum second, joined by a slash, each in the unit
                    // ThemeManager picks.
                    views.setTextViewText(R.id.maxMinTempTextView, maxTemp.toString() + "/" + minTemp.toString());
                    List<AlertModel> validAlerts = BahrainWeatherTranslator.getValidAlerts(model.alerts);
                    if (validAlerts == null || validAlerts.isEmpty()) {
                        views.setViewVisibility(R.id.alertsViewGroup, View.GONE);
                    } else {
                        views.setViewVisibility(R.id.alertsViewGroup, View.VISIBLE);
                        // Only the group's visibility signals alerts; the text itself is left
                        // empty.
                        views.setTextViewText(R.id.alertsTextView, "");
                    }
                } else {
                    // Without today's forecast, the max/min text and alert group are not touched.
                    views.setViewVisibility(R.id.changeOfRainTextView, View.GONE);
                }
            }
        } else {
            isShowingData = false;
            setupRetryClickToRemoteViews(context, views, -1);
            views.setViewVisibility(R.id.mainGroupView, View.INVISIBLE);
            views.setViewVisibility(R.id.loadingTextView, View.INVISIBLE);
            views.setViewVisibility(R.id.errorTextView, View.VISIBLE);
        }
        // The last-update stamp is written in every branch, including the error state.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("hh:mm aaa");
        views.setTextViewText(R.id.lastUpdateTextView, context.getString(R.string.cube_ptr_last_update) + dateFormatter.format(new Date()));
    }

    private void setupOpenAppOnClick(final Context context, AppWidgetManager widgetManager, int[] appWidgetIds) {
        // Register an onClickListener
        for (int appWidgetId : appWidgetIds) {
            try {
                RemoteViews views = new RemoteViews(context.getPackageName(),
                        R.layout.main_widget_layout);
                setupOpenAppClickToRemoteViews(context, views);
                widgetManager.updateAppWidget(appWidgetId, views);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private static void setupOpenAppClickToRemoteViews(final Context context, RemoteViews views) {
        // Launcher intent aimed explicitly at SplashScreenActivity in this package.
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setComponent(new ComponentName(context.getPackageName(), SplashScreenActivity.class.getName()));
        // Request code 0 for every widget, so all widgets share one activity pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                NotificationHelper.getDefaultPendingIntentFlagsCompat());
        // The click covers rootGroupView and replaces any retry click set there before.
        views.setOnClickPendingIntent(R.id.rootGroupView, pendingIntent);
    }

    private void setupRetryOnClick(final Context context, AppWidgetManager widgetManager, int[] appWidgetIds) {
        // Widget ids are only known when this instance went through onUpdate
        if (appWidgetIds == null) {
            return;
        }
        // Register an onClickListener
        for (int appWidgetId : appWidgetIds) {
            try {
                RemoteViews views = new RemoteViews(context.getPackageName(),
                        R.layout.main_widget_layout);
                setupRetryClickToRemoteViews(context, views, appWidgetId);
                widgetManager.updateAppWidget(appWidgetId, views);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The widget id serves as the request code, so each widget gets its own broadcast pending
     * intent. fillViews and showError pass -1.
     */
    private static void setupRetryClickToRemoteViews(final Context context, RemoteViews views, int appWidgetId) {
        // Explicit intent to this provider class, so the broadcast reaches onReceive.
        Intent intent = new Intent(context, MainWidget.class);
        intent.setAction(ACTION_AUTO_UPDATE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, NotificationHelper.getDefaultPendingIntentFlagsCompat());
        views.setOnClickPendingIntent(R.id.rootGroupView, pendingIntent);
    }

    /**
     * Always asks for the DARK icon set. Any exception from the mapper is logged and yields 0,
     * which fillViews treats as "no icon".
     */
    public static int getIcon(String iconName, WeatherServiceType serviceType, ThemeManager themeManager) {
        int res = 0;
        try {
            res = themeManager.getIconsMapper(serviceType).getIconRes(iconName, IconType.DARK);
        } catch (Exception e) {
            Log.e("DayRenderer", "Cannot get icon", e);
        }
        return res;
    }
}
