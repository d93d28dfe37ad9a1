/*
 * Adapts the ImageView custom binding to RoboBinding's ViewBinding interface. mapBindingAttributes
 * first registers a one-way imageDrawable property, whose attribute pushes each bound Drawable
 * into the ImageView, and then hands the same mappings to the wrapped binding.
 */
package bh.gov.bahrainweather.bindings;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;
import org.robobinding.viewbinding.BindingAttributeMappings;
import org.robobinding.viewbinding.ViewBinding;

public class BahrainImageViewBinding$$VB implements ViewBinding<ImageView>
{

	final BahrainImageViewBinding customViewBinding;

	public BahrainImageViewBinding$$VB(BahrainImageViewBinding customViewBinding)
	{
		this.customViewBinding = customViewBinding;
	}

	@Override
	public void mapBindingAttributes(BindingAttributeMappings<ImageView> attributeMappings)
	{
		attributeMappings.mapOneWayProperty(ImageDrawableAttribute.class, "imageDrawable");
		// This runs after the imageDrawable mapping, so the wrapped binding receives mappings that
		// already hold that attribute.
		customViewBinding.mapBindingAttributes(attributeMappings);
	}

	public static class ImageDrawableAttribute implements OneWayPropertyViewAttribute<ImageView, Drawable>
	{

		@Override
		public void updateView(ImageView view, Drawable value)
		{
			view.setImageDrawable(value);
		}

	}
}
