package bh.gov.bahrainweather.views.circle;

import android.content.Context;

/**
 * Weather icon on the rim of the circle, upright, at the top. When the wind arrow comes near the
 * top it steps aside along the rim, to the side away from the arrow, and goes back once the arrow
 * leaves.
 */
public class WeatherIconView extends CircleIconView {

    private static final int ASIDE_ANGLE = 60;

    // Follows the wind arrow, which starts at 0 like this icon.
    private int mArrowAngle;

    public WeatherIconView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        setApplyRotation(false);
    }

    /**
     * WindArrowView calls this on every new angle: isDirty when that angle is near the top, and
     * nearestAngle as the arrow's old angle minus its new one (the shorter way).
     */
    public void setIsDirty(boolean isDirty, int nearestAngle) {
        mArrowAngle = ((mArrowAngle - nearestAngle) % 360 + 360) % 360;

        if (!isDirty) {
            setAngle(0);
        } else {
            setAngle(mArrowAngle < 180 ? 360 - ASIDE_ANGLE : ASIDE_ANGLE);
        }
    }
}
