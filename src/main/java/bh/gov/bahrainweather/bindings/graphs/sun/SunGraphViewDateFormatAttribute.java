package bh.gov.bahrainweather.bindings.graphs.sun;

import bh.gov.bahrainweather.views.graphs.SunGraphView;

import java.text.SimpleDateFormat;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

/**
 * Applies each SimpleDateFormat bound to dateFormat to the SunGraphView through setDateFormat,
 * with no conversion in between.
 */
public class SunGraphViewDateFormatAttribute implements OneWayPropertyViewAttribute<SunGraphView, SimpleDateFormat>
{

	@Override
	public void updateView(SunGraphView view, SimpleDateFormat value)
	{
		view.setDateFormat(value);
	}

}
