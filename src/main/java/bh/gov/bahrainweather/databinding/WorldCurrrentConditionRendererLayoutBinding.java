/*
 * Declares the bound views and the bindable model for the world current-condition layout, plus
 * static factories that either inflate that layout or attach to a view already built from it. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and calls
 * the matching overload that takes one. All of them go through ViewDataBinding with the same
 * layout resource, which decides the concrete binding returned.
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
import bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel;
import bh.gov.bahrainweather.views.WarningView;
import bh.gov.bahrainweather.views.circle.WorldCircleView;

public abstract class WorldCurrrentConditionRendererLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WorldCircleView circleView;

  @NonNull
  public final WarningView warningView;

  @Bindable
  protected CurrentConditionRendererViewModel mModel;

  protected WorldCurrrentConditionRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WorldCircleView circleView, WarningView warningView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleView = circleView;
    this.warningView = warningView;
  }

  /**
   * The concrete binding stores the model in mModel, marks it dirty and requests a rebind, so the
   * views follow it.
   */
  public abstract void setModel(@Nullable CurrentConditionRendererViewModel model);

  @Nullable
  public CurrentConditionRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static WorldCurrrentConditionRendererLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorldCurrrentConditionRendererLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated layout is
    // also added to it, as with LayoutInflater.
    return ViewDataBinding.<WorldCurrrentConditionRendererLayoutBinding>inflateInternal(
        inflater, R.layout.world_currrent_condition_renderer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WorldCurrrentConditionRendererLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorldCurrrentConditionRendererLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<WorldCurrrentConditionRendererLayoutBinding>inflateInternal(inflater, R.layout.world_currrent_condition_renderer_layout, null, false, component);
  }

  public static WorldCurrrentConditionRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorldCurrrentConditionRendererLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the cast relies on
    // the view coming from this layout.
    return (WorldCurrrentConditionRendererLayoutBinding)bind(component, view, R.layout.world_currrent_condition_renderer_layout);
  }
}
