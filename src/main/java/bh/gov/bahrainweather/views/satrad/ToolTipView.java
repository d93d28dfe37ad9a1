/*
 * A tooltip bubble: a single-line label stacked above an arrow, both centered horizontally in a
 * vertical layout. It starts invisible. show() pops it open by scaling from zero to full size, and
 * hide() shrinks it back, each over 500 ms. The scale pivot sits at the arrow tip, so the bubble
 * grows out of the point it marks. setText can be called at any time and updates the label in
 * place.
 */
package bh.gov.bahrainweather.views.satrad;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import bh.gov.bahrainweather.R;

public class ToolTipView extends LinearLayout {
    /**
     * Kept separately so getText returns the last value passed to setText.
     */
    private String text;
    private TextView textView;
    private ArrowView arrowView;

    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;

        // Guard for calls made before init has created the label.
        if (textView != null) {
            textView.setText(text);
        }
    }

    public ToolTipView(Context context) {
        super(context);

        init();
    }

    public ToolTipView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ToolTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only valid after super.onMeasure has measured the children; a label 120 px wide and 40
        // tall plus an arrow 10 tall gives a 120 × 50 tooltip, with the label's width alone
        // setting the width.
        final int width = textView.getMeasuredWidth();
        final int height = textView.getMeasuredHeight() + arrowView.getMeasuredHeight();
        setMeasuredDimension(width, height);
        // Scale animations grow from the arrow tip at the bottom center
        setPivotX(((float) width) / 2);
        setPivotY(height);
    }

    protected void init() {
        // The same params object is applied to this view and to both children, so each wraps its
        // content and is centered horizontally.
        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(params);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        {
            textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.tool_tip_text_background);
            textView.setSingleLine(true);
            textView.setTextColor(Color.BLUE);
            textView.setGravity(Gravity.CENTER);

            textView.setMinWidth(getResources().getDimensionPixelSize(R.dimen.sat_rad_min_text_view_width));
            textView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.sat_rad_min_text_view_height));

            final int paddingLeft = getResources().getDimensionPixelSize(R.dimen.sat_rad_text_view_padding_left);
            final int paddingTop = getResources().getDimensionPixelSize(R.dimen.sat_rad_text_view_padding_top);
            textView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);

            addView(textView, params);
        }
        {
            arrowView = new ArrowView(getContext());
            addView(arrowView, params);
        }

        // Starting invisible lets the first show() get past its early-return check.
        setVisibility(INVISIBLE);
    }

    public void show() {
        // Already shown or growing, so there is nothing to do.
        if (getVisibility() == VISIBLE) return;

        // Collapse to zero first so the grow always starts from nothing, whatever scale the view
        // was left at.
        setScaleX(0.0f);
        setScaleY(0.0f);
        animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                // Visibility turns on only as the animation starts, when the scale is already 0,
                // so no full-size frame appears first.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {

            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        }).start();
    }

    public void hide() {
        // Only the INVISIBLE set at the end of a shrink makes this return early; during the shrink
        // the view still counts as visible.
        if (getVisibility() == INVISIBLE) return;

        animate().scaleX(0.0f).scaleY(0.0f).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Hidden only once it is fully shrunk, so the shrink itself stays on screen.
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        }).start();
    }
}
