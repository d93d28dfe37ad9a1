/*
 * Binds navigation_layout, a drawer screen, to a NavigationViewModel. It exposes the drawer
 * layout, its toolbar, the content frame and the left drawer panel as public fields, and keeps the
 * current model in mModel. Instances come from the inflate overloads, which inflate the layout
 * resource, or from bind, which wraps a view already inflated from it. Overloads without a
 * component argument use DataBindingUtil's default, and the subclass implements setModel and
 * writes the model's values to the views.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.navigations.NavigationViewModel;

public abstract class NavigationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout leftDrawer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setModel is called; getModel returns it as is.
   */
  @Bindable
  protected NavigationViewModel mModel;

  /**
   * The subclass passes the views it found in the inflated tree in this order, and 1 as the local
   * field count for the single observed model.
   */
  protected NavigationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, DrawerLayout drawerLayout, LinearLayout leftDrawer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable NavigationViewModel model);

  @Nullable
  public NavigationViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated drawer to root; false only takes layout parameters from
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavigationLayoutBinding>inflateInternal(inflater, R.layout.navigation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout is inflated detached, with no container to resolve its root
    // layout attributes.
    return ViewDataBinding.<NavigationLayoutBinding>inflateInternal(inflater, R.layout.navigation_layout, null, false, component);
  }

  public static NavigationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up for a view that is expected to be the root of navigation_layout and
    // casts it to this type.
    return (NavigationLayoutBinding)bind(component, view, R.layout.navigation_layout);
  }
}
