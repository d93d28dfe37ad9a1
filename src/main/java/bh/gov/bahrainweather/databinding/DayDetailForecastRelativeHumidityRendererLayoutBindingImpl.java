/*
 * Fills one humidity row in the day detail forecast. Five text views inside a LinearLayout all
 * take the model's text color, and two of them show the maximum and minimum humidity strings.
 * setModel observes the model in slot 0, and onChangeModel maps property changes to bits: 0x1
 * model, 0x2 text color, 0x4 maximum string, 0x8 minimum string, 0x10 full invalidate.
 * executeBindings calls only the getters whose bits are set and writes only those views.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;

public class DayDetailForecastRelativeHumidityRendererLayoutBindingImpl extends DayDetailForecastRelativeHumidityRendererLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id. mapBindings finds all six views by their binding tags, so
        // there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView1;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView2;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView3;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView4;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView5;

    public DayDetailForecastRelativeHumidityRendererLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5: the LinearLayout root and five text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DayDetailForecastRelativeHumidityRendererLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used by setModel for the model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[5];
        // Each tag is cleared after lookup, so the views' tags are free to be used afterwards.
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every per-property mask in executeBindings, so this alone
                // refreshes the color and both strings.
                mDirtyFlags = 0x10L;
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
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastRelativeHumidityRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastRelativeHumidityRendererViewModel Model) {
        // Moves the change listener to the new model. A null model stops observation, and the next
        // pass writes defaults.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastRelativeHumidityRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastRelativeHumidityRendererViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.weatherTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.maxHumidityStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            synchronized(this) {
                    mDirtyFlags |= 0xcL;
            }
            return true;
        }
        else if (fieldId == BR.minHumidityStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unknown properties return false, and no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so changes arriving mid-pass mark bits for the
            // next pass instead of being dropped.
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null, and they are then written to the
        // views.
        int modelWeatherTextColor = 0;
        java.lang.String modelMaxHumidityStr = null;
        java.lang.String modelMinHumidityStr = null;
        bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastRelativeHumidityRendererViewModel model = mModel;

        // 0x1f covers all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x13 is 0x10|0x2|0x1. For example, a weatherTextColor change sets 0x2. That matches
            // 0x13 but not 0x15 or 0x19, so only the colors are rewritten.
            if ((dirtyFlags & 0x13L) != 0) {
                    // With a null model the color stays 0, which Android reads as fully
                    // transparent.
                    if (model != null) {
                        // read model.weatherTextColor
                        modelWeatherTextColor = model.getWeatherTextColor();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (model != null) {
                        // read model.maxHumidityStr
                        modelMaxHumidityStr = model.getMaxHumidityStr();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.minHumidityStr
                        modelMinHumidityStr = model.getMinHumidityStr();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // mboundView1, 4 and 5 receive only this color and never any text.
            this.mboundView1.setTextColor(modelWeatherTextColor);
            this.mboundView4.setTextColor(modelWeatherTextColor);
            this.mboundView5.setTextColor(modelWeatherTextColor);
            this.mboundView2.setTextColor(modelWeatherTextColor);
            this.mboundView3.setTextColor(modelWeatherTextColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The maximum string goes to mboundView2, and the minimum string to mboundView3 below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelMaxHumidityStr);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelMinHumidityStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
