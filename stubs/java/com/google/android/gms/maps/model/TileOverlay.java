// Stand-in for Google Maps' TileOverlay. Only the unreached RainViewer radar path adds one, so its tiles are not drawn.
package com.google.android.gms.maps.model;

public final class TileOverlay {
    public void setVisible(boolean visible) {
    }

    public void clearTileCache() {
    }

    public void remove() {
    }
}
