package bh.gov.bahrainweather.bindings.circle;

import bh.gov.bahrainweather.views.circle.CircleView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

/**
 * Applies each Integer bound to gradientColor2 to the CircleView through setGradientColor2, with
 * no conversion in between.
 */
public class CircleViewGradient2Attribute implements OneWayPropertyViewAttribute<CircleView, Integer>
{

	@Override
	public void updateView(CircleView view, Integer value)
	{
		view.setGradientColor2(value);
	}

}
