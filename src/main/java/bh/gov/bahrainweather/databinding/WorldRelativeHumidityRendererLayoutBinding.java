/*
 * Binds the world relative-humidity layout to a WorldRelativeHumidityRendererViewModel. The static
 * inflate and bind factories create or attach a binding for
 * R.layout.world_relative_humidity_renderer_layout, and
 * WorldRelativeHumidityRendererLayoutBindingImpl supplies setModel and the view updates. Unlike
 * the warning binding, no view is exposed as a field; everything shown comes from the model.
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
import bh.gov.bahrainweather.viewmodels.world.WorldRelativeHumidityRendererViewModel;

public abstract class WorldRelativeHumidityRendererLayoutBinding extends ViewDataBinding {
  /**
   * The last model given to setModel. getModel and each binding pass read it.
   */
  @Bindable
  protected WorldRelativeHumidityRendererViewModel mModel;

  /**
   * There are no view parameters, so no view is exposed as a field. The subclass passes 1
   * observable slot, for the model.
   */
  protected WorldRelativeHumidityRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable WorldRelativeHumidityRendererViewModel model);

  @Nullable
  public WorldRelativeHumidityRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static WorldRelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorldRelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<WorldRelativeHumidityRendererLayoutBinding>inflateInternal(inflater, R.layout.world_relative_humidity_renderer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WorldRelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorldRelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the view is not attached and its root's layout params are not
    // resolved against a parent.
    return ViewDataBinding.<WorldRelativeHumidityRendererLayoutBinding>inflateInternal(inflater, R.layout.world_relative_humidity_renderer_layout, null, false, component);
  }

  public static WorldRelativeHumidityRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorldRelativeHumidityRendererLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of world_relative_humidity_renderer_layout for the result to be
    // this type.
    return (WorldRelativeHumidityRendererLayoutBinding)bind(component, view, R.layout.world_relative_humidity_renderer_layout);
  }
}
