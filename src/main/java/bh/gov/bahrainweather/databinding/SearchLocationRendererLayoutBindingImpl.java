/*
 * Keeps the search location row in step with its view model. setModel observes the model in slot 0
 * and raises a dirty bit, and property callbacks from the model reach onChangeModel through
 * onFieldChange, where they raise further bits. executeBindings later consumes all bits at once
 * and pushes the icon, visibility, name, text color and click listener to the views. Bit 0x1
 * (model replaced) and bit 0x100 (invalidateAll) are part of every mask, so either one refreshes
 * every view, while a single property bit touches only the views that read it. Every flag access
 * is done under the binding's lock, so a notification that arrives mid-pass only adds bits for the
 * next pass.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;

public class SearchLocationRendererLayoutBindingImpl extends SearchLocationRendererLayoutBinding  {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views, so
     * mapBindings finds the views only by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private OnClickListenerImpl mModelOnClickListenerAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree and returns an array of the 3 tagged views in binding
     * order: index 0 is the root container, 1 the name text and 2 the icon.
     */
    public SearchLocationRendererLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchLocationRendererLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only slot 0, the model, is used.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (bh.gov.bahrainweather.views.BahrainTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // This clears the tags mapBindings used to locate the views, and setRootTag then records
        // this binding on the root so DataBindingUtil.getBinding can find it.
        this.imageView.setTag(null);
        this.nameTextView.setTag(null);
        this.searchLocationRenderer.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass binds every view, even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so earlier bits are replaced,
                // which loses nothing because 0x100 is in every mask.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setModel
            // or observed change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only model, the id setModel notifies with, is accepted. Any other id returns false so
        // the caller can tell nothing was applied. A value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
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
        // Stops observing the previous model and starts observing this one in slot 0, so its later
        // property changes are delivered to onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in every mask, so replacing the model re-reads every property. For example,
            // setModel(null) leaves every local at its default: the image gets no drawable, the
            // name becomes null and the click listener is removed.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so callbacks for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed model property as dirty
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel Model, int fieldId) {
        // _all is handled like a model swap, which marks every view. currentLocation sets 0x18
        // and so covers both the icon (0x8) and its visibility (0x10). Ids not listed return false
        // and trigger no rebind.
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
        else if (fieldId == BR.selectedLocation) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.highlightColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.currentLocation) {
            synchronized(this) {
                    mDirtyFlags |= 0x18L;
            }
            return true;
        }
        else if (fieldId == BR.locationIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.currentLocationVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // the views are being updated is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null or 0, and those defaults reach the setters when the model is null.
        // Only the setters whose mask matches run, so views that are not dirty keep their old
        // values.
        android.graphics.drawable.Drawable modelLocationIcon = null;
        int modelHighlightColor = 0;
        java.lang.String modelName = null;
        android.view.View.OnClickListener modelOnClickListenerAndroidViewViewOnClickListener = null;
        bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel model = mModel;
        int modelCurrentLocationVisibility = 0;

        // Example: a name change sets 0x2. Mask 0x103 matches, so getName is read and set on the
        // text view, while 0x109, 0x111, 0x105 and 0x101 do not match, so the icon, visibility,
        // color and listener stay as they are.
        if ((dirtyFlags & 0x1ffL) != 0) {



            if (((dirtyFlags & 0x111L) != 0)) {
                    if (model != null) {
                        // read model.currentLocationVisibility
                        modelCurrentLocationVisibility = model.getCurrentLocationVisibility();
                    }
            }
            if (((dirtyFlags & 0x105L) != 0)) {
                    if (model != null) {
                        // read model.highlightColor
                        modelHighlightColor = model.getHighlightColor();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                    if (model != null) {
                        // read model.currentLocation
                        model.getCurrentLocation();
                    }
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                    if (model != null) {
                        // read model.selectedLocation
                        model.isSelectedLocation();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                    if (model != null) {
                        // read model.model
                        model.getModel();
                    }
            }
            if (((dirtyFlags & 0x103L) != 0)) {
                    if (model != null) {
                        // read model.name
                        modelName = model.getName();
                    }
            }
            if (((dirtyFlags & 0x101L) != 0)) {

                    // setValue returns null for a null model, but this branch runs only with a
                    // non-null model, so the shared listener is always what comes back here.
                    if (model != null) {
                        // read model::onClickListener
                        modelOnClickListenerAndroidViewViewOnClickListener = (((mModelOnClickListenerAndroidViewViewOnClickListener == null) ? (mModelOnClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickListenerAndroidViewViewOnClickListener).setValue(model));
                    }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                    if (model != null) {
                        // read model.locationIcon
                        modelLocationIcon = model.getLocationIcon();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x109L) != 0) {

            // currentLocation sets 0x18, which matches both this mask (through 0x8) and the next
            // (through 0x10), so the icon and its visibility are updated together.
            this.imageView.setImageDrawable(modelLocationIcon);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The value goes straight to setVisibility, so the model must return View.VISIBLE,
            // INVISIBLE or GONE; with no model it is 0, which is VISIBLE.
            this.imageView.setVisibility(modelCurrentLocationVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, modelName);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // With no model the color is 0, an ARGB value that is fully transparent.
            this.nameTextView.setTextColor(modelHighlightColor);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // Clicks anywhere on the row container go to the model; a null listener removes click
            // handling.
            this.searchLocationRenderer.setOnClickListener(modelOnClickListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick relies on this being non-null, which holds because setValue returns this only
         * for a non-null model.
         */
        private bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel value;
        public OnClickListenerImpl setValue(bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickListener(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
