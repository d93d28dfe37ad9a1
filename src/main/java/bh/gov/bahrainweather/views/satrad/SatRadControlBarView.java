/*
 * Draws a horizontal timeline scrubber: a line between a left control thumb and a right end thumb,
 * plus a movable thumb whose position is a progress value from 0 at the left to 1 at the right.
 * Frame updates arrive through the Observer callback as a ProgressModel and are turned into
 * progress for setProgress. setProgress places the movable thumb and the optional tooltip, fades
 * the thumbs near the ends and redraws the line. When seeking is on, touches drive setProgress
 * directly. The first setProgress waits until onLayout finds all rectangles non-empty.
 */
package bh.gov.bahrainweather.views.satrad;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.SatRadControlBarState;
import bh.gov.bahrainweather.models.maps.ProgressModel;

import java.text.SimpleDateFormat;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

public class SatRadControlBarView extends FrameLayout implements Observer, ControlThumbView.OnControlStateChangedListener {


    public interface OnSeekingUpdateListener {
        void onSeekingUpdate(float progress);
    }

    /**
     * Progress 1 puts the thumb at the right end; it is used at start, on clear and when a model
     * has fewer than two frames.
     */
    private final float DEFAULT_PROGRESS = 1f;

    /**
     * Track area, inset by half a thumb plus the left and right padding dimensions; the end thumbs
     * are centred on its left and right edges, and its vertical centre is the line's y.
     */
    private RectF contentRect;

    /**
     * Square bounds of the movable thumb, centred on thumbPt and rebuilt on every setProgress
     * call.
     */
    private RectF thumbRect;

    private ThumbView rightThumb;

    private RectF rightThumbRect;

    private ControlThumbView leftThumb;

    private RectF leftThumbRect;

    private boolean isSeekable;

    private TouchThumbView thumb;

    private ToolTipView toolTip;

    private SimpleDateFormat dateFormat;

    private Paint thumbPaint;

    private ControlThumbView.OnControlStateChangedListener controlStateChangedListener;

    /**
     * Set once in onLayout, when the first default progress has been applied.
     */
    private boolean isReady;

    /**
     * Centre of the movable thumb from calculateThumbPt; it is null until the first setProgress,
     * and drawProgress checks for that before drawing.
     */
    private PointF thumbPt;

    /**
     * Last progress set, reapplied after a configuration change.
     */
    private float progress;

    private Paint paint;

    private Paint erasePaint;

    private boolean fullscreen;

    public ToolTipView getToolTip() {
        return toolTip;
    }

    public void setToolTip(ToolTipView toolTip) {
        this.toolTip = toolTip;
    }

    public ControlThumbView.OnControlStateChangedListener getControlStateChangedListener() {
        return controlStateChangedListener;
    }

    public void setControlStateChangedListener(ControlThumbView.OnControlStateChangedListener controlStateChangedListener) {
        this.controlStateChangedListener = controlStateChangedListener;
    }

    private OnSeekingUpdateListener seekingUpdateListener;
    /**
     * The field initializer runs after the superclass constructor, so resources are available
     * here; the value is updated in onConfigurationChanged and chooses where the tooltip sits.
     */
    private int orientation = getResources().getConfiguration().orientation;

    public OnSeekingUpdateListener getSeekingUpdateListener() {
        return seekingUpdateListener;
    }

    public void setSeekingUpdateListener(OnSeekingUpdateListener seekingUpdateListener) {
        this.seekingUpdateListener = seekingUpdateListener;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        thumbPt = calculateThumbPt(progress);
        // Half the thumb width, so the thumb view is placed as a square centred on thumbPt; this
        // is 0 before the thumb has been laid out.
        float w = thumb.getWidth() / 2f;
        thumbRect.set(thumbPt.x - w, thumbPt.y - w, thumbPt.x + w, thumbPt.y + w);
        thumb.setX(thumbRect.left);
        thumb.setY(thumbRect.top);
        if (getToolTip() != null) {
            Rect r = new Rect();
            thumb.getGlobalVisibleRect(r);
            Rect r2 = new Rect();
            getGlobalVisibleRect(r2);
            int strokeWidth = getResources().getDimensionPixelSize(R.dimen.sat_rad_stroke_width);
            // In portrait outside fullscreen, the tooltip is lifted above this whole bar using the
            // bar's global rectangle; otherwise it sits just above the thumb's own centre, one
            // stroke width clear of the thumb.
            if (orientation == Configuration.ORIENTATION_PORTRAIT && !isFullscreen()) {
                getToolTip().setX(r.centerX() - toolTip.getWidth() / 2f);
                getToolTip().setY(r2.top - r2.height() / 2f - toolTip.getHeight() - thumbRect.height() / 2 - strokeWidth * 4);
            } else {
                getToolTip().setX(r.centerX() - toolTip.getWidth() / 2f);
                getToolTip().setY(r.centerY() - toolTip.getHeight() - thumbRect.height() / 2f - strokeWidth);
            }
        }
        // Fade distance is the width difference between the left control thumb and the movable
        // thumb, grown by a quarter; for example widths 60 and 40 give 20, then 25.
        float threshold = leftThumb.getWidth() - thumb.getWidth();
        threshold += threshold / 4f;
        float a = 1f;
        // RectF.intersect shrinks thumbRect to the overlap when it meets the left thumb, and alpha
        // becomes the centre gap over the fade distance, so the thumb fades near the left end;
        // with no overlap it stays fully opaque.
        if (thumbRect.intersect(leftThumbRect)) {
            a = (thumbRect.centerX() - leftThumbRect.centerX()) / threshold;
        }
        thumb.setAlpha(a);
        // Near the right end the right thumb's colour alpha is 1 minus the gap over the fade
        // distance, so it grows as the gap closes; away from the end the colour is fully
        // transparent.
        if (thumbRect.intersect(rightThumbRect)) {
            a = (rightThumbRect.centerX() - thumbRect.centerX()) / threshold;
            rightThumb.setColorAlpha(Math.abs(1f - a));
        } else {
            rightThumb.setColorAlpha(0f);
        }
        thumb.setVisibility(VISIBLE);
        // Progress reaches the seeking listener only while the left thumb is in the SEEKING state;
        // model-driven updates outside that state do not report it.
        if (leftThumb.getState() == SatRadControlBarState.SEEKING && seekingUpdateListener != null) {
            seekingUpdateListener.onSeekingUpdate(progress);
        }
        this.invalidate();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg == null) {
            return;
        }
        if (arg instanceof ProgressModel) {
            ProgressModel model = (ProgressModel)arg;
            // Created lazily and reused; the time zone is reset from each frame before formatting,
            // so times show in that frame's zone.
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("h:mm");
            }
            dateFormat.setTimeZone(TimeZone.getTimeZone(model.frame.timezone));
            if (getToolTip() != null) {
                if (model.frame.timestamp != null) {
                    getToolTip().setText(dateFormat.format(model.frame.timestamp));
                }else{
                    getToolTip().setText("Unknown");
                }
            }
            // While seeking, the tooltip text still follows the frame, but the thumb stays where
            // the touch put it.
            if (leftThumb.getState() == SatRadControlBarState.SEEKING) {
                return;
            }
            // A single frame sits at the right end, as the newest.
            float p = model.size > 1 ? 1f - ((float) model.position / (float) (model.size - 1)) : DEFAULT_PROGRESS;
            // Position 0 maps to 1 and the last position maps to 0; for example size 5 and
            // position 1 give 1 - 1/4 = 0.75.
            setProgress(p);
        }
    }

    /**
     * Relays the left control thumb's state changes to the outside listener, if one is set.
     */
    @Override
    public void onStateChanged(SatRadControlBarState state) {
        if (getControlStateChangedListener() != null) {
            controlStateChangedListener.onStateChanged(state);
        }
    }

    /**
     * Resets the bar: it hides the tooltip, turns seeking off so touches are ignored, stops the
     * control thumb and returns the thumb to the right end.
     */
    public void clear() {
        if (getToolTip() != null) {
            getToolTip().hide();
        }
        setSeekable(false);
        leftThumb.stop();
        setProgress(DEFAULT_PROGRESS);
    }

    public SatRadControlBarView(Context context) {
        super(context);
        init();
    }

    public SatRadControlBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SatRadControlBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getResources().getDisplayMetrics().widthPixels;

        int thumbSize = getResources().getDimensionPixelSize(R.dimen.sat_rad_thumb_radius) + getResources().getDimensionPixelSize(R.dimen.sat_rad_stroke_width);
        int leftPadding = getResources().getDimensionPixelSize(R.dimen.sat_rad_left_padding);
        int rightPadding = getResources().getDimensionPixelSize(R.dimen.sat_rad_right_padding);
        int height = (thumbSize * 2) + thumbSize/2;


        setMeasuredDimension(width, height);

        float left = thumbSize / 2f;
        // contentRect spans the full height, so its centreY, the y of the line and thumbs, is half
        // the measured height.
        contentRect = new RectF(left + leftPadding, 0, width - left - rightPadding, height);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        setProgress(progress);
    }

    protected void init() {
        // A ViewGroup skips onDraw by default, and the progress line is drawn in onDraw.
        setWillNotDraw(false);

        thumbRect = new RectF();

        leftThumbRect = new RectF();

        rightThumbRect = new RectF();

        contentRect = new RectF();

        // The movable thumb is created first because both line paints take their stroke width from
        // it; it stays invisible until setProgress first places it.
        thumb = new TouchThumbView(getContext());
        thumb.setVisibility(INVISIBLE);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(thumb.getStrokeWidth());
        thumbPaint.setColor(Color.YELLOW);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(thumb.getStrokeWidth());
        paint.setColor(Color.YELLOW);

        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        erasePaint.setXfermode(mode);
        erasePaint.setStyle(Paint.Style.FILL);
        erasePaint.setColor(getResources().getColor(android.R.color.black));

        // Children are added with the movable thumb first and then the left and right thumbs, so
        // the end thumbs draw over it.
        addView(thumb);

        leftThumb = new ControlThumbView(getContext());
        leftThumb.setControlStateChangedListener(this);

        addView(leftThumb);

        rightThumb = new ThumbView(getContext());
        addView(rightThumb);

        setOnTouchListener(touchListener);
        // Touches are ignored until setSeekable(true) is called.
        setSeekable(false);
    }

    public void setSeekable(boolean seekable) {
        isSeekable = seekable;
    }

    public void setLoading(boolean loading) {
        thumb.setLoading(loading);
    }

    /**
     * While seekable, each event clamps x to the track and converts it to progress; for example
     * measured width 1000 and track width 900 leave 50 on the left, so x 500 gives 450 / 900 =
     * 0.5. Events are consumed in both branches, even when not seekable.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isSeekable) {
                return true;
            }
            float x = Math.min(contentRect.right, Math.max(event.getX(), contentRect.left));
            // The left thumb gets stop() and then seeking() on every event, and setProgress below
            // notifies the seeking listener only if its state is then SEEKING.
            leftThumb.stop();
            leftThumb.seeking();
            x = x - (getMeasuredWidth() - contentRect.width()) / 2;
            setProgress(x / contentRect.width());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getToolTip() != null) {
                    getToolTip().show();
                }
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (getToolTip() != null) {
                    getToolTip().hide();
                }
                // Snap to the end when released over the right thumb
                if (rightThumbRect.contains(thumbRect)) {
                    setProgress(1);
                }
            }
            return true;
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (leftThumb != null && contentRect != null) {
            float w = leftThumb.getWidth() / 2f;
            leftThumbRect.set(contentRect.left - w, contentRect.centerY() - w, contentRect.left + w, contentRect.centerY() + w);
            leftThumb.setX(leftThumbRect.left);
            leftThumb.setY(leftThumbRect.top);
        }

        if (rightThumb != null && contentRect != null) {
            float w = rightThumb.getWidth() / 2f;
            rightThumbRect.set(contentRect.right - w, contentRect.centerY() - w, contentRect.right + w, contentRect.centerY() + w);
            rightThumb.setX(rightThumbRect.left);
            rightThumb.setY(rightThumbRect.top);
        }

        if (!contentRect.isEmpty() && !leftThumbRect.isEmpty() && !rightThumbRect.isEmpty() && !isReady) {
            isReady = true;
            setProgress(DEFAULT_PROGRESS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawProgress(canvas);
        // The line is drawn here, before the children are drawn, so the thumbs cover its ends.
        super.onDraw(canvas);
    }

    /**
     * Draws two segments on the track's centre line, each clamped between the inner edges of the
     * end thumbs: yellow from the left thumb to the movable thumb, and white from it to the right
     * thumb. When seekable the segments stop at the thumb's edges and leave a gap for it;
     * otherwise they meet at its centre. Each segment is skipped while the thumb overlaps that
     * end's thumb.
     */
    protected void drawProgress(Canvas canvas) {
        float startX = 0, endX = 0, cy = 0;
        cy = contentRect.centerY();

        if (!thumbRect.intersect(leftThumbRect) && thumb != null && thumbPt != null) {
            startX = leftThumbRect.right;
            if (isSeekable) {
                endX = Math.min(rightThumbRect.left, Math.max(leftThumbRect.right, thumbPt.x - thumb.getWidth() / 2f));
            } else {
                endX = Math.min(rightThumbRect.left, Math.max(leftThumbRect.right, thumbPt.x));
            }
            canvas.drawLine(startX, cy, endX, cy, paint);
        }
        // The shared paint turns white for the second segment and goes back to yellow at the end,
        // so the next draw starts yellow again.
        paint.setColor(getResources().getColor(android.R.color.white));
        if (!thumbRect.intersect(rightThumbRect) && thumb != null && thumbPt != null) {
            if (isSeekable) {
                startX = Math.min(rightThumbRect.left, Math.max(leftThumbRect.right, thumbPt.x + thumb.getWidth() / 2f));
            } else {
                startX = Math.min(rightThumbRect.left, Math.max(leftThumbRect.right, thumbPt.x));
            }
            endX = rightThumbRect.left;
            canvas.drawLine(startX, cy, endX, cy, paint);
        }
        paint.setColor(Color.YELLOW);
    }

    /**
     * x is the margin left of the track plus that share of the track width; for measured width
     * 1000 and track width 900, progress 0.75 gives 50 + 675 = 725. y is the track's centre line.
     */
    protected PointF calculateThumbPt(float progress) {
        float padding = (getMeasuredWidth() - contentRect.width())/2f;
        float x = padding + contentRect.width() * progress;
        float y = contentRect.centerY();
        return new PointF(x, y);
    }
}
