// Stand-in for Google Maps' CameraUpdateFactory: camera updates to a point and zoom, or fitting bounds to the map.
package com.google.android.gms.maps;

import android.graphics.Rect;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, zoom));
    }

    /**
     * Centres the bounds (in Mercator) at the largest zoom that fits them into the map's padded
     * area, less padding pixels on each side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            Rect area = map.getArea();
            double west = Projection.x(bounds.southwest.longitude);
            double east = Projection.x(bounds.northeast.longitude);
            // Bounds crossing the 180th meridian end in the next copy of the world.
            if (east < west) east += 1;
            double north = Projection.y(bounds.northeast.latitude);
            double south = Projection.y(bounds.southwest.latitude);
            double worldSize = Math.min((area.width() - 2 * padding) / (east - west),
                    (area.height() - 2 * padding) / (south - north));
            float zoom = (float) (Math.log(worldSize / Projection.worldSize(0, map.getDensity())) / Math.log(2));
            return new CameraPosition(Projection.latLng((west + east) / 2, (north + south) / 2), zoom);
        });
    }
}
