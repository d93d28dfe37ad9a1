/*
 * Decodes an image from a path in a background task, shows it center-cropped, and shifts the view
 * by sensor deltas within a bounded range. setImagePath cancels any pending decode and starts a
 * new one. Its callback swaps in the bitmap, recycles the old one, fires the ready listener once
 * and turns on updateSensorData. The view starts fully transparent and fades with show and hide.
 * clearBitmapStuff, run on detach and by onRemove, cancels the task, recycles the bitmap and
 * resets the sensor positions.
 */
package bh.gov.bahrainweather.views.paralax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

import bh.gov.bahrainweather.views.ParalaxDecodeBitmapTask;

/**
 * ParalaxView is a paralax view of an image path, moved by sensor data
 */
public class ParalaxView extends ImageView
{
	// animation duration
	public static final int ANIMATION_DURATION = 300;

	private OnParalaxReadyListener readyListener;
	private String imagePath;
	private Bitmap bitmap;
	private boolean isReady;
	private boolean allowSensor = false;

	// sensor position
	private PointF outOfScreenPos, originalPos, pos;

	public ParalaxView(Context context)
	{
		super(context);
		init();
	}

	public ParalaxView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public ParalaxView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public OnParalaxReadyListener getReadyListener()
	{
		return readyListener;
	}

	public void setReadyListener(OnParalaxReadyListener readyListener)
	{
		this.readyListener = readyListener;
	}

	public interface OnParalaxReadyListener
	{
		public void onParalaxReady(ParalaxView view);
	}

	private ParalaxDecodeBitmapTask decodeBitmapTask = null;

	/**
	 * Returns early when the path is unchanged (both null, or equal strings), so setting the same
	 * path again does not decode again.
	 */
	public void setImagePath(String imagePath)
	{
		if(imagePath == null && this.imagePath == null)
			return;

		if(imagePath != null && imagePath.equals(this.imagePath))
			return;

		// set image
		this.imagePath = imagePath;

		// decode bitmap task
		if(this.decodeBitmapTask != null)
		{
			// The previous task is cancelled and dropped before the new one starts, so only the
			// newest request stays referenced.
			this.decodeBitmapTask.cancel(true);
			this.decodeBitmapTask = null;
		}

		this.decodeBitmapTask = new ParalaxDecodeBitmapTask(this.getContext(), new ParalaxDecodeBitmapTask.OnDecodeBitmapFinishedListener()
		{
			@Override
			public void onDecodeBitmapFinished(Bitmap bitmap)
			{
				// setBitmap runs even for a null result and clears the image, but the ready
				// listener and sensor movement only follow a non-null bitmap.
				setBitmap(bitmap);

				if(bitmap == null)
					return;

				// isReady is never reset, so the listener fires only after the first successful
				// decode in this view's life.
				if(!isReady)
				{
					isReady = true;
					if(getReadyListener() != null)
						getReadyListener().onParalaxReady(ParalaxView.this);
				}

				// Until this point updateSensorData returns at once, so sensor input before the
				// first decode is ignored.
				allowSensor = true;
			}
		});

		this.decodeBitmapTask.execute(imagePath);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// set dimension
		setMeasuredDimension(getMeasuredWidth() + Math.round(getMeasuredWidth() * 0.3F), getMeasuredHeight() + Math.round(getMeasuredHeight() * 0.3F));
	}

	public void hide(boolean animate, float alpha)
	{
		// Cancels any running fade so it cannot overwrite the new target alpha.
		animate().cancel();

		if(animate)
			animate().alpha(alpha).setDuration(ANIMATION_DURATION).start();
		else
			setAlpha(alpha);
	}

	public void hide(boolean animate)
	{
		hide(animate, 0F);
	}

	public void show(boolean animate, float alpha)
	{
		animate().cancel();

		if(animate)
			animate().alpha(alpha).setDuration(ANIMATION_DURATION).start();
		else
			setAlpha(alpha);
	}

	public void show(boolean animate)
	{
		show(animate, 1F);
	}

	protected void setBitmap(Bitmap bitmap)
	{
		// The old bitmap is recycled only after the view holds the new one, so the view never
		// draws a recycled bitmap.
		Bitmap oldBitmap = this.bitmap;

		setImageBitmap(bitmap);
		this.bitmap = bitmap;

		if(oldBitmap != null)
			oldBitmap.recycle();
	}

	protected void init()
	{
		// Starts invisible, so the caller must call show to reveal the view.
		setAlpha(0F);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public void onRemove()
	{
		clearBitmapStuff();

		this.readyListener = null;
		this.imagePath = null;
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		this.clearBitmapStuff();
		// The bitmap is gone, so the same path set again after reattaching must decode again.
		this.imagePath = null;
	}

	protected void clearBitmapStuff()
	{
		if(this.decodeBitmapTask != null)
		{
			this.decodeBitmapTask.cancel(true);
			this.decodeBitmapTask = null;
		}

		if(this.bitmap != null)
		{
			this.setImageBitmap(null);
			this.bitmap.recycle();
			this.bitmap = null;
		}

		// Clearing these makes the next updateSensorData recompute them from the current sizes.
		pos = null;
		originalPos = null;
		outOfScreenPos = null;
	}

	public void updateSensorData(double x, double y, int frameW, int frameH)
	{
		if(!allowSensor)
			return;

		int width = getWidth();
		int height = getHeight();
		// A negative offset centers the larger view over the frame; for example, a 1000-wide frame
		// and a 1300-wide view give offsetW = -150.
		float offsetW = (frameW - width) / 2F;
		float offsetH = (frameH - height) / 2F;

		// These three are set lazily on the first call after a clear and then kept, so later size
		// changes do not update them.
		if(outOfScreenPos == null)
			outOfScreenPos = new PointF(Math.abs(offsetW), Math.abs(offsetH));

		if(originalPos == null)
			originalPos = new PointF(offsetW, offsetH);

		if(pos == null)
			pos = new PointF(offsetW, offsetH);

		// Movement is applied only when both deltas are non-zero. In the example above, x stays
		// within originalPos.x ± 150, that is from -300 to 0, so no frame edge is uncovered.
		if(x != 0 && y != 0 && pos != null)
		{
			pos.x += x;
			pos.y += y;

			if(x < 0)
				pos.x = Math.max(originalPos.x - outOfScreenPos.x, pos.x);
			else
				pos.x = Math.min(originalPos.x + outOfScreenPos.x, pos.x);

			if(y < 0)
				pos.y = Math.max(originalPos.y - outOfScreenPos.y, pos.y);
			else
				pos.y = Math.min(originalPos.y + outOfScreenPos.y, pos.y);
		}

		// Position is applied on every call, so the first call moves the view to its centered
		// offset even without movement.
		setX(pos.x);
		setY(pos.y);
	}
}
