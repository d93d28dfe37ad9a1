/*
 * Builds the Retrofit client for weather data by overriding the endpoint and converter hooks of
 * the base service, then creates the IWUndergroundApi proxy from getAdapter(). The converter is a
 * Gson instance with a custom deserializer for each model type, so one JSON response becomes a
 * WeatherModel with its observation, location, forecasts and alerts. The city field is shared
 * state: the current-observation deserializer reads it back from this service, so setCity must be
 * called before a response is parsed.
 */
package bh.gov.bahrainweather.networks;

import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.HourlyForecastModel;
import bh.gov.bahrainweather.models.weather.LocationModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.networks.typeadapter.DarkskyAlertsAdapter;
import bh.gov.bahrainweather.networks.typeadapter.DarkskyCurrentObservationAdapter;
import bh.gov.bahrainweather.networks.typeadapter.DarkskyDayForecastAdapter;
import bh.gov.bahrainweather.networks.typeadapter.DarkskyHourlyAdapter;
import bh.gov.bahrainweather.networks.typeadapter.DarkskyLocationAdapter;
import bh.gov.bahrainweather.networks.typeadapter.DarkskyWeatherAdapter;
import bh.gov.bahrainweather.networks.typeadapter.UnixTimeAdapter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

public class WUndergroundNetworkService extends AbstractNetworkService {

    private City city;
    private IWUndergroundApi api;

    public WUndergroundNetworkService() {
        super();
        // The proxy is created once per instance and getApi returns it.
        api = getAdapter().create(IWUndergroundApi.class);
    }

    public IWUndergroundApi getApi() {
        return api;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    @Override
    protected Converter getConverter() {
        GsonBuilder builder = new GsonBuilder();
        // The List types are keyed by TypeToken because generic arguments are erased, so
        // registering List.class would not match List<DayForecastModel>. Passing this lets the
        // observation adapter read the city set on this service.
        builder.registerTypeAdapter(WeatherModel.class, new DarkskyWeatherAdapter())
                .registerTypeAdapter(CurrentObservationModel.class, new DarkskyCurrentObservationAdapter(this))
                .registerTypeAdapter(LocationModel.class, new DarkskyLocationAdapter())
                .registerTypeAdapter(new TypeToken<List<DayForecastModel>>(){}.getType(), new DarkskyDayForecastAdapter())
                .registerTypeAdapter(new TypeToken<List<HourlyForecastModel>>(){}.getType(), new DarkskyHourlyAdapter())
                .registerTypeAdapter(new TypeToken<List<AlertModel>>(){}.getType(), new DarkskyAlertsAdapter())
                .registerTypeAdapter(Date.class, new UnixTimeAdapter());
        return new GsonConverter(builder.create());
    }

    @Override
    protected String getEndpoint() {
        return "https://api.darksky.net";
    }
}
