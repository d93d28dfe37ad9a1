/*
 * Draws a wind arrow that travels along the rim of a circle supplied through setDelegate:
 * updatePosition asks the ICircleView for the point at an angle, centres the view on it and, when
 * rotation is on, turns it by the same angle. One lazily built ValueAnimator drives every motion,
 * and its listeners are swapped to chain phases: a move along the shortest arc, then an endless
 * hover of OFFSET either side of the target, or, for strong wind, a sweep toward and between
 * SAFE_RANGE_MAX and SAFE_RANGE_MIN. Nothing moves until the first layout has played the scale-in;
 * its end sets wasFirstRun and plays the move that setAngle stored in from and to. The delegate
 * must be set before layout, since updatePosition uses it without a null check.
 */
package bh.gov.bahrainweather.views.circle;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.ICircleView;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.WindUnitModel;

public class WindArrowView extends RelativeLayout {

    /**
     * Degrees of hover on either side of the target; each move also overshoots by this much, so
     * the hover starts exactly where the move stops.
     */
    private static final int OFFSET = 3;
    private static final int SAFE_RANGE_MAX = 315; // exclusive the number
    private static final int SAFE_RANGE_MIN = 45; // exclusive the number
    /**
     * Milliseconds for a full 360° move; shorter moves get a proportional share through
     * calculateAnimDuration.
     */
    private static final int DURATION = 3000;
    private boolean wasFirstRun = false;
    private ImageView stroke;
    private ImageView content;
    /**
     * Signed shortest difference last computed by calculateNearestAngle; only getMoveDirection
     * reads it.
     */
    private int nearestAngle;
    private ValueAnimator animator;
    private boolean applyRotation;
    /**
     * Endpoints of the latest move requested by setAngle, kept so that move can still run once the
     * first-run scale-in ends.
     */
    private int from = 0;
    private int to = 0;
    /**
     * Target angle in degrees as passed to setAngle; unlike from and to, it is never shifted past
     * 360 or below 0.
     */
    protected int angle = 0;
    private ICircleView circleView;
    private WeatherIconView weatherIcon;
    private boolean strongWind;

    /**
     * Both images share one centred layout params object; the stroke is added second, so it draws
     * over the filled arrow.
     */
    protected void init() {
        setApplyRotation(true);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        content = new ImageView(getContext());
        content.setLayoutParams(layoutParams);
        content.setImageResource(R.drawable.ic_wind_arrow);
        content.setColorFilter(Color.BLACK);
        this.addView(content);
        stroke = new ImageView(getContext());
        stroke.setLayoutParams(layoutParams);
        stroke.setColorFilter(Color.WHITE);
        stroke.setImageResource(R.drawable.ic_wind_arrow_stroke);
        this.addView(stroke);
    }

    public WindArrowView(Context context) {
        super(context);
        init();
    }


    public WindArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WindArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private WindUnitModel mWindSpeed;

    public WindUnitModel getWindSpeed() {
        return mWindSpeed;
    }

    public void setWindSpeed(WindUnitModel windSpeed) {
        // A null model is ignored, leaving the previous colours and mWindSpeed in place.
        if(windSpeed == null) return;

        mWindSpeed = windSpeed;
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // users of the same resource; SRC_ATOP tints only the drawable's opaque pixels. The fill
        // colour follows getKt(), the outline follows the theme text colour.
        Drawable drawable = content.getDrawable();
        PorterDuffColorFilter filter = new PorterDuffColorFilter(ThemeManager.getInstance().getWindSpeedColor(windSpeed.getKt()), PorterDuff.Mode.SRC_ATOP);
        if(drawable != null) {
            drawable.mutate();
            drawable.setColorFilter(filter);
        }

        drawable = stroke.getDrawable();
        filter = new PorterDuffColorFilter(ThemeManager.getInstance().getTextColor(), PorterDuff.Mode.SRC_ATOP);
        if(drawable != null) {
            drawable.mutate();
            drawable.setColorFilter(filter);
        }
    }

    /**
     * Built on first use; the update listener is added once here and survives removeAllListeners,
     * which clears only start/end/repeat listeners, so every phase keeps moving the arrow.
     */
    public ValueAnimator getAnimator() {
        if(animator == null) {
            animator = new ValueAnimator();
            animator.addUpdateListener(animatorUpdateListener);
        }

        return animator;
    }

    public ICircleView getCircleView() {
        return circleView;
    }

    public void setDelegate(ICircleView circleView) {
        this.circleView = circleView;
    }

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The cast holds because every phase sets its values with setFloatValues.
            updatePosition((float) animation.getAnimatedValue());
        }
    };


    public boolean isApplyRotation() {
        return applyRotation;
    }

    public void setApplyRotation(boolean applyRotation) {
        this.applyRotation = applyRotation;
    }

    private Animator.AnimatorListener firstRunAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The flag is set before the move, so later setAngle calls animate at once instead of
            // only storing from and to; with no setAngle yet, from and to are both 0 and the move
            // takes 0 ms.
            wasFirstRun = true;
            executeAnimation(from, to);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    /**
     * Fires once, at the first reversal at SAFE_RANGE_MAX. It removes itself and restarts as a
     * sweep between SAFE_RANGE_MIN and SAFE_RANGE_MAX at twice DURATION.
     */
    private Animator.AnimatorListener strongWindAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            getAnimator().removeListener(this);
            getAnimator().cancel();
            getAnimator().setDuration(DURATION * 2);
            getAnimator().setFloatValues(SAFE_RANGE_MIN, SAFE_RANGE_MAX);
            getAnimator().start();
        }
    };

    public boolean isStrongWind() {
        return strongWind;
    }

    public void setStrongWind(boolean strongWind) {
        // A repeated value returns early, so the sweep is not restarted; setting false stops
        // nothing here, and the sweep runs on until setAngle with a new angle starts a move.
        if(this.strongWind == strongWind) return;

        this.strongWind = strongWind;

        if(strongWind) {
            executeStrongWindAnimation();
        }
    }

    public WeatherIconView getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(WeatherIconView weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    private PointF levitation;
    private Animator.AnimatorListener mainAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A move that ends while strong wind is on hands over to the sweep instead of
            // hovering.
            if(isStrongWind()) {
                executeStrongWindAnimation();
                return;
            }

            // Switches to the hover: executeAnimation filled levitation for the current target, so
            // a downward move to 30 alternates 27 and 33 without end, at a speed the theme picks
            // from the wind speed, or DURATION when none is set.
            getAnimator().cancel();
            int duration = DURATION;
            if(getWindSpeed() != null) {
                duration = ThemeManager.getInstance().getWindSpeedAnimDuration(getWindSpeed().getKt());
            }
            getAnimator().setDuration(duration);
            getAnimator().setFloatValues(levitation.x, levitation.y);
            getAnimator().setRepeatMode(ValueAnimator.REVERSE);
            getAnimator().setRepeatCount(ValueAnimator.INFINITE);
            getAnimator().start();

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public int getMoveDirection() {
        // Positive nearestAngle means the previous angle is larger along the shortest arc, so the
        // move runs toward lower angles; a difference of 0 counts as -1.
        return nearestAngle > 0 ? 1 : -1;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        // While strong wind is on, new angles are dropped entirely, this.angle included, so the
        // sweep keeps its range.
        if(isStrongWind()) return;

        // The weather icon is told on every call, even for an unchanged angle, whether the arrow
        // is outside the safe range and how far it turns.
        if(getWeatherIcon() != null) {
            getWeatherIcon().setIsDirty(!isInSafeRange(angle), calculateNearestAngle(getAngle(), angle));
        }

        if(this.angle == angle) return;

        int previousAngle = this.angle;
        int nearestAngle = calculateNearestAngle(previousAngle, angle);

        this.angle = angle;

        from = previousAngle;
        // to is the new angle reached along the shortest arc and may fall outside 0..360: from 350
        // to 10 the difference 340 folds to -20, so to is 370.
        to = previousAngle - nearestAngle;

        // Before the first run only from and to are kept; the first-run listener plays whichever
        // move was stored last.
        if(wasFirstRun) {
            executeAnimation(from, to);
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Until the first run ends, each layout, with measured sizes now known, pins the arrow at
        // angle 0 and starts the scale-in again.
        if(!wasFirstRun) {
            updatePosition(0);

            executeFirstRunAnimation(from, to);
        }
    }

    protected void executeFirstRunAnimation(int from, int to) {
        // Scales from nothing to full size over 500 ms after a 500 ms delay, with an overshoot;
        // firstRunAnimationListener takes over at the end.
        this.setScaleX(0);
        this.setScaleY(0);
        this.animate().scaleX(1).scaleY(1).setDuration(500).setStartDelay(500).setInterpolator(new OvershootInterpolator()).setListener(firstRunAnimationListener).start();
    }

    public void executeAnimation(int from, int to) {
        // Undoes what the hover and the sweep changed (infinite repeats, the strong-wind listener,
        // the interpolator), so the move plays once with only mainAnimationListener attached.
        getAnimator().cancel();
        getAnimator().removeAllListeners();
        getAnimator().setInterpolator(new AccelerateDecelerateInterpolator());
        getAnimator().setRepeatCount(0);
        getAnimator().addListener(mainAnimationListener);
        // The move overshoots the target by OFFSET in its direction and the hover begins at that
        // overshoot: from 90 to 30 it runs 90→27, then hovers 27↔33; from 30 to 90 it runs 30→93,
        // then hovers 93↔87.
        if(getMoveDirection() > 0) {
            levitation = new PointF(getAngle() - OFFSET, getAngle() + OFFSET);
            getAnimator().setFloatValues(from, to - OFFSET);
        }
        else {
            levitation = new PointF(getAngle() + OFFSET, getAngle() - OFFSET);
            getAnimator().setFloatValues(from, to  + OFFSET);
        }
        // Duration counts only the arc, not the overshoot: a 60° arc gives 500 ms.
        getAnimator().setDuration(calculateAnimDuration(Math.abs(to - from)));
        getAnimator().start();
    }

    protected int calculateNearestAngle(int fromAngle, int toAngle) {
        // Signed from−to difference folded into −180..180 so the arrow takes the shorter way
        // round, also stored for getMoveDirection; from 10 to 350 gives −340, plus 360 is 20.
        int dif = fromAngle - toAngle;
        if (dif > 180) {
            dif -= 360;
        }
        else if (dif < -180) {
            dif += 360;
        }

        nearestAngle = dif;
        return dif;
    }

    protected void updatePosition(float angle) {
        PointF point = getCircleView().getPointFromAngle(angle);
        // Subtracting half the measured size centres the view on the rim point; before measurement
        // those sizes are 0.
        setX(point.x - getMeasuredWidth() / 2);
        setY(point.y - getMeasuredHeight() / 2);
        // View rotation is in degrees, so the arrow is turned by the same number used to find its
        // rim point.
        if(isApplyRotation()) setRotation(angle);
    }

    public boolean isInSafeRange(int angle) {
        // Both bounds are excluded: 45 and 315 count as outside, 46 and 314 inside.
        return angle < SAFE_RANGE_MAX && angle > SAFE_RANGE_MIN;
    }

    /**
     * Ignored before the first run; the first move's end listener starts it then. It runs from the
     * current angle to SAFE_RANGE_MAX and reverses without end. From 180 that is 135° and 1125 ms
     * per leg. The move's listener is removed first, so neither this cancel nor the sweep's own
     * restart at its first repeat sends the arrow back into it.
     */
    protected void executeStrongWindAnimation() {
        if(!wasFirstRun) return;

        getAnimator().removeListener(mainAnimationListener);
        getAnimator().cancel();
        getAnimator().setDuration(calculateAnimDuration(Math.abs(SAFE_RANGE_MAX - getAngle())));
        getAnimator().setInterpolator(new AccelerateDecelerateInterpolator());
        getAnimator().setFloatValues(getAngle(), SAFE_RANGE_MAX);
        getAnimator().setRepeatCount(ValueAnimator.INFINITE);
        getAnimator().setRepeatMode(ValueAnimator.REVERSE);
        getAnimator().addListener(strongWindAnimationListener);
        getAnimator().start();
    }

    private int calculateAnimDuration(int range) {
        // Float division keeps short arcs from truncating to 0 before scaling, so 60 gives 500 ms;
        // the cast then drops any fraction.
        return (int)((range / 360f) * DURATION);
    }
}
