/*
 * Declares the typed handle for the settings screen layout. It exposes three button bar views, for
 * language, temperature and wind speed, along with a SettingsFragmentViewModel slot. Static
 * factories inflate settings_fragment_layout or attach to an already inflated copy of it. The
 * overloads without a component forward DataBindingUtil's default component to the deprecated
 * ones, which do the work. The abstract setModel leaves storing the model to a subclass.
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
import bh.gov.bahrainweather.viewmodels.SettingsFragmentViewModel;
import bh.gov.bahrainweather.views.settings.LanguageButtonsBarView;
import bh.gov.bahrainweather.views.settings.TemperatureButtonsBarView;
import bh.gov.bahrainweather.views.settings.WindSpeedButtonsBarView;

public abstract class SettingsFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Each bar is final and set once in the constructor, so callers can reach it directly for the
   * life of the binding.
   */
  @NonNull
  public final LanguageButtonsBarView languageSettings;

  @NonNull
  public final TemperatureButtonsBarView temperatureSettings;

  @NonNull
  public final WindSpeedButtonsBarView windSpeedSettings;

  /**
   * The last model written by an implementation of setModel; null before that.
   */
  @Bindable
  protected SettingsFragmentViewModel mModel;

  protected SettingsFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LanguageButtonsBarView languageSettings, TemperatureButtonsBarView temperatureSettings,
      WindSpeedButtonsBarView windSpeedSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageSettings = languageSettings;
    this.temperatureSettings = temperatureSettings;
    this.windSpeedSettings = windSpeedSettings;
  }

  /**
   * The class stores nothing here itself, so getModel reflects only what an implementation writes
   * into mModel.
   */
  public abstract void setModel(@Nullable SettingsFragmentViewModel model);

  @Nullable
  public SettingsFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SettingsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and the tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SettingsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsFragmentLayoutBinding>inflateInternal(inflater, R.layout.settings_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SettingsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root.
    return ViewDataBinding.<SettingsFragmentLayoutBinding>inflateInternal(inflater, R.layout.settings_fragment_layout, null, false, component);
  }

  @NonNull
  public static SettingsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SettingsFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of settings_fragment_layout; the shared bind result is cast to
    // this type.
    return (SettingsFragmentLayoutBinding)bind(component, view, R.layout.settings_fragment_layout);
  }
}
