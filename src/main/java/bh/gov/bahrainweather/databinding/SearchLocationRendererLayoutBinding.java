/*
 * Declares the typed handle for the search location row layout. It keeps final references to the
 * row's icon, name text and root container, plus the current view model. Its static factories
 * either inflate the layout or attach to a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads, which do the
 * actual work. The subclass supplies setModel and the update logic, so callers only ever deal with
 * this type.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel;
import bh.gov.bahrainweather.views.BahrainTextView;

public abstract class SearchLocationRendererLayoutBinding extends ViewDataBinding {
  /**
   * The three view fields are final and set once in the constructor, from the view array the
   * subclass maps, so callers can reach each view directly for the life of the binding.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BahrainTextView nameTextView;

  @NonNull
  public final RelativeLayout searchLocationRenderer;

  /**
   * Written only by the subclass's setModel and returned by getModel, so it stays null until a
   * model is set.
   */
  @Bindable
  protected SearchLocationRendererViewModel mModel;

  protected SearchLocationRendererLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, BahrainTextView nameTextView,
      RelativeLayout searchLocationRenderer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.searchLocationRenderer = searchLocationRenderer;
  }

  /**
   * Implementations store and observe the model and schedule a rebind; passing null resets every
   * bound view value.
   */
  public abstract void setModel(@Nullable SearchLocationRendererViewModel model);

  @Nullable
  public SearchLocationRendererViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchLocationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and the inflated tree is added to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchLocationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchLocationRendererLayoutBinding>inflateInternal(inflater, R.layout.search_location_renderer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchLocationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchLocationRendererLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<SearchLocationRendererLayoutBinding>inflateInternal(inflater, R.layout.search_location_renderer_layout, null, false, component);
  }

  @NonNull
  public static SearchLocationRendererLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchLocationRendererLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a search_location_renderer_layout; the result of the shared
    // bind is cast to this type.
    return (SearchLocationRendererLayoutBinding)bind(component, view, R.layout.search_location_renderer_layout);
  }
}
