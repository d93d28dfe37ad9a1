/*
 * Declares the typed handle for the text-only search location row layout. It exposes just its root
 * container and the same SearchLocationRendererViewModel type the icon row uses. Static factories
 * either inflate search_location_string_renderer_layout or attach to an existing view of it, and
 * the overloads without a component forward DataBindingUtil's default component. setModel is left
 * to a subclass, which decides which views the model drives.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel;

public abstract class SearchLocationStringRendererLayoutBinding extends ViewDataBinding {
  /**
   * The row's root container, assigned once in the constructor and final afterwards.
   */
  @NonNull
  public final RelativeLayout searchLocationStringRenderer;

  /**
   * Holds whatever the subclass's setModel last stored, and is null until then.
   */
  @Bindable
  protected SearchLocationRendererViewModel mModel;

  protected SearchLocationStringRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout searchLocationStringRenderer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLocationStringRenderer = searchLocationStringRenderer;
  }

  /**
   * Implementations store and observe the model and schedule a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable SearchLocationRendererViewModel model);

  @Nullable
  public SearchLocationRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchLocationStringRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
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
  public static SearchLocationStringRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchLocationStringRendererLayoutBinding>inflateInternal(inflater, R.layout.search_location_string_renderer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchLocationStringRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchLocationStringRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<SearchLocationStringRendererLayoutBinding>inflateInternal(inflater, R.layout.search_location_string_renderer_layout, null, false, component);
  }

  @NonNull
  public static SearchLocationStringRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchLocationStringRendererLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a search_location_string_renderer_layout; the shared bind
    // result is cast to this type.
    return (SearchLocationStringRendererLayoutBinding)bind(component, view, R.layout.search_location_string_renderer_layout);
  }
}
