package bh.gov.bahrainweather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of a current-condition card: the circle and the alert banner (the World card).
 */
public class AbstractCurrentConditionView extends FrameLayout {

    public AbstractCurrentConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
