/*
 * ImageView that always shows the tool-tip arrow drawable, scaled to fit inside its bounds without
 * cropping; every constructor runs the same setup.
 */
package bh.gov.bahrainweather.views.satrad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import bh.gov.bahrainweather.R;

public class ArrowView extends ImageView
{
	public ArrowView(Context context)
	{
		super(context);
		init();
	}

	public ArrowView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public ArrowView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	protected void init()
	{
		setScaleType(ScaleType.CENTER_INSIDE);
		setImageResource(R.drawable.ic_tool_tip_arrow);
	}
}
