/*
 * Shows a HomeFragmentViewModel on the home screen: two image paths go to the parallax layout, and
 * an int goes to the progress bar's visibility. setModel and property changes from the watched
 * model set bits in mDirtyFlags. executeBindings clears those bits under the lock, reads the
 * getters whose masks hit and calls the view setters. Bit 0 is a new model, bits 1 to 3 are single
 * properties and bit 4 is invalidate all.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.views.paralax.HomeParalaxLayout;

public class HomeFragmentLayoutBindingImpl extends HomeFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The swipe refresh layout and the recycler view are found by id into slots 2 and 3, which
        // the constructor passes to the parent.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final HomeParalaxLayout paralaxLayout;
    @NonNull
    private final ProgressBar progressBar;

    public HomeFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 for the parallax layout, 1 for the progress bar, and 2 and 3 for the views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (bh.gov.bahrainweather.views.BahrainRecyclerView) bindings[3]
            , (bh.gov.bahrainweather.views.BahrainSwipeRefreshLayout) bindings[2]
            );
        this.paralaxLayout = (bh.gov.bahrainweather.views.paralax.HomeParalaxLayout) bindings[0];
        this.paralaxLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 4 is left, and 0x10 is in every mask, so the next pass reads and sets
                // all three values.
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
            setModel((bh.gov.bahrainweather.viewmodels.home.HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.home.HomeFragmentViewModel Model) {
        // Watches the new model as local field 0 and stops watching the old one. Bit 0 then
        // refreshes every view.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.home.HomeFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.home.HomeFragmentViewModel Model, int fieldId) {
        // _all means the whole model changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.paralaxImagePath) {
            synchronized(this) {
                    // paralaxImagePath sets bit 1 alone, so only the 0x13 mask hits and only
                    // setImagePath runs.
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
        // Unknown property ids return false and leave the flags alone.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a change that arrives mid-pass set new bits and get
            // another pass.
            mDirtyFlags = 0;
        }
        bh.gov.bahrainweather.viewmodels.home.HomeFragmentViewModel model = mModel;
        java.lang.String modelParalaxImagePath = null;
        java.lang.String modelParalaxBlurImagePath = null;
        // The int goes straight to setVisibility, so the model must hold a View visibility
        // constant. The default 0 equals View.VISIBLE, so with a null model the progress bar is
        // shown.
        int modelSpinnerVisible = 0;

        // 0x1f covers bits 0 to 4. Each inner mask joins one property bit with 0x1 and 0x10, for
        // example 0x19 = 0x10 | 0x8 | 0x1 for spinnerVisible.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.spinnerVisible
                        modelSpinnerVisible = model.getSpinnerVisible();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.paralaxBlurImagePath
                        modelParalaxBlurImagePath = model.getParalaxBlurImagePath();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.paralaxImagePath
                        modelParalaxImagePath = model.getParalaxImagePath();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A null model passes null paths to both setters.
            this.paralaxLayout.setImagePath(modelParalaxImagePath);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.paralaxLayout.setImageBlurPath(modelParalaxBlurImagePath);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressBar.setVisibility(modelSpinnerVisible);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.paralaxImagePath
        flag 2 (0x4L): model.paralaxBlurImagePath
        flag 3 (0x8L): model.spinnerVisible
        flag 4 (0x10L): invalidate all
    flag mapping end
    */
}
