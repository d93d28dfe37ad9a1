/*
 * Declares the typed binding for the sun graph layout. The binding holds a
 * SunGraphRendererViewModel in mModel, leaves setModel abstract, and returns the stored model from
 * getModel. Its static inflate and bind factories are tied to R.layout.sun_renderer_layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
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
import bh.gov.bahrainweather.viewmodels.home.SunGraphRendererViewModel;

public abstract class SunRendererLayoutBinding extends ViewDataBinding {
    /**
     * Written by the concrete setModel; getModel returns it unchanged, so it is null until a model
     * is set.
     */
    @Bindable
    protected SunGraphRendererViewModel mModel;
    protected SunRendererLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * SunRendererLayoutBindingImpl implements this by registering the model for change callbacks,
     * marking it dirty and requesting a rebind.
     */
    public abstract void setModel(@Nullable SunGraphRendererViewModel Model);
    @Nullable
    public SunGraphRendererViewModel getModel() {
        return mModel;
    }
    public static SunRendererLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SunRendererLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SunRendererLayoutBinding>inflateInternal(inflater, R.layout.sun_renderer_layout, root, attachToRoot, bindingComponent);
    }
    public static SunRendererLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SunRendererLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller must place the returned root view itself.
        return ViewDataBinding.<SunRendererLayoutBinding>inflateInternal(inflater, R.layout.sun_renderer_layout, null, false, bindingComponent);
    }
    public static SunRendererLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SunRendererLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SunRendererLayoutBinding)bind(bindingComponent, view, R.layout.sun_renderer_layout);
    }
}
