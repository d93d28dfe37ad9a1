/*
 * Declares the typed binding for the tide graph layout. The binding holds a
 * TideGraphRendererViewModel in mModel, leaves setModel abstract, and returns the stored model
 * from getModel. Its static inflate and bind factories are tied to R.layout.tide_renderer_layout.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one.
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
import bh.gov.bahrainweather.viewmodels.home.TideGraphRendererViewModel;

public abstract class TideRendererLayoutBinding extends ViewDataBinding {
    /**
     * Written only by a subclass's setModel; it stays null until a model is set, and getModel
     * returns it as is.
     */
    @Bindable
    protected TideGraphRendererViewModel mModel;
    protected TideRendererLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Left to the concrete binding, which decides how a new model is observed and when the views
     * are refreshed.
     */
    public abstract void setModel(@Nullable TideGraphRendererViewModel Model);
    @Nullable
    public TideGraphRendererViewModel getModel() {
        return mModel;
    }
    public static TideRendererLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TideRendererLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Attaches to root only when attachToRoot is true; root may be null, in which case nothing
        // is attached.
        return ViewDataBinding.<TideRendererLayoutBinding>inflateInternal(inflater, R.layout.tide_renderer_layout, root, attachToRoot, bindingComponent);
    }
    public static TideRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TideRendererLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller must add the returned root view to a hierarchy.
        return ViewDataBinding.<TideRendererLayoutBinding>inflateInternal(inflater, R.layout.tide_renderer_layout, null, false, bindingComponent);
    }
    public static TideRendererLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TideRendererLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result of the superclass bind is cast to this type.
        return (TideRendererLayoutBinding)bind(bindingComponent, view, R.layout.tide_renderer_layout);
    }
}
