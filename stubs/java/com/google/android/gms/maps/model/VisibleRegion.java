// Stand-in for Google Maps' VisibleRegion: the corners and bounds of the map area on screen.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLng farLeft;
    public final LatLng nearRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng farLeft, LatLng nearRight, LatLngBounds latLngBounds) {
        this.farLeft = farLeft;
        this.nearRight = nearRight;
        this.latLngBounds = latLngBounds;
    }
}
