package bh.gov.bahrainweather.bindings;

import android.widget.ImageView;

import org.robobinding.customviewbinding.CustomViewBinding;

/**
 * Custom view binding for ImageViews; its attributes are mapped in BahrainImageViewBinding$$VB.
 */
public class BahrainImageViewBinding extends CustomViewBinding<ImageView>
{
}
