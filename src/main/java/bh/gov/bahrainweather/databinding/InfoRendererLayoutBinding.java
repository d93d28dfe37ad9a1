/*
 * Declares the binding for info_renderer_layout, holding the message text view and the
 * InfoRendererViewModel. Its static inflate and bind methods reach ViewDataBinding with that
 * layout id, and setModel is left to a subclass.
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
import bh.gov.bahrainweather.viewmodels.home.InfoRendererViewModel;
import bh.gov.bahrainweather.views.BahrainTextView;

public abstract class InfoRendererLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BahrainTextView messageTextView;

  @Bindable
  protected InfoRendererViewModel mModel;

  /**
   * The text view arrives already found by the subclass and is stored as a public final field.
   */
  protected InfoRendererLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BahrainTextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTextView = messageTextView;
  }

  public abstract void setModel(@Nullable InfoRendererViewModel model);

  @Nullable
  public InfoRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static InfoRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InfoRendererLayoutBinding>inflateInternal(inflater, R.layout.info_renderer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfoRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the inflated view detached.
    return ViewDataBinding.<InfoRendererLayoutBinding>inflateInternal(inflater, R.layout.info_renderer_layout, null, false, component);
  }

  public static InfoRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoRendererLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of info_renderer_layout, and the base bind result is cast to this
    // type.
    return (InfoRendererLayoutBinding)bind(component, view, R.layout.info_renderer_layout);
  }
}
