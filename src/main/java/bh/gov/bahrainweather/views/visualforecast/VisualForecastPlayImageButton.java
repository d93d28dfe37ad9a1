/*
 * Play-button form of SatRadImageButton. It has its own padding dimension and background drawable,
 * and its image is scaled with FIT_CENTER so it fits inside the view keeping its aspect ratio.
 */
package bh.gov.bahrainweather.views.visualforecast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.views.satrad.SatRadImageButton;

public class VisualForecastPlayImageButton  extends SatRadImageButton {
    public VisualForecastPlayImageButton(Context context) {
        super(context);
    }

    public VisualForecastPlayImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisualForecastPlayImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base init runs first, so setting the scale type here comes after all of the base setup.
     */
    @Override
    protected void init() {
        super.init();
        this.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Padding comes from the visual_forecast_play_button_padding dimension, converted to whole
     * pixels.
     */
    @Override
    protected int getPadding() {
        return this.getResources().getDimensionPixelSize(R.dimen.visual_forecast_play_button_padding);
    }

    /**
     * Supplies visual_forecast_play_button_bg in place of the base background drawable.
     */
    @Override
    protected int getBackgroundResourceId() {
        return R.drawable.visual_forecast_play_button_bg;
    }
}
