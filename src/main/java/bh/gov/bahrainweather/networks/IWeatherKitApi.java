package bh.gov.bahrainweather.networks;

import bh.gov.bahrainweather.models.weather.WeatherModel;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface IWeatherKitApi {

    /**
     * The requested data sets for a place, with hourly forecasts from start to end (ISO, UTC).
     */
    @GET("/weather/{language}")
    void getData(@Path("language") String language, @Query("latitude") float latitude,
                 @Query("longitude") float longitude, @Query("timezone") String timezone,
                 @Query("dataSets") String dataSets, @Query("countryCode") String countryCode,
                 @Query("hourlyStart") String start, @Query("hourlyEnd") String end,
                 Callback<WeatherModel> callback);
}
