/*
 * A linear layout that, from every constructor, inflates the circle sub-texts layout into itself
 * as plain views, without any data binding.
 */
package bh.gov.bahrainweather.views.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import bh.gov.bahrainweather.R;

public class CircleContentView extends LinearLayout {

    public CircleContentView(Context context) {
        super(context);
        init();
    }

    public CircleContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        View.inflate(getContext(), R.layout.circle_sub_texts_layout, this);
    }
}
