/*
 * Gives a typed handle on relative_humidity_renderer_layout that holds a
 * RelativeHumidityRendererViewModel, along with static factories that inflate the layout or bind
 * an existing view. The inflate and bind overloads that take no component pass DataBindingUtil's
 * default component to the overloads that take one. Those overloads hand the layout id to
 * ViewDataBinding, which creates the concrete binding.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.home.RelativeHumidityRendererViewModel;

public abstract class RelativeHumidityRendererLayoutBinding extends ViewDataBinding {
  /**
   * Holds the last model given to setModel; only the subclass writes it, and getModel returns it
   * unchanged, so it is null until a model is set.
   */
  @Bindable
  protected RelativeHumidityRendererViewModel mModel;

  protected RelativeHumidityRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass must store the model in mModel, watch it for property changes and schedule a
   * rebind.
   */
  public abstract void setModel(@Nullable RelativeHumidityRendererViewModel model);

  @Nullable
  public RelativeHumidityRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static RelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; root also supplies the layout
    // parameters for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RelativeHumidityRendererLayoutBinding>inflateInternal(inflater, R.layout.relative_humidity_renderer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout is inflated detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<RelativeHumidityRendererLayoutBinding>inflateInternal(inflater, R.layout.relative_humidity_renderer_layout, null, false, component);
  }

  public static RelativeHumidityRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RelativeHumidityRendererLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of relative_humidity_renderer_layout; the binding found for it is
    // cast to this type.
    return (RelativeHumidityRendererLayoutBinding)bind(component, view, R.layout.relative_humidity_renderer_layout);
  }
}
