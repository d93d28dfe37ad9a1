package bh.gov.bahrainweather.bindings.circle;

import bh.gov.bahrainweather.views.circle.CircleView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

/**
 * Forwards each Integer bound to subTemp to CircleView.setSubTemp, and leaves formatting and
 * display to the view.
 */
public class CircleViewSubTempAttribute implements OneWayPropertyViewAttribute<CircleView, Integer>
{

	@Override
	public void updateView(CircleView view, Integer value)
	{
		view.setSubTemp(value);
	}

}
