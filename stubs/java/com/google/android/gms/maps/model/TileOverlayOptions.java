// Stand-in for Google Maps' TileOverlayOptions. Tile overlays are not drawn here (see TileOverlay), so nothing is kept.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    public TileOverlayOptions fadeIn(boolean fadeIn) {
        return this;
    }

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        return this;
    }

    public TileOverlayOptions visible(boolean visible) {
        return this;
    }
}
