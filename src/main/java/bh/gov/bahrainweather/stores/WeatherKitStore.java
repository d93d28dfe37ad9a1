package bh.gov.bahrainweather.stores;

import android.content.SharedPreferences;

import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.IServiceProvider;
import bh.gov.bahrainweather.interfaces.OnWeatherDataCallback;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.weather.LocationModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.networks.WeatherKitNetworkService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import io.realm.Realm;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Store for weather data fetched through WeatherKitNetworkService. It remembers which city the
 * data belongs to, so choosing another city forces a new request.
 */
public class WeatherKitStore extends WeatherStore {
    private static final String LANG = "en";
    private static final String DATASETS = "currentWeather,forecastDaily,forecastHourly,weatherAlerts";
    /**
     * The literal 'Z' suffix is correct only because the constructor sets this formatter's zone to
     * UTC.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

    private City currentCity;

    public WeatherKitStore(IServiceProvider serviceProvider) {
        super(serviceProvider);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Returns the cached model whatever service produced it, but adopts it as this store's data
     * only when it is a WEATHER_KIT model, together with the city it was fetched for. Null when
     * the prefs hold nothing.
     */
    public WeatherModel readFromPrefs(SharedPreferences prefs) {
        WeatherModel data = WeatherModel.readFromPrefs(prefs);
        if (data != null && data.serviceType == WeatherServiceType.WEATHER_KIT) {
            weatherData = data;
            // The model keeps no city id, but its observation carries its city's name and
            // coordinates, which find the city again. Without them no city vouches for the data.
            currentCity = null;
            if (data.currentObservations != null && !data.currentObservations.isEmpty()) {
                LocationModel location = data.currentObservations.values().iterator().next().location;
                Realm realm = Realm.getInstance(((BahrainAppManager) getServiceProvider()).getCitiesRealmConfig());
                City city = realm.where(City.class).equalTo("name", location.name)
                        .equalTo("latitude", location.latitude).equalTo("longitude", location.longitude).findFirst();
                currentCity = city == null ? null : realm.copyFromRealm(city);
                realm.close();
            }
        }

        return data;
    }

    public void fetchWeatherData(final City city, final OnWeatherDataCallback callback) {
        final WeatherKitNetworkService service = getServiceProvider().getService(WeatherKitNetworkService.class);

        // A Realm-managed city is detached with copyFromRealm before it is handed to the service,
        // so the service does not hold an object bound to this Realm.
        service.setCity(city.isManaged() ? city.getRealm().copyFromRealm(city) : city);

        String startDate = dateFormat.format(new Date());
        // The request window runs 24 hours from now: 24 * 60 * 60 * 1000 = 86,400,000 ms.
        String endDate = dateFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000));

        // A city without a country sends no country code: Retrofit leaves a null query out.
        service.getApi().getData(LANG, city.getLatitude(), city.getLongitude(), city.getTimezone(),
                DATASETS, city.getCountry() == null ? null : city.getCountry().getIso(), startDate, endDate, new Callback<WeatherModel>() {
                    @Override
                    public void success(WeatherModel weatherData, Response response) {
                        // Data, city and dirty flag are set together, so needNewData and
                        // isDataValid judge the data against the city it was fetched for.
                        WeatherKitStore.this.weatherData = weatherData;
                        WeatherKitStore.this.currentCity = city;
                        WeatherKitStore.this.mIsDataDirty = false;

                        if (callback != null)
                            callback.success(weatherData);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // On failure the previous data and city stay as they were.
                        if (callback != null)
                            callback.error(retrofitError);
                    }
                });
    }

    /**
     * Checks if there is a need to make a request for new data. Since the city has been determined by user we need to check requested city too.
     * @param city The requested city by user.
     * @return True if current data is bad and a new request needs to be issued, False otherwise.
     */
    public boolean needNewData(City city) {
        if (weatherData == null) return true;

        if (currentCity == null) return true;

        if (mIsDataDirty) return true;

        // Cities are compared by id, not by reference.
        if (currentCity.getId() != city.getId()) return true;

        // MAX_DATA_AGE is 15 minutes, so data fetched 16 minutes ago triggers a refetch even for
        // the same city.
        if (System.currentTimeMillis() - weatherData.time.getTime() > MAX_DATA_AGE) return true;

        return false;
    }

    /**
     * Checks if this store has valid data that it can recover.
     * @param city The current city to check with.
     * @return Boolean value indicating whether this store has valid stored data from a previous session.
     */
    public boolean isDataValid(City city) {
        // Unlike needNewData, the dirty flag is ignored here and the age limit is DATA_VALIDITY (4
        // hours). Dirty or one-hour-old data still counts as recoverable.
        if (weatherData == null) return false;

        if (currentCity == null) return false;

        if (currentCity.getId() != city.getId()) return false;

        if (System.currentTimeMillis() - weatherData.time.getTime() > DATA_VALIDITY) return false;

        return true;
    }

}
