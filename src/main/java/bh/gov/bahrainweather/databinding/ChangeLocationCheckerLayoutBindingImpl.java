/*
 * Keeps a row's label and switch in step with a StationLocationRendererViewModel in both
 * directions. The model's name and checked state are pushed into the views, and toggling the
 * switch writes back through setChecked. Changes are recorded as bits in mDirtyFlags under a lock
 * and applied together in executeBindings. Bit 0x1 marks a new model or a change to all
 * properties, 0x2 a change to the checked property, and 0x4 a full invalidation. The model is
 * observed at local field slot 0, so its property notifications arrive through onFieldChange.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel;

public class ChangeLocationCheckerLayoutBindingImpl extends ChangeLocationCheckerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final SwitchCompat mboundView2;
    // Writes the switch state back to the model
    private InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = mboundView2.isChecked();
            boolean modelJavaLangObjectNull = false;
            StationLocationRendererViewModel model = mModel;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setChecked(checked);
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4L before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ChangeLocationCheckerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped, the root, the label and the switch, at indices 0 to 2 of
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChangeLocationCheckerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and the observed model uses it.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the root can be used to look the binding up
        // again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation sets only bit 0x4. executeBindings treats that bit as covering
                // the name, the checked state and the listener install.
                mDirtyFlags = 4L;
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
            setModel((StationLocationRendererViewModel) variable);
        }
        else {
            // Any other variable id leaves the binding unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable StationLocationRendererViewModel model) {
        // Moves the observer to the new model at slot 0 before the field is swapped, so the
        // previous model's property changes stop triggering rebinds.
        updateRegistration(0, model);
        this.mModel = model;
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
                return onChangeModel((StationLocationRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(StationLocationRendererViewModel model, int fieldId) {
        // BR._all marks the whole model dirty and BR.checked marks only the switch. Any other
        // property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // property that only drives the switch's checked state
        else if (fieldId == BR.checked) {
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
            // Flags are copied and cleared under the lock, so changes that arrive during the view
            // updates stay pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidCheckedModelIsChecked = false;
        String modelName = null;
        StationLocationRendererViewModel model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // The name is read only for a new model or a full invalidation, while the checked
                // state is read for any dirty bit.
                if ((dirtyFlags & 0x5L) != 0 && model != null) {
                    modelName = model.getName();
                }


                if (model != null) {
                    androidCheckedModelIsChecked = model.isChecked();
                }
        }
        // A checked-only change skips the label; for example, 0x2 & 0x5 is 0, so setText is not
        // called.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setText(modelName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidCheckedModelIsChecked);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on full invalidation, which happens at construction, so
            // the inverse listener is installed once.
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, null, mboundView2androidCheckedAttrChanged);
        }
    }
}
