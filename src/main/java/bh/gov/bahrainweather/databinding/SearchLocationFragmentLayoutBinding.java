/*
 * Declares the binding type for the location search layout. It exposes the ListView as
 * searchLocationList and holds the SearchLocationFragmentViewModel that a subclass's setModel
 * stores. It also offers static factories that inflate or bind
 * R.layout.search_location_fragment_layout.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.SearchLocationFragmentViewModel;

public abstract class SearchLocationFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ListView searchLocationList;

  @Bindable
  protected SearchLocationFragmentViewModel mModel;

  protected SearchLocationFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView searchLocationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLocationList = searchLocationList;
  }

  public abstract void setModel(@Nullable SearchLocationFragmentViewModel model);

  @Nullable
  public SearchLocationFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchLocationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each overload without a component passes DataBindingUtil's default component to the matching
    // overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLocationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<SearchLocationFragmentLayoutBinding>inflateInternal(inflater, R.layout.search_location_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchLocationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLocationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchLocationFragmentLayoutBinding>inflateInternal(inflater, R.layout.search_location_fragment_layout, null, false, component);
  }

  @NonNull
  public static SearchLocationFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLocationFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view that was already inflated from this layout.
    return (SearchLocationFragmentLayoutBinding)bind(component, view, R.layout.search_location_fragment_layout);
  }
}
