/*
 * Client for the Bahrain weather service. Its endpoint comes from the string resources, and its
 * Gson converter sends the weather document and each of its parts through the Bahrain type
 * adapters. The API is built in the constructor, so getConverter and getEndpoint run at that
 * point.
 */
package bh.gov.bahrainweather.networks;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.HourlyForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.networks.typeadapter.BahrainAlertsAdapter;
import bh.gov.bahrainweather.networks.typeadapter.BahrainCurrentObservationAdapter;
import bh.gov.bahrainweather.networks.typeadapter.BahrainDateAdapter;
import bh.gov.bahrainweather.networks.typeadapter.BahrainDayForecastAdapter;
import bh.gov.bahrainweather.networks.typeadapter.BahrainHourlyAdapter;
import bh.gov.bahrainweather.networks.typeadapter.BahrainWeatherAdapter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

public class BahrainNetworkService extends AbstractNetworkService {

    /**
     * Built once, so every call shares the same RestAdapter and converter.
     */
    private IBahrainApi api;

    public BahrainNetworkService() {
        super();
        // getAdapter calls the overridden getConverter and getEndpoint, so this class's adapters
        // take effect even though the base class builds the RestAdapter.
        api = getAdapter().create(IBahrainApi.class);
    }

    public IBahrainApi getApi() {
        return api;
    }

    /**
     * The weather document goes through the Bahrain adapters; a day forecast is parsed one at a
     * time, hourly forecasts and alerts as whole lists.
     */
    @Override
    protected Converter getConverter() {
        GsonBuilder builder = new GsonBuilder();
        // The list types are registered through TypeToken so that Gson matches the exact generic
        // types, such as List<HourlyForecastModel>. The Date adapter applies to every Date field
        // at any depth of the models.
        builder.registerTypeAdapter(WeatherModel.class, new BahrainWeatherAdapter())
                .registerTypeAdapter(CurrentObservationModel.class, new BahrainCurrentObservationAdapter())
                .registerTypeAdapter(DayForecastModel.class, new BahrainDayForecastAdapter())
                .registerTypeAdapter(new TypeToken<List<HourlyForecastModel>>(){}.getType(), new BahrainHourlyAdapter())
                .registerTypeAdapter(new TypeToken<List<AlertModel>>(){}.getType(), new BahrainAlertsAdapter())
                .registerTypeAdapter(Date.class, new BahrainDateAdapter());
        // Each call builds a new Gson; here only the constructor calls it.
        return new GsonConverter(builder.create());
    }

    @Override
    protected String getEndpoint() {
        return getString(R.string.bahrain_endpoint);
    }
}
