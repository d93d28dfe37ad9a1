/*
 * Client for the world-city weather service. Its converter hands this service to the top-level and
 * current-observation adapters, which read the city back from it. Unlike the Bahrain client, day
 * forecasts are parsed as one whole list, and dates reuse the Bahrain date adapter. The
 * constructor builds the API and runs getConverter once, so those adapters keep this instance and
 * see every later setCity.
 */
package bh.gov.bahrainweather.networks;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.HourlyForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.networks.typeadapter.BahrainDateAdapter;
import bh.gov.bahrainweather.networks.typeadapter.WeatherKitAdapter;
import bh.gov.bahrainweather.networks.typeadapter.WeatherKitAlertsAdapter;
import bh.gov.bahrainweather.networks.typeadapter.WeatherKitCurrentObservationAdapter;
import bh.gov.bahrainweather.networks.typeadapter.WeatherKitDayForecastAdapter;
import bh.gov.bahrainweather.networks.typeadapter.WeatherKitHourlyAdapter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

/**
 * World city weather. The city must be set before a response is parsed: the adapters take its
 * name, place and time zone from here.
 */
public class WeatherKitNetworkService extends AbstractNetworkService {

    /**
     * There is one city per service. Two responses parsed after one setCity both read that same
     * city.
     */
    private City city;
    private IWeatherKitApi api;

    public WeatherKitNetworkService() {
        super();
        api = getAdapter().create(IWeatherKitApi.class);
    }

    public IWeatherKitApi getApi() {
        return api;
    }

    public City getCity() {
        return city;
    }

    /**
     * No check is made, and the value is read later by the adapters when a response is parsed.
     */
    public void setCity(City city) {
        this.city = city;
    }

    @Override
    protected Converter getConverter() {
        GsonBuilder builder = new GsonBuilder();
        // Only these two adapters get the service, so they can read the city; the list adapters
        // are built without it.
        builder.registerTypeAdapter(WeatherModel.class, new WeatherKitAdapter(this))
                .registerTypeAdapter(CurrentObservationModel.class, new WeatherKitCurrentObservationAdapter(this))
                .registerTypeAdapter(new TypeToken<List<DayForecastModel>>(){}.getType(), new WeatherKitDayForecastAdapter())
                .registerTypeAdapter(new TypeToken<List<HourlyForecastModel>>(){}.getType(), new WeatherKitHourlyAdapter())
                .registerTypeAdapter(new TypeToken<List<AlertModel>>(){}.getType(), new WeatherKitAlertsAdapter())
                .registerTypeAdapter(Date.class, new BahrainDateAdapter());
        return new GsonConverter(builder.create());
    }

    @Override
    protected String getEndpoint() {
        // The string is read through ThemeManager's context, as AbstractNetworkService.getString
        // does.
        return getString(R.string.weatherkit_endpoint);
    }
}
