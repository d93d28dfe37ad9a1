/*
 * Keeps the location row's views in step with its StationLocationRendererViewModel through a
 * dirty-bit mask. setModel and onChangeModel set bits under the object lock and request a rebind.
 * executeBindings later takes and clears the mask, reads only the model properties whose bits are
 * set, and writes them to the views. Bit 0x1 is a new model or any-property change, 0x2 the
 * location icon, 0x4 its visibility, 0x8 the weather text colour and 0x20 a full refresh from
 * invalidateAll. Every view test includes 0x1 and 0x20, so a new model or a full refresh rewrites
 * all views.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;

public class LocationRendererLayoutBindingImpl extends LocationRendererLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are found by id and stored at the given index
        // of the bindings array, so rightGroup lands at slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rightGroup, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView4;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView6;
    // variables
    @Nullable
    private bh.gov.bahrainweather.databinding.LocationRendererLayoutBindingImpl.OnClickListenerImpl mModelOnClickListenerAndroidViewViewOnClickListener;

    public LocationRendererLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the view tree into an eight-slot array, indexes 0 to 7, which the
        // private constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LocationRendererLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the model is observed, registered as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (bh.gov.bahrainweather.views.BahrainTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            );
        // Resets each bound view's tag to null once the views are collected into the array;
        // setRootTag then marks the root so the binding can be found from that view.
        this.favouriteIcon.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.nameTextView.setTag(null);
        this.windArrowImageView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces pending bits with 0x20, which every view test
                // in executeBindings includes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable but model is reported as not handled.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel Model) {
        // Moves the change listener from the previous model to this one as local field 0, so later
        // property changes arrive through onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its model variable changed; the views themselves
        // change only in the rebind requested next.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 matches the index registered in setModel; any other index returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel Model, int fieldId) {
        // _all means any property may have changed, so it sets the same 0x1 bit as a new model;
        // true reports that views need updating, while an unknown property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.currentLocation) {
            synchronized(this) {
                    // 0x6 is 0x2 | 0x4, so currentLocation refreshes both the location icon and its
                    // visibility.
                    mDirtyFlags |= 0x6L;
            }
            return true;
        }
        else if (fieldId == BR.locationIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.currentLocationVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.weatherTextColor) {
            synchronized(this) {
                    // Only the 0x29 test includes 0x8, so only the temperature text colour is
                    // rewritten.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when the model is null: null texts and drawables, 0 for colours and
        // rotation, and 0 for visibility, which is View.VISIBLE.
        int modelWindTextColor = 0;
        float modelWindDegrees = 0f;
        android.graphics.drawable.Drawable modelIcon = null;
        java.lang.String modelTemperature = null;
        int modelCurrentLocationVisibility = 0;
        int modelHighlightColor = 0;
        int modelWeatherTextColor = 0;
        android.graphics.drawable.Drawable modelLocationIcon = null;
        bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel model = mModel;
        java.lang.String modelWindSpeed = null;
        bh.gov.bahrainweather.databinding.LocationRendererLayoutBindingImpl.OnClickListenerImpl modelOnClickListenerAndroidViewViewOnClickListener = null;
        java.lang.String modelName = null;

        // 0x3f covers all six bits, so nothing is read from the model when the mask is empty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a currentLocation change sets 0x6, so 0x25 and 0x23 match but 0x21 and 0x29
            // do not; only the location image and its visibility are refreshed.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (model != null) {
                        // read model.currentLocationVisibility
                        modelCurrentLocationVisibility = model.getCurrentLocationVisibility();
                    }
            }
            if ((dirtyFlags & 0x21L) != 0) {

                    if (model != null) {
                        // read model.highlightColor
                        modelHighlightColor = model.getHighlightColor();
                        // read model.windDegrees
                        modelWindDegrees = model.getWindDegrees();
                        // read model.icon
                        modelIcon = model.getIcon();
                        // read model.temperature
                        modelTemperature = model.getTemperature();
                        // read model.windSpeed
                        modelWindSpeed = model.getWindSpeed();
                        // read model.name
                        modelName = model.getName();
                    }


                    // One listener object is kept and pointed at the current model, so a new model
                    // retargets the listener already attached instead of creating another.
                    if (model != null) {
                        // read model::onClickListener
                        modelOnClickListenerAndroidViewViewOnClickListener = (((mModelOnClickListenerAndroidViewViewOnClickListener == null) ? (mModelOnClickListenerAndroidViewViewOnClickListener = new bh.gov.bahrainweather.databinding.LocationRendererLayoutBindingImpl.OnClickListenerImpl()) : mModelOnClickListenerAndroidViewViewOnClickListener).setValue(model));
                        // read model.windTextColor
                        modelWindTextColor = model.getWindTextColor();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.currentLocation
                        model.getCurrentLocation();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (model != null) {
                        // read model.weatherTextColor
                        modelWeatherTextColor = model.getWeatherTextColor();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (model != null) {
                        // read model.locationIcon
                        modelLocationIcon = model.getLocationIcon();
                    }
            }
        }
        // No single property bit is in 0x21, so name, temperature, wind and their colours follow
        // the model only through setModel, _all or invalidateAll.
        if ((dirtyFlags & 0x21L) != 0) {

            this.favouriteIcon.setImageDrawable(modelIcon);
            this.mboundView0.setOnClickListener(modelOnClickListenerAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelTemperature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelWindSpeed);
            this.mboundView6.setTextColor(modelWindTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, modelName);
            this.nameTextView.setTextColor(modelHighlightColor);
            // setRotation exists only from API level 11, so on older builds the wind arrow keeps
            // its orientation.
            if(getBuildSdkInt() >= 11) {
                this.windArrowImageView.setRotation(modelWindDegrees);
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.imageView.setImageDrawable(modelLocationIcon);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The model's value goes straight to setVisibility, so it must be View.VISIBLE,
            // INVISIBLE or GONE.
            this.imageView.setVisibility(modelCurrentLocationVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView4.setTextColor(modelWeatherTextColor);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel value;
        public OnClickListenerImpl setValue(bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result directly to
            // setOnClickListener and so remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onClickListener method.
            this.value.onClickListener(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
