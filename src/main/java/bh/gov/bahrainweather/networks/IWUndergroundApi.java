/*
 * Declares the Retrofit HTTP calls: three against a map-overlay image path and one against a
 * weather data path. Each call delivers its result asynchronously to a Callback, and the service's
 * converter decodes the body.
 */
package bh.gov.bahrainweather.networks;

import bh.gov.bahrainweather.models.weather.WeatherModel;

import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.HEAD;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.http.Streaming;

/**
 * This interface is used  by the api's generator.
 */
public interface IWUndergroundApi {

    @GET("/{api_key}/{features}/image.png")
    @Streaming
    public void downloadMapOverlay(@Path("api_key") String key, @Path(value = "features", encode =  false) String features,
                                   @QueryMap Map<String, String> params, Callback<Response> callback);

    /**
     * Path order differs from the overlay calls, because features comes before the key here.
     * encode=false lets features and query carry characters such as slashes or commas unescaped.
     */
    @GET("/{features}/{api_key}/{query}")
    public void getData(@Path("api_key") String key, @Path(value = "features", encode =  false) String features, @Path(value = "query", encode = false) String query,
                        @Query("units") String units, @Query("exclude") String excludeParams, Callback<WeatherModel> callback);

    @GET("/{api_key}/{features}/image.png")
    public void getMapOverlay(@Path("api_key") String key, @Path(value = "features", encode =  false) String features,
                              @QueryMap Map<String, String> params, Callback<Object> callback);

    /**
     * HEAD fetches only the headers of the overlay image, using the same path and query parameters
     * as getMapOverlay.
     */
    @HEAD("/{api_key}/{features}/image.png")
    public void getMapOverlayHeaders(@Path("api_key") String key, @Path(value = "features", encode =  false) String features,
                                     @QueryMap Map<String, String> params, Callback<Object> callback);

}
