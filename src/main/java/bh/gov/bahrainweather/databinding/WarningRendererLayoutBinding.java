/*
 * Binds the warning renderer layout to a WarningRendererViewModel. The static inflate and bind
 * factories create or attach a binding for R.layout.warning_renderer_layout, and
 * WarningRendererLayoutBindingImpl supplies setModel and the view updates. Callers keep the
 * returned binding, give it a model through setModel, and can reach the message view directly
 * through messageTextView.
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
import bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel;
import bh.gov.bahrainweather.views.BahrainTextView;

public abstract class WarningRendererLayoutBinding extends ViewDataBinding {
  /**
   * The one view exposed publicly. The subclass passes it in from its view array and writes the
   * model's text into it.
   */
  @NonNull
  public final BahrainTextView messageTextView;

  /**
   * The last model given to setModel. getModel reads it back, and each binding pass reads it.
   */
  @Bindable
  protected WarningRendererViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the binding watches. The subclass passes 1,
   * for the model.
   */
  protected WarningRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      BahrainTextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTextView = messageTextView;
  }

  public abstract void setModel(@Nullable WarningRendererViewModel model);

  @Nullable
  public WarningRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static WarningRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<WarningRendererLayoutBinding>inflateInternal(inflater, R.layout.warning_renderer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WarningRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the view is not attached and its root's layout params are not
    // resolved against a parent.
    return ViewDataBinding.<WarningRendererLayoutBinding>inflateInternal(inflater, R.layout.warning_renderer_layout, null, false, component);
  }

  public static WarningRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WarningRendererLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of warning_renderer_layout for the result to be this type.
    return (WarningRendererLayoutBinding)bind(component, view, R.layout.warning_renderer_layout);
  }
}
