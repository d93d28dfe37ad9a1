/*
 * Gives typed entry points to the splash screen layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.splash_screen_layout, and each bind overload ends
 * in the superclass bind, cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. The class
 * declares no model field or setter.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;

public abstract class SplashScreenLayoutBinding extends ViewDataBinding {
    
    /**
     * _localFieldCount is the number of observed field slots the subclass tracks.
     */
    protected SplashScreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    
    public static SplashScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    
    @Deprecated
    public static SplashScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.splash_screen_layout, root, attachToRoot, bindingComponent);
    }
    
    
    public static SplashScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    
    @Deprecated
    public static SplashScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.splash_screen_layout, null, false, bindingComponent);
    }
    
    
    public static SplashScreenLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    
    @Deprecated
    public static SplashScreenLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SplashScreenLayoutBinding)bind(bindingComponent, view, R.layout.splash_screen_layout);
    }
}
