// Stand-in for Google Maps' GroundOverlayOptions: the image, bounds and transparency of a ground overlay.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
    BitmapDescriptor mImage;
    LatLngBounds mBounds;
    float mTransparency;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        mImage = image;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        mBounds = bounds;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        mTransparency = transparency;
        return this;
    }
}
