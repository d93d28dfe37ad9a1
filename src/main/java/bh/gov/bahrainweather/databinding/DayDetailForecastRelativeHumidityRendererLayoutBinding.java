/*
 * Inflates or attaches the relative humidity renderer layout for the day detail forecast and holds
 * the view model it displays. No child view is exposed as a field. Callers reach the views only
 * through the root view, while the subclass writes values into them. Each inflate and bind
 * overload resolves to the same layout resource, and the overloads without a component use
 * DataBindingUtil's default component.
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
import bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastRelativeHumidityRendererViewModel;

public abstract class DayDetailForecastRelativeHumidityRendererLayoutBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setModel, and null until then. The subclass reads it on each
   * binding pass.
   */
  @Bindable
  protected DayDetailForecastRelativeHumidityRendererViewModel mModel;

  /**
   * Takes no view arguments, so this binding exposes no child views publicly.
   */
  protected DayDetailForecastRelativeHumidityRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable DayDetailForecastRelativeHumidityRendererViewModel model);

  @Nullable
  public DayDetailForecastRelativeHumidityRendererViewModel getModel() {
    return mModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller must add the
   * root view to a container itself.
   */
  @NonNull
  public static DayDetailForecastRelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayDetailForecastRelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DayDetailForecastRelativeHumidityRendererLayoutBinding>inflateInternal(inflater, R.layout.day_detail_forecast_relative_humidity_renderer_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all.
   */
  @NonNull
  public static DayDetailForecastRelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayDetailForecastRelativeHumidityRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DayDetailForecastRelativeHumidityRendererLayoutBinding>inflateInternal(inflater, R.layout.day_detail_forecast_relative_humidity_renderer_layout, null, false, component);
  }

  /**
   * Works on a view already inflated from this layout and creates no new views.
   */
  public static DayDetailForecastRelativeHumidityRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayDetailForecastRelativeHumidityRendererLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DayDetailForecastRelativeHumidityRendererLayoutBinding)bind(component, view, R.layout.day_detail_forecast_relative_humidity_renderer_layout);
  }
}
