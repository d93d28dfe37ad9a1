package bh.gov.bahrainweather.views.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bh.gov.bahrainweather.interfaces.ICircleView;
import bh.gov.bahrainweather.models.WindUnitModel;

/**
 * The circle of the current-condition cards: a disc filled with a top-to-bottom gradient, the
 * temperature and weather text in its middle with the "feels like" line under them, the weather
 * icon on the rim at the top and the wind arrow riding the rim at the wind direction (0 at the
 * top, clockwise).
 */
public class CircleView extends ViewGroup implements ICircleView {

    private static final String DEGREE = "\u00b0";
    private static final int ICON_SIZE_DP = 40;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF mCenter = new PointF();
    private float mRadius;
    private int mGradientColor1;
    private int mGradientColor2;

    private LinearLayout mTexts;
    private TextView mMainTemp;
    private TextView mMainText;
    private TextView mSubText;
    private TextView mSubTemp;
    private WeatherIconView mWeatherIcon;
    private WindArrowView mWindArrow;

    public CircleView(Context context) {
        super(context);
        init();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The sub texts go into a CircleSubTextsLayout, in one row. The arrow is added last so it
     * draws over the icon.
     */
    protected void init() {
        setWillNotDraw(false);

        mMainTemp = createTextView(56);
        mMainText = createTextView(16);
        mSubText = createTextView(14);
        mSubTemp = createTextView(14);

        CircleSubTextsLayout subTexts = new CircleSubTextsLayout(getContext());
        subTexts.setOrientation(LinearLayout.HORIZONTAL);
        subTexts.addView(mSubText);
        subTexts.addView(mSubTemp);

        mTexts = new LinearLayout(getContext());
        mTexts.setOrientation(LinearLayout.VERTICAL);
        mTexts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTexts.addView(mMainTemp);
        mTexts.addView(mMainText);
        mTexts.addView(subTexts);
        addView(mTexts);

        int iconSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_SIZE_DP, getResources().getDisplayMetrics()));
        mWeatherIcon = new WeatherIconView(getContext());
        mWeatherIcon.setDelegate(this);
        addView(mWeatherIcon, new LayoutParams(iconSize, iconSize));

        mWindArrow = new WindArrowView(getContext());
        mWindArrow.setDelegate(this);
        mWindArrow.setWeatherIcon(mWeatherIcon);
        addView(mWindArrow);
    }

    private TextView createTextView(int textSizeSp) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    protected int getCustomPaddingTop() {
        return getPaddingTop();
    }

    protected int getCustomPaddingBottom() {
        return getPaddingBottom();
    }

    /**
     * As wide as the parent allows; as high as wide unless the height is given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(width, heightMeasureSpec);
        setMeasuredDimension(width, height);

        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    /**
     * The rim keeps half an arrow or icon clear of the edges and of the custom paddings. The icon
     * and the arrow sit at 0,0 and place themselves with setX/setY from getPointFromAngle.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = getCustomPaddingTop();
        int bottom = b - t - getCustomPaddingBottom();
        int margin = Math.max(mWindArrow.getMeasuredHeight(), mWeatherIcon.getMeasuredHeight()) / 2;

        mCenter.set(width / 2f, (top + bottom) / 2f);
        mRadius = Math.max(0, Math.min(width, bottom - top) / 2f - margin);
        updateShader();

        int textsLeft = Math.round(mCenter.x - mTexts.getMeasuredWidth() / 2f);
        int textsTop = Math.round(mCenter.y - mTexts.getMeasuredHeight() / 2f);
        mTexts.layout(textsLeft, textsTop, textsLeft + mTexts.getMeasuredWidth(), textsTop + mTexts.getMeasuredHeight());

        layoutAtOrigin(mWeatherIcon);
        layoutAtOrigin(mWindArrow);
    }

    private void layoutAtOrigin(View child) {
        child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(mCenter.x, mCenter.y, mRadius, mCirclePaint);
    }

    private void updateShader() {
        mCirclePaint.setShader(new LinearGradient(0, mCenter.y - mRadius, 0, mCenter.y + mRadius, mGradientColor1, mGradientColor2, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    public PointF getPointFromAngle(float angle) {
        double radians = Math.toRadians(angle);
        return new PointF(mCenter.x + (float) (mRadius * Math.sin(radians)), mCenter.y - (float) (mRadius * Math.cos(radians)));
    }

    public void setMainTemp(int temp) {
        mMainTemp.setText(temp + DEGREE);
    }

    public void setMainText(String text) {
        mMainText.setText(text);
    }

    public void setSubTemp(int temp) {
        mSubTemp.setText(" " + temp + DEGREE);
    }

    public void setSubText(String text) {
        mSubText.setText(text);
    }

    /**
     * Integer.MIN_VALUE means the direction is unknown: the arrow is hidden.
     */
    public void setWindDirection(int direction) {
        if (direction == Integer.MIN_VALUE) {
            mWindArrow.setVisibility(INVISIBLE);
        } else {
            mWindArrow.setVisibility(VISIBLE);
            mWindArrow.setAngle(direction);
        }
    }

    public void setWindSpeed(WindUnitModel windSpeed) {
        mWindArrow.setWindSpeed(windSpeed);
    }

    /**
     * 0 clears the icon.
     */
    public void setWeatherIconResId(int resId) {
        mWeatherIcon.setImageResource(resId);
    }

    public void setGradientColor1(int color) {
        mGradientColor1 = color;
        updateShader();
    }

    public void setGradientColor2(int color) {
        mGradientColor2 = color;
        updateShader();
    }
}
