/*
 * Animates a view's layout width and height from their sizes when the animation is built to the
 * given targets.
 */
package bh.gov.bahrainweather.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    protected int startWidth;
    protected int startHeight;
    protected int targetWidth;
    protected int targetHeight;
    protected View view;

    public ResizeAnimation(View view, int targetWidth, int targetHeight) {
        this.view = view;
        // Start sizes are read at construction, so the view should already be laid out; an
        // unmeasured view reports 0.
        this.startWidth = view.getWidth();
        this.targetWidth = targetWidth;
        this.startHeight = view.getHeight();
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A linear blend on each frame, truncated to int. For example, going from width 100 to 300
        // at interpolated time 0.5 gives 200.
        int newWidth = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);
        int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        view.getLayoutParams().width = newWidth;
        view.getLayoutParams().height = newHeight;
        // The new layout params take effect only after a layout pass, which this requests.
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the framework that the animation changes the view's bounds.
        return true;
    }
}
