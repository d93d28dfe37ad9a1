/*
 * Adapts the plain View custom binding for RoboBinding. It registers three one-way properties:
 * backgroundColor, background and rotation. Each is backed by a nested attribute class that
 * forwards the bound value to the matching View setter. The same mappings are then passed to the
 * wrapped binding for any further attributes it adds.
 */
package bh.gov.bahrainweather.bindings;

import android.graphics.drawable.Drawable;
import android.view.View;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;
import org.robobinding.viewbinding.BindingAttributeMappings;
import org.robobinding.viewbinding.ViewBinding;

public class BahrainViewBinding$$VB implements ViewBinding<View>
{

	final BahrainViewBinding customViewBinding;

	public BahrainViewBinding$$VB(BahrainViewBinding customViewBinding)
	{
		this.customViewBinding = customViewBinding;
	}

	@Override
	public void mapBindingAttributes(BindingAttributeMappings<View> attributeMappings)
	{
		attributeMappings.mapOneWayProperty(BackgroundColorAttribute.class, "backgroundColor");
		attributeMappings.mapOneWayProperty(BackgroundAttribute.class, "background");
		attributeMappings.mapOneWayProperty(RotationAttribute.class, "rotation");
		// Delegation comes last, so the three mappings above are already registered when the
		// wrapped binding sees the mappings.
		customViewBinding.mapBindingAttributes(attributeMappings);
	}

	public static class BackgroundColorAttribute implements OneWayPropertyViewAttribute<View, Integer>
	{

		@Override
		public void updateView(View view, Integer value)
		{
			// View.setBackgroundColor takes an int, so the boxed Integer is unboxed here, and a
			// null color throws a NullPointerException.
			view.setBackgroundColor(value);
		}

	}
	public static class BackgroundAttribute implements OneWayPropertyViewAttribute<View, Drawable>
	{
		@Override
		public void updateView(View view, Drawable value)
		{
			view.setBackground(value);
		}

	}
	public static class RotationAttribute implements OneWayPropertyViewAttribute<View, Float>
	{

		@Override
		public void updateView(View view, Float value)
		{
			// The Float is unboxed for View.setRotation, so a null value throws as well.
			view.setRotation(value);
		}

	}
}
