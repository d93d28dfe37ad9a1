/*
 * Binds a VisualForecastFragmentViewModel to a ParalaxLayout root holding a map, a control bar,
 * fullscreen, legend and play buttons, a legend image and three selectable
 * VisualForecastImageButtons. The constructor receives fifteen views from mapBindings, hands
 * eleven of them to the base type and keeps four, then marks everything dirty. A model replacement
 * or a property callback sets bits in mDirtyFlags and requests a rebind. executeBindings then
 * reads only the changed model values and sets the blur image path and the selected states. Only
 * when the model was replaced or everything was invalidated does it also route seven click
 * listeners to the model's click methods, through reusable listener objects.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;

public class VisualForecastFragmentLayoutBindingImpl extends VisualForecastFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids carry no binding expressions but are needed by the base type, so
        // mapBindings stores them at indexes 8 to 14, next to the tagged views at 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 8);
        sViewsWithIds.put(R.id.satRadButtonBar, 9);
        sViewsWithIds.put(R.id.controlBarView, 10);
        sViewsWithIds.put(R.id.controlBarViewGroup, 11);
        sViewsWithIds.put(R.id.legendImageGroup, 12);
        sViewsWithIds.put(R.id.loadingGroupView, 13);
        sViewsWithIds.put(R.id.loadingTextView, 14);
    }
    // views
    @NonNull
    private final bh.gov.bahrainweather.views.paralax.ParalaxLayout mboundView0;
    /**
     * mboundView4, mboundView5 and mboundView6 receive the rain, wind and temperature click
     * listeners. Their selected states come from rainSelected, windSelected and pressureSelected,
     * in that order.
     */
    @NonNull
    private final bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton mboundView4;
    @NonNull
    private final bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton mboundView5;
    @NonNull
    private final bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton mboundView6;
    // listeners
    @Nullable
    private OnClickListenerImpl mModelFullscreenClickEventAndroidViewViewOnClickListener;
    /**
     * Each listener field stays null until executeBindings first needs it with a non-null model;
     * after that the same object is reused and only its model is replaced.
     */
    @Nullable
    private OnClickListenerImpl1 mModelLegendClickEventAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mModelLegendImageClickEventAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mModelRainClickEventAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mModelWindClickEventAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl5 mModelTemperatureClickEventAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl6 mModelPlayClickEventAndroidViewViewOnClickListener;

    public VisualForecastFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 to 7 come from binding tags and 8 to 14 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VisualForecastFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not by index. The order is
        // control bar 10, its group 11, fullscreen button 1, legend button 2, legend image 3,
        // groups 12 and 13, loading text 14, map 8, play button 7 and button bar 9.
        super(bindingComponent, root, 1
            , (bh.gov.bahrainweather.views.satrad.VisualForecastControlBarView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton) bindings[1]
            , (bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (bh.gov.bahrainweather.views.BahrainTextView) bindings[14]
            , (com.google.android.gms.maps.MapView) bindings[8]
            , (bh.gov.bahrainweather.views.visualforecast.VisualForecastPlayImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Tags are cleared only on the views with binding expressions, indexes 0 to 7.
        this.fullScreenButton.setTag(null);
        this.legendButton.setTag(null);
        this.legendImage.setTag(null);
        this.mboundView0 = (bh.gov.bahrainweather.views.paralax.ParalaxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.playStopImageButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty, replacing the all-ones starting value of mDirtyFlags with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, including the listener mask 0x21,
                // so one full pass sets every view and every listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false, and a value of the
        // wrong type fails the cast.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel Model) {
        // Moves the property listener from the previous model to this one, or removes it for null,
        // so that changes arrive in onFieldChange at slot 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in every mask, so a new model re-reads every value and reattaches all seven
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel Model, int fieldId) {
        // Bits: 0x1 for the whole model, 0x2 for paralaxBlurImagePath, 0x4 for rainSelected, 0x8
        // for windSelected and 0x10 for pressureSelected. Any other property returns false and
        // sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.paralaxBlurImagePath) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.rainSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.windSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.pressureSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are applied when the model is null: a null image path, all three buttons
        // unselected and no click listeners.
        java.lang.String modelParalaxBlurImagePath = null;
        boolean modelRainSelected = false;
        boolean modelWindSelected = false;
        boolean modelPressureSelected = false;
        android.view.View.OnClickListener modelFullscreenClickEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelLegendClickEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelLegendImageClickEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelRainClickEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelWindClickEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelTemperatureClickEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelPlayClickEventAndroidViewViewOnClickListener = null;
        bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel model = mModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Each value mask is its own bit plus 0x1 and 0x20. For example, a rainSelected change
            // alone sets 0x4, which matches only 0x25, so just mboundView4's selected state
            // changes and the listeners are left as they are.
            if ((dirtyFlags & 0x23L) != 0) {
                    if (model != null) {
                        // read model.paralaxBlurImagePath
                        modelParalaxBlurImagePath = model.getParalaxBlurImagePath();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (model != null) {
                        // read model.rainSelected
                        modelRainSelected = model.isRainSelected();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (model != null) {
                        // read model.windSelected
                        modelWindSelected = model.isWindSelected();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.pressureSelected
                        modelPressureSelected = model.isPressureSelected();
                    }
            }
            // Listeners are refreshed only for 0x21, a new model or a full refresh, because a
            // property change leaves the model reference unchanged. Each listener object is
            // created on first use, kept in its field and pointed at the current model through
            // setValue.
            if ((dirtyFlags & 0x21L) != 0) {
                    if (model != null) {
                        // read model::fullscreenClickEvent
                        modelFullscreenClickEventAndroidViewViewOnClickListener = (((mModelFullscreenClickEventAndroidViewViewOnClickListener == null) ? (mModelFullscreenClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelFullscreenClickEventAndroidViewViewOnClickListener).setValue(model));
                        // read model::legendClickEvent
                        modelLegendClickEventAndroidViewViewOnClickListener = (((mModelLegendClickEventAndroidViewViewOnClickListener == null) ? (mModelLegendClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelLegendClickEventAndroidViewViewOnClickListener).setValue(model));
                        // read model::legendImageClickEvent
                        modelLegendImageClickEventAndroidViewViewOnClickListener = (((mModelLegendImageClickEventAndroidViewViewOnClickListener == null) ? (mModelLegendImageClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelLegendImageClickEventAndroidViewViewOnClickListener).setValue(model));
                        // read model::rainClickEvent
                        modelRainClickEventAndroidViewViewOnClickListener = (((mModelRainClickEventAndroidViewViewOnClickListener == null) ? (mModelRainClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelRainClickEventAndroidViewViewOnClickListener).setValue(model));
                        // read model::windClickEvent
                        modelWindClickEventAndroidViewViewOnClickListener = (((mModelWindClickEventAndroidViewViewOnClickListener == null) ? (mModelWindClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelWindClickEventAndroidViewViewOnClickListener).setValue(model));
                        // read model::temperatureClickEvent
                        modelTemperatureClickEventAndroidViewViewOnClickListener = (((mModelTemperatureClickEventAndroidViewViewOnClickListener == null) ? (mModelTemperatureClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mModelTemperatureClickEventAndroidViewViewOnClickListener).setValue(model));
                        // read model::playClickEvent
                        modelPlayClickEventAndroidViewViewOnClickListener = (((mModelPlayClickEventAndroidViewViewOnClickListener == null) ? (mModelPlayClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mModelPlayClickEventAndroidViewViewOnClickListener).setValue(model));
                    }
            }
        }
        // With a null model all seven locals stay null, so each setOnClickListener call removes
        // the click handler from its view.
        if ((dirtyFlags & 0x21L) != 0) {

            this.fullScreenButton.setOnClickListener(modelFullscreenClickEventAndroidViewViewOnClickListener);
            this.legendButton.setOnClickListener(modelLegendClickEventAndroidViewViewOnClickListener);
            this.legendImage.setOnClickListener(modelLegendImageClickEventAndroidViewViewOnClickListener);
            // The three selectable buttons get the rain, wind and temperature handlers, in that
            // order.
            this.mboundView4.setOnClickListener(modelRainClickEventAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(modelWindClickEventAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(modelTemperatureClickEventAndroidViewViewOnClickListener);
            this.playStopImageButton.setOnClickListener(modelPlayClickEventAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The root layout receives the blur image path, which is null when the model is null.
            this.mboundView0.setImagePath(modelParalaxBlurImagePath);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView4.setSelected(modelRainSelected);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView5.setSelected(modelWindSelected);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // mboundView6, whose click calls temperatureClickEvent, takes its selected state from
            // pressureSelected.
            this.mboundView6.setSelected(modelPressureSelected);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Each listener class holds one model and forwards a click, with the clicked view, to one
         * model method. Being static, it keeps no reference to the binding.
         */
        private bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value;
        public OnClickListenerImpl setValue(bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass null to setOnClickListener
            // instead of a listener with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to fullScreenButton. In this file setValue is only called with a non-null
            // model, so value is set before any click can arrive.
            this.value.fullscreenClickEvent(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value;
        public OnClickListenerImpl1 setValue(bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to legendButton.
            this.value.legendClickEvent(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value;
        public OnClickListenerImpl2 setValue(bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to legendImage.
            this.value.legendImageClickEvent(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value;
        public OnClickListenerImpl3 setValue(bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mboundView4.
            this.value.rainClickEvent(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value;
        public OnClickListenerImpl4 setValue(bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mboundView5.
            this.value.windClickEvent(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value;
        public OnClickListenerImpl5 setValue(bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to mboundView6.
            this.value.temperatureClickEvent(arg0); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value;
        public OnClickListenerImpl6 setValue(bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to playStopImageButton.
            this.value.playClickEvent(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
