package bh.gov.bahrainweather.managers;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

import java.util.Observable;

/**
 * Base of the managers that draw weather frames on a Google map and tell their observers about it.
 */
public abstract class AbstractMapManager extends Observable {
    private GoogleMap map;

    public GoogleMap getMap() {
        return map;
    }

    protected void setMap(GoogleMap map) {
        this.map = map;
    }

    /**
     * Captures the map with its overlays; the map must be ready.
     */
    public void snapshot(GoogleMap.SnapshotReadyCallback callback, Bitmap reusableBitmap) {
        getMap().snapshot(callback, reusableBitmap);
    }

    public abstract void onDestroy();
}
