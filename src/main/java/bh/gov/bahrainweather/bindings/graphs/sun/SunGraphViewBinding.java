/*
 * Registers five one-way SunGraphView properties with RoboBinding: dateFormat, minValue, maxValue,
 * value and baseColor. Each is mapped to an attribute class in this package that calls the
 * matching SunGraphView setter, so model changes flow only into the view.
 */
package bh.gov.bahrainweather.bindings.graphs.sun;

import bh.gov.bahrainweather.views.graphs.SunGraphView;

import org.robobinding.viewbinding.BindingAttributeMappings;
import org.robobinding.viewbinding.ViewBinding;

/**
 * View binding for SunGraphView.
 */
public class SunGraphViewBinding implements ViewBinding<SunGraphView>
{

	public SunGraphViewBinding()
	{
	}

	@Override
	public void mapBindingAttributes(BindingAttributeMappings<SunGraphView> attributeMappings)
	{
		attributeMappings.mapOneWayProperty(SunGraphViewDateFormatAttribute.class, "dateFormat");
		attributeMappings.mapOneWayProperty(SunGraphViewMinValueAttribute.class, "minValue");
		// minValue, maxValue and value all carry Long values, and each is bound separately.
		attributeMappings.mapOneWayProperty(SunGraphViewMaxValueAttribute.class, "maxValue");
		attributeMappings.mapOneWayProperty(SunGraphViewValueAttribute.class, "value");
		attributeMappings.mapOneWayProperty(SunGraphViewBaseColorAttribute.class, "baseColor");
	}

}
