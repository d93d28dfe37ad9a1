/*
 * A binding for the chance-of-rain layout. It exposes the icon view and the right-hand group as
 * fields, holds the ChanceOfRainRendererViewModel passed to setModel, and offers static inflate
 * and bind entry points. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * same layout resource. Every bind overload casts the base bind result for that layout, so the
 * concrete class returned is whichever one the data binding library maps to the layout.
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
import bh.gov.bahrainweather.viewmodels.home.ChanceOfRainRendererViewModel;
import bh.gov.bahrainweather.views.IconView;

public abstract class ChanceOfRainRendererLayoutBinding extends ViewDataBinding {
  @NonNull
  public final IconView iconView;

  @NonNull
  public final LinearLayout rightGroup;

  /**
   * Only a subclass's setModel writes this field; getModel reads it back, and it is null until a
   * model is set.
   */
  @Bindable
  protected ChanceOfRainRendererViewModel mModel;

  protected ChanceOfRainRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconView iconView, LinearLayout rightGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rightGroup = rightGroup;
  }

  public abstract void setModel(@Nullable ChanceOfRainRendererViewModel model);

  @Nullable
  public ChanceOfRainRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ChanceOfRainRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChanceOfRainRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so with a root the parent's layout parameters
    // apply.
    return ViewDataBinding.<ChanceOfRainRendererLayoutBinding>inflateInternal(inflater, R.layout.chance_of_rain_renderer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChanceOfRainRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChanceOfRainRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so no parent layout parameters are applied.
    return ViewDataBinding.<ChanceOfRainRendererLayoutBinding>inflateInternal(inflater, R.layout.chance_of_rain_renderer_layout, null, false, component);
  }

  public static ChanceOfRainRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChanceOfRainRendererLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated from the chance-of-rain layout instead of inflating a
    // new one.
    return (ChanceOfRainRendererLayoutBinding)bind(component, view, R.layout.chance_of_rain_renderer_layout);
  }
}
