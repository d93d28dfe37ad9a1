/*
 * A CircleView that changes only its top and bottom padding, read from the world-circle dimension
 * resources; all drawing and angle logic stays in CircleView.
 */
package bh.gov.bahrainweather.views.circle;

import android.content.Context;
import android.util.AttributeSet;

import bh.gov.bahrainweather.R;

public class WorldCircleView extends CircleView {
    public WorldCircleView(Context context) {
        super(context);
    }

    public WorldCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorldCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getDimensionPixelSize turns the dimension into whole pixels for the current screen.
     */
    @Override
    protected int getCustomPaddingBottom() {
        return getResources().getDimensionPixelSize(R.dimen.world_circle_padding_bottom);
    }

    @Override
    protected int getCustomPaddingTop() {
        return getResources().getDimensionPixelSize(R.dimen.world_circle_padding_top);
    }

}
