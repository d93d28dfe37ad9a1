package bh.gov.bahrainweather.stores;

import android.app.Application;

import bh.gov.bahrainweather.enums.MapType;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.IServiceProvider;
import bh.gov.bahrainweather.interfaces.OnTimestampsCallback;
import bh.gov.bahrainweather.managers.MapFileManager;
import bh.gov.bahrainweather.networks.RainViewerNetworkService;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Provides the rain viewer radar tiles and timestamps.
 * Each fetched tile is cached as a file through the {@link MapFileManager}.
 */

public class RainViewerStore extends AbstractStore {

    /**
     * The local tile size.
     */
    private int tileSize;

    /**
     * The file manager to store/read tiles.
     */
    private MapFileManager fileManager;

    /**
     * Sets the file manager to use
     *
     * @param fileManager The file manager
     */
    public void setFileManager(MapFileManager fileManager) {
        this.fileManager = fileManager;
    }

    /**
     * The constructor of the class.
     *
     * @param services The service provider to use.
     */
    public RainViewerStore(IServiceProvider services) {
        super(services);
        // The service provider must be the Application instance or this cast throws.
        Application app = (Application) getServiceProvider();
        float density = app.getResources().getDisplayMetrics().density;
        // Screens with density 2 or higher get 512 px tiles, others 256 px. The same size is sent
        // to the API and used for the Tile, so both stay in step.
        tileSize = density >= 2 ? 512 : 256;
    }

    /**
     * Gets a tile by timestamp, and x,y,zoom. If there is no cached copy for it, it will be fetched and cached.
     *
     * @param timestamp The timestamp for the wanted image.
     * @param x         The x value for the requested tile.
     * @param y         The y value for the requested tile.
     * @param zoom      The zoom value for the requested tile.
     * @return The tile with data, or {@code TileProvider.NO_TILE} if failed to get image for this value.
     */
    public Tile getTile(long timestamp, int x, int y, int zoom) {
        // The cache file name is built from timestamp, x, y and zoom, so each tile is fetched at
        // most once while its file exists.
        File tileFile = fileManager.createFile(WeatherServiceType.BAHRAIN, MapType.RADAR,
                MapFileManager.makeRainViewFileName(timestamp, x, y, zoom));
        byte[] tileBytes;
        // A cached file is served without any network call.
        if (!tileFile.exists()) {
            //Fetch file and store it in requested location. Both streams are closed however it ends.
            try (FileOutputStream fos = new FileOutputStream(tileFile);
                 InputStream is = getServiceProvider().getService(RainViewerNetworkService.class).getApi()
                         .getRadarImage(timestamp, tileSize, x, y, zoom).getBody().in()) {
                byte[] data = new byte[1024];
                int count;
                // read returns -1 at end of stream, which ends the loop.
                while ((count = is.read(data)) > 0)
                    fos.write(data, 0, count);
            } catch (Exception e) {
                // Any fetch or write failure yields NO_TILE for this request. The empty or partly
                // written file is dropped, so the next request fetches the tile again.
                tileFile.delete();
                return TileProvider.NO_TILE;
            }
        }
        //Read file to memory.
        try {
            // The whole file is loaded into memory; the long length is narrowed to int.
            tileBytes = new byte[(int) tileFile.length()];
            FileInputStream stream = new FileInputStream(tileFile);
            stream.read(tileBytes);
            stream.close();
        } catch (Exception e) {
            return TileProvider.NO_TILE;
        }
        // Width and height are both the requested tile size.
        return new Tile(tileSize, tileSize, tileBytes);
    }

    /**
     * Get an array of timestamps representing the different available images of rain viewer layer.
     *
     * @param callback The callback to return data with.
     */
    public void fetchTimestamps(final OnTimestampsCallback callback) {
        RainViewerNetworkService service = getServiceProvider().getService(RainViewerNetworkService.class);
        service.getApi().getTimestamps(new Callback<List<Long>>() {
            @Override
            public void success(List<Long> timestamps, Response response) {
                // A null list or a missing callback ends the call without notifying anyone.
                if (timestamps == null || callback == null) return;
                callback.success(timestamps);
            }

            @Override
            public void failure(RetrofitError error) {
                if (callback == null) return;
                callback.error(error);
            }
        });
    }
}
