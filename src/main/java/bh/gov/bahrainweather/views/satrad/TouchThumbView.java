/*
 * A larger thumb variant: the inherited rings are drawn with a yellow, round-capped base paint, a
 * smaller inner circle is added with the same paint, and nothing is drawn while loading is set.
 */
package bh.gov.bahrainweather.views.satrad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import bh.gov.bahrainweather.R;

public class TouchThumbView extends ThumbView {
    protected int smallRadius = getResources().getDimensionPixelSize(R.dimen.sat_rad_thouch_thumb_small_radius);
    private boolean loading;

    public int getSmallRadius() {
        return smallRadius;
    }
    public void setLoading(boolean loading) {
        this.loading = loading;

        invalidate();
    }

    public TouchThumbView(Context context) {
        super(context);
    }

    public TouchThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchThumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        {
            // ThumbView's constructor calls this override after ThumbView's field initializers
            // have run, so this value replaces the default radius before the first measure;
            // TouchThumbView's own fields, such as smallRadius, are not yet set at this point.
            radius = getResources().getDimensionPixelSize(R.dimen.sat_rad_thouch_thumb_radius);
        }

        super.init();

        {
            getPaint().setColor(Color.YELLOW);
            getPaint().setStrokeCap(Paint.Cap.ROUND);
            getPaint().setStrokeJoin(Paint.Join.ROUND);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // While loading, the canvas is left blank; setLoading invalidates so the change is drawn
        // at once.
        if (!loading) {
            super.onDraw(canvas);

            // As with the outer circle, the radius field is halved before drawing.
            canvas.drawCircle(getCenter().x, getCenter().y, ((float) getSmallRadius()) / 2, getPaint());
        }
    }
}
