// Stand-in for Google Maps' Projection: Web Mercator for a camera, centred in the map view's area inside its padding.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private static final int TILE_SIZE_DP = 256;
    private static final double MAX_LATITUDE = 85.05112878;

    private final Rect mArea;
    private final double mWorldSize;
    private final double mTargetX;
    private final double mTargetY;

    Projection(CameraPosition camera, Rect area, float density) {
        mArea = area;
        mWorldSize = worldSize(camera.zoom, density);
        mTargetX = x(camera.target.longitude);
        mTargetY = y(camera.target.latitude);
    }

    /** The world's width in pixels: one 256 dp tile at zoom 0, doubling with each level. */
    static double worldSize(float zoom, float density) {
        return TILE_SIZE_DP * density * Math.pow(2, zoom);
    }

    /** A longitude as a fraction of the world's width from its west edge. */
    static double x(double longitude) {
        return longitude / 360 + 0.5;
    }

    /** A latitude as a fraction of the world's height from its north edge (85.05°N). */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), (x - 0.5) * 360);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(mArea.exactCenterX() + (x(location.longitude) - mTargetX) * mWorldSize),
                (int) Math.round(mArea.exactCenterY() + (y(location.latitude) - mTargetY) * mWorldSize));
    }

    LatLng fromScreenLocation(float x, float y) {
        return latLng(mTargetX + (x - mArea.exactCenterX()) / mWorldSize, mTargetY + (y - mArea.exactCenterY()) / mWorldSize);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(mArea.left, mArea.top);
        LatLng nearRight = fromScreenLocation(mArea.right, mArea.bottom);
        return new VisibleRegion(farLeft, nearRight, new LatLngBounds(new LatLng(nearRight.latitude, farLeft.longitude),
                new LatLng(farLeft.latitude, nearRight.longitude)));
    }
}
