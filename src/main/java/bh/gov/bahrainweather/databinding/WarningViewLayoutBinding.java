/*
 * Gives typed access to the warning banner layout: a root LinearLayout holding two BahrainTextView
 * views, caption and text, plus the WarningViewModel bound to them. Callers get an instance from
 * one of the static inflate or bind factories and then hand it a model through setModel, which a
 * subclass implements. getModel returns whatever that subclass last stored in mModel.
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
import bh.gov.bahrainweather.viewmodels.WarningViewModel;
import bh.gov.bahrainweather.views.BahrainTextView;

public abstract class WarningViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BahrainTextView warningViewCaption;

  @NonNull
  public final LinearLayout warningViewRoot;

  @NonNull
  public final BahrainTextView warningViewText;

  @Bindable
  protected WarningViewModel mModel;

  /**
   * The subclass passes in the views it found in the inflated layout. _localFieldCount is how many
   * observable slots the subclass tracks.
   */
  protected WarningViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BahrainTextView warningViewCaption, LinearLayout warningViewRoot, BahrainTextView warningViewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warningViewCaption = warningViewCaption;
    this.warningViewRoot = warningViewRoot;
    this.warningViewText = warningViewText;
  }

  public abstract void setModel(@Nullable WarningViewModel model);

  @Nullable
  public WarningViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static WarningViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using the app's default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates warning_view_layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<WarningViewLayoutBinding>inflateInternal(inflater, R.layout.warning_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WarningViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, so root layout params from the XML are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WarningViewLayoutBinding>inflateInternal(inflater, R.layout.warning_view_layout, null, false, component);
  }

  public static WarningViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WarningViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an already inflated view and narrows it to this
    // type.
    return (WarningViewLayoutBinding)bind(component, view, R.layout.warning_view_layout);
  }
}
