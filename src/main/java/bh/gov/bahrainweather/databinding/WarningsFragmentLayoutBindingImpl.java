/*
 * Binds a WarningsFragmentViewModel to the warnings screen: its blur image path goes to the root
 * ParalaxLayout, and its adapter goes to the RecyclerView. setModel, onChangeModel and
 * invalidateAll each set bits in mDirtyFlags, and a rebind follows. executeBindings then takes and
 * clears those bits in one locked step and reads from the model only what the bits call for.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;

/**
 * Dirty bits are 0x1 model swapped, 0x2 for paralaxBlurImagePath and 0x4 full invalidation.
 */
public class WarningsFragmentLayoutBindingImpl extends WarningsFragmentLayoutBinding {

    /**
     * Both tables are null: the two views are found by their binding tags only.
     */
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
    private final bh.gov.bahrainweather.views.paralax.ParalaxLayout mboundView0;
    /**
     * Every bit is set at creation, and the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public WarningsFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: index 0 is the root ParalaxLayout, index 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WarningsFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is used, and it holds the model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (bh.gov.bahrainweather.views.paralax.ParalaxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because it is part of both masks, 0x7 and 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until the first executeBindings after construction, because
            // invalidateAll left 0x4 set.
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
            setModel((bh.gov.bahrainweather.viewmodels.WarningsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.WarningsFragmentViewModel Model) {
        // Moves observation slot 0 to the new model, so its property changes arrive through
        // onChangeModel. Passing null stops observing the old one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in both masks, so a new model resets both the image path and the adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((bh.gov.bahrainweather.viewmodels.WarningsFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.WarningsFragmentViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.paralaxBlurImagePath) {
            // paralaxBlurImagePath sets only 0x2. That reaches the image path (mask 0x7) but not
            // the adapter (mask 0x5).
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids are ignored and cause no rebind. The adapter is re-read only on a
        // model swap, on _all or on invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means bits raised during view updates wait
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelParalaxBlurImagePath = null;
        bh.gov.bahrainweather.adapters.WarningsFragmentAdapter modelAdapter = null;
        bh.gov.bahrainweather.viewmodels.WarningsFragmentViewModel model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null model leaves both locals null, so both the image path and the adapter are
                // set to null.
                if (model != null) {
                    // read model.paralaxBlurImagePath
                    modelParalaxBlurImagePath = model.getParalaxBlurImagePath();
                }
                if ((dirtyFlags & 0x5L) != 0 && model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setImagePath(modelParalaxBlurImagePath);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Skipped on a path-only change, so the existing adapter is not replaced.
            this.recyclerView.setAdapter(modelAdapter);
        }
    }
}
