/*
 * Declares the public face of the change_location_label_layout binding: a bindable
 * StationLocationRendererViewModel field with a getter, an abstract setter the concrete subclass
 * implements, and static factories. Every inflate and bind overload goes through a two-step chain.
 * The short forms fetch DataBindingUtil's default component and pass it to the deprecated forms,
 * which call the base class with this layout's resource id.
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
import bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel;

public abstract class ChangeLocationLabelLayoutBinding extends ViewDataBinding {
  /**
   * Holds the model last given to setModel; the subclass writes it and getModel reads it back.
   */
  @Bindable
  protected StationLocationRendererViewModel mModel;

  protected ChangeLocationLabelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable StationLocationRendererViewModel model);

  @Nullable
  public StationLocationRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ChangeLocationLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeLocationLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeLocationLabelLayoutBinding>inflateInternal(inflater, R.layout.change_location_label_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeLocationLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeLocationLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ChangeLocationLabelLayoutBinding>inflateInternal(inflater, R.layout.change_location_label_layout, null, false, component);
  }

  public static ChangeLocationLabelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeLocationLabelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, using this layout's id to pick the binding, and casts the
    // result to this type.
    return (ChangeLocationLabelLayoutBinding)bind(component, view, R.layout.change_location_label_layout);
  }
}
