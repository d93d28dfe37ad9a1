// Stand-in for Google Maps' GoogleMap: the camera, padding, limits, ground overlays and listeners of a MapView.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Google Maps, which draws base tiles, markers and tile overlays and pans and zooms on
 * gestures, this map only draws its ground overlays over a plain colour and reports taps through
 * click.
 */
public class GoogleMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<GroundOverlay> mGroundOverlays = new ArrayList<>();
    private final Rect mPadding = new Rect();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2);
    private float mMinZoom = 2;
    private float mMaxZoom = 21;
    private LatLngBounds mTargetBounds;
    private OnCameraChangeListener mOnCameraChangeListener;
    private OnMapClickListener mOnMapClickListener;

    GoogleMap(MapView view) {
        mView = view;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    /**
     * Moves the camera on the main looper after the caller returns (there is no animation), kept
     * within the zoom preferences and the target bounds, then tells the camera-change listener.
     */
    public void animateCamera(CameraUpdate update) {
        mHandler.post(() -> {
            CameraPosition position = update.mPosition.apply(this);
            LatLng target = position.target;
            if (mTargetBounds != null)
                target = new LatLng(
                        Math.max(mTargetBounds.southwest.latitude, Math.min(mTargetBounds.northeast.latitude, target.latitude)),
                        Math.max(mTargetBounds.southwest.longitude, Math.min(mTargetBounds.northeast.longitude, target.longitude)));
            mCamera = new CameraPosition(target, Math.max(mMinZoom, Math.min(mMaxZoom, position.zoom)));
            mView.invalidate();
            if (mOnCameraChangeListener != null) mOnCameraChangeListener.onCameraChange(mCamera);
        });
    }

    public Projection getProjection() {
        return new Projection(mCamera, getArea(), getDensity());
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, mGroundOverlays, mView);
        mGroundOverlays.add(overlay);
        return overlay;
    }

    /**
     * The options are ignored and the returned overlay is drawn by nothing, whereas Google Maps
     * draws the tiles its provider gives.
     */
    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return new TileOverlay();
    }

    public void setMinZoomPreference(float minZoomPreference) {
        mMinZoom = minZoomPreference;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        mMaxZoom = maxZoomPreference;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        mTargetBounds = bounds;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    /** The camera target sits at the centre of the area inside the padding. */
    public void setPadding(int left, int top, int right, int bottom) {
        mPadding.set(left, top, right, bottom);
        mView.invalidate();
    }

    /** Draws the map view into the given bitmap if it has the view's size, else into a new one. */
    public void snapshot(SnapshotReadyCallback callback, Bitmap bitmap) {
        mHandler.post(() -> {
            int width = mView.getWidth();
            int height = mView.getHeight();
            Bitmap snapshot = bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height
                    ? bitmap : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mView.draw(new Canvas(snapshot));
            callback.onSnapshotReady(snapshot);
        });
    }

    Rect getArea() {
        return new Rect(mPadding.left, mPadding.top, mView.getWidth() - mPadding.right, mView.getHeight() - mPadding.bottom);
    }

    float getDensity() {
        return mView.getResources().getDisplayMetrics().density;
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        for (GroundOverlay overlay : mGroundOverlays) {
            overlay.draw(canvas, projection);
        }
    }

    /** A loaded map tells the camera-change listener its camera, after any move asked for on ready. */
    void loaded() {
        mHandler.post(() -> {
            if (mOnCameraChangeListener != null) mOnCameraChangeListener.onCameraChange(mCamera);
        });
    }

    void click(float x, float y) {
        if (mOnMapClickListener != null) mOnMapClickListener.onMapClick(getProjection().fromScreenLocation(x, y));
    }
}
