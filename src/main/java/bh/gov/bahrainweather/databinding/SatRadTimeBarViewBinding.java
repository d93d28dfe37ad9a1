/*
 * Declares the binding type for the time bar layout. It exposes the root LinearLayout and holds
 * the SatRadTimeBarViewModel that a subclass's setModel stores. It also offers static factories
 * that inflate or bind R.layout.sat_rad_time_bar_view.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.satrad.SatRadTimeBarViewModel;

public abstract class SatRadTimeBarViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootGroupView;

  @Bindable
  protected SatRadTimeBarViewModel mModel;

  protected SatRadTimeBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootGroupView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootGroupView = rootGroupView;
  }

  public abstract void setModel(@Nullable SatRadTimeBarViewModel model);

  @Nullable
  public SatRadTimeBarViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SatRadTimeBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each overload without a component passes DataBindingUtil's default component to the matching
    // overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SatRadTimeBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<SatRadTimeBarViewBinding>inflateInternal(inflater, R.layout.sat_rad_time_bar_view, root, attachToRoot, component);
  }

  @NonNull
  public static SatRadTimeBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SatRadTimeBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach returns a detached hierarchy whose root the caller must add to
    // a parent.
    return ViewDataBinding.<SatRadTimeBarViewBinding>inflateInternal(inflater, R.layout.sat_rad_time_bar_view, null, false, component);
  }

  @NonNull
  public static SatRadTimeBarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SatRadTimeBarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that was already inflated from this layout.
    return (SatRadTimeBarViewBinding)bind(component, view, R.layout.sat_rad_time_bar_view);
  }
}
