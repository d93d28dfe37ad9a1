/*
 * Runs in the background to refresh the main widget from the device's last known location. A
 * location inside the Bahrain area makes the Bahrain store fetch its data, then resolve the
 * selected station, and then hand the store's current weather data to the widget. Any other
 * location is mapped to the nearest world city, whose WeatherKit data is sent straight to the
 * widget. If the Bahrain fetch fails, still-valid cached Bahrain data is used instead. Every store
 * is taken from the application object.
 */
package bh.gov.bahrainweather.widgets;

import android.content.Intent;
import android.location.Location;

import androidx.core.app.JobIntentService;

import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.interfaces.OnWeatherDataCallback;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.stores.WeatherKitStore;

public class MainWidgetService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        LocationStore locationStore = getStoreProvider().getStore(LocationStore.class);
        locationStore.activate(null, getApplicationContext());

        locationStore.getLastLocationAsync(new LocationStore.OnLocationAvailableCallback() {
            @Override
            public void onLocationAvailable(Location location) {
                // When no location is known, the widget is left as it is, not cleared.
                if (location == null)
                    return;

                if (BahrainWeatherStore.isInArea(location)) {

                    getStoreProvider().getStore(BahrainWeatherStore.class)
                            .fetchWeatherData(weatherDataCallback);
                }
                else
                {
                    // Outside Bahrain, weather comes for the nearest world city, not for the exact
                    // coordinates.
                    City city = locationStore.getNearestWorldCityByLocation(location);
                    getStoreProvider().getStore(WeatherKitStore.class)
                            .fetchWeatherData(city, new OnWeatherDataCallback() {
                                @Override
                                public void success(WeatherModel weatherModel) {
                                    MainWidget.update(getApplication(), weatherModel);
                                }

                                @Override
                                public void error(Exception ex) {
                                    // A WeatherKit failure passes null, so the widget is updated
                                    // with no weather data.
                                    MainWidget.update(getApplication(), null);
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * This callback is shared by the Bahrain path, so success and the cached-data fallback both
     * end in the same station lookup.
     */
    private OnWeatherDataCallback weatherDataCallback = new OnWeatherDataCallback() {
        @Override
        public void success(WeatherModel weatherModel) {
            // The location store is activated again here because this callback runs apart from
            // onHandleWork's local store reference.
            getStoreProvider()
                    .getStore(LocationStore.class)
                    .activate(null, getApplicationContext())
                    .getSelectedBahrainStationKey(weatherModel.currentObservations,
                            stationAvailableCallback);
        }

        @Override
        public void error(Exception ex) {

            BahrainWeatherStore bahrainWeatherStore =
                    getStoreProvider().getStore(BahrainWeatherStore.class);

            // A failed fetch still shows weather when earlier store data is valid, and the widget
            // gets null only when none is.
            if (bahrainWeatherStore.isDataValid()) {
                getStoreProvider()
                        .getStore(LocationStore.class)
                        .activate(null, getApplicationContext())
                        .getSelectedBahrainStationKey(bahrainWeatherStore.getWeatherData().currentObservations,
                                stationAvailableCallback);
            }
            else
            {
                MainWidget.update(getApplication(), null);
            }
        }
    };

    private LocationStore.OnBahrainStationAvailableCallback stationAvailableCallback =
            new LocationStore.OnBahrainStationAvailableCallback() {
                @Override
                public void onBahrainStationAvailable(String stationKey) {
                    setDataAfterLocationResolved(stationKey);
                }
            };

    private void setDataAfterLocationResolved(String bahrainStationKey)
    {
        // The widget shows the store's current data, not the model handed to the success callback.
        WeatherModel weatherModel = getStoreProvider()
                .getStore(BahrainWeatherStore.class)
                .getWeatherData();

        MainWidget.update(getApplication(), weatherModel);
    }

    private IStoreProvider getStoreProvider() {
        // The application class must implement IStoreProvider, or this cast throws
        // ClassCastException.
        return (IStoreProvider) getApplication();
    }
}
