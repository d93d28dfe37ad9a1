/*
 * Gives typed access to the views of sat_rad_fragment_layout, along with a slot for a
 * SatRadFragmentViewModel. The views are a map, a control bar, a time bar, a tooltip, a button bar
 * with fullscreen and legend buttons, and a legend image. A subclass looks the views up and passes
 * them to the constructor, which stores them in public final fields. The static inflate and bind
 * methods create such a binding for the layout, using DataBindingUtil's default component unless
 * one is given.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel;
import bh.gov.bahrainweather.views.satrad.SatRadControlBarView;
import bh.gov.bahrainweather.views.satrad.SatRadImageButton;
import bh.gov.bahrainweather.views.satrad.SatRadTimeBarView;
import bh.gov.bahrainweather.views.satrad.ToolTipView;

import com.google.android.gms.maps.MapView;

public abstract class SatRadFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned, so callers can use it as
   * soon as inflate or bind returns.
   */
  @NonNull
  public final SatRadControlBarView controlBarView;

  @NonNull
  public final SatRadImageButton fullScreenButton;

  @NonNull
  public final SatRadImageButton legendButton;

  @NonNull
  public final ImageView legendImage;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout satRadButtonBar;

  @NonNull
  public final SatRadTimeBarView timeBarView;

  @NonNull
  public final ToolTipView toolTipView;

  /**
   * Written only by the subclass's setModel; getModel returns it as is, so it is null before a
   * model is set.
   */
  @Bindable
  protected SatRadFragmentViewModel mModel;

  /**
   * Views must be passed in this parameter order. _localFieldCount is the number of observable
   * slots the subclass watches.
   */
  protected SatRadFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      SatRadControlBarView controlBarView,
      SatRadImageButton fullScreenButton,
      SatRadImageButton legendButton,
      ImageView legendImage,
      MapView mapView,
      LinearLayout satRadButtonBar,
      SatRadTimeBarView timeBarView,
      ToolTipView toolTipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlBarView = controlBarView;
    this.fullScreenButton = fullScreenButton;
    this.legendButton = legendButton;
    this.legendImage = legendImage;
    this.mapView = mapView;
    this.satRadButtonBar = satRadButtonBar;
    this.timeBarView = timeBarView;
    this.toolTipView = toolTipView;
  }

  /**
   * The subclass must store the model in mModel and schedule a rebind.
   */
  public abstract void setModel(@Nullable SatRadFragmentViewModel model);

  @Nullable
  public SatRadFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SatRadFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; root also supplies its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SatRadFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SatRadFragmentLayoutBinding>inflateInternal(inflater, R.layout.sat_rad_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SatRadFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SatRadFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<SatRadFragmentLayoutBinding>inflateInternal(inflater, R.layout.sat_rad_fragment_layout, null, false, component);
  }

  public static SatRadFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SatRadFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of sat_rad_fragment_layout; the binding found for it is cast to
    // this type.
    return (SatRadFragmentLayoutBinding)bind(component, view, R.layout.sat_rad_fragment_layout);
  }
}
