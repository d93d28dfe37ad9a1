/*
 * Moves an icon around a circle supplied by an ICircleView delegate, animating an integer angle
 * and placing the icon's centre on the point that delegate returns for each frame. The first
 * layout plays a scale-in animation and, when it ends, animates from 0 to the stored target angle;
 * before that, setAngle only records the target. Later setAngle calls animate along the shorter
 * way round the circle, so the animated value may leave the 0–360 range.
 */
package bh.gov.bahrainweather.views.circle;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import bh.gov.bahrainweather.interfaces.ICircleView;
import bh.gov.bahrainweather.views.IconView;

public class CircleIconView extends IconView {
    /**
     * Becomes true only when the first-run scale animation ends; it gates whether setAngle
     * animates immediately.
     */
    protected boolean wasFirstRun = false;
    // Standard animation time.
    protected static final int DURATION = 500;

    protected int angle = 0;
    /**
     * From and to are the endpoints of the last requested move; to is on the shortest path and may
     * differ from the stored angle by 360.
     */
    protected int from, to;

    private int nearestAngle;

    private ValueAnimator animator;
    private ICircleView circleView;
    private boolean applyRotation;

    /**
     * Each animation frame repositions the icon at the animated angle; this listener stays
     * attached because executeAnimation clears only lifecycle listeners.
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener
            = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (Integer) animation.getAnimatedValue();
            updatePosition(value);
        }
    };

    public ValueAnimator getAnimator() {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.addUpdateListener(animatorUpdateListener);
        }
        return animator;
    }

    public boolean isApplyRotation() {
        return applyRotation;
    }

    public void setApplyRotation(boolean applyRotation) {
        this.applyRotation = applyRotation;
    }

    /**
     * Positive when the last shortest step was positive; a zero step also reports -1.
     */
    public int getMoveDirection() {
        return nearestAngle > 0 ? 1 : -1;
    }

    public CircleIconView(Context context) {
        super(context);
    }

    public CircleIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public int getAngle() {
        return angle;
    }

    /**
     * Set the angle for the child.
     *
     * @param angle the new angle in degrees
     */
    public void setAngle(int angle) {
        int oldAngle = this.angle;
        if (oldAngle == angle) {
            return;
        }
        this.angle = angle;
        from = oldAngle;
        nearestAngle = calculateNearestAngle(from, angle);
        // Example: moving from 0 to 270 gives a nearest step of 90, so to is -90 and the icon goes
        // back 90 degrees instead of forward 270.
        to = oldAngle - nearestAngle;
        if (wasFirstRun) {
            executeAnimation(from, to);
        }
    }

    public void executeAnimation(int fromAngle, int toAngle) {
        // Any running move is cancelled first, so a new angle restarts from the given start value
        // rather than queueing behind the old move.
        getAnimator().cancel();
        getAnimator().removeAllListeners();
        getAnimator().setInterpolator(new LinearInterpolator());
        getAnimator().setRepeatCount(0);
        getAnimator().setIntValues(fromAngle, toAngle);
        getAnimator().setDuration(calculateAnimDuration(Math.abs(toAngle - fromAngle)));
        getAnimator().start();
    }

    public ICircleView getCircleView() {
        return circleView;
    }

    public void setDelegate(ICircleView delegate) {
        this.circleView = delegate;
    }

    @Override
    protected void init() {
        // Rotation is on by default so the icon turns to match its angle; setApplyRotation(false)
        // keeps it upright.
        setApplyRotation(true);
        super.init();
    }

    /**
     * Receives the angular distance of the move; this implementation ignores it and always uses
     * DURATION, so subclasses can override to scale time by distance.
     */
    protected int calculateAnimDuration(int position) {
        return DURATION;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Until the first-run animation ends, every layout pass puts the icon at angle 0 and
        // starts the scale-in again.
        if (!wasFirstRun) {
            updatePosition(0);
            executeFirstRunAnimation(from, to);
        }
    }

    private Animator.AnimatorListener firstRunAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            wasFirstRun = true;
            // No second move is played when the target is 0 or 360, since the icon already sits at
            // angle 0.
            if (to != 0 && to != 360) {
                executeAnimation(0, to);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * The icon starts invisible at scale 0 and grows to full size with an overshoot after a delay
     * of DURATION; the parameters are not used.
     */
    protected void executeFirstRunAnimation(int fromValue, int toValue) {
        setScaleX(0f);
        setScaleY(0f);

        this.animate()
                .scaleX(1f).scaleY(1f)
                .setDuration(DURATION)
                .setStartDelay(DURATION)
                .setInterpolator(new OvershootInterpolator())
                .setListener(firstRunAnimationListener)
                .start();
    }

    /**
     * Wraps the difference from minus target into -180..180, e.g. 10 to 350 gives -340, plus 360 =
     * 20; it also stores the result in nearestAngle.
     */
    protected int calculateNearestAngle(int fromAngle, int toAngle) {
        int temp = fromAngle - toAngle;

        if (temp > 180) {
            temp -= 360;
        } else if (temp < -180) {
            temp += 360;
        }
        nearestAngle = temp;


        return temp;
    }

    /**
     * The delegate must be set before the first layout or animation frame, since this dereferences
     * it; the view's measured size centres it on the returned point.
     */
    protected void updatePosition(int angle) {

        ICircleView circleView = getCircleView();
        PointF p = circleView.getPointFromAngle(angle);

        setX((p.x - (this.getMeasuredWidth() / 2)));
        setY((p.y - (this.getMeasuredHeight() / 2)));

        if (isApplyRotation()) {
            setRotation(angle);
        }
    }
}
