/*
 * A binding for the change-location checker row. It has no view fields of its own and only holds
 * the StationLocationRendererViewModel. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with the checker layout resource, and the bind overloads cast
 * the base bind result for that layout. The concrete behaviour, including how the model drives the
 * views, lives in the subclass that setModel is implemented by.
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
import bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel;

public abstract class ChangeLocationCheckerLayoutBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setModel and read back by getModel; it is null until a model is set.
   */
  @Bindable
  protected StationLocationRendererViewModel mModel;

  protected ChangeLocationCheckerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * ChangeLocationCheckerLayoutBindingImpl's version also registers the model for property changes
   * and schedules a rebind.
   */
  public abstract void setModel(@Nullable StationLocationRendererViewModel model);

  @Nullable
  public StationLocationRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ChangeLocationCheckerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeLocationCheckerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeLocationCheckerLayoutBinding>inflateInternal(inflater, R.layout.change_location_checker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeLocationCheckerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeLocationCheckerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so no parent layout parameters are applied.
    return ViewDataBinding.<ChangeLocationCheckerLayoutBinding>inflateInternal(inflater, R.layout.change_location_checker_layout, null, false, component);
  }

  public static ChangeLocationCheckerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeLocationCheckerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated from the checker layout instead of inflating a new
    // one.
    return (ChangeLocationCheckerLayoutBinding)bind(component, view, R.layout.change_location_checker_layout);
  }
}
