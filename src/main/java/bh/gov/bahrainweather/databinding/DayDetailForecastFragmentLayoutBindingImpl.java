/*
 * Keeps the parallax root view of the day detail fragment in step with two image paths held by the
 * view model. setModel subscribes to the model as observed field 0, and onFieldChange turns each
 * property change into a bit in mDirtyFlags. executeBindings later calls only the getters whose
 * bits are set and passes the results to the root view. The bits are 0x1 for the whole model, 0x2
 * for the image path, 0x4 for the blur path and 0x8 for a full invalidate.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;

public class DayDetailForecastFragmentLayoutBindingImpl extends DayDetailForecastFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    // views
    @NonNull
    private final bh.gov.bahrainweather.views.paralax.HomeParalaxLayout mboundView0;

    public DayDetailForecastFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DayDetailForecastFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that setModel registers the
        // model in.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (bh.gov.bahrainweather.views.paralax.HomeParalaxLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first pass to push both paths, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 is part of both masks that
                // executeBindings tests.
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
            setModel((bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastFragmentViewModel Model) {
        // Moves the property listener from any earlier model to this one. With null, no model is
        // observed, and the next pass pushes null paths.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastFragmentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class that the change matters to this layout, so a rebind
     * follows. Properties this layout does not use return false and leave the views alone.
     */
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastFragmentViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.paralaxImagePath) {
            synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelParalaxImagePath = null;
        java.lang.String modelParalaxBlurImagePath = null;
        bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastFragmentViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x8|0x2|0x1. For example, a blur path change sets only 0x4. That misses 0xb
            // but hits 0xd, so only setImageBlurPath runs.
            if ((dirtyFlags & 0xbL) != 0) {
                    // With a null model the path stays null, and null is what reaches
                    // setImagePath.
                    if (model != null) {
                        // read model.paralaxImagePath
                        modelParalaxImagePath = model.getParalaxImagePath();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.paralaxBlurImagePath
                        modelParalaxBlurImagePath = model.getParalaxBlurImagePath();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView0.setImagePath(modelParalaxImagePath);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView0.setImageBlurPath(modelParalaxBlurImagePath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
