/*
 * Exposes the warnings screen layout, whose only public view is a RecyclerView, together with a
 * WarningsFragmentViewModel slot. Instances come from the static inflate and bind factories for
 * warnings_fragment_layout. A subclass implements setModel and stores the model in mModel, which
 * getModel returns unchanged.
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

public abstract class WarningsFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setModel runs. The subclass both stores this model and observes it.
   */
  @Bindable
  protected bh.gov.bahrainweather.viewmodels.WarningsFragmentViewModel mModel;

  /**
   * _localFieldCount sets how many observable slots the subclass may register.
   */
  protected WarningsFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(
      @Nullable bh.gov.bahrainweather.viewmodels.WarningsFragmentViewModel model);

  @Nullable
  public bh.gov.bahrainweather.viewmodels.WarningsFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static WarningsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates warnings_fragment_layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<WarningsFragmentLayoutBinding>inflateInternal(inflater, R.layout.warnings_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WarningsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WarningsFragmentLayoutBinding>inflateInternal(inflater, R.layout.warnings_fragment_layout, null, false, component);
  }

  public static WarningsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WarningsFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for an already inflated view, typed for this layout.
    return (WarningsFragmentLayoutBinding)bind(component, view, R.layout.warnings_fragment_layout);
  }
}
