/*
 * Inflates or attaches the day detail forecast fragment layout, and gives typed access to its
 * RecyclerView and to the view model the layout shows. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout resource, so all of them give a
 * binding for that one layout. The overloads without a component argument pass DataBindingUtil's
 * default component. The subclass supplies setModel, which stores the model in mModel and
 * schedules a refresh of the views.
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
import bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastFragmentViewModel;

public abstract class DayDetailForecastFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only through setModel in the subclass, and null until a model is set. getModel returns
   * it, and the subclass reads it whenever it pushes values to the views.
   */
  @Bindable
  protected DayDetailForecastFragmentViewModel mModel;

  protected DayDetailForecastFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable DayDetailForecastFragmentViewModel model);

  @Nullable
  public DayDetailForecastFragmentViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the returned binding's root
   * view is not added to it.
   */
  @NonNull
  public static DayDetailForecastFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayDetailForecastFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DayDetailForecastFragmentLayoutBinding>inflateInternal(inflater, R.layout.day_detail_forecast_fragment_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static DayDetailForecastFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayDetailForecastFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DayDetailForecastFragmentLayoutBinding>inflateInternal(inflater, R.layout.day_detail_forecast_fragment_layout, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from this layout instead of inflating a new one.
   */
  public static DayDetailForecastFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayDetailForecastFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DayDetailForecastFragmentLayoutBinding)bind(component, view, R.layout.day_detail_forecast_fragment_layout);
  }
}
