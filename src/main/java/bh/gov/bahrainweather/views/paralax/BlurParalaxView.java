/*
 * Subclass of ParalaxView that only passes its three constructors through; HomeParalaxLayout
 * creates it as the blur layer.
 */
package bh.gov.bahrainweather.views.paralax;

import android.content.Context;
import android.util.AttributeSet;

public class BlurParalaxView extends ParalaxView {
    public BlurParalaxView(Context context) {
        super(context);
    }

    public BlurParalaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurParalaxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
