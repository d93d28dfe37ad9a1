/*
 * Binds the sun graph layout to a SunGraphRendererViewModel. The layout has a title text view, a
 * SunGraphView that takes a value, minimum, maximum, date format and base colour, and four text
 * views for the rise and set labels and times. setModel registers the model as observed field 0,
 * and onChangeModel maps each property id to bits of mDirtyFlags. executeBindings copies and
 * clears the flags under the lock, calls only the getters whose masks match, and pushes those
 * values to the views. Each mask is one property bit plus 0x1 (new model) and 0x1000 (rebind all),
 * so a model swap or invalidateAll refreshes every view.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.viewmodels.home.SunGraphRendererViewModel;

public class SunRendererLayoutBindingImpl extends SunRendererLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView1;
    @NonNull
    private final bh.gov.bahrainweather.views.graphs.SunGraphView mboundView2;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView3;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView4;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView5;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView6;

    public SunRendererLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, all of them bound views; sViewsWithIds is null, so no view is found by id
        // alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SunRendererLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0, the model.
        super(bindingComponent, root, 1

            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (bh.gov.bahrainweather.views.graphs.SunGraphView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Makes the first pass run with flags 0x1000, which match every mask. With no model, the
        // views get null text, values of 0, a null date format and colour 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x1000 is inside every view mask, so it is enough on
                // its own.
                mDirtyFlags = 0x1000L;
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
            setModel((SunGraphRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SunGraphRendererViewModel Model) {
        // Moves observation of slot 0 to the new model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in every mask, so a new model rereads and repushes all its properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SunGraphRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(SunGraphRendererViewModel Model, int fieldId) {
        // _all reports that all properties changed. It sets the model bit 0x1, which every
        // mask also includes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            synchronized(this) {
                    // 0x7fe covers bits 0x2 through 0x400, so a data change marks the title,
                    // value, min, max, date format, colour and the four label strings at once. It
                    // does not set 0x800.
                    mDirtyFlags |= 0x7feL;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.minValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.maxValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dateFormat) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.weatherTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.riseStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.sunriseTimeStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.setStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.sunsetTimeStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so changes made while views update
            // land in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.text.SimpleDateFormat modelDateFormat = null;
        long modelMaxValue = 0;
        java.lang.String modelTitle = null;
        long modelValue = 0;
        int modelWeatherTextColor = 0;
        java.lang.String modelSetStr = null;
        java.lang.String modelSunsetTimeStr = null;
        long modelMinValue = 0;
        java.lang.String modelSunriseTimeStr = null;
        bh.gov.bahrainweather.viewmodels.home.SunGraphRendererViewModel model = mModel;
        java.lang.String modelRiseStr = null;

        // 0x1fff is the union of all thirteen bits, so this is true whenever anything is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // For example, a date-format change sets 0x20. 0x20 & 0x1021 is nonzero, while 0x20
            // ANDed with every other mask is 0, so only getDateFormat is called and only
            // setDateFormat runs.
            if ((dirtyFlags & 0x1021L) != 0) {
                    if (model != null) {
                        // read model.dateFormat
                        modelDateFormat = model.getDateFormat();
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                    if (model != null) {
                        // read model.maxValue
                        modelMaxValue = model.getMaxValue();
                    }
            }
            if ((dirtyFlags & 0x1003L) != 0) {
                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }
            // The three graph numbers have separate masks, so a value change alone does not resend
            // the minimum or maximum.
            if ((dirtyFlags & 0x1005L) != 0) {
                    if (model != null) {
                        // read model.value
                        modelValue = model.getValue();
                    }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                    if (model != null) {
                        // read model.weatherTextColor
                        modelWeatherTextColor = model.getWeatherTextColor();
                    }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                    if (model != null) {
                        // read model.setStr
                        modelSetStr = model.getSetStr();
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                    if (model != null) {
                        // read model.sunsetTimeStr
                        modelSunsetTimeStr = model.getSunsetTimeStr();
                    }
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                    if (model != null) {
                        // read model.minValue
                        modelMinValue = model.getMinValue();
                    }
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                    if (model != null) {
                        // read model.sunriseTimeStr
                        modelSunriseTimeStr = model.getSunriseTimeStr();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                    if (model != null) {
                        // read model.riseStr
                        modelRiseStr = model.getRiseStr();
                    }
            }
            // onChangeModel never sets 0x800, so in this class the call runs only for a new model
            // or a full rebind.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (model != null) {
                        // read model.data; the value itself is not bound to any view
                        model.getData();
                    }
            }
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            // TextViewBindingAdapter.setText is used rather than setting the view's text directly;
            // the four label views below do the same.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            this.mboundView2.setValue(modelValue);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            this.mboundView2.setMinValue(modelMinValue);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.mboundView2.setMaxValue(modelMaxValue);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            this.mboundView2.setDateFormat(modelDateFormat);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            // One colour drives the graph's base colour and the text colour of all five text
            // views.
            this.mboundView2.setBaseColor(modelWeatherTextColor);
            this.mboundView1.setTextColor(modelWeatherTextColor);
            this.mboundView3.setTextColor(modelWeatherTextColor);
            this.mboundView4.setTextColor(modelWeatherTextColor);
            this.mboundView5.setTextColor(modelWeatherTextColor);
            this.mboundView6.setTextColor(modelWeatherTextColor);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelRiseStr);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelSunriseTimeStr);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelSetStr);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelSunsetTimeStr);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: model
        0x2L: model.title
        0x4L: model.value
        0x8L: model.minValue
        0x10L: model.maxValue
        0x20L: model.dateFormat
        0x40L: model.weatherTextColor
        0x80L: model.riseStr
        0x100L: model.sunriseTimeStr
        0x200L: model.setStr
        0x400L: model.sunsetTimeStr
        0x800L: model.data
        0x1000L: rebind all
    */
}
