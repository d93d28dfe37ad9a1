package bh.gov.bahrainweather.bindings.circle;

import bh.gov.bahrainweather.views.circle.CircleView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

/**
 * Forwards each Integer bound to weatherIconResId to CircleView.setWeatherIconResId, and leaves
 * resolving that id to the view.
 */
public class CircleViewIconAttribute implements OneWayPropertyViewAttribute<CircleView, Integer>
{

	@Override
	public void updateView(CircleView view, Integer value)
	{
		view.setWeatherIconResId(value);
	}

}
