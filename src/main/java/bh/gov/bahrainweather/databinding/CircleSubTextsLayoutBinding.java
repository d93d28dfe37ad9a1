/*
 * Declares the public face of the circle_sub_texts_layout binding: a bindable
 * CircleSubTextsViewModel field with a getter, an abstract setter the concrete subclass
 * implements, and static factories. The non-deprecated inflate and bind overloads fetch
 * DataBindingUtil's default component and delegate to the deprecated ones. Those pass this
 * layout's resource id to the base class and return the typed binding.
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
import bh.gov.bahrainweather.viewmodels.CircleSubTextsViewModel;

public abstract class CircleSubTextsLayoutBinding extends ViewDataBinding {
  /**
   * Holds the model last given to setModel; the subclass writes it and getModel returns it.
   */
  @Bindable
  protected CircleSubTextsViewModel mModel;

  protected CircleSubTextsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable CircleSubTextsViewModel model);

  @Nullable
  public CircleSubTextsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static CircleSubTextsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CircleSubTextsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CircleSubTextsLayoutBinding>inflateInternal(inflater, R.layout.circle_sub_texts_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CircleSubTextsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CircleSubTextsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, leaving it to the caller to attach
    // the root view.
    return ViewDataBinding.<CircleSubTextsLayoutBinding>inflateInternal(inflater, R.layout.circle_sub_texts_layout, null, false, component);
  }

  public static CircleSubTextsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CircleSubTextsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by this layout's id and casts it to this type.
    return (CircleSubTextsLayoutBinding)bind(component, view, R.layout.circle_sub_texts_layout);
  }
}
