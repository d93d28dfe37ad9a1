/*
 * Typed handle for wind_renderer_layout. It exposes six views: three ImageViews, a RelativeLayout
 * named compassGroup, a LinearLayout named rightGroup and an IconView, along with a
 * WindRendererViewModel slot. Instances come from the static inflate and bind factories, which
 * supply the layout id. A subclass implements setModel, and getModel returns whatever that
 * subclass stored.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.home.WindRendererViewModel;
import bh.gov.bahrainweather.views.IconView;

public abstract class WindRendererLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView capImageView;

  @NonNull
  public final RelativeLayout compassGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout rightGroup;

  @NonNull
  public final ImageView windArrowImageView;

  @NonNull
  public final IconView windCompassFlagIconView;

  @Bindable
  protected WindRendererViewModel mModel;

  /**
   * The views arrive in the order the subclass passes them and are stored as given.
   * _localFieldCount fixes how many observable slots the subclass may use.
   */
  protected WindRendererLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView capImageView, RelativeLayout compassGroup, ImageView imageView,
      LinearLayout rightGroup, ImageView windArrowImageView, IconView windCompassFlagIconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capImageView = capImageView;
    this.compassGroup = compassGroup;
    this.imageView = imageView;
    this.rightGroup = rightGroup;
    this.windArrowImageView = windArrowImageView;
    this.windCompassFlagIconView = windCompassFlagIconView;
  }

  public abstract void setModel(@Nullable WindRendererViewModel model);

  @Nullable
  public WindRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static WindRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates wind_renderer_layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<WindRendererLayoutBinding>inflateInternal(inflater, R.layout.wind_renderer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WindRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views with no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view itself.
    return ViewDataBinding.<WindRendererLayoutBinding>inflateInternal(inflater, R.layout.wind_renderer_layout, null, false, component);
  }

  public static WindRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindRendererLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view and casts it to this type.
    return (WindRendererLayoutBinding)bind(component, view, R.layout.wind_renderer_layout);
  }
}
