package bh.gov.bahrainweather.bindings.graphs.sun;

import bh.gov.bahrainweather.views.graphs.SunGraphView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

/**
 * Applies each Integer bound to baseColor to the SunGraphView through setBaseColor, with no
 * conversion in between.
 */
public class SunGraphViewBaseColorAttribute implements OneWayPropertyViewAttribute<SunGraphView, Integer>
{

	@Override
	public void updateView(SunGraphView view, Integer value)
	{
		view.setBaseColor(value);
	}

}
