/*
 * Horizontal row that places a control bar between two thumb views; all three wrap their content
 * and are centred vertically, and the right thumb's paint is white.
 */
package bh.gov.bahrainweather.views.satrad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SeekBarView extends LinearLayout {

    private ThumbView leftThumb;

    private ThumbView rightThumb;

    private SatRadControlBarView progressBar;

    public SeekBarView(Context context) {
        super(context);
        init();
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // One LayoutParams instance is shared by all three children.
        LayoutParams params = new LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        leftThumb = new ThumbView(getContext());
        addView(leftThumb, params);

        // The control bar adds its own end thumbs and measures itself to the full display width.
        progressBar = new SatRadControlBarView(getContext());
        addView(progressBar, params);

        rightThumb = new ThumbView(getContext());
        // The right thumb's paint is recoloured white before the view is added.
        rightThumb.getPaint()
                .setColor(getResources().getColor(android.R.color.white));
        addView(rightThumb, params);
    }
}
