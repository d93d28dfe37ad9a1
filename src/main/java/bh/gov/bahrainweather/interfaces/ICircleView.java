package bh.gov.bahrainweather.interfaces;

import android.graphics.PointF;

/**
 * A circle that places its child views by angle (degrees).
 */
public interface ICircleView {
    PointF getPointFromAngle(float angle);
}
