/*
 * Draws a semicircular sun-path graph: concentric dashed half-rings, a baseline with a circle at
 * each end, and a white trajectory arc on the outermost ring, split around a SunView child that is
 * moved along it. A timestamp value is mapped to progress between minValue and maxValue, then to
 * an angle of 0–180 degrees, and a ValueAnimator eases the sun from its current angle to that
 * target. Each animation frame goes through frameUpdate, which moves the sun, places the time
 * label and sets the flags that onDraw reads. The sun can only move once onMeasure has built rect;
 * a value set earlier is held until onLayout.
 */
package bh.gov.bahrainweather.views.graphs;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bh.gov.bahrainweather.R;

import java.text.SimpleDateFormat;

public class SunGraphView extends FrameLayout {

    /**
     * Time for a full 180-degree sweep; shorter moves get a proportional share through
     * calculateAnimDuration.
     */
    private static final int ANIMATION_DURATION = 3000;
    private final float MIN_ANGLE = 0;
    private final float MAX_ANGLE = 180;

    private Rect rect;
    private Paint bitmapPaint;
    private Paint eraserPaint;
    private Paint backgroundPaint;
    private Paint rulerPaint;
    private Paint elementsPaint;
    private SunView sunView;
    private TextView valueTextView;
    private RectF rulerRect;
    private int paddingSize = 0;
    private int baseColor;
    private
    float trajectoryAngle = 0;
    private Path trajectoryPath = new Path();
    private PointF currentTrajectoryPoint;
    private boolean isValidProgress;
    private boolean drawLeftArc;
    private boolean drawRightArc;
    private boolean drawVerticalValueLine;
    /**
     * True until the first valid animation ends; while true the label stays hidden during the move
     * and fades in when it finishes.
     */
    private boolean firstRun = true;
    /**
     * -1 means the bound is unset; calculateProgress then returns -1, so no move is animated until
     * both bounds are set.
     */
    private long minValue = -1;
    private long maxValue = -1;
    private boolean needAnimateToValue = false;
    private ValueAnimator animator;
    private SimpleDateFormat dateFormat;
    private long value = 0;
    private float offsetAngle = 0;
    /**
     * Radius of the outermost ring, set by drawBackground and used by frameUpdate to place the
     * sun.
     */
    private int trajectoryRadius;

    private int strokeSize;
    private int dashSize;
    private int dashGapSize;
    private int smallRadius;

    public SunGraphView(Context context) {
        super(context);
        // The sizes must be read before init(), because init builds the stroke widths, the dash
        // pattern and the endpoint radius from them.
        strokeSize = getResources().getDimensionPixelSize(R.dimen.graphs_stroke_size);
        dashSize = getResources().getDimensionPixelSize(R.dimen.sun_graph_dash_size);
        dashGapSize = getResources().getDimensionPixelSize(R.dimen.sun_graph_dash_gap_size);
        smallRadius = getResources().getDimensionPixelSize(R.dimen.sun_graph_circle_radius);
        init();
    }

    public SunGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeSize = getResources().getDimensionPixelSize(R.dimen.graphs_stroke_size);
        dashSize = getResources().getDimensionPixelSize(R.dimen.sun_graph_dash_size);
        dashGapSize = getResources().getDimensionPixelSize(R.dimen.sun_graph_dash_gap_size);
        smallRadius = getResources().getDimensionPixelSize(R.dimen.sun_graph_circle_radius);
        init();
    }

    public SunGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeSize = getResources().getDimensionPixelSize(R.dimen.graphs_stroke_size);
        dashSize = getResources().getDimensionPixelSize(R.dimen.sun_graph_dash_size);
        dashGapSize = getResources().getDimensionPixelSize(R.dimen.sun_graph_dash_gap_size);
        smallRadius = getResources().getDimensionPixelSize(R.dimen.sun_graph_circle_radius);
        init();
    }

    public int getBaseColor() {

        return baseColor;
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
    }

    public Rect getRect() {
        return rect;
    }

    public Paint getElementsPaint() {
        return elementsPaint;
    }

    public long getMinValue() {
        return minValue;
    }

    public void setMinValue(long minValue) {
        this.minValue = minValue;
        animateIfProgressBecomesValid();
    }

    public long getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        animateIfProgressBecomesValid();
    }

    /**
     * Returns the animator's current angle in degrees, or 0 before it has been given any values,
     * so a new move starts from where the sun is.
     */
    public float getLastValue() {
        if (getAnimator() != null && getAnimator().getAnimatedValue() != null)
            return (float) getAnimator().getAnimatedValue();

        return 0;
    }

    /**
     * Maps a timestamp linearly onto the bounds, e.g. min 1000, max 5000, value 2000 gives 0.25.
     * The result can fall outside 0–1; equal bounds divide by zero and give NaN or infinity, which
     * isValidProgress rejects.
     */
    public float calculateProgress(long timeStamp) {
        long fromPos = getMinValue();
        long toPos = getMaxValue();

        if (fromPos < 0 || toPos < 0)
            return -1;

        return ((float) (timeStamp - fromPos)) / ((float) (toPos - fromPos));
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
        // Re-renders the label at once so a new format shows even when no animation runs.
        adjustValueTextView(calculateProgress(getValue()));
    }

    public long getValue() {
        return value;
    }

    /**
     * An unchanged value does nothing. Before the first measure rect is null, so the move is
     * deferred and onLayout starts it.
     */
    public void setValue(long value) {
        if (this.value == value)
            return;

        this.value = value;
        needAnimateToValue = true;

        if (getRect() != null) {
            needAnimateToValue = false;
            animateTo(value);
        }
    }

    /**
     * Lazily builds the single shared animator; every move reuses it, so cancel() here stops any
     * move already running.
     */
    public ValueAnimator getAnimator() {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(animatorUpdateListener);
        }

        return animator;
    }

    public int getDashSize() {
        return dashSize;
    }

    public int getDashGapSize() {
        return dashGapSize;
    }

    public int getSmallRadius() {
        return smallRadius;
    }

    /**
     * With an out-of-range progress a running move is stopped and the sun and its vertical line
     * are hidden. Only the label fades in, centred by adjustValueTextView.
     */
    protected void animateTo(long value) {
        float progressValue = calculateProgress(value);
        isValidProgress = isValidProgress(progressValue);

        if (!isValidProgress) {
            getAnimator().cancel();
            sunView.setVisibility(INVISIBLE);
            drawVerticalValueLine = false;
            adjustValueTextView(progressValue);
            Log.d("SunView", "Setting text visible in animateTo, invalid progress");
            valueTextView.setVisibility(VISIBLE);
            valueTextView.setAlpha(0);
            valueTextView.animate().alpha(1).setDuration(150).start();
            return;
        }

         // With progress 0.25 the target is 45 degrees.
         float angleValue = MAX_ANGLE * progressValue;
        float currentAngleValue = getLastValue();
        // The start angle is read before cancelling, so an interrupted move continues from the
        // sun's current spot instead of jumping.
        getAnimator().cancel();
        getAnimator().setStartDelay(300);

        if (firstRun) {
            valueTextView.setVisibility(INVISIBLE);
            Log.d("SunView", "Setting text invisible in animateTo, progress valid");
            getAnimator().addListener(animatorListener);

            // The arc flags are set from the start angle so the first frame drawn before the
            // animator updates does not draw a reversed sweep.
            float currentProgressValue = currentAngleValue / MAX_ANGLE;
            drawLeftArc = (currentProgressValue > 0.02f);
            drawRightArc = (currentProgressValue < 0.98f);
        }

        // Whole-degree difference; e.g. 0 to 90 degrees gives 1500 ms, and equal angles give a
        // zero duration.
        int diff = Math.abs(((int) angleValue) - ((int) currentAngleValue));
        int animDuration = calculateAnimDuration(diff);
        getAnimator().setDuration(animDuration);
        getAnimator().setFloatValues(currentAngleValue, angleValue);
        getAnimator().start();
    }

    /**
     * Re-runs the move when setting a bound turns a stored value from out of range into range; if
     * the progress was already valid, a later move is left to setValue.
     */
    private void animateIfProgressBecomesValid() {
        float progressValue = calculateProgress(getValue());

        if (!isValidProgress && isValidProgress(progressValue)) {
            animateTo(getValue());
        }
    }

    /**
     * Drives the sun: each animated angle is passed to frameUpdate.
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float angleValue = (float) animation.getAnimatedValue();
            frameUpdate(angleValue);
        }
    };

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isValidProgress(getLastValue());
            if (valueTextView != null) {
                Log.d("SunView", "Setting text visible in Animation End");
                valueTextView.setVisibility(VISIBLE);
                valueTextView.setAlpha(0);
                valueTextView.animate().alpha(1).setDuration(150).start();
            }
            getAnimator().removeListener(this);
            firstRun = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            Log.d("SunView", "onAnimationCancel");
            getAnimator().removeListener(this);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };


    protected void frameUpdate(float angleValue) {
        // Without rect the view has not been measured and there is nowhere to place the sun.
        if (getRect() == null) {
            return;
        }

        trajectoryAngle = angleValue;

        // Centre is the middle of the baseline; getPointFromAngle puts angle 0 at the left end and
        // 90 at the top.
        PointF pos = getPointFromAngle(angleValue, trajectoryRadius,
                new PointF(getRect().centerX(), getRect().bottom));

        // An identical point means nothing moved, so the sun, label and flags are left as they
        // are.
        if (currentTrajectoryPoint == null || !(pos.equals(currentTrajectoryPoint))) {
            currentTrajectoryPoint = pos;
        } else {
            return;
        }

        // Centres the sun on the point rather than placing its top-left corner there.
        sunView.setX(currentTrajectoryPoint.x - sunView.getWidth() / 2.0f);
        sunView.setY(currentTrajectoryPoint.y - sunView.getHeight() / 2.0f);

        float progressValue = angleValue / MAX_ANGLE;

        adjustValueTextView(progressValue);

        // The dropping line is shown only between 9 and 171 degrees, where it has room between the
        // baseline and the sun.
        drawVerticalValueLine = (progressValue > 0.05f && progressValue < 0.95f);

        int visibility = isValidProgress(progressValue) ? View.VISIBLE : View.INVISIBLE;
        if (sunView != null)
            sunView.setVisibility(visibility);

        // Below 0.02 (3.6 degrees) the left sweep in onDraw, angle minus 4, would be negative, and
        // above 0.98 the right sweep would turn positive, so each piece is hidden near its end.
        drawLeftArc = (progressValue > 0.02f);
        drawRightArc = (progressValue < 0.98f);
    }

    protected void adjustValueTextView(float progressValue) {
        if (valueTextView == null)
            return;

        // The inverse of calculateProgress. It turns the animated angle back into a time for the
        // label. Only the offset is scaled in float; adding it to the bound stays in long, exact
        // to the millisecond for epoch timestamps.
        long timeStamp = getMinValue() + (long) ((getMaxValue() - getMinValue()) * progressValue);

        if (getDateFormat() != null) {
            valueTextView.setText(getDateFormat().format(timeStamp));
            // The label is measured with no limits so its width and height are known for the
            // placement below.
            valueTextView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }

        float pX = 0;
        float pY = 0;

        if (currentTrajectoryPoint != null)
            pX = currentTrajectoryPoint.x;

        if (currentTrajectoryPoint != null)
            pY = currentTrajectoryPoint.y;

        // Before the midpoint the label sits to the right of the sun; from the midpoint on it sits
        // to the left, so it grows away from the nearer end.
        if (progressValue < 0.5f) {
            valueTextView.setGravity(Gravity.LEFT);
            pX += getDashGapSize();
        } else {
            valueTextView.setGravity(Gravity.RIGHT);
            pX -= valueTextView.getMeasuredWidth() + getDashGapSize();
        }

        // Across the middle band the label hangs below the sun's centre; near the ends, where the
        // sun is close to the baseline, it goes above and is pushed two further gaps outward.
        if (progressValue > 0.1f && progressValue < 0.9f) {
            pY += valueTextView.getMeasuredHeight() / 2.0f + getDashGapSize();
        } else {
            pY += -valueTextView.getMeasuredHeight() - getDashGapSize();

            if (progressValue < 0.5f)
                pX += getDashGapSize() * 2;
            else
                pX -= getDashGapSize() * 2;
        }

        // Out-of-range progress ignores the sun and centres the label in the view.
        if (!isValidProgress(progressValue)) {
            pX = getCenter().x - valueTextView.getMeasuredWidth() / 2.0f;
            pY = getCenter().y;
        }

        // Gives the label its measured size directly so setX and setY place a correctly sized box.
        valueTextView.layout(0, 0, valueTextView.getMeasuredWidth(), valueTextView.getMeasuredHeight());
        valueTextView.setX(pX);
        valueTextView.setY(pY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so sunView has a measured width to use below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sunHalfWidth = sunView.getMeasuredWidth() / 2;
        paddingSize = getResources().getDimensionPixelSize(R.dimen.sun_graph_side_padding);
        int wPadding = getPaddingLeft() + getPaddingRight();
        // When the width is unspecified the graph falls back to the screen width minus horizontal
        // padding.
        int maxWidth = getResources().getDisplayMetrics().widthPixels - wPadding;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            maxWidth = width;
        } else if (mode == MeasureSpec.AT_MOST) {
            maxWidth = Math.min(maxWidth, width);
        }

        float size = getResources().getInteger(R.integer.sun_graph_grid_size);
        // The grid-size factor cancels out, so the default height is half the width: 1080 px wide
        // gives 540 px tall, enough for a semicircle.
        int maxHeight = (int) ((maxWidth / 2.0f / size) * size);

        if (heightMode == MeasureSpec.EXACTLY) {
            maxHeight = height;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            maxHeight = Math.min(maxHeight, height);
        }

        // Horizontal insets keep the endpoints clear of the sides; half the sun's width at the top
        // and bottom lets the sun fit when it sits at the top of the arc.
        rect = new Rect(getPaddingLeft() + paddingSize * 2, getPaddingTop() + sunHalfWidth, maxWidth - getPaddingRight() - paddingSize * 2, maxHeight - getPaddingBottom() - sunHalfWidth);
        // Re-centres rect in the measured area, so uneven padding shifts nothing off-centre.
        rect.offsetTo((maxWidth - rect.width()) / 2, (maxHeight - rect.height()) / 2);

        setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A value set before the first measure is animated here, once rect exists.
        super.onLayout(changed, left, top, right, bottom);

        if (needAnimateToValue) {
            needAnimateToValue = false;
            animateTo(getValue());
        }
    }

    /**
     * Builds the paints and the two children. The transparent background also lets this ViewGroup
     * run onDraw, which it would otherwise skip.
     */
    protected void init() {
        setBackgroundColor(Color.TRANSPARENT);
        // Gap in degrees left on each side of the endpoint circles and of the sun.
        offsetAngle = 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        eraserPaint = new Paint();
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setAntiAlias(true);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStrokeWidth(strokeSize);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setDither(true);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setColor(Color.WHITE);

        rulerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rulerPaint.setStyle(Paint.Style.STROKE);
        rulerPaint.setStrokeWidth(strokeSize);
        rulerPaint.setColor(getResources().getColor(R.color.sun_graph_dash_color));
        // Dash pattern for the inner rings.
        rulerPaint.setPathEffect(new DashPathEffect(new float[]{dashSize, dashGapSize, dashSize, dashGapSize}, 0));

        elementsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        elementsPaint.setStyle(Paint.Style.STROKE);
        elementsPaint.setStrokeWidth(strokeSize);
        elementsPaint.setColor(getResources().getColor(R.color.sun_graph_value_color));

        sunView = new SunView(getContext());
        // The sun view gets a reference back to this graph.
        sunView.setDelegate(this);
        sunView.setVisibility(INVISIBLE);
        addView(sunView);

        valueTextView = new TextView(getContext());
        valueTextView.setLayoutParams(params);
        valueTextView.setTextColor(getResources().getColor(R.color.sun_graph_value_color));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.sun_graph_value_text_size));
        valueTextView.setSingleLine();
        addView(valueTextView);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (trajectoryPath == null) {
            trajectoryPath = new Path();
        }

        trajectoryPath.reset();

        // drawBackground must come first: it creates rulerRect and sets trajectoryRadius, which
        // the code below reads.
        drawBackground(canvas);
        drawElements(canvas);

        // addArc measures clockwise from 3 o'clock, so -180 is the left end. offsetAngle
        // leaves a 2 degree gap at each end around the endpoint circles. The left piece sweeps
        // from the left end up to the sun. The right piece sweeps counter-clockwise from the right
        // end back toward the sun.
        if (isValidProgress) {
            if (drawLeftArc)
                trajectoryPath.addArc(rulerRect, MIN_ANGLE - 180 + offsetAngle, trajectoryAngle - offsetAngle * 2);
            if (drawRightArc)
                trajectoryPath.addArc(rulerRect, MAX_ANGLE - 180 - offsetAngle, -(MAX_ANGLE - (trajectoryAngle + offsetAngle * 2)));
        } else {
            // Without a valid position the whole trajectory is drawn, from -2 sweeping -176 to
            // -178.
            trajectoryPath.addArc(rulerRect, MIN_ANGLE - offsetAngle, offsetAngle * 2 - MAX_ANGLE);
        }

        if (drawVerticalValueLine) {
            drawVerticalValueLine(canvas);
        }

        canvas.drawPath(trajectoryPath, backgroundPaint);
    }

    /**
     * The endpoint circles sit where the outermost ring meets the baseline, so drawBackground must
     * have set rulerRect.
     */
    protected void drawElements(Canvas canvas) {
        int left = (int) rulerRect.left;
        int right = (int) rulerRect.right;
        int y = getRect().bottom;

        canvas.drawCircle(left, y, smallRadius, elementsPaint);
        canvas.drawCircle(right, y, smallRadius, elementsPaint);
    }

    protected void drawBackground(Canvas canvas) {
        int gridSize = getResources().getInteger(R.integer.sun_graph_grid_size);
        // Ring spacing; e.g. width 800 with 4 rings gives a step of 100 and radii 100, 200, 300
        // and 400.
        int step = (int) (getRect().width() / 2.0f / gridSize);
        rulerRect = new RectF();

        Path rulerPath = new Path();

        for (int i = 0, radius = step; i < gridSize; i++, radius += step) {
            rulerRect.set(getRect().centerX() - radius, getRect().bottom - radius,
                    getRect().centerX() + radius,
                    getRect().bottom + radius);

            // The outermost ring gets no dashes; its rect stays in rulerRect and its radius
            // becomes the trajectory.
            if (i < gridSize - 1) {
                // Start 0 and sweep -180 trace the upper half only, from 3 o'clock to 9 o'clock.
                rulerPath.addArc(rulerRect, 0, -180);
            }
            trajectoryRadius = radius;
        }
        int bottomVal = getRect().bottom;
        canvas.drawPath(rulerPath, rulerPaint);

        backgroundPaint.setColor(getBaseColor());
        // The baseline is drawn in three pieces that leave a gap of smallRadius around each
        // endpoint circle and reach paddingSize/2 past them.
        canvas.drawLine(rulerRect.left - paddingSize / 2, bottomVal, rulerRect.left - smallRadius, bottomVal, backgroundPaint);
        canvas.drawLine(rulerRect.left + smallRadius, bottomVal, rulerRect.right - smallRadius, bottomVal, backgroundPaint);
        canvas.drawLine(rulerRect.right + smallRadius, bottomVal, rulerRect.right + paddingSize / 2, bottomVal, backgroundPaint);
        // Restores white, which onDraw uses for the trajectory path.
        backgroundPaint.setColor(Color.WHITE);
    }

    protected void drawVerticalValueLine(Canvas canvas) {
        float left = sunView.getX() + sunView.getWidth() / 2.0f;
        float right = left;
        // The line stops one dash gap below the sun's bottom edge.
        float top = sunView.getY() + sunView.getHeight() + getDashGapSize();
        float bottom = getRect().bottom;

        canvas.drawLine(left, bottom, right, top, elementsPaint);
    }

    public PointF getPointFromAngle(float angle, int radius, PointF cp) {
        // Shifting by -180 makes 0 the left end; screen y grows downward, so sin(-90°) = -1 puts
        // 90 at the top: angle 90, radius 400 gives (cx, cy - 400).
        double angleRad = (angle - 180) * Math.PI / 180.0, x, y;
        x = cp.x + radius * Math.cos(angleRad);
        y = cp.y + radius * Math.sin(angleRad);

        return new PointF((float) x, (float) y);
    }

    /**
     * Direction from first to second in degrees, 0–360; because screen y points down, angles
     * increase clockwise from the positive x axis.
     */
    public static float getAngleFromPoint(PointF first, PointF second) {
        float angle = (float) (Math.atan2(second.y - first.y, second.x - first.x));

        angle = (float) Math.toDegrees(angle);
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    protected PointF getCenter() {
        // Integer halves, so odd sizes round down.
        return new PointF(getWidth() / 2, getHeight() / 2);
    }

    protected int calculateAnimDuration(int diffAngle) {
        // Fraction of a full half-circle times 3000 ms.
        return (int) (((float) diffAngle) / MAX_ANGLE * ANIMATION_DURATION);
    }

    protected boolean isValidProgress(float progress) {
        // Both ends are included; -1 from unset bounds, and NaN, both fail.
        return progress >= 0 && progress <= 1.0f;
    }
}
