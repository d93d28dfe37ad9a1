/*
 * Draws a sun icon: a circle ringed by eight short dashes, with every size and the paint taken
 * from a SunGraphView delegate. onMeasure makes the view a square that fits the ring, and
 * drawBackground draws from the measured center. Nothing is resized or drawn until setDelegate has
 * been called.
 */
package bh.gov.bahrainweather.views.graphs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class SunView extends View {

    private SunGraphView delegate;

    public void setDelegate(SunGraphView delegate) {
        this.delegate = delegate;
    }

    public SunGraphView getDelegate() {
        return delegate;
    }

    public SunView(Context context) {
        super(context);
        init();
    }

    public SunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SunView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getDelegate() != null) {
            // Circle radius plus gap plus dash, doubled. For example, small radius 20, dash 10 and
            // gap 5 give a 70 by 70 view. Without a delegate the size from super.onMeasure stays.
            int size = (getDelegate().getSmallRadius() + getDelegate().getDashSize() + getDelegate().getDashGapSize()) * 2;

            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The sun is drawn before super.onDraw, so anything drawn there lands on top of it.
        drawBackground(canvas);
        super.onDraw(canvas);
    }

    protected void drawBackground(Canvas canvas) {
        if (getDelegate() != null) {
            canvas.drawCircle(getCenter().x, getCenter().y, getDelegate().getSmallRadius(), getDelegate().getElementsPaint());

            // Angles 0, 45, ..., 315 give eight dashes, each starting one gap beyond the circle
            // and running one dash length outward.
            for (int i = 0; i < 360; i += 45) {
                PointF startPoint = getDelegate().getPointFromAngle(i, getDelegate().getSmallRadius() + getDelegate().getDashGapSize(), getCenter());
                PointF endPoint = getDelegate().getPointFromAngle(i, getDelegate().getSmallRadius() + getDelegate().getDashGapSize() + getDelegate().getDashSize(), getCenter());
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, getDelegate().getElementsPaint());
            }
        }
    }

    protected PointF getCenter() {
        // Uses the measured size, so the center matches the square set in onMeasure.
        return new PointF(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
    }
}
