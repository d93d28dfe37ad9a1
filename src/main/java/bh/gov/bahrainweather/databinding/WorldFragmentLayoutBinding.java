/*
 * Declares the world screen binding's recycler view, swipe-refresh layout and bindable
 * WorldFragmentViewModel, with static factories that inflate world_fragment_layout or bind to a
 * view already built from it. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one. All of them
 * end in ViewDataBinding with that same layout id.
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
import bh.gov.bahrainweather.viewmodels.world.WorldFragmentViewModel;
import bh.gov.bahrainweather.views.BahrainRecyclerView;
import bh.gov.bahrainweather.views.BahrainSwipeRefreshLayout;

public abstract class WorldFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BahrainRecyclerView recyclerView;

  @NonNull
  public final BahrainSwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected WorldFragmentViewModel mModel;

  protected WorldFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BahrainRecyclerView recyclerView,
      BahrainSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setModel(@Nullable WorldFragmentViewModel model);

  @Nullable
  public WorldFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static WorldFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorldFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated layout is
    // also added to it, as with LayoutInflater.
    return ViewDataBinding.<WorldFragmentLayoutBinding>inflateInternal(inflater, R.layout.world_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WorldFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorldFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root view itself.
    return ViewDataBinding.<WorldFragmentLayoutBinding>inflateInternal(inflater, R.layout.world_fragment_layout, null, false, component);
  }

  public static WorldFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorldFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding built for the view, so the view must come from
    // world_fragment_layout for the cast to hold.
    return (WorldFragmentLayoutBinding)bind(component, view, R.layout.world_fragment_layout);
  }
}
