/*
 * Binds the time bar layout to a SatRadTimeBarViewModel. The model's time zone text goes into one
 * text view and its time text into another, and one shared visibility value goes to both. Changes
 * set bits in mDirtyFlags: 0x1 for the model, 0x2 for timeZoneStr, 0x4 for visible, 0x8 for
 * timeStr and 0x10 for a full invalidate. executeBindings takes and clears these bits and updates
 * only the views they touch.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bh.gov.bahrainweather.BR;

public class SatRadTimeBarViewBindingImpl extends SatRadTimeBarViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so mapBindings finds all three views by binding tags alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView1;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView2;

    public SatRadTimeBarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root group at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SatRadTimeBarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootGroupView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x10 alone, and since every mask below contains it, all three setters run.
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
            setModel((bh.gov.bahrainweather.viewmodels.satrad.SatRadTimeBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.satrad.SatRadTimeBarViewModel Model) {
        // A null model is allowed. Both texts then become null and the visibility becomes 0.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.satrad.SatRadTimeBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.satrad.SatRadTimeBarViewModel Model, int fieldId) {
        // BR._all works like a new model. Property IDs not listed here return false and cause no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.timeZoneStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.timeStr) {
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
        // Clearing under the lock keeps any bit set during the update for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTimeZoneStr = null;
        bh.gov.bahrainweather.viewmodels.satrad.SatRadTimeBarViewModel model = mModel;
        java.lang.String modelTimeStr = null;
        // 0 is View.VISIBLE, so with no model both text views stay visible and show null text.
        int modelVisible = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is 0x10, 0x2 and 0x1, so the time zone text is reread on invalidate, a model
            // change or a timeZoneStr notification.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.timeZoneStr
                        modelTimeZoneStr = model.getTimeZoneStr();
                    }
            }
            // For example, a timeStr notification sets 0x8. 0x8 & 0x19 is nonzero, so only
            // getTimeStr is read, and 0x8 & 0x13 and 0x8 & 0x15 are 0.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.timeStr
                        modelTimeStr = model.getTimeStr();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.visible
                        modelVisible = model.getVisible();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTimeZoneStr);
        }
        // Both text views take the same visibility value, so they are shown or hidden together.
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView1.setVisibility(modelVisible);
            this.mboundView2.setVisibility(modelVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A timeStr change ends here, with only the second text view's text reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTimeStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
