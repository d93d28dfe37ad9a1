/*
 * Keeps the root ParalaxLayout's image path in step with an AbstractViewModel. setModel,
 * onChangeModel and invalidateAll record changes as bits in mDirtyFlags. executeBindings later
 * consumes them all at once, so repeated changes before a rebind collapse into one setImagePath
 * call.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;

/**
 * Dirty bits are 0x1 model swapped, 0x2 for paralaxBlurImagePath and 0x4 full invalidation.
 * Only the ParalaxLayout image path is bound; the WebView and ProgressBar are just exposed.
 */
public class WebFragmentLayoutBindingImpl extends WebFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The WebView and ProgressBar carry no binding tags, so mapBindings finds them by id and
        // stores them at slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    // views
    @NonNull
    private final bh.gov.bahrainweather.views.paralax.ParalaxLayout mboundView0;
    /**
     * Every bit is set at first, and the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public WebFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the tagged root, and 1 and 2 for the views matched by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so progressBar (slot 2) comes before
        // webView (slot 1).
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (bh.gov.bahrainweather.views.paralax.ParalaxLayout) bindings[0];
        // Only the tagged root needs its tag cleared. The two views located by id are left as they
        // are.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setModel((bh.gov.bahrainweather.viewmodels.AbstractViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.AbstractViewModel Model) {
        // Moves observation slot 0 to the new model. Passing null stops observing the old one.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.AbstractViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.AbstractViewModel Model, int fieldId) {
        // For _all or paralaxBlurImagePath, a bit is set and true is returned, letting the base
        // class schedule the rebind. Any other id returns false.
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
        // The bits are copied and zeroed under the lock, so changes raised during the update are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelParalaxBlurImagePath = null;
        bh.gov.bahrainweather.viewmodels.AbstractViewModel model = mModel;

        // Every dirty bit leads here, so a paralaxBlurImagePath change, a model swap or
        // invalidateAll re-reads the path. A null model sets a null path.
        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.paralaxBlurImagePath
                    modelParalaxBlurImagePath = model.getParalaxBlurImagePath();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after setModel(null), dirtyFlags is 0x1, the local path stays null, and the
            // layout is given a null path.
            this.mboundView0.setImagePath(modelParalaxBlurImagePath);
        }
    }
}
