/*
 * Play and stop control drawn on top of a ThumbView. A SatRadControlBarState value drives it, and
 * each click toggles between PLAY and STOP. The listener is told on every real state change. While
 * PLAY it draws a stroked square, while STOP or SEEKING a triangle play icon, and nothing extra
 * while LOADING. init creates controlPaint, which setAlphaProgress and onDraw rely on.
 */
package bh.gov.bahrainweather.views.satrad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.SatRadControlBarState;

public class ControlThumbView extends ThumbView implements View.OnClickListener
{
	public interface OnControlStateChangedListener
	{
		void onStateChanged(SatRadControlBarState state);
	}

	private Paint controlPaint;
	private RectF controlRect;
	private float alphaProgress;
	/**
	 * Starts as STOP without calling setState, so the listener is not told about the initial
	 * state.
	 */
	private SatRadControlBarState state = SatRadControlBarState.STOP;
	private OnControlStateChangedListener controlStateChangedListener;


	public ControlThumbView(Context context)
	{
		super(context);
	}

	public ControlThumbView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ControlThumbView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public float getAlphaProgress()
	{
		return alphaProgress;
	}

	public void setAlphaProgress(float alphaProgress)
	{
		this.alphaProgress = alphaProgress;
		// Maps progress 0..1 to paint alpha 0..255; for example, 0.5 gives 127 because the cast
		// truncates 127.5.
		this.controlPaint.setAlpha((int) (255F * alphaProgress));
		invalidate();
	}

	public SatRadControlBarState getState()
	{
		return state;
	}

	public void setControlStateChangedListener(OnControlStateChangedListener controlStateChangedListener)
	{
		this.controlStateChangedListener = controlStateChangedListener;
	}

	protected void setState(SatRadControlBarState state)
	{
		// Setting the same state is a no-op, so the listener and redraw happen only on real
		// transitions.
		if(this.state == state)
			return;

		this.state = state;
		if(this.controlStateChangedListener != null)
			this.controlStateChangedListener.onStateChanged(state);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The control area is the base rect inset by the padding dimension on every side; it stays
		// null until the base rect exists, and onDraw then draws nothing extra.
		if(getRect() != null)
		{
			int padding = getResources().getDimensionPixelSize(R.dimen.sat_rad_control_padding);
			this.controlRect = new RectF(getRect().left  + padding, getRect().top + padding, getRect().right - padding, getRect().bottom - padding);
		}
	}

	@Override
	protected void init()
	{
		super.init();

		this.controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.controlPaint.setColor(Color.YELLOW);
		this.controlPaint.setStyle(Paint.Style.STROKE);
		this.controlPaint.setStrokeCap(Paint.Cap.ROUND);
		this.controlPaint.setStrokeJoin(Paint.Join.ROUND);
		this.controlPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.sat_rad_stroke_width));
		this.getPaint().setColor(Color.YELLOW);
		setOnClickListener(this);
	}

	public void seeking()
	{
		setState(SatRadControlBarState.SEEKING);
	}

	public void loading()
	{
		setState(SatRadControlBarState.LOADING);
	}

	public void stop()
	{
		setState(SatRadControlBarState.STOP);
	}

	public void play()
	{
		setState(SatRadControlBarState.PLAY);
	}

	@Override
	public void onClick(View v)
	{
		toggleControlState();
	}

	protected void toggleControlState()
	{
		// LOADING is left out, so taps while loading change nothing.
		if(  state == SatRadControlBarState.STOP || state == SatRadControlBarState.SEEKING )
			play();
		else if ( state == SatRadControlBarState.PLAY )
			stop();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);


		if(this.controlRect != null)
		{
			if(state == SatRadControlBarState.PLAY)
			{
				// A square stroke acts as the stop symbol while playing.
				canvas.drawRect(this.controlRect, this.controlPaint);
			}
			else if(state == SatRadControlBarState.STOP || state == SatRadControlBarState.SEEKING)
			{
				// shift the left edge by the stroke width
				float offset = getResources().getDimensionPixelSize(R.dimen.sat_rad_stroke_width);

				// These values equal the rect's left, right, top and bottom edges.
				float startX = controlRect.centerX() - controlRect.width() / 2F;
				float endX = controlRect.centerX() + controlRect.width() / 2F;
				float top = controlRect.centerY() - controlRect.height() / 2F;
				float centerY = controlRect.centerY();
				float bottom = controlRect.centerY() + controlRect.height() / 2F;

				// draw play icon
				canvas.drawLine(offset + startX, top,  offset + startX, bottom, this.controlPaint);
				// The triangle's vertical edge sits one stroke width right of the left edge, and
				// its apex is at the right edge's vertical center.
				canvas.drawLine(offset + startX, top,  endX,  centerY, this.controlPaint);
				canvas.drawLine(offset + startX, bottom,  endX,  centerY, this.controlPaint);
			}
		}
	}
}
