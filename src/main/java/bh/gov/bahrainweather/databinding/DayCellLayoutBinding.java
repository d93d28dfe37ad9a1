/*
 * Declares the public face of the day_cell_layout binding: the wind arrow ImageView as a public
 * field, a bindable DayCellViewModel with a getter, an abstract setter the concrete subclass
 * implements, and static factories. The non-deprecated inflate and bind overloads fetch
 * DataBindingUtil's default component and forward it to the deprecated forms. Those hand this
 * layout's resource id to the base class.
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
import bh.gov.bahrainweather.viewmodels.home.today.DayCellViewModel;

public abstract class DayCellLayoutBinding extends ViewDataBinding {
  /**
   * The wind arrow is exposed here because the concrete subclass receives it from slot 4 and
   * rotates it in executeBindings.
   */
  @NonNull
  public final ImageView windArrowImageView;

  @Bindable
  protected DayCellViewModel mModel;

  protected DayCellLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      ImageView windArrowImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from the subclass constructor and final afterwards, so the arrow reference never
    // changes for this binding.
    this.windArrowImageView = windArrowImageView;
  }

  public abstract void setModel(@Nullable DayCellViewModel model);

  @Nullable
  public DayCellViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static DayCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DayCellLayoutBinding>inflateInternal(inflater, R.layout.day_cell_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DayCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DayCellLayoutBinding>inflateInternal(inflater, R.layout.day_cell_layout, null, false, component);
  }

  public static DayCellLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayCellLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DayCellLayoutBinding)bind(component, view, R.layout.day_cell_layout);
  }
}
