/*
 * Registers nine one-way CircleView properties with RoboBinding. Each layout attribute name is
 * paired with an attribute class in this package that forwards model values to one CircleView
 * setter. No two-way or event bindings are declared, so values flow only from the model to the
 * view.
 */
package bh.gov.bahrainweather.bindings.circle;

import bh.gov.bahrainweather.views.circle.CircleView;

import org.robobinding.viewbinding.BindingAttributeMappings;
import org.robobinding.viewbinding.ViewBinding;

/**
 * View binding for CircleView.
 */
public class CircleViewBinding implements ViewBinding<CircleView>
{

	public CircleViewBinding()
	{
	}

	@Override
	public void mapBindingAttributes(BindingAttributeMappings<CircleView> attributeMappings)
	{
		attributeMappings.mapOneWayProperty(CircleViewMainTempAttribute.class, "mainTemp");
		attributeMappings.mapOneWayProperty(CircleViewMainTextAttribute.class, "mainText");
		attributeMappings.mapOneWayProperty(CircleViewSubTempAttribute.class, "subTemp");
		attributeMappings.mapOneWayProperty(CircleViewSubTextAttribute.class, "subText");
		attributeMappings.mapOneWayProperty(CircleViewWindDirectionAttribute.class, "windDirection");
		attributeMappings.mapOneWayProperty(CircleViewWindSpeedAttribute.class, "windSpeed");
		// The layout name is weatherIconResId, and it is backed by an Integer attribute passed to
		// setWeatherIconResId.
		attributeMappings.mapOneWayProperty(CircleViewIconAttribute.class, "weatherIconResId");
		attributeMappings.mapOneWayProperty(CircleViewGradient1Attribute.class, "gradientColor1");
		// The two gradient colors are mapped separately, so each can bind to its own model
		// property.
		attributeMappings.mapOneWayProperty(CircleViewGradient2Attribute.class, "gradientColor2");
	}

}
