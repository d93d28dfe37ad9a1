/*
 * Retrofit builds this interface in BahrainNetworkService. Every method returns void and hands its
 * result or error to its Callback. The five map folders all follow one pattern: a listing at the
 * folder path, and each image at that path plus its file name.
 */
package bh.gov.bahrainweather.networks;

import bh.gov.bahrainweather.models.FCMRegistrationResponseModel;
import bh.gov.bahrainweather.models.NginxFileEntry;
import bh.gov.bahrainweather.models.weather.WeatherModel;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Streaming;

/**
 * The Bahrain service: weather document, push token registration, and the map images. A listing
 * is the JSON index of an image folder; images are streamed to the caller's file.
 */
public interface IBahrainApi {

    /**
     * Parsed by the Bahrain type adapters that BahrainNetworkService registers.
     */
    @GET("/data.json")
    void getData(Callback<WeatherModel> callback);

    /**
     * Sent as a form-encoded body whose only field is "token".
     */
    @FormUrlEncoded
    @POST("/fcm/register")
    void registerForFCM(@Field("token") String token, Callback<FCMRegistrationResponseModel> callback);

    /**
     * The trailing slash is part of the path and asks for the folder's index, which Gson reads as
     * a list of entries.
     */
    @GET("/maps/radar/")
    void getRadarImageListing(Callback<List<NginxFileEntry>> callback);

    @GET("/maps/satellite/")
    void getSatelliteImageListing(Callback<List<NginxFileEntry>> callback);

    @GET("/maps/rain/")
    void getRainImageListing(Callback<List<NginxFileEntry>> callback);

    @GET("/maps/wind/")
    void getWindImageListing(Callback<List<NginxFileEntry>> callback);

    @GET("/maps/temperature/")
    void getTemperatureImageListing(Callback<List<NginxFileEntry>> callback);

    @GET("/maps/radar/{file}")
    @Streaming
    void getRadarImage(@Path("file") String file, Callback<Response> callback);

    @GET("/maps/satellite/{file}")
    @Streaming
    void getSatelliteImage(@Path("file") String file, Callback<Response> callback);

    @GET("/maps/rain/{file}")
    @Streaming
    void getRainImage(@Path("file") String file, Callback<Response> callback);

    @GET("/maps/wind/{file}")
    @Streaming
    void getWindImage(@Path("file") String file, Callback<Response> callback);

    @GET("/maps/temperature/{file}")
    @Streaming
    void getTemperatureImage(@Path("file") String file, Callback<Response> callback);
}
