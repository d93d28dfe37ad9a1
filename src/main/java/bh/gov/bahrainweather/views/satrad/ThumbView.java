/*
 * Draws a circular thumb as two stroked circles of the same size in the same place: a white ring
 * underneath and a yellow ring on top whose opacity comes from setColorAlpha, so the thumb shifts
 * from white to yellow as the alpha rises from 0 to 1. The view sizes itself to a fixed square
 * taken from dimension resources and centers the circles in it. Subclasses reach the base paint,
 * the radius and the center through the protected members.
 */
package bh.gov.bahrainweather.views.satrad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import bh.gov.bahrainweather.R;

public class ThumbView extends View {
    private RectF rect;
    private Point centerPt;
    private Paint paint;
    private Paint colorPaint;
    /**
     * Fraction from 0 to 1 for the yellow overlay; the default 0 leaves it fully transparent.
     */
    private float colorAlpha = 0.0f;

    protected int radius = getResources().getDimensionPixelSize(R.dimen.sat_rad_thumb_radius);
    private int strokeWidth = getResources().getDimensionPixelSize(R.dimen.sat_rad_stroke_width);

    protected Paint getPaint() {
        return paint;
    }

    public ThumbView(Context context) {
        super(context);

        init();
    }

    public ThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ThumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Scales the fraction to the Paint's 0–255 alpha range, so 0.5 becomes 127 after truncation;
     * it redraws even when the value is unchanged.
     */
    public void setColorAlpha(float value) {
        if (colorAlpha != value) {
            colorAlpha = value;
            colorPaint.setAlpha((int) (value * 255));
        }

        invalidate();
    }

    public RectF getRect() {
        return rect;
    }
    public int getRadius() {
        return radius;
    }
    public int getStrokeWidth() {
        return strokeWidth;
    }
    protected Point getCenter() {
        // The center is computed on first use and then reused.
        if (centerPt == null) {
            centerPt = new Point(getWidth() / 2, getHeight() / 2);
        }

        return centerPt;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Ignores the parent's measure specs: width and height are both radius plus stroke width.
        setMeasuredDimension(radius + strokeWidth, radius + strokeWidth);

        rect = new RectF(0, 0, radius + strokeWidth, radius + strokeWidth);
    }

    protected void init() {
        {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.sat_rad_stroke_width));
            paint.setColor(Color.WHITE);
        }
        {
            colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            colorPaint.setStyle(Paint.Style.STROKE);
            colorPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.sat_rad_stroke_width));
            colorPaint.setColor(Color.YELLOW);
            colorPaint.setAlpha((int) (colorAlpha * 255));
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        // drawCircle takes a radius, so half the radius field is used; with radius 40 and stroke 4
        // the square is 44, the circle radius is 20, and the stroke reaches out to 22, exactly
        // half the side.
        canvas.drawCircle(getCenter().x, getCenter().y, getRadius() / 2, paint);
        // Drawn second over the white ring, so at full alpha the yellow covers it.
        canvas.drawCircle(getCenter().x, getCenter().y, getRadius() / 2, colorPaint);
    }
}
