/*
 * Declares the typed handle for a settings button layout whose content comes entirely from a
 * SettingButtonViewModel. It exposes no views, so callers work only through setModel and getModel.
 * Static factories inflate setting_button_layout or attach to an existing instance of it, and the
 * overloads without a component forward DataBindingUtil's default component.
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
import bh.gov.bahrainweather.viewmodels.SettingButtonViewModel;

public abstract class SettingButtonLayoutBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setModel; getModel returns null before that.
   */
  @Bindable
  protected SettingButtonViewModel mModel;

  /**
   * No view fields are passed up, because the subclass keeps its own private view references.
   */
  protected SettingButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations observe the model so that label, colors and click handling are refreshed
   * whenever it changes.
   */
  public abstract void setModel(@Nullable SettingButtonViewModel model);

  @Nullable
  public SettingButtonViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SettingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SettingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingButtonLayoutBinding>inflateInternal(inflater, R.layout.setting_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SettingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SettingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add the returned root to a parent.
    return ViewDataBinding.<SettingButtonLayoutBinding>inflateInternal(inflater, R.layout.setting_button_layout, null, false, component);
  }

  @NonNull
  public static SettingButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SettingButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a setting_button_layout root; the shared bind result is cast to this type.
    return (SettingButtonLayoutBinding)bind(component, view, R.layout.setting_button_layout);
  }
}
