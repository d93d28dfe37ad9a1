package bh.gov.bahrainweather.bindings.graphs.sun;

import bh.gov.bahrainweather.views.graphs.SunGraphView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

/**
 * Forwards each Long bound to value to SunGraphView.setValue, and this attribute does no range
 * checking.
 */
public class SunGraphViewValueAttribute implements OneWayPropertyViewAttribute<SunGraphView, Long>
{

	@Override
	public void updateView(SunGraphView view, Long value)
	{
		view.setValue(value);
	}

}
