/*
 * Abstract data-binding base for the day_renderer_layout view: it exposes the wind arrow image
 * view, holds the bound DayRendererViewModel and offers static factories that inflate the layout
 * or attach to an existing view. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.day_renderer_layout, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setModel and the
 * view-update logic.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.home.DayRendererViewModel;

public abstract class DayRendererLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView windArrowImageView;

  /**
   * Written only by the subclass's setModel, so it is null until a model is set; getModel returns
   * it unchanged.
   */
  @Bindable
  protected DayRendererViewModel mModel;

  protected DayRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      ImageView windArrowImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.windArrowImageView = windArrowImageView;
  }

  public abstract void setModel(@Nullable DayRendererViewModel model);

  @Nullable
  public DayRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static DayRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DayRendererLayoutBinding>inflateInternal(inflater, R.layout.day_renderer_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy itself.
   */
  @NonNull
  public static DayRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DayRendererLayoutBinding>inflateInternal(inflater, R.layout.day_renderer_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DayRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayRendererLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DayRendererLayoutBinding)bind(component, view, R.layout.day_renderer_layout);
  }
}
