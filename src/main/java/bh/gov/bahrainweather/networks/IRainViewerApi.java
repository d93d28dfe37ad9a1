package bh.gov.bahrainweather.networks;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;

public interface IRainViewerApi {

    /**
     * Blocks until the tile (PNG, size x size pixels) has arrived.
     */
    @GET("/radar/{timestamp}/{size}/{zoom}/{x}/{y}.png")
    Response getRadarImage(@Path("timestamp") long timestamp, @Path("size") int size,
                           @Path("x") int x, @Path("y") int y, @Path("zoom") int zoom);

    /**
     * The times, in unix seconds, that have radar tiles.
     */
    @GET("/timestamps.json")
    void getTimestamps(Callback<List<Long>> callback);
}
