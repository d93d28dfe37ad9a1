/*
 * Binds the location search layout to a SearchLocationFragmentViewModel. The model's blur image
 * path goes to the root layout and its list adapter goes to the ListView. Bits in mDirtyFlags are
 * 0x1 for the model, 0x2 for the image path and 0x4 for a full invalidate. executeBindings takes
 * and clears the bits and sets the path on any pending change, and the adapter only on an
 * invalidate or a model change.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bh.gov.bahrainweather.BR;

public class SearchLocationFragmentLayoutBindingImpl extends SearchLocationFragmentLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final bh.gov.bahrainweather.views.paralax.ParalaxLayout mboundView0;

    public SearchLocationFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both found by tags: the root layout at 0 and the list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchLocationFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[1]
            );
        this.mboundView0 = (bh.gov.bahrainweather.views.paralax.ParalaxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchLocationList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks below, so a full invalidate sets both the path and the
                // adapter.
                mDirtyFlags = 0x4L;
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
            setModel((bh.gov.bahrainweather.viewmodels.SearchLocationFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.SearchLocationFragmentViewModel Model) {
        // A null model is allowed. The path then becomes null and the list gets a null adapter.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.SearchLocationFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.SearchLocationFragmentViewModel Model, int fieldId) {
        // BR._all sets the model bit, which is the only single bit that also rereads the adapter.
        // Any unlisted property ID returns false.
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
        java.lang.String modelParalaxBlurImagePath = null;
        bh.gov.bahrainweather.adapters.SearchLocationListAdapter modelAdapter = null;
        bh.gov.bahrainweather.viewmodels.SearchLocationFragmentViewModel model = mModel;

        // 0x7 covers every bit, so this block runs whenever anything is pending.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (model != null) {
                        // read model.paralaxBlurImagePath
                        modelParalaxBlurImagePath = model.getParalaxBlurImagePath();
                    }
            }
                // 0x5 = 0x4 | 0x1. The adapter is reread only on a full invalidate or a new or
                // wholly changed model, never on a path change. A new adapter within the same
                // model needs a notify with _all.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (model != null) {
                            // read model.adapter
                            modelAdapter = model.getAdapter();
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The mask covers all bits, so the path is reset on every pass, including one caused
            // only by a new model.
            this.mboundView0.setImagePath(modelParalaxBlurImagePath);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model this sets a null adapter, which leaves the list empty.
            this.searchLocationList.setAdapter(modelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
