/*
 * Puts an InfoRendererViewModel's text and text colour on one message view. setModel and property
 * changes from the watched model set bits in mDirtyFlags. executeBindings takes and clears them
 * under the lock, then reads and sets only what the bits call for. Bit 0 (new model) and bit 4
 * (invalidate all) are in every mask and refresh both values.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;

public class InfoRendererLayoutBindingImpl extends InfoRendererLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id alone; both slots are filled from the bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public InfoRendererLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root relative layout and 1 for the message text view, which the
        // parent stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InfoRendererLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (bh.gov.bahrainweather.views.BahrainTextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The parent has already stored bindings[1] as messageTextView, so its tag is cleared
        // here.
        this.messageTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 4 remains, and 0x10 is in every mask, so the next pass sets both the
                // text and the colour.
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
            setModel((bh.gov.bahrainweather.viewmodels.home.InfoRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.home.InfoRendererViewModel Model) {
        // Watches the new model as local field 0 and drops the old watch; passing null only ends
        // it.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.home.InfoRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.home.InfoRendererViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            synchronized(this) {
                    // A data change sets 0x6, bits 1 and 2, so both the text and its colour are
                    // refreshed; bit 3 is not set.
                    mDirtyFlags |= 0x6L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.weatherTextColor) {
            // The text colour marks only the colour flag.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id returns false and leaves the flags as they are.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a change during the pass sets new bits for
            // a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelText = null;
        int modelWeatherTextColor = 0;
        bh.gov.bahrainweather.viewmodels.home.InfoRendererViewModel model = mModel;

        // 0x1f covers bits 0 to 4. 0x13 is the text bit 0x2 with 0x1 and 0x10, and 0x15 is the
        // colour bit 0x4 with the same two.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.data
                        model.getData();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                    if (model != null) {
                        // read model.text
                        modelText = model.getText();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (model != null) {
                        // read model.weatherTextColor
                        modelWeatherTextColor = model.getWeatherTextColor();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // text it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, modelText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With a null model the colour stays 0, a fully transparent ARGB value.
            this.messageTextView.setTextColor(modelWeatherTextColor);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.text
        flag 2 (0x4L): model.weatherTextColor
        flag 3 (0x8L): model.data
        flag 4 (0x10L): invalidate all
    flag mapping end
    */
}
