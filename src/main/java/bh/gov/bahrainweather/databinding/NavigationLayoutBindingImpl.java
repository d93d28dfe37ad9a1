/*
 * Keeps the drawer's ListView in step with a NavigationViewModel through a dirty-bit mask. Bit 0x1
 * is a new model or any-property change, 0x2 the adapter property, and 0x4 a full refresh.
 * setModel and onChangeModel set bits under the lock and request a rebind. executeBindings takes
 * and clears the mask, sets the item click listener when 0x1 or 0x4 is set, and sets the adapter
 * when any bit is set. Only the ListView receives model values; the other views are located only
 * to fill the public fields.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;

public class NavigationLayoutBindingImpl extends NavigationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id into slots 2 to 4, while the root drawer and the list
        // take slots 0 and 1.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.content_frame, 3);
        sViewsWithIds.put(R.id.left_drawer, 4);
    }
    // views
    @NonNull
    private final android.widget.ListView mboundView1;
    // variables
    @Nullable
    private bh.gov.bahrainweather.databinding.NavigationLayoutBindingImpl.OnItemClickListenerImpl mModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener;

    public NavigationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one for each indexed view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NavigationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.ListView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass attaches both the listener and the adapter.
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
        // Any variable but model is reported as not handled.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.navigations.NavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.navigations.NavigationViewModel Model) {
        // Registers the model as observed field 0 in place of any previous one, so its property
        // changes reach onFieldChange.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.navigations.NavigationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.navigations.NavigationViewModel Model, int fieldId) {
        // _all sets 0x1, which both view tests include, so the listener and the adapter are both
        // refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.adapter) {
            // adapter sets only the adapter bit, so the item listener is left as it is.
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
        // The mask is read and cleared under the lock, so changes made during the view updates
        // mark a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bh.gov.bahrainweather.adapters.NavigationListAdapter modelAdapter = null;
        bh.gov.bahrainweather.viewmodels.navigations.NavigationViewModel model = mModel;
        // Both stay null when the model is null, which clears the list's item listener and
        // adapter.
        bh.gov.bahrainweather.databinding.NavigationLayoutBindingImpl.OnItemClickListenerImpl modelOnItemClickAndroidWidgetAdapterViewOnItemClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    if (model != null) {
                        // read model::onItemClick
                        modelOnItemClickAndroidWidgetAdapterViewOnItemClickListener = (((mModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener == null) ? (mModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener = new bh.gov.bahrainweather.databinding.NavigationLayoutBindingImpl.OnItemClickListenerImpl()) : mModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener).setValue(model));
                    }
            }
                // Read for any set bit because every bit is in 0x7; example: an adapter change
                // gives 0x2, which passes 0x7 but not 0x5.
                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setOnItemClickListener(modelOnItemClickAndroidWidgetAdapterViewOnItemClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setAdapter(modelAdapter);
        }
    }
    // callback impls
    public static class OnItemClickListenerImpl implements android.widget.AdapterView.OnItemClickListener{
        private bh.gov.bahrainweather.viewmodels.navigations.NavigationViewModel value;
        public OnItemClickListenerImpl setValue(bh.gov.bahrainweather.viewmodels.navigations.NavigationViewModel value) {
            this.value = value;
            // A null model gives a null listener, so setOnItemClickListener removes the old one.
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
            // Passes the list, clicked row, position and row id to the model unchanged.
            this.value.onItemClick(arg0, arg1, arg2, arg3); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
