/*
 * Abstract data-binding base for home_currrent_condition_renderer_layout: it exposes three views
 * of that layout (the circle view, the min/max group and the warning view) and keeps the bound
 * CurrentConditionRendererViewModel. The static inflate and bind factories all call
 * ViewDataBinding.inflateInternal or bind with that layout id.
 * DataBindingUtil.getDefaultComponent() fills in the component when none is passed. The concrete
 * subclass implements setModel and the view updates.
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
import bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel;
import bh.gov.bahrainweather.views.WarningView;
import bh.gov.bahrainweather.views.circle.CircleView;

public abstract class HomeCurrrentConditionRendererLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircleView circleView;

  @NonNull
  public final LinearLayout minMaxGroup;

  @NonNull
  public final WarningView warningView;

  /**
   * Null until the subclass's setModel stores a model; getModel simply returns it.
   */
  @Bindable
  protected CurrentConditionRendererViewModel mModel;

  /**
   * Receives the three public views already located by the subclass; _localFieldCount is the
   * number of observable slots the subclass will register.
   */
  protected HomeCurrrentConditionRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      CircleView circleView,
      LinearLayout minMaxGroup,
      WarningView warningView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleView = circleView;
    this.minMaxGroup = minMaxGroup;
    this.warningView = warningView;
  }

  public abstract void setModel(@Nullable CurrentConditionRendererViewModel model);

  @Nullable
  public CurrentConditionRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static HomeCurrrentConditionRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeCurrrentConditionRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeCurrrentConditionRendererLayoutBinding>inflateInternal(inflater, R.layout.home_currrent_condition_renderer_layout, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the caller must add the returned root to a layout.
   */
  @NonNull
  public static HomeCurrrentConditionRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeCurrrentConditionRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeCurrrentConditionRendererLayoutBinding>inflateInternal(inflater, R.layout.home_currrent_condition_renderer_layout, null, false, component);
  }

  /**
   * Binds to an existing view from this layout rather than inflating a new one.
   */
  public static HomeCurrrentConditionRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeCurrrentConditionRendererLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeCurrrentConditionRendererLayoutBinding)bind(component, view, R.layout.home_currrent_condition_renderer_layout);
  }
}
