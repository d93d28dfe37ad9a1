package bh.gov.bahrainweather.bindings.circle;

import bh.gov.bahrainweather.views.circle.CircleView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

/**
 * Forwards each Integer bound to windDirection to CircleView.setWindDirection, and this attribute
 * does no range checking.
 */
public class CircleViewWindDirectionAttribute implements OneWayPropertyViewAttribute<CircleView, Integer>
{

	@Override
	public void updateView(CircleView view, Integer value)
	{
		view.setWindDirection(value);
	}

}
