/*
 * Binds a WindRendererViewModel to a wind row layout: it finds the layout's ten views, listens for
 * the model's property changes, and on each rebind writes the wind speed, unit and direction text,
 * the arrow's rotation and one shared text colour. All pending work lives in the bit mask
 * mDirtyFlags. setModel, invalidateAll and onChangeModel OR bits into it under the instance lock.
 * executeBindings then takes and clears the mask and touches only the views whose mask matches.
 * Bit 0x1 means a new model, 0x40 a full refresh, and the other bits each stand for one model
 * property, so a single changed property updates only the views that read it.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;

public class WindRendererLayoutBindingImpl extends WindRendererLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 5 to 9 of the bindings array are found by view id; slots 0 to 4 are found by
        // their binding tags, which is why those views have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.compassGroup, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.capImageView, 7);
        sViewsWithIds.put(R.id.windCompassFlagIconView, 8);
        sViewsWithIds.put(R.id.rightGroup, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView2;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView3;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView4;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x40;
     * any nonzero value counts as pending work.
     */
    private long mDirtyFlags = -1L;
    public WindRendererLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count and must cover every index the constructor reads, 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WindRendererLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked; slot 0 is the model, registered in
        // setModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (bh.gov.bahrainweather.views.IconView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.windArrowImageView.setTag(null);
        setRootTag(root);
        // Makes the first pass fill every view even before a model is set; with no model the texts
        // get null, the arrow 0 degrees and the colour 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 lies in every read and write mask and
                // makes any earlier bits redundant.
                mDirtyFlags = 0x40L;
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
        // Any variable but model returns false and nothing is applied.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.home.WindRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.home.WindRendererViewModel Model) {
        // Moves the property listener to the new model as local field 0, so later changes on it
        // reach onFieldChange.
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
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered, so every other id returns false.
                return onChangeModel((bh.gov.bahrainweather.viewmodels.home.WindRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.home.WindRendererViewModel Model, int fieldId) {
        // _all means the whole model changed. 0x1 is in every mask, so all four views refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.windDegrees) {
            synchronized(this) {
                    // Example: a windDegrees change sets 0x2, which only the rotation mask 0x43
                    // contains, so the arrow turns and no text or colour is rewritten.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
                synchronized(this) {
                    // 0x9c raises the windStr, windUnitStr and direction bits together with the
                    // text colour's (0x80), whose theme follows the data, but not windDegrees (0x2).
                    mDirtyFlags |= 0x9cL;
                }
            return true;
        }
        else if (fieldId == BR.windStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.windUnitStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.direction) {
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
            // The mask is snapshotted and cleared under the lock, so a property that changes
            // during the writes sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDirection = null;
        bh.gov.bahrainweather.viewmodels.home.WindRendererViewModel model = mModel;
        int modelWeatherTextColor = 0;
        // Mask 0xc1 is model, full refresh and colour bit 0x80; the colour is read here, outside
        // the 0x7f block, because that block leaves out 0x80.
        if ((dirtyFlags & 0xc1L) != 0 && model != null) {
            // read model.weatherTextColor
            modelWeatherTextColor = model.getWeatherTextColor();
        }
        float modelWindDegrees = 0.0f;
        java.lang.String modelWindUnitStr = null;
        java.lang.String modelWindStr = null;

        // 0x7f covers every bit except the colour bit; when none of them is set, no text or
        // rotation value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                if (model != null) {
                    // read model.data
                    model.getData();
                }
            }
            if (((dirtyFlags & 0x43L) != 0)) {
                if (model != null) {
                    // read model.windDegrees
                    modelWindDegrees = model.getWindDegrees();
                }
            }
            if (((dirtyFlags & 0x51L) != 0)) {
                if (model != null) {
                    // read model.direction
                    modelDirection = model.getDirection();
                }
            }
            if (((dirtyFlags & 0x49L) != 0)) {
                if (model != null) {
                    // read model.windUnitStr
                    modelWindUnitStr = model.getWindUnitStr();
                }
            }
            if (((dirtyFlags & 0x45L) != 0)) {
                if (model != null) {
                    // read model.windStr
                    modelWindStr = model.getWindStr();
                }
        }
        }
        // batch finished
        if ((dirtyFlags & 0x45L) != 0) {
            // Example: after a data change (0x9c) this write and the next two run, since 0x9c
            // shares 0x4, 0x8 and 0x10 with their masks.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelWindStr);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelWindUnitStr);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelDirection);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.windArrowImageView.setRotation(modelWindDegrees);
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // All three text views get the same colour, read once above.
            this.mboundView2.setTextColor(modelWeatherTextColor);
            this.mboundView3.setTextColor(modelWeatherTextColor);
            this.mboundView4.setTextColor(modelWeatherTextColor);
        }
    }
}
