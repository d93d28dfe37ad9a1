package bh.gov.bahrainweather.bindings.circle;

import bh.gov.bahrainweather.models.WindUnitModel;
import bh.gov.bahrainweather.views.circle.CircleView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

/**
 * Hands each WindUnitModel bound to windSpeed to CircleView.setWindSpeed unchanged. This attribute
 * does no unit conversion or formatting of its own.
 */
public class CircleViewWindSpeedAttribute implements OneWayPropertyViewAttribute<CircleView, WindUnitModel>
{

	@Override
	public void updateView(CircleView view, WindUnitModel value)
	{
		view.setWindSpeed(value);
	}

}
