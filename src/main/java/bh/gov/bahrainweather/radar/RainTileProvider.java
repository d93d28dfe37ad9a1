package bh.gov.bahrainweather.radar;

import android.util.Log;

import bh.gov.bahrainweather.stores.RainViewerStore;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileProvider;

/**
 * Serves tiles for one frame timestamp at a time. A timestamp of 0 means no frame is selected, so
 * the map gets NO_TILE.
 */
public class RainTileProvider implements TileProvider {
    private TileOverlay tileOverlay;
    /**
     * Volatile, as map tile threads read these while the main thread sets and clears them.
     */
    private volatile long timestamp;
    private volatile RainViewerStore rainViewerStore;

    public RainTileProvider(RainViewerStore rainViewerStore) {
        this.rainViewerStore = rainViewerStore;
    }

    public void setTileOverlay(TileOverlay tileOverlay) {
        this.tileOverlay = tileOverlay;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        // Read once, as onDestroy may clear them on the main thread while a tile thread is here.
        long timestamp = this.timestamp;
        RainViewerStore rainViewerStore = this.rainViewerStore;
        if (timestamp == 0L || rainViewerStore == null) {
            return NO_TILE;
        }
        String ts = timestamp + "." + zoom + "." + x + "." + y;
        Log.d("RADAR", "Get tile ts = " + ts);

        return rainViewerStore.getTile(timestamp, x, y, zoom);
    }

    /**
     * Setting the timestamp alone would leave the previous frame's tiles cached. Clearing the
     * cache makes the map ask getTile again.
     */
    public void invalidate(long ts) {
        this.timestamp = ts;
        if (tileOverlay != null) {
            tileOverlay.setVisible(true);
            tileOverlay.clearTileCache();
        }
    }

    /**
     * After this, invalidate only updates the timestamp until setTileOverlay supplies a new
     * overlay.
     */
    public void clear() {
        timestamp = 0L;
        if (tileOverlay != null) {
            tileOverlay.remove();
            tileOverlay = null;
        }
    }

    public TileOverlay getTileOverlay() {
        return tileOverlay;
    }

    /**
     * After this getTile returns NO_TILE without touching the store.
     */
    public void onDestroy() {
        clear();
        rainViewerStore = null;
    }
}
