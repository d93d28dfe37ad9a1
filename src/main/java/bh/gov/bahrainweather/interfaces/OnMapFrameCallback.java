package bh.gov.bahrainweather.interfaces;

import bh.gov.bahrainweather.models.maps.MapFrameModel;

import com.google.android.gms.maps.model.LatLngBounds;

public interface OnMapFrameCallback {
    /**
     * @param bounds Where the frame's image goes on the map.
     */
    void success(MapFrameModel mapFrame, LatLngBounds bounds);

    void error(Exception error);
}
