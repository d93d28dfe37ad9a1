/*
 * A SatRadImageButton that only replaces the padding value. Everything else about the button comes
 * from the base class.
 */
package bh.gov.bahrainweather.views.visualforecast;

import android.content.Context;
import android.util.AttributeSet;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.views.satrad.SatRadImageButton;

public class VisualForecastImageButton extends SatRadImageButton {
    public VisualForecastImageButton(Context context) {
        super(context);
    }

    public VisualForecastImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisualForecastImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the visual_forecast_button_padding dimension through getDimensionPixelSize, which
     * converts it to whole pixels for the current display density.
     */
    @Override
    protected int getPadding() {
        return this.getResources().getDimensionPixelSize(R.dimen.visual_forecast_button_padding);
    }
}
