/*
 * Shows a SearchLocationRendererViewModel's name in the single BahrainTextView inside a
 * RelativeLayout root. setModel and the property callbacks record changes as bits in mDirtyFlags
 * and request a rebind. The bits are 0x1 for a new model, 0x2 for the name and 0x4 for a full
 * refresh. executeBindings takes and clears the bits and, when any of them is set, re-reads the
 * name and sets the text.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;

public class SearchLocationStringRendererLayoutBindingImpl extends SearchLocationStringRendererLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no included layouts and no views tracked by id alone, only the tagged views are
        // collected.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView1;

    public SearchLocationStringRendererLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views: index 0 is the RelativeLayout root and index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchLocationStringRendererLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is passed up to the base type, which stores it as
        // searchLocationStringRenderer; slot count 1 is for the model.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView1 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.searchLocationStringRenderer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because executeBindings tests only the mask 0x7, which
                // covers it.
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
        // Only the model variable is accepted; any other id returns false, and a value of the
        // wrong type fails the cast.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel Model) {
        // Moves the change listener from the previous model to this one, or removes it for null,
        // so property changes reach onFieldChange at slot 0.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.model) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding is kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel model = mModel;

        // 0x7 covers all three bits, so any pending change, for example only 0x2 after a name
        // change, re-reads the name. With a null model the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                    if (model != null) {
                        // read model.name
                        modelName = model.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
