/*
 * Typed handle for web_fragment_layout that gives public access to its WebView and ProgressBar and
 * holds an AbstractViewModel in mModel. Instances come from the static inflate and bind factories.
 * A subclass implements setModel, and getModel returns the stored value.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;

public abstract class WebFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Typed as AbstractViewModel, so any subclass of it can be set. The field is null until setModel
   * runs.
   */
  @Bindable
  protected bh.gov.bahrainweather.viewmodels.AbstractViewModel mModel;

  /**
   * Receives the views the subclass located, progressBar first and then webView. _localFieldCount
   * is the number of observable slots.
   */
  protected WebFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public abstract void setModel(
      @Nullable bh.gov.bahrainweather.viewmodels.AbstractViewModel model);

  @Nullable
  public bh.gov.bahrainweather.viewmodels.AbstractViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static WebFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates web_fragment_layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<WebFragmentLayoutBinding>inflateInternal(inflater, R.layout.web_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WebFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views with no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebFragmentLayoutBinding>inflateInternal(inflater, R.layout.web_fragment_layout, null, false, component);
  }

  public static WebFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view and casts it to this type.
    return (WebFragmentLayoutBinding)bind(component, view, R.layout.web_fragment_layout);
  }
}
