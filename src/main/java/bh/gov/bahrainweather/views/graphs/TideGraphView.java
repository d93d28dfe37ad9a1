/*
 * Shows a tide diagram image that slides up into view, or down out of it, above a horizontal
 * baseline. onMeasure sizes the view from the diagram and builds rect, an inset box whose bottom
 * edge is the baseline and whose height is the slide distance. show and hide drive one shared
 * ValueAnimator that moves the diagram's Y between rect.height() and 0, and the listener flips
 * show when a run finishes and toggles visibility. Calls made before the first measure are stored
 * as flags and replayed at the end of onMeasure.
 */
package bh.gov.bahrainweather.views.graphs;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bh.gov.bahrainweather.R;

public class TideGraphView extends FrameLayout {

    public enum TideGraphType {
        LOW_TO_HIGH,
        HIGH_TO_LOW
    }

    private Paint baselinePaint;
    /**
     * Holds 0 until setBaseColor is called, and a color int of 0 is fully transparent, so the
     * baseline stays invisible until then.
     */
    private int baseColor;
    private int strokeSize;
    private ImageView diagram;
    private TideGraphType type;
    /**
     * Null until the first onMeasure; show and hide use that to tell whether the view has been
     * measured yet.
     */
    private Rect rect;
    /**
     * Flips only when an animation runs to its end, so while one is running this still reports the
     * earlier state.
     */
    private boolean show = false;

    /**
     * Set by a cancel, so the end callback that follows it leaves show as it is.
     */
    private boolean cancelled;

    private ValueAnimator animator;

    /**
     * These are pending requests from show or hide made while rect was null; onMeasure clears and
     * replays them.
     */
    private boolean shouldNeedShow;
    private boolean shouldNeedHide;

    public int getBaseColor() {
        return baseColor;
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        redrawBaseline();
    }

    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
            // Diagram becomes visible before the animation starts.
            if (!isShow()) {
                // Only a show run reaches here with show false. A hide run starts while show is
                // true, so the diagram stays visible as it slides out.
                diagram.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // ValueAnimator also calls onAnimationEnd after cancel() of a started animation, even
            // in its start delay. Such a run did not finish, so the state is not flipped.
            if (cancelled) {
                cancelled = false;
                return;
            }
            // This toggles rather than assigns, so every finished run flips the state.
            show = !show;
            // Diagram disappears after the animation ends.
            if (!isShow()) {
                diagram.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // Do nothing
        }

    };

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The cast holds because values are only ever set through setIntValues.
            int value = (int) animation.getAnimatedValue();
            diagram.setY(value);
        }

    };

    public TideGraphType getType() {
        return type;
    }

    public void setType(TideGraphType type) {
        // Null and the current type are ignored, so the image is only reset on a real change.
        if (type == null) return;

        if (this.type == type) return;

        this.type = type;
        if (type == TideGraphType.LOW_TO_HIGH) {
            diagram.setImageResource(R.drawable.low_to_high_tide_diagram);
        } else if (type == TideGraphType.HIGH_TO_LOW) {
            diagram.setImageResource(R.drawable.high_to_low_tide_diagram);
        }
    }

    public TideGraphView(Context context) {
        super(context);
        init();
    }

    public TideGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TideGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isShow() {
        return show;
    }

    public ValueAnimator getAnimator() {
        if (animator == null) {
            animator = new ValueAnimator();
            // A 500 ms delay followed by a 1000 ms eased slide, so a show or hide completes about
            // 1.5 s after it is called.
            animator.setDuration(1000);
            animator.setStartDelay(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());


            animator.addUpdateListener(animatorUpdateListener);
            animator.addListener(animationListener);
        }

        return animator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Starts from the diagram's size, which super.onMeasure has just measured. EXACTLY takes
        // the spec size, AT_MOST caps the size at the spec, and UNSPECIFIED keeps the diagram's
        // size; height below follows the same rule.
        int width = diagram.getMeasuredWidth();
        switch (widthMode) {
            case MeasureSpec.EXACTLY: {
                width = widthSize;
            }
            break;

            case MeasureSpec.AT_MOST: {
                width = Math.min(width, widthSize);
            }
            break;

            case MeasureSpec.UNSPECIFIED:
            default: {
                // indifferent
            }
        }

        int height = diagram.getMeasuredHeight();
        switch (heightMode) {
            case MeasureSpec.EXACTLY: {
                height = heightSize;
            }
            break;

            case MeasureSpec.AT_MOST: {
                height = Math.min(height, heightSize);
            }
            break;

            case MeasureSpec.UNSPECIFIED:
            default: {
                // indifferent
            }
        }

        // The box is inset horizontally by a quarter of the side padding dimension and vertically
        // by the view's padding, then centered. For example, width 400, dimension 40, height 200,
        // top padding 20 and bottom padding 30 give a 380 by 150 box moved to (10, 25), so the
        // baseline sits at y 175.
        int padding = getResources().getDimensionPixelSize(R.dimen.tide_graph_side_padding) / 4;
        rect = new Rect(padding, getPaddingTop(),
                width - padding, height - getPaddingBottom());

        rect.offsetTo(
                (width - rect.width()) / 2,
                (height - rect.height()) / 2
        );

        setMeasuredDimension(width, height);

        // Replays a deferred show or hide now that rect exists. Each flag is cleared first so the
        // call runs once.
        if (shouldNeedShow) {
            shouldNeedShow = false;
            show();
        }

        if (shouldNeedHide) {
            shouldNeedHide = false;
            hide();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // onDraw runs before the children are dispatched, so the diagram is drawn over this line
        // wherever the two overlap.
        canvas.drawLine(
                rect.left, rect.bottom, rect.right, rect.bottom,
                baselinePaint
        );
    }

    protected void init() {
        // Setting a background, even a transparent one, lets this ViewGroup run onDraw, which the
        // baseline needs.
        setBackgroundColor(Color.TRANSPARENT);

        // Read before redrawBaseline below, because the stroke width is set only when that method
        // first creates the paint.
        strokeSize = getResources().getDimensionPixelSize(R.dimen.graphs_stroke_size);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );

        diagram = new ImageView(getContext());
        diagram.setAdjustViewBounds(true);
        diagram.setLayoutParams(layoutParams);
        // FIT_END keeps the image's aspect ratio and pins it to the bottom end of the ImageView.
        diagram.setScaleType(ImageView.ScaleType.FIT_END);
        addView(diagram);

        redrawBaseline();
    }

    protected void redrawBaseline() {
        // Created once, on the call from init; later calls only change the color and redraw.
        if (baselinePaint == null) {
            baselinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            baselinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            baselinePaint.setStrokeWidth(strokeSize);
        }

        baselinePaint.setColor(getBaseColor());

        invalidate();
    }

    /**
     * Makes diagram hidden
     */
    public void hide() {
        // show flips only at the end of a run, so a hide called during a running show returns here
        // and the show completes.
        if (!isShow()) return;

        // Stops any run in progress before a new one starts; the end callback of a cancelled run
        // leaves show unchanged.
        getAnimator().cancel();

        if (rect == null) {
            shouldNeedHide = true;
            return;
        }

        // Runs from 0, where the diagram rests, down by rect.height(), sliding it out of view.
        int[] values = new int[]{0, rect.height()};

        getAnimator().setIntValues(values);

        getAnimator().start();
    }

    /**
     * Makes diagram visible. If the view hasn't been measured yet,
     * the animation is deferred until onMeasure.
     */
    public void show() {
        if (isShow()) return;

        if (rect == null) {
            shouldNeedShow = true;
            return;
        }

        // The reverse of hide: from rect.height() back up to 0.
        int[] values = new int[]{rect.height(), 0};

        getAnimator().cancel();

        getAnimator().setIntValues(values);

        getAnimator().start();
    }
}
