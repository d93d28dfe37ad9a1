/*
 * Declares the typed binding for today_renderer_layout. It exposes the layout's RecyclerView,
 * holds the bindable TodayRendererViewModel, and offers static inflate and bind factories. A
 * subclass passes the found views to the constructor and implements setModel.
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
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.home.today.TodayRendererViewModel;

public abstract class TodayRendererLayoutBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view that the subclass found in the layout.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Written by the subclass's setModel. getModel returns it unchanged, so it is null until a
     * model is set.
     */
    @Bindable
    protected TodayRendererViewModel mModel;

    protected TodayRendererLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setModel(@Nullable TodayRendererViewModel Model);
    @Nullable
    public TodayRendererViewModel getModel() {
        return mModel;
    }
    /**
     * The overloads without a component use DataBindingUtil's default component and delegate to
     * the overloads that take one.
     */
    @NonNull
    public static TodayRendererLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TodayRendererLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.today_renderer_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TodayRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container itself.
     */
    @Deprecated
    @NonNull
    public static TodayRendererLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.today_renderer_layout, null, false, bindingComponent);
    }
    @NonNull
    public static TodayRendererLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that is already inflated. The cast holds when the view came from
     * today_renderer_layout.
     */
    @Deprecated
    @NonNull
    public static TodayRendererLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TodayRendererLayoutBinding)bind(bindingComponent, view, R.layout.today_renderer_layout);
    }
}
