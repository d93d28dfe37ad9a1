/*
 * Binds a WorldFragmentViewModel to the world screen: the parallax image paths go to the root
 * HomeParalaxLayout, and spinnerVisible sets the progress bar's visibility. setModel,
 * invalidateAll and onChangeModel record work as bits in mDirtyFlags under the instance lock.
 * executeBindings then takes and clears those bits and runs only the matching writes. Bit 0x1 is a
 * new model; 0x2, 0x4 and 0x8 are the image path, the blur path and the spinner; 0x10 is a full
 * refresh.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;

public class WorldFragmentLayoutBindingImpl extends WorldFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The swipe-refresh layout and recycler view are found by id at slots 2 and 3; the root
        // and progress bar at slots 0 and 1 are found by their binding tags, which the constructor
        // clears.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final bh.gov.bahrainweather.views.paralax.HomeParalaxLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    private long mDirtyFlags = -1L;
    public WorldFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, indices 0 to 3, matching the casts in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WorldFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (bh.gov.bahrainweather.views.BahrainRecyclerView) bindings[3]
            , (bh.gov.bahrainweather.views.BahrainSwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (bh.gov.bahrainweather.views.paralax.HomeParalaxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask, so the first pass writes all three values; with no model
                // both paths are null and visibility is 0, which is View.VISIBLE, so the spinner
                // shows.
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
        // Only model is accepted; any other id returns false.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.world.WorldFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.world.WorldFragmentViewModel Model) {
        // Moves the listener to the new model as local field 0, so its later property changes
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.world.WorldFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.world.WorldFragmentViewModel Model, int fieldId) {
        // _all means the whole model changed, and 0x1 reaches all three setters.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.paralaxImagePath) {
                synchronized(this) {
                    // Example: a new paralaxImagePath sets 0x2, which only the mask 0x13 contains,
                    // so setImagePath runs and the blur path and spinner are left alone.
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        else if (fieldId == BR.paralaxBlurImagePath) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.spinnerVisible) {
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
            // Taking and clearing the mask under the lock keeps changes made during the writes for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelSpinnerVisible = 0;
        java.lang.String modelParalaxBlurImagePath = null;
        java.lang.String modelParalaxImagePath = null;
        bh.gov.bahrainweather.viewmodels.world.WorldFragmentViewModel model = mModel;

        // 0x1f is every bit in use; with none set, all getters are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.spinnerVisible
                    modelSpinnerVisible = model.getSpinnerVisible();
                }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                if (model != null) {
                    // read model.paralaxBlurImagePath
                    modelParalaxBlurImagePath = model.getParalaxBlurImagePath();
                }
            }
            if (((dirtyFlags & 0x13L) != 0)) {
                if (model != null) {
                    // read model.paralaxImagePath
                    modelParalaxImagePath = model.getParalaxImagePath();
                }
        }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {
                // api target 1

                this.mboundView0.setImagePath(modelParalaxImagePath);
        }
        // Each write uses its getter's mask, so a path is set only when it was read in this pass
        // and a null default never replaces a shown image.
        if ((dirtyFlags & 0x15L) != 0) {
                // api target 1

                this.mboundView0.setImageBlurPath(modelParalaxBlurImagePath);
        }
        // spinnerVisible is an int handed straight to setVisibility, so it is expected to be one
        // of View's visibility constants such as VISIBLE or GONE.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(modelSpinnerVisible);
        }
    }
}
