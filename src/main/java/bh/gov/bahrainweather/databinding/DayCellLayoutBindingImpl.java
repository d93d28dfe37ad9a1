/*
 * Binds a DayCellViewModel to a cell showing hour text, a weather icon, temperature text, a wind
 * arrow rotated by the wind angle, and wind text. Changes mark bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears them and rewrites just the views those bits reach.
 * Only weatherTextColor and dayWindStr have their own bits. Hour, icon, temperature, wind angle
 * and wind color are therefore redone only on model replacement, an _all event or invalidateAll.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;

public class DayCellLayoutBindingImpl extends DayCellLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView3;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView5;

    public DayCellLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 hour text, 2 icon, 3 temperature, 4 wind arrow (given to the base
        // class as windArrowImageView), 5 wind text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DayCellLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[5];
        this.mboundView5.setTag(null);
        // The arrow is held by the base class field, so its tag is cleared through that field
        // rather than a local one.
        this.windArrowImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 model replaced or _all, 0x2 weatherTextColor, 0x4 dayWindStr,
                // 0x8 full refresh.
                mDirtyFlags = 0x8L;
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
            setModel((bh.gov.bahrainweather.viewmodels.home.today.DayCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.home.today.DayCellViewModel Model) {
        // Observes the new model in slot 0, so weatherTextColor and dayWindStr events reach
        // onChangeModel.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.home.today.DayCellViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.home.today.DayCellViewModel Model, int fieldId) {
        // Any other property, such as hourStr or icon, returns false and leaves the views as they
        // are until a wider refresh.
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
        else if (fieldId == BR.dayWindStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags together under the lock, so later events start a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelWeatherTextColor = 0;
        java.lang.String modelDayWindStr = null;
        java.lang.String modelHourStr = null;
        android.graphics.drawable.Drawable modelIcon = null;
        java.lang.String modelDayTempStr = null;
        float modelDayWindDegrees = 0f;
        int modelWindTextColor = 0;
        bh.gov.bahrainweather.viewmodels.home.today.DayCellViewModel model = mModel;

        // Masks: 0xb = 0x8|0x2|0x1 for the weather color, 0xd = 0x8|0x4|0x1 for the wind text, and
        // 0x9 = 0x8|0x1 for the rest. Example: a weatherTextColor event gives flags 0x2, which
        // passes 0xb but fails 0xd and 0x9. Only the color of the hour and temperature texts is
        // rewritten.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                    if (model != null) {
                        // read model.weatherTextColor
                        modelWeatherTextColor = model.getWeatherTextColor();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.dayWindStr
                        modelDayWindStr = model.getDayWindStr();
                    }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                    if (model != null) {
                        // read model.hourStr
                        modelHourStr = model.getHourStr();
                        // read model.icon
                        modelIcon = model.getIcon();
                        // read model.dayTempStr
                        modelDayTempStr = model.getDayTempStr();
                        // read model.dayWindDegrees
                        modelDayWindDegrees = model.getDayWindDegrees();
                        // read model.windTextColor
                        modelWindTextColor = model.getWindTextColor();
                    }
            }
        }
        // The weather color goes to the hour and temperature texts; the wind text takes
        // windTextColor instead.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setTextColor(modelWeatherTextColor);
            this.mboundView3.setTextColor(modelWeatherTextColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelHourStr);
            this.mboundView2.setImageDrawable(modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDayTempStr);
            // Rotation is set only when getBuildSdkInt() reports 11 or higher; below that the
            // arrow keeps its current angle.
            if(getBuildSdkInt() >= 11) {
                this.windArrowImageView.setRotation(modelDayWindDegrees);
            }
            this.mboundView5.setTextColor(modelWindTextColor);
        }
        // The wind text has its own block, so a dayWindStr change (0x4) updates the text without
        // rereading its color.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelDayWindStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
