/*
 * Binds navigation_renderer_layout to a NavigationRendererViewModel. It exposes the layout's icon
 * image and a horizontal separator view as public fields and keeps the current model in mModel. It
 * is created with an inflate overload, which inflates the layout resource and can attach it to a
 * parent, or with bind on a view already inflated from that layout. Overloads without a component
 * argument use DataBindingUtil's default component, and setModel is left to a subclass.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.navigations.NavigationRendererViewModel;

public abstract class NavigationRendererLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final View navigationItemRendererHorizontalSeparator;

  /**
   * Null until a model is set; getModel returns it as is, null included.
   */
  @Bindable
  protected NavigationRendererViewModel mModel;

  /**
   * Stores the two views in the order given; the caller passes the local field count for the
   * observables it watches.
   */
  protected NavigationRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImageView, View navigationItemRendererHorizontalSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.navigationItemRendererHorizontalSeparator = navigationItemRendererHorizontalSeparator;
  }

  public abstract void setModel(@Nullable NavigationRendererViewModel model);

  @Nullable
  public NavigationRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static NavigationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the row layout parameters from that parent
    // without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavigationRendererLayoutBinding>inflateInternal(inflater, R.layout.navigation_renderer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the row is inflated detached and its root layout attributes are not
    // resolved against a container.
    return ViewDataBinding.<NavigationRendererLayoutBinding>inflateInternal(inflater, R.layout.navigation_renderer_layout, null, false, component);
  }

  public static NavigationRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationRendererLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up for the given view against navigation_renderer_layout and casts it to
    // this type.
    return (NavigationRendererLayoutBinding)bind(component, view, R.layout.navigation_renderer_layout);
  }
}
