package bh.gov.bahrainweather.bindings;

import android.view.View;

import org.robobinding.customviewbinding.CustomViewBinding;

/**
 * Custom view binding for Views; its attributes are mapped in BahrainViewBinding$$VB.
 */
public class BahrainViewBinding extends CustomViewBinding<View>
{
}
