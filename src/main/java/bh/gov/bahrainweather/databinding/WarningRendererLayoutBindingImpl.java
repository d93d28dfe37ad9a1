/*
 * Keeps the warning layout's views in step with a WarningRendererViewModel. setModel and the
 * model's property events only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and rewrites just the views whose bits are set: title text and color
 * on mboundView1, message text on messageTextView, and visibility and click handling on
 * mboundView3. A read-more click goes through one reused OnClickListenerImpl to the model's
 * readMoreClick.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;

public class WarningRendererLayoutBindingImpl extends WarningRendererLayoutBinding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView1;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView3;
    // listeners
    @Nullable
    private OnClickListenerImpl mModelReadMoreClickAndroidViewViewOnClickListener;

    /**
     * mapBindings looks up four views in the layout, filling indices 0 to 3: root LinearLayout,
     * title, message and read-more.
     */
    public WarningRendererLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WarningRendererLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the model. bindings[2] becomes the public messageTextView.
        super(bindingComponent, root, 1
            , (bh.gov.bahrainweather.views.BahrainTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed to locate the views, so each is cleared once its view is
        // found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageTextView.setTag(null);
        // Stores this binding on the root so that a later bind on the same view returns it.
        setRootTag(root);
        // Schedules the first full pass. The views show default values until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the all-views bit and is part of every mask in executeBindings, so the
                // next pass rewrites every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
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
            setModel((bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel) variable);
        }
        else {
            // Returning false tells the caller this variable id does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel Model) {
        // Points slot 0 at the new model, so its property events arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, including null, rereads every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel Model, int fieldId) {
        // BR._all means any property may have changed, so it is handled like a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            synchronized(this) {
                    // data covers title, titleColor and text (0x2|0x4|0x8 = 0xe). It does not
                    // cover readMoreVisible or the click listener.
                    mDirtyFlags |= 0xeL;
            }
            return true;
        }
        else if (fieldId == BR.titleColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.readMoreVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unknown property ids leave the flags untouched and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        int modelTitleColor = 0;
        java.lang.String modelText = null;
        boolean modelReadMoreVisible = false;
        android.view.View.OnClickListener modelReadMoreClickAndroidViewViewOnClickListener = null;
        bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel model = mModel;

        // 0x3f is every bit. When none is set, the model is not read at all.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each mask is the property's own bit plus 0x1 (model) and 0x20 (all); for the title
            // that is 0x2|0x1|0x20 = 0x23. Example: a readMoreVisible event alone gives 0x10,
            // which matches only 0x31, so only the visibility is reread and set.
            if ((dirtyFlags & 0x23L) != 0) {
                    // With a null model the locals keep their defaults: null text, color 0 (fully
                    // transparent), read-more hidden, and no click listener.
                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (model != null) {
                        // read model.titleColor
                        modelTitleColor = model.getTitleColor();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (model != null) {
                        // read model.text
                        modelText = model.getText();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.readMoreVisible
                        modelReadMoreVisible = model.isReadMoreVisible();
                    }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                    // Reuses a single listener instance, repointed at the current model. setValue
                    // returns the listener itself because the model is not null here.
                    if (model != null) {
                        // read model::readMoreClick
                        modelReadMoreClickAndroidViewViewOnClickListener = (((mModelReadMoreClickAndroidViewViewOnClickListener == null) ? (mModelReadMoreClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelReadMoreClickAndroidViewViewOnClickListener).setValue(model));
                    }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView1.setTextColor(modelTitleColor);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, modelText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // GONE rather than INVISIBLE, so a hidden read-more view takes up no space.
            this.mboundView3.setVisibility(modelReadMoreVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // A null listener here removes click handling from the read-more view, which is what
            // happens when there is no model.
            this.mboundView3.setOnClickListener(modelReadMoreClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose readMoreClick a click calls. Each setValue replaces it.
         */
        private bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel value;
        public OnClickListenerImpl setValue(bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller gets no listener instead of one with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null while this listener is attached, because a null value makes
            // setValue return null.
            this.value.readMoreClick(); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
