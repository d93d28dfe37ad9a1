package bh.gov.bahrainweather.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Root of the Home current-condition card, which adds the max/min line to the circle and banner.
 */
public class CurrentConditionView extends AbstractCurrentConditionView {

    public CurrentConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
