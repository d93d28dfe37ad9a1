// Stand-in for Google Maps' GroundOverlay: an image stretched over its bounds, drawn by the MapView through its projection.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import com.google.android.gms.maps.Projection;

import java.util.List;

/**
 * Unlike Google Maps, which also offers bearing, visibility, z-index and clicks, this overlay only
 * stretches its bitmap at a fixed alpha over its bounds.
 */
public final class GroundOverlay {
    private final LatLngBounds mBounds;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<GroundOverlay> mOverlays;
    private final View mMapView;
    private Bitmap mBitmap;

    public GroundOverlay(GroundOverlayOptions options, List<GroundOverlay> overlays, View mapView) {
        mBounds = options.mBounds;
        mPaint.setAlpha(Math.round((1 - options.mTransparency) * 255));
        mOverlays = overlays;
        mMapView = mapView;
        setImage(options.mImage);
    }

    public void remove() {
        mOverlays.remove(this);
        mMapView.postInvalidate();
    }

    public void setImage(BitmapDescriptor image) {
        mBitmap = image.getBitmap();
        mMapView.postInvalidate();
    }

    public void draw(Canvas canvas, Projection projection) {
        // A file that can't be decoded shows nothing.
        if (mBitmap == null) return;
        Point southwest = projection.toScreenLocation(mBounds.southwest);
        Point northeast = projection.toScreenLocation(mBounds.northeast);
        canvas.drawBitmap(mBitmap, null, new RectF(southwest.x, northeast.y, northeast.x, southwest.y), mPaint);
    }
}
