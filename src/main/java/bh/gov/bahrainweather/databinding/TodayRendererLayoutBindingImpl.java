/*
 * Keeps the today layout in step with a TodayRendererViewModel. Four text views take the weather
 * text colour, two of them also show the max and min temperature strings, and the RecyclerView
 * takes the model's adapter. Model property changes reach onChangeModel, which records them as
 * bits in mDirtyFlags. executeBindings then clears the bits under the lock, calls only the needed
 * getters and sets only the matching views.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.viewmodels.home.today.TodayRendererViewModel;
import bh.gov.bahrainweather.views.BahrainTextView;

public class TodayRendererLayoutBindingImpl extends TodayRendererLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final BahrainTextView mboundView1;
    @NonNull
    private final BahrainTextView mboundView2;
    @NonNull
    private final BahrainTextView mboundView3;
    @NonNull
    private final BahrainTextView mboundView4;

    /**
     * mapBindings collects 6 tagged views. Slot 5 is the RecyclerView, which the private
     * constructor passes up so that the public recyclerView field holds it.
     */
    public TodayRendererLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TodayRendererLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (BahrainTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (BahrainTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (BahrainTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (BahrainTextView) bindings[4];
        this.mboundView4.setTag(null);
        // The parent constructor only stores the RecyclerView reference, so its binding tag is
        // cleared here.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 5 (0x20). Every mask in executeBindings contains it, so the next pass rebinds
     * every view, including the adapter.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.home.today.TodayRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the listener in slot 0 to the new model, and bit 0 makes the next pass reread all
     * values. With a null model, that pass leaves the text null, the colour 0 and the RecyclerView
     * without an adapter.
     */
    public void setModel(@Nullable TodayRendererViewModel Model) {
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.home.today.TodayRendererViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Records _all as bit 0 and weatherTextColor, maxTempStr and minTempStr as bits 1 to 3.
     * Unknown ids return false and set nothing.
     */
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.home.today.TodayRendererViewModel Model, int fieldId) {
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
        else if (fieldId == BR.maxTempStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            // model.data: refreshes both temperature strings and the text colour
            synchronized(this) {
                    // 0xe = 0x2 + 0x4 + 0x8: the text colour, whose theme follows the data, and
                    // both the max and min temperature strings.
                    mDirtyFlags |= 0xeL;
            }
            return true;
        }
        else if (fieldId == BR.minTempStr) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bh.gov.bahrainweather.viewmodels.home.today.TodayRendererViewModel model = mModel;
        java.lang.String modelMinTempStr = null;
        int modelWeatherTextColor = 0;
        java.lang.String modelMaxTempStr = null;
        bh.gov.bahrainweather.adapters.DayListAdapter modelAdapter = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x25L) != 0)) {
                if (model != null) {
                    // read model.maxTempStr
                    modelMaxTempStr = model.getMaxTempStr();
                }
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                if (model != null) {
                    // read model.data
                    model.getData();
                }
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                if (model != null) {
                    // read model.minTempStr
                    modelMinTempStr = model.getMinTempStr();
                }
            }
            // The adapter mask 0x21 has no property bit of its own. The adapter is therefore read
            // and set on the RecyclerView only after setModel or invalidateAll, never after a
            // single property notification.
            if (((dirtyFlags & 0x21L) != 0)) {
                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
            }
            if (((dirtyFlags & 0x23L) != 0)) {
                if (model != null) {
                    // read model.weatherTextColor
                    modelWeatherTextColor = model.getWeatherTextColor();
                }
            }
        }
        // Example: a weatherTextColor change alone gives dirtyFlags 0x2. Only 0x23 matches, so the
        // colour goes to all four text views, while the 0x25, 0x29 and 0x21 blocks are skipped.
        if ((dirtyFlags & 0x23L) != 0) {

            this.mboundView1.setTextColor(modelWeatherTextColor);
            this.mboundView3.setTextColor(modelWeatherTextColor);
            this.mboundView2.setTextColor(modelWeatherTextColor);
            this.mboundView4.setTextColor(modelWeatherTextColor);
        }
        // mboundView2 shows the maximum and mboundView4 the minimum. mboundView1 and mboundView3
        // receive only the colour.
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, modelMaxTempStr);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, modelMinTempStr);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.recyclerView.setAdapter(modelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.weatherTextColor
        flag 2 (0x4L): model.maxTempStr
        flag 3 (0x8L): model.minTempStr
        flag 4 (0x10L): model.data
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
