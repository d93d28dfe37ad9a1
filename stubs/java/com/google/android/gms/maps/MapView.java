// Stand-in for Google Maps' MapView: a view with no base map that draws its map's ground overlays and reports taps.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    /** The colour a Google map shows before its tiles arrive. */
    private static final int EMPTY_MAP_COLOR = 0xFFE5E3DF;

    private GoogleMap mMap;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        mMap = new GoogleMap(this);
    }

    /** Answers on the main looper once the view is attached and laid out, so the map has a size. */
    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> {
            callback.onMapReady(mMap);
            mMap.loaded();
        });
    }

    // No tiles are loaded or cached, so the other lifecycle calls have nothing to do.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(EMPTY_MAP_COLOR);
        if (mMap != null) mMap.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) mMap.click(event.getX(), event.getY());
        return true;
    }
}
