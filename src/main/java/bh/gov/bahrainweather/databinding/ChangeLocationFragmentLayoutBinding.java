/*
 * A binding for the change-location fragment layout. It exposes that layout's RecyclerView as a
 * field and holds the ChangeLocationViewModel passed to setModel. The static inflate overloads all
 * end in ViewDataBinding.inflateInternal with the fragment layout resource, and the bind overloads
 * cast the base bind result for that layout. Callers reach the list through the recyclerView field
 * to attach an adapter, while the subclass behind setModel drives the bound expressions.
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
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.ChangeLocationViewModel;

public abstract class ChangeLocationFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Taken from the inflated layout and passed in by the subclass constructor; it is not reassigned
   * afterwards.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by the subclass's setModel and read back by getModel; it is null until a model is set.
   */
  @Bindable
  protected ChangeLocationViewModel mModel;

  protected ChangeLocationFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable ChangeLocationViewModel model);

  @Nullable
  public ChangeLocationViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ChangeLocationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeLocationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so with a root the parent's layout parameters
    // apply.
    return ViewDataBinding.<ChangeLocationFragmentLayoutBinding>inflateInternal(inflater, R.layout.change_location_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeLocationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeLocationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so no parent layout parameters are applied.
    return ViewDataBinding.<ChangeLocationFragmentLayoutBinding>inflateInternal(inflater, R.layout.change_location_fragment_layout, null, false, component);
  }

  public static ChangeLocationFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeLocationFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated from the fragment layout instead of inflating a new
    // one.
    return (ChangeLocationFragmentLayoutBinding)bind(component, view, R.layout.change_location_fragment_layout);
  }
}
