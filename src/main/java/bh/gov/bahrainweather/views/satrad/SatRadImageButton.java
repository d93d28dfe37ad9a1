/*
 * Square image button whose icon is tinted with the accent colour when selected and white
 * otherwise; its size, padding and background come from resources.
 */
package bh.gov.bahrainweather.views.satrad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import bh.gov.bahrainweather.R;

public class SatRadImageButton extends ImageView {

    /**
     * The button keeps its own selection flag; setSelected does not call the superclass, so the
     * view's built-in selected state is left unchanged.
     */
    private boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Returns early when the value is unchanged, so the colour filter is reapplied only on a
        // real change.
        if (this.selected == selected) return;
        this.selected = selected;
        setTintBySelected(selected);
    }

    public SatRadImageButton(Context context) {
        super(context);
        init();
    }

    public SatRadImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SatRadImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = getResources().getDimensionPixelSize(R.dimen.sat_rad_button_size);
        setMeasuredDimension(size, size);
    }

    /**
     * Runs from each constructor, so subclass overrides of getPadding and getBackgroundResourceId
     * run before that subclass's fields are initialised.
     */
    protected void init() {
        int padding = getPadding();
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(getBackgroundResourceId());
        setScaleType(ScaleType.CENTER_INSIDE);
        setTintBySelected(isSelected());
    }

    protected void setTintBySelected(boolean selected) {
        if (selected) {
            setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
        } else {
            setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
        }
    }

    protected int getPadding() {
        return getResources().getDimensionPixelSize(R.dimen.sat_rad_button_padding);
    }

    protected int getBackgroundResourceId() {
        return R.drawable.button_bg;
    }
}
