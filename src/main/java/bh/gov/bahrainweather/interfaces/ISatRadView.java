package bh.gov.bahrainweather.interfaces;

import bh.gov.bahrainweather.enums.MapType;

/**
 * A map screen told of its view model's changes.
 */
public interface ISatRadView {
    void onMapTypeChanged(MapType mapType);

    void onFullScreenChanged(boolean fullScreen);

    void onLegendVisibleChanged(boolean visible);

    void onLegendImageVisibleChanged(boolean visible);
}
