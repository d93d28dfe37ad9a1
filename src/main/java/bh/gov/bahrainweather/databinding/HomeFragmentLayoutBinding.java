/*
 * Declares the binding for home_fragment_layout, holding the recycler view, the swipe refresh
 * layout and the HomeFragmentViewModel. Its static inflate and bind methods all reach
 * ViewDataBinding with that layout id. Subclasses implement setModel and write mModel.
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
import bh.gov.bahrainweather.viewmodels.home.HomeFragmentViewModel;
import bh.gov.bahrainweather.views.BahrainRecyclerView;
import bh.gov.bahrainweather.views.BahrainSwipeRefreshLayout;

public abstract class HomeFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BahrainRecyclerView recyclerView;

  @NonNull
  public final BahrainSwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected HomeFragmentViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register.
   */
  protected HomeFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BahrainRecyclerView recyclerView, BahrainSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setModel(@Nullable HomeFragmentViewModel model);

  @Nullable
  public HomeFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass the default one from DataBindingUtil to the deprecated
    // form that takes it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentLayoutBinding>inflateInternal(inflater, R.layout.home_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means a null root and attachToRoot false, so the view comes back
    // detached.
    return ViewDataBinding.<HomeFragmentLayoutBinding>inflateInternal(inflater, R.layout.home_fragment_layout, null, false, component);
  }

  public static HomeFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of home_fragment_layout, and the result of the base bind is cast
    // to this type.
    return (HomeFragmentLayoutBinding)bind(component, view, R.layout.home_fragment_layout);
  }
}
