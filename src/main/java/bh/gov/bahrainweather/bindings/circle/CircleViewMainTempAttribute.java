package bh.gov.bahrainweather.bindings.circle;

import bh.gov.bahrainweather.views.circle.CircleView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

/**
 * Forwards each Integer bound to mainTemp to CircleView.setMainTemp, and leaves formatting and
 * display to the view.
 */
public class CircleViewMainTempAttribute implements OneWayPropertyViewAttribute<CircleView, Integer>
{

	@Override
	public void updateView(CircleView view, Integer value)
	{
		view.setMainTemp(value);
	}

}
