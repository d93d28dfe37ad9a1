package bh.gov.bahrainweather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, used by the layouts wherever a label is bound.
 */
public class BahrainTextView extends TextView {

    public BahrainTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
