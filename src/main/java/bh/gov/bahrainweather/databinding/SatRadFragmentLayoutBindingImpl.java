/*
 * Binds a screen layout to a SatRadFragmentViewModel. It puts five click listeners from the model
 * on two buttons, an image and two more buttons, passes the model's blur image path to the root
 * layout, and sets the selected state of the two buttons at slots 4 and 5. A change arrives
 * through setModel or through a property notification from the observed model, and each one ORs a
 * bit into mDirtyFlags. requestRebind later runs executeBindings, which takes and clears the bits
 * and refreshes only the views whose mask overlaps them. The bits are 0x1 for a new or wholly
 * changed model, 0x2 for the image path, 0x4 for satSelected, 0x8 for radSelected and 0x10 for a
 * full invalidate.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;

public class SatRadFragmentLayoutBindingImpl extends SatRadFragmentLayoutBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have IDs but no bound expressions, so mapBindings places them in slots 6 to
        // 10 by ID rather than by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.satRadButtonBar, 7);
        sViewsWithIds.put(R.id.controlBarView, 8);
        sViewsWithIds.put(R.id.timeBarView, 9);
        sViewsWithIds.put(R.id.toolTipView, 10);
    }
    // views
    @NonNull
    private final bh.gov.bahrainweather.views.paralax.ParalaxLayout mboundView0;
    /**
     * The buttons at slots 4 and 5 get the sat and rad click listeners and the sat and rad
     * selected state, and have no public field.
     */
    @NonNull
    private final bh.gov.bahrainweather.views.satrad.SatRadImageButton mboundView4;
    @NonNull
    private final bh.gov.bahrainweather.views.satrad.SatRadImageButton mboundView5;
    // listeners
    @Nullable
    private OnClickListenerImpl mModelFullscreenClickEventAndroidViewViewOnClickListener;
    /**
     * Each listener wrapper here and in the neighbouring fields is created on the first bind with
     * a model and reused after that. The class numbers do not follow the field order: Impl is
     * fullscreen, Impl1 legend, Impl2 sat, Impl3 legend image and Impl4 rad.
     */
    @Nullable
    private OnClickListenerImpl1 mModelLegendClickEventAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mModelLegendImageClickEventAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mModelRadClickEventAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mModelSatClickEventAndroidViewViewOnClickListener;

    public SatRadFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views into an 11-slot array. Slots 0 to 5 come from binding
        // tags and slots 6 to 10 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SatRadFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, since only the model is observed. Each slot is cast to
        // the type of its base field, so the slot numbers must match the layout.
        super(bindingComponent, root, 1
            , (bh.gov.bahrainweather.views.satrad.SatRadControlBarView) bindings[8]
            , (bh.gov.bahrainweather.views.satrad.SatRadImageButton) bindings[1]
            , (bh.gov.bahrainweather.views.satrad.SatRadImageButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.gms.maps.MapView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (bh.gov.bahrainweather.views.satrad.SatRadTimeBarView) bindings[9]
            , (bh.gov.bahrainweather.views.satrad.ToolTipView) bindings[10]
            );
        // Clearing the tags that mapBindings read leaves the views' tags free. setRootTag then
        // ties this binding to the root, and invalidateAll schedules the first bind.
        this.fullScreenButton.setTag(null);
        this.legendButton.setTag(null);
        this.legendImage.setTag(null);
        this.mboundView0 = (bh.gov.bahrainweather.views.paralax.ParalaxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (bh.gov.bahrainweather.views.satrad.SatRadImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (bh.gov.bahrainweather.views.satrad.SatRadImageButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10 alone. Every mask in executeBindings
                // contains 0x10, so one pass refreshes every bound view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the constructor's invalidateAll, the field still holds all ones, so this
            // reports true then as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other ID returns false and changes nothing, and a
        // variable of the wrong type fails the cast.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel Model) {
        // Moves observation at local field 0 to the new model. Bit 0x1 is in every mask, so every
        // view rereads. A null model is allowed and leaves all views with the defaults set in
        // executeBindings.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only field this binding observes. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel Model, int fieldId) {
        // BR._all sets the same bit as a new model, so every view rereads. A property ID not
        // listed here returns false and triggers no rebind.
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
        else if (fieldId == BR.satSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.radSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a bit set while the views are being
        // updated is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null model produces: a null image path, no listeners and both
        // buttons unselected.
        java.lang.String modelParalaxBlurImagePath = null;
        bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel model = mModel;
        android.view.View.OnClickListener modelFullscreenClickEventAndroidViewViewOnClickListener = null;
        boolean modelSatSelected = false;
        android.view.View.OnClickListener modelLegendClickEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelLegendImageClickEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelSatClickEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelRadClickEventAndroidViewViewOnClickListener = null;
        boolean modelRadSelected = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is 0x10, 0x2 and 0x1, so the path is reread on a full invalidate, a model
            // change or a path notification.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.paralaxBlurImagePath
                        modelParalaxBlurImagePath = model.getParalaxBlurImagePath();
                    }
            }
            // 0x11 is 0x10 and 0x1, so no single property notification rereads the listeners. Only
            // a full invalidate, a new model or BR._all does.
            if ((dirtyFlags & 0x11L) != 0) {

                    // setValue points each reused wrapper at the current model.
                    if (model != null) {
                        // read model::fullscreenClickEvent
                        modelFullscreenClickEventAndroidViewViewOnClickListener = (((mModelFullscreenClickEventAndroidViewViewOnClickListener == null) ? (mModelFullscreenClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelFullscreenClickEventAndroidViewViewOnClickListener).setValue(model));
                        // read model::legendClickEvent
                        modelLegendClickEventAndroidViewViewOnClickListener = (((mModelLegendClickEventAndroidViewViewOnClickListener == null) ? (mModelLegendClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelLegendClickEventAndroidViewViewOnClickListener).setValue(model));
                        // read model::satClickEvent
                        modelSatClickEventAndroidViewViewOnClickListener = (((mModelSatClickEventAndroidViewViewOnClickListener == null) ? (mModelSatClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelSatClickEventAndroidViewViewOnClickListener).setValue(model));
                        // read model::legendImageClickEvent
                        modelLegendImageClickEventAndroidViewViewOnClickListener = (((mModelLegendImageClickEventAndroidViewViewOnClickListener == null) ? (mModelLegendImageClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelLegendImageClickEventAndroidViewViewOnClickListener).setValue(model));
                        // read model::radClickEvent
                        modelRadClickEventAndroidViewViewOnClickListener = (((mModelRadClickEventAndroidViewViewOnClickListener == null) ? (mModelRadClickEventAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelRadClickEventAndroidViewViewOnClickListener).setValue(model));
                    }
            }

                // For example, a satSelected notification sets 0x4. 0x4 & 0x15 is 0x4, so
                // isSatSelected is read. 0x4 & 0x13 and 0x4 & 0x11 are 0, so the image path and
                // the listeners are left alone.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (model != null) {
                            // read model.satSelected
                            modelSatSelected = model.isSatSelected();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (model != null) {
                            // read model.radSelected
                            modelRadSelected = model.isRadSelected();
                        }
                }
            if ((dirtyFlags & 0x11L) != 0) {
                // When the model is null, every listener here is null, which removes click
                // handling from all five views.
                this.fullScreenButton.setOnClickListener(modelFullscreenClickEventAndroidViewViewOnClickListener);
                this.legendButton.setOnClickListener(modelLegendClickEventAndroidViewViewOnClickListener);
                this.legendImage.setOnClickListener(modelLegendImageClickEventAndroidViewViewOnClickListener);
                this.mboundView4.setOnClickListener(modelSatClickEventAndroidViewViewOnClickListener);
                this.mboundView5.setOnClickListener(modelRadClickEventAndroidViewViewOnClickListener);
            }
            if ((dirtyFlags & 0x13L) != 0) {
                // The root layout receives the model's blur image path, or null when there is no
                // model.
                this.mboundView0.setImagePath(modelParalaxBlurImagePath);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                this.mboundView4.setSelected(modelSatSelected);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // Like the sat button above, the rad button is updated only when its own bit, the
                // model bit or the invalidate bit is set.
                this.mboundView5.setSelected(modelRadSelected);
            }
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel value;
        public OnClickListenerImpl setValue(bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel value) {
            this.value = value;
            // Returns null for a null model, so setOnClickListener receives null instead of a
            // wrapper whose field is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's fullscreen handler.
            this.value.fullscreenClickEvent(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel value;
        public OnClickListenerImpl1 setValue(bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's legend handler.
            this.value.legendClickEvent(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel value;
        public OnClickListenerImpl2 setValue(bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's sat handler.
            this.value.satClickEvent(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel value;
        public OnClickListenerImpl3 setValue(bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's legend image handler.
            this.value.legendImageClickEvent(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel value;
        public OnClickListenerImpl4 setValue(bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's rad handler.
            this.value.radClickEvent(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
