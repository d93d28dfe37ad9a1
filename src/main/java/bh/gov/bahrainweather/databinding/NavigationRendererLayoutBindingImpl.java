/*
 * Copies a NavigationRendererViewModel's content visibility, icon, title, highlight colour, count
 * string and badge visibility onto a navigation item view. setModel and property callbacks set
 * bits in mDirtyFlags under a lock, and requestRebind schedules a pass. In that pass,
 * executeBindings takes and clears those bits and calls only the getters and view setters whose
 * masks they hit. It installs no click listener.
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

public class NavigationRendererLayoutBindingImpl extends NavigationRendererLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The separator has no binding expression, so it is found by id and mapped to slot 5 of
        // the bindings array; the other slots come from binding tags.
        sViewsWithIds.put(R.id.navigationItemRendererHorizontalSeparator, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView3;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView4;

    public NavigationRendererLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 (the icon image) and slot 5 (the separator) go to the superclass, which exposes the
     * icon as iconImageView; only the model takes an observer slot.
     */
    private NavigationRendererLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.iconImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit contained in every mask below. Overwriting rather
                // than OR-ing is enough because that bit already triggers every update.
                mDirtyFlags = 0x80L;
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
            setModel((bh.gov.bahrainweather.viewmodels.navigations.NavigationRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.navigations.NavigationRendererViewModel Model) {
        // Moves observer slot 0 to the new model; the 0x1 bit then refreshes all six values.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.navigations.NavigationRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.navigations.NavigationRendererViewModel Model, int fieldId) {
        // Bits: 0x1 whole model, 0x2 contentVisible, 0x4 icon, 0x8 title, 0x10 highlightColor,
        // 0x20 countString, 0x40 badgeVisible. Unknown ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.contentVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.model) {
            synchronized(this) {
                    // A model notification refreshes content visibility, icon, title and highlight
                    // colour (0x1e), but not the count string or badge.
                    mDirtyFlags |= 0x1eL;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.highlightColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.countString) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.count) {
            synchronized(this) {
                    // A count change sets 0x60, so the count text and the badge visibility are
                    // re-read together.
                    mDirtyFlags |= 0x60L;
            }
            return true;
        }
        else if (fieldId == BR.badgeVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits raised while views are updated survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelContentVisible = 0;
        android.graphics.drawable.Drawable modelIcon = null;
        java.lang.String modelTitle = null;
        int modelHighlightColor = 0;
        java.lang.CharSequence modelCountString = null;
        int modelBadgeVisible = 0;
        bh.gov.bahrainweather.viewmodels.navigations.NavigationRendererViewModel model = mModel;

        // Example: a count change leaves 0x60, so only 0xa1 and 0xc1 match. Only mboundView4's
        // text and visibility change, and the content group, icon and title stay as they were.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x83L) != 0) {
                    // With a null model every value stays at its default. Visibility 0 is
                    // View.VISIBLE, so the content group and badge are shown with null text, no
                    // icon and colour 0.
                    if (model != null) {
                        // read model.contentVisible
                        modelContentVisible = model.getContentVisible();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (model != null) {
                        // read model.icon
                        modelIcon = model.getIcon();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (model != null) {
                        // read model.highlightColor
                        modelHighlightColor = model.getHighlightColor();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (model != null) {
                        // read model.countString
                        modelCountString = model.getCountString();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (model != null) {
                        // read model.badgeVisible
                        modelBadgeVisible = model.getBadgeVisible();
                    }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // contentVisible is passed straight to setVisibility, so the getter must return
            // View.VISIBLE, INVISIBLE or GONE.
            this.mboundView1.setVisibility(modelContentVisible);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.iconImageView.setImageDrawable(modelIcon);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelTitle);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mboundView3.setTextColor(modelHighlightColor);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelCountString);
        }
        // mboundView4 is the count badge: countString sets its text and badgeVisible its
        // visibility.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView4.setVisibility(modelBadgeVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
