/*
 * Copies title, icon, temperatures, wind text, wind colour, wind direction and click handling from
 * a DayRendererViewModel onto the day renderer views. Changes are tracked as bits in mDirtyFlags:
 * setModel and property callbacks routed through onFieldChange set bits, and requestRebind
 * schedules a pass. In that pass, executeBindings snapshots and clears the flags, calls only the
 * getters whose bits are set and pushes those values to the views. After construction every flag
 * update happens under a lock on this binding.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;

public class DayRendererLayoutBindingImpl extends DayRendererLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both null: the layout has no included layouts and no views looked up by id, so
        // mapBindings finds every bound view by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 shows the title, 3 and 4 the max and min temperature strings, 6 the wind text
     * and 7 the wind unit; 1, 3, 4 and 7 also take the weather text colour.
     */
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView3;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView4;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView6;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView7;
    // listeners
    @Nullable
    private OnClickListenerImpl mModelOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root and fills an array of 8 slots, one per bound view index.
     */
    public DayRendererLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 5 is the wind arrow, handed to the superclass as its public field; a local field count
     * of 1 reserves observer slot 0 for the model, matching updateRegistration(0, ...) in
     * setModel.
     */
    private DayRendererLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.windArrowImageView.setTag(null);
        // Links the binding to its root view so later binding lookups on that root find it;
        // invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the refresh-everything bit and is part of every per-view mask in
                // executeBindings. Plain assignment is enough because that bit already covers any
                // pending bit.
                mDirtyFlags = 0x200L;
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
        // Only the model variable is known; any other id leaves the binding untouched and returns
        // false.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.home.DayRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.home.DayRendererViewModel Model) {
        // Moves observer slot 0 from the previous model to the new one, so only the new model's
        // property changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all views. A null model skips
            // every getter, and the views get null text, no drawable, rotation 0 and colour 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((bh.gov.bahrainweather.viewmodels.home.DayRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.home.DayRendererViewModel Model, int fieldId) {
        // Maps each changed property id to a dirty bit: 0x2 title, 0x4 icon, 0x8 max, 0x10 min,
        // 0x20 degrees, 0x40 wind text, 0x80 wind colour, 0x100 wind unit. BR._all marks the whole
        // model (0x1), and an unknown id returns false so no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            // 0x5fe sets every property bit but not 0x1. All views are refreshed except the click
            // listener, whose mask 0x201 does not match.
            synchronized(this) {
                    mDirtyFlags |= 0x5feL;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.maxTempStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.minTempStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.windDegrees) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.windStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.windTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.windUnitStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a change flagged while the views
            // are being updated lands in the emptied field and triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        android.graphics.drawable.Drawable modelIcon = null;
        java.lang.String modelMaxTempStr = null;
        java.lang.String modelMinTempStr = null;
        float modelWindDegrees = 0f;
        java.lang.String modelWindStr = null;
        int modelWindTextColor = 0;
        java.lang.String modelWindUnitStr = null;
        android.view.View.OnClickListener modelOnClickAndroidViewViewOnClickListener = null;
        bh.gov.bahrainweather.viewmodels.home.DayRendererViewModel model = mModel;
        // The read sits outside the 0x3ff block below because that mask does not contain 0x400.
        int modelWeatherTextColor = 0;
        // 0x400 is the text colour's own bit, raised by a Data change: its theme follows the data.
        if ((dirtyFlags & 0x601L) != 0 && model != null) {
            // read model.weatherTextColor
            modelWeatherTextColor = model.getWeatherTextColor();
        }

        // Each inner test is the value's own bit plus 0x1 and 0x200. Example: a windStr change
        // sets 0x40, so only 0x241 matches. Only getWindStr is called and only mboundView6's text
        // is set, while its colour is left alone.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x203L) != 0) {
                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                    if (model != null) {
                        // read model.icon
                        modelIcon = model.getIcon();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                    if (model != null) {
                        // read model.maxTempStr
                        modelMaxTempStr = model.getMaxTempStr();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                    if (model != null) {
                        // read model.minTempStr
                        modelMinTempStr = model.getMinTempStr();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                    if (model != null) {
                        // read model.windDegrees
                        modelWindDegrees = model.getWindDegrees();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                    if (model != null) {
                        // read model.windStr
                        modelWindStr = model.getWindStr();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                    if (model != null) {
                        // read model.windTextColor
                        modelWindTextColor = model.getWindTextColor();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                    if (model != null) {
                        // read model.windUnitStr
                        modelWindUnitStr = model.getWindUnitStr();
                    }
            }
            if ((dirtyFlags & 0x201L) != 0) {
                    // A single OnClickListenerImpl is created lazily and reused across passes,
                    // with only its model swapped through setValue. When the model is null, the
                    // local stays null and the root's click listener is cleared.
                    if (model != null) {
                        // read model::onClick
                        modelOnClickAndroidViewViewOnClickListener = (((mModelOnClickAndroidViewViewOnClickListener == null) ? (mModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickAndroidViewViewOnClickListener).setValue(model));
                    }
            }
        }
        if ((dirtyFlags & 0x201L) != 0) {

            this.mboundView0.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.mboundView2.setImageDrawable(modelIcon);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelMaxTempStr);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelMinTempStr);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // View.setRotation exists only from API 11, so older builds keep the arrow's drawn
            // direction. The value is in degrees, so 90f turns the arrow a quarter turn clockwise.
            if(getBuildSdkInt() >= 11) {
                this.windArrowImageView.setRotation(modelWindDegrees);
            }
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelWindStr);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.mboundView6.setTextColor(modelWindTextColor);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelWindUnitStr);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The title, both temperatures and the wind unit share the weather text colour. The
            // wind text gets windTextColor instead, so the two can differ.
            this.mboundView1.setTextColor(modelWeatherTextColor);
            this.mboundView3.setTextColor(modelWeatherTextColor);
            this.mboundView4.setTextColor(modelWeatherTextColor);
            this.mboundView7.setTextColor(modelWeatherTextColor);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private bh.gov.bahrainweather.viewmodels.home.DayRendererViewModel value;
        /**
         * A null model yields no listener, rather than one whose onClick would call into null.
         */
        public OnClickListenerImpl setValue(bh.gov.bahrainweather.viewmodels.home.DayRendererViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the model set by setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
