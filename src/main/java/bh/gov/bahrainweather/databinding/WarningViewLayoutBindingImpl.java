/*
 * Watches one WarningViewModel and copies its icon, caption, text, background color, visibility
 * and click handler onto the banner views. setModel, property callbacks routed through
 * onFieldChange to onChangeModel, and invalidateAll each record changes as bits in mDirtyFlags. A
 * rebind follows, either requested directly or scheduled by the base class when onChangeModel
 * returns true. executeBindings later takes and clears those bits, calls only the getters whose
 * masks match and pushes the results to the views. Several changes made before a rebind therefore
 * cost one pass.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;

public class WarningViewLayoutBindingImpl extends WarningViewLayoutBinding {

    /**
     * Both tables are null: there are no included layouts, and every view is located through its
     * binding tag.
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
    private final android.widget.ImageView mboundView1;
    // listeners
    private OnClickListenerImpl mModelOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x80. Bits: 0x1
     * model swapped, 0x2 backgroundColor, 0x4 visibility, 0x8 icon, 0x10 caption, 0x20 text, 0x80
     * full refresh.
     */
    private long mDirtyFlags = -1L;

    public WarningViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for four tagged views and returns them by index: 0 is the root
        // LinearLayout, 1 the icon ImageView, 2 the caption and 3 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WarningViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, is used to observe the model.
        super(bindingComponent, root, 1
            , (bh.gov.bahrainweather.views.BahrainTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (bh.gov.bahrainweather.views.BahrainTextView) bindings[3]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // The binding tags are cleared now that the views are held in fields.
        this.mboundView1.setTag(null);
        this.warningViewCaption.setTag(null);
        this.warningViewRoot.setTag(null);
        this.warningViewText.setTag(null);
        // Tags root with this binding, so a later lookup on the same view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone matches every mask in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x80 the constructor leaves until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable but model is reported back as not handled.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.WarningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.WarningViewModel Model) {
        // Moves observation slot 0 from the previous model to this one, so only the current
        // model's property changes reach onFieldChange. A null model stops observation.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // The model bit forces a full refresh from the new model, including the click
            // listener, which no per-property bit reaches.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the model registered in setModel. No other slot exists, so other slots
                // report no change.
                return onChangeModel((bh.gov.bahrainweather.viewmodels.WarningViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.WarningViewModel Model, int fieldId) {
        // _all sets the model bit, which every mask below includes, so it refreshes all
        // views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            // refreshes background color, icon, caption and text together
            synchronized(this) {
                    mDirtyFlags |= 0x3aL;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    // Each single-property bit matches only its own read and write masks. For
                    // example, 0x2 & 0x83 is nonzero, so the background color is applied.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.caption) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown property ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed in one locked step, so bits raised while the views are
        // being updated survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when model is null: background color 0, visibility 0
        // (View.VISIBLE), and a null icon, null texts and null listener.
        int modelBackgroundColor = 0;
        int modelVisibility = 0;
        android.graphics.drawable.Drawable modelIcon = null;
        java.lang.String modelText = null;
        java.lang.String modelCaption = null;
        java.lang.Object modelData = null;
        OnClickListenerImpl modelOnClickAndroidViewViewOnClickListener = null;
        bh.gov.bahrainweather.viewmodels.WarningViewModel model = mModel;

        // 0xff covers every dirty bit, so any pending change enters the read phase.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                if (model != null) {
                    // read model.data
                    modelData = model.getData();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (model != null) {
                    // read model.text
                    modelText = model.getText();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (model != null) {
                    // read model.icon
                    modelIcon = model.getIcon();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (model != null) {
                    // read model.caption
                    modelCaption = model.getCaption();
                }
            }
            // Only a model swap or a full refresh (mask 0x81) rebuilds the click listener. The
            // single OnClickListenerImpl is created lazily and repointed at the current model on
            // each such pass.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (model != null) {
                        // read model::onClick
                        modelOnClickAndroidViewViewOnClickListener = ((mModelOnClickAndroidViewViewOnClickListener == null) ? (mModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickAndroidViewViewOnClickListener).setValue(model);
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (model != null) {
                    // read model.backgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (model != null) {
                    // read model.visibility
                    modelVisibility = model.getVisibility();
                }
            }
        }
        // Example: an icon callback sets 0x8. 0x8 & 0x89 is nonzero, so the drawable is reapplied,
        // while 0x8 & 0x91, 0x83, 0x81, 0x85 and 0xa1 are all zero, so no other view is touched.
        if ((dirtyFlags & 0x89L) != 0) {

            this.mboundView1.setImageDrawable(modelIcon);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warningViewCaption, modelCaption);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.warningViewRoot.setBackgroundColor(modelBackgroundColor);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // With a null model the listener stays null, which removes any click handler from the
            // root.
            this.warningViewRoot.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.warningViewRoot.setVisibility(modelVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warningViewText, modelText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced on each rebind that reaches the
         * listener.
         */
        private bh.gov.bahrainweather.viewmodels.WarningViewModel value;
        public OnClickListenerImpl setValue(bh.gov.bahrainweather.viewmodels.WarningViewModel value) {
            this.value = value;
            // Returning null for a null model makes executeBindings install no listener at all,
            // rather than one pointing at nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the current model's onClick.
            this.value.onClick(arg0); 
        }
    }
}
