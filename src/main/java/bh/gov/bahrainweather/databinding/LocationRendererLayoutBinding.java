/*
 * Binds the location_renderer_layout row to a StationLocationRendererViewModel. It exposes five of
 * the row's views as public fields and keeps the current model in mModel. Callers get an instance
 * from an inflate overload, which inflates the layout resource, or from bind, which wraps a view
 * already inflated from it. Overloads without a component argument use DataBindingUtil's default
 * component, and the concrete subclass supplies setModel and the view updates.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel;
import bh.gov.bahrainweather.views.BahrainTextView;

public abstract class LocationRendererLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BahrainTextView nameTextView;

  @NonNull
  public final LinearLayout rightGroup;

  @NonNull
  public final ImageView windArrowImageView;

  /**
   * Read by getModel and written by the subclass's setModel; it stays null until a model is set
   * and can be set back to null.
   */
  @Bindable
  protected StationLocationRendererViewModel mModel;

  /**
   * _localFieldCount is how many observable objects the binding watches; the subclass passes 1,
   * for the model alone.
   */
  protected LocationRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView favouriteIcon, ImageView imageView, BahrainTextView nameTextView,
      LinearLayout rightGroup, ImageView windArrowImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favouriteIcon = favouriteIcon;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.rightGroup = rightGroup;
    this.windArrowImageView = windArrowImageView;
  }

  public abstract void setModel(@Nullable StationLocationRendererViewModel model);

  @Nullable
  public StationLocationRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LocationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root; false only uses root, when given, for the
    // row's layout parameters.
    return ViewDataBinding.<LocationRendererLayoutBinding>inflateInternal(inflater, R.layout.location_renderer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LocationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the row is inflated detached, and its root layout attributes are not
    // resolved against any container.
    return ViewDataBinding.<LocationRendererLayoutBinding>inflateInternal(inflater, R.layout.location_renderer_layout, null, false, component);
  }

  public static LocationRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationRendererLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of location_renderer_layout, since the result
    // is cast to this binding type.
    return (LocationRendererLayoutBinding)bind(component, view, R.layout.location_renderer_layout);
  }
}
