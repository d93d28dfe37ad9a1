package bh.gov.bahrainweather.bindings.circle;

import bh.gov.bahrainweather.views.circle.CircleView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

/**
 * Forwards each String bound to subText to CircleView.setSubText unchanged, leaving any null
 * handling to the view.
 */
public class CircleViewSubTextAttribute implements OneWayPropertyViewAttribute<CircleView, String>
{

	@Override
	public void updateView(CircleView view, String value)
	{
		view.setSubText(value);
	}

}
