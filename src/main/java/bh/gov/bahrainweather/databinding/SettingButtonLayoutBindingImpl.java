/*
 * Keeps a settings button in step with its SettingButtonViewModel. setModel observes the model in
 * slot 0 and raises bit 0x1, and model property changes come back through onFieldChange into
 * onChangeModel. executeBindings later applies the background, click handler, text color and label
 * according to whichever bits are set. Bits 0x1 and 0x20 (invalidateAll) are in every mask and
 * refresh everything, while 0x2, 0x4 and 0x8 each drive one value. The views are held privately,
 * so the model is the only way to change them.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;

public class SettingButtonLayoutBindingImpl extends SettingButtonLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The text view, which receives the label and text color.
     */
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView1;
    // listeners
    private OnClickListenerImpl mModelClickAndroidViewViewOnClickListener;

    public SettingButtonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 2 tagged views: index 0 is the root container and 1 is the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SettingButtonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the lookup tag once the view has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask, so this one bit re-applies every value.
                mDirtyFlags = 0x20L;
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
        // Only model is accepted, and any other id returns false. A value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.SettingButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.SettingButtonViewModel Model) {
        // Moves observation from the previous model to this one in slot 0, so its property changes
        // reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 re-reads everything. With a null model, the background and listener are cleared,
            // the text color becomes 0 and the label becomes null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((bh.gov.bahrainweather.viewmodels.SettingButtonViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed model property as dirty
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.SettingButtonViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.model) {
            synchronized(this) {
                    // 0xe is 0x2 | 0x4 | 0x8, so background, text color and label are re-read,
                    // while the click mask 0x21 shares no bit with it.
                    mDirtyFlags |= 0xeL;
            }
            return true;
        }
        else if (fieldId == BR.bg) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.textColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.label) {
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps any change that arrives during the pass
            // for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String modelGetLabel = null;
        bh.gov.bahrainweather.viewmodels.SettingButtonViewModel model = mModel;
        android.graphics.drawable.Drawable modelGetBg = null;
        int modelGetTextColor = 0;
        android.view.View.OnClickListener modelClickAndroidViewViewOnClickListener = null;

        // Example: a textColor change sets 0x4. Only mask 0x25 matches, so getTextColor is read
        // and applied, while background, listener and label are left untouched.
        if ((dirtyFlags & 0x3fL) != 0) {



            if (((dirtyFlags & 0x23L) != 0)) {
                    if (model != null) {
                        // read model.bg
                        modelGetBg = model.getBg();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (model != null) {
                        // read model.textColor
                        modelGetTextColor = model.getTextColor();
                    }
            }
            if (((dirtyFlags & 0x21L) != 0)) {

                    // setValue returns the shared listener here, because the model is known to be
                    // non-null.
                    if (model != null) {
                        // read model::click
                        modelClickAndroidViewViewOnClickListener = (((mModelClickAndroidViewViewOnClickListener == null) ? (mModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelClickAndroidViewViewOnClickListener).setValue(model));
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (model != null) {
                        // read model.label
                        modelGetLabel = model.getLabel();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                    if (model != null) {
                        // read model.model
                        model.getModel();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            // setBackground exists only from API 16, so on older builds the background is not
            // applied at all.
            if (getBuildSdkInt() >= 16) {
                this.mboundView0.setBackground(modelGetBg);
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // A null listener, which comes from a null model, removes click handling.
            this.mboundView0.setOnClickListener(modelClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView1.setTextColor(modelGetTextColor);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelGetLabel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick relies on this being non-null. setValue returns this only for a non-null model,
         * so the view never holds a listener whose target is null.
         */
        private bh.gov.bahrainweather.viewmodels.SettingButtonViewModel value;
        public OnClickListenerImpl setValue(bh.gov.bahrainweather.viewmodels.SettingButtonViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.click(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
