/*
 * Inflates or attaches the current condition renderer layout for the day forecast, and exposes its
 * CircleView and the LinearLayout that groups the minimum and maximum values. The view model it
 * shows is held in mModel and set through the subclass's setModel. Each inflate and bind overload
 * resolves to the same layout resource, and the overloads without a component argument use
 * DataBindingUtil's default component.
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
import bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastCurrentConditionRendererViewModel;
import bh.gov.bahrainweather.views.circle.CircleView;

public abstract class DayForecastCurrrentConditionRendererLayoutBinding extends ViewDataBinding {
  /**
   * The view that the subclass fills with temperatures, texts, wind, icon and gradient colors.
   */
  @NonNull
  public final CircleView circleView;

  /**
   * Has no value bound to it by the subclass. It is exposed for callers to reach the minimum and
   * maximum group directly.
   */
  @NonNull
  public final LinearLayout minMaxGroup;

  /**
   * Null until setModel is called, and read by the subclass on every binding pass.
   */
  @Bindable
  protected DayDetailForecastCurrentConditionRendererViewModel mModel;

  /**
   * The two views come from the subclass's lookup and are stored as public final fields.
   */
  protected DayForecastCurrrentConditionRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      CircleView circleView,
      LinearLayout minMaxGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleView = circleView;
    this.minMaxGroup = minMaxGroup;
  }

  public abstract void setModel(@Nullable DayDetailForecastCurrentConditionRendererViewModel model);

  @Nullable
  public DayDetailForecastCurrentConditionRendererViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated root.
   */
  @NonNull
  public static DayForecastCurrrentConditionRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayForecastCurrrentConditionRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DayForecastCurrrentConditionRendererLayoutBinding>inflateInternal(inflater, R.layout.day_forecast_currrent_condition_renderer_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, and the caller must attach the root view.
   */
  @NonNull
  public static DayForecastCurrrentConditionRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayForecastCurrrentConditionRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DayForecastCurrrentConditionRendererLayoutBinding>inflateInternal(inflater, R.layout.day_forecast_currrent_condition_renderer_layout, null, false, component);
  }

  /**
   * Attaches to an already inflated view of this layout instead of creating new views.
   */
  public static DayForecastCurrrentConditionRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayForecastCurrrentConditionRendererLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DayForecastCurrrentConditionRendererLayoutBinding)bind(component, view, R.layout.day_forecast_currrent_condition_renderer_layout);
  }
}
