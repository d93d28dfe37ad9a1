/*
 * Binds a TideGraphRendererViewModel to a layout of one tide graph and six text views, updating
 * only the views whose inputs changed. Property-change callbacks from the model arrive through
 * onFieldChange, and onChangeModel turns each property id into a bit in mDirtyFlags. setModel and
 * invalidateAll also set bits and ask for a rebind. executeBindings later takes and clears the
 * bits under the object's lock, calls only the model getters those bits need, and writes the
 * values into the views. mDirtyFlags is the only state that the change callbacks and the binding
 * pass share.
 */
package bh.gov.bahrainweather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.viewmodels.home.TideGraphRendererViewModel;
import bh.gov.bahrainweather.views.BahrainTextView;
import bh.gov.bahrainweather.views.graphs.TideGraphView;

public class TideRendererLayoutBindingImpl extends TideRendererLayoutBinding  {

    /**
     * Both static tables stay null because the layout has no included layouts and no views that
     * are looked up by id alone, so mapBindings finds every view by its binding tag.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The tide graph takes three inputs, each behind its own dirty-bit mask: visibility (0x803),
     * base colour (0x805) and graph type (0x809).
     */
    @NonNull
    private final TideGraphView mboundView1;
    /**
     * mboundView2 to mboundView4 show the left tide time, label and tide string, and mboundView5
     * to mboundView7 show the right-hand ones. All six also take the weather text colour.
     */
    @NonNull
    private final BahrainTextView mboundView2;
    @NonNull
    private final BahrainTextView mboundView3;
    @NonNull
    private final BahrainTextView mboundView4;
    @NonNull
    private final BahrainTextView mboundView5;
    @NonNull
    private final BahrainTextView mboundView6;
    @NonNull
    private final BahrainTextView mboundView7;

    /**
     * mapBindings walks root and returns an array of 8 slots, one for each tagged view, with slot
     * 0 holding the root LinearLayout. The private constructor then casts each slot to its view
     * type.
     */
    public TideRendererLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TideRendererLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot. The model is registered in slot
        // 0, which is why onFieldChange handles only case 0.
        super(bindingComponent, root, 1
        );
        // The casts rely on the layout putting these exact view types at these indices. Each
        // setTag(null) clears the binding tag that mapBindings used to find the view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TideGraphView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (BahrainTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (BahrainTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (BahrainTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (BahrainTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (BahrainTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (BahrainTextView) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag ties root to this binding. invalidateAll then schedules the first full pass,
        // so the views show the model's state, or the defaults, before any change arrives.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This replaces the flags with bit 11 alone instead of ORing it in. Every mask in
     * executeBindings includes 0x800, so the next pass rereads all properties and updates every
     * bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.home.TideGraphRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, Model) moves the property-change listener to the new model in slot 0,
     * so later changes on it reach onFieldChange. Bit 0 appears in every mask, so the next pass
     * refreshes every view. With a null model, that pass writes the defaults: null text, colour 0
     * and visibility 0.
     */
    public void setModel(@Nullable TideGraphRendererViewModel Model) {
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.home.TideGraphRendererViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps one property id of the model to its dirty bit, following the flag mapping at the end of
     * the class. Ids that are not listed return false and change nothing. This method only records
     * the change; the views are updated later, in executeBindings.
     */
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.home.TideGraphRendererViewModel Model, int fieldId) {
        // _all sets the model bit, which refreshes every view at once.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.weatherTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.type) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.leftTideTimeStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            // model.data: refreshes the tide strings and times on both sides, and the text colour
            synchronized(this) {
                    // 0x2d4 = 0x4 + 0x10 + 0x40 + 0x80 + 0x200: the text colour, whose theme follows
                    // the data, the two time strings and the two tide strings. A data change does
                    // not refresh the left and right labels.
                    mDirtyFlags |= 0x2d4L;
            }
            return true;
        }
        else if (fieldId == BR.leftTideLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.leftTideStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.rightTideTimeStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.rightTideLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.rightTideStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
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
            mDirtyFlags = 0;
        }
        // The model is read once into a local. If it is null, every getter is skipped and the
        // locals keep their defaults, which are still written to the views.
        bh.gov.bahrainweather.viewmodels.home.TideGraphRendererViewModel model = mModel;
        java.lang.String modelLeftTideStr = null;
        bh.gov.bahrainweather.views.graphs.TideGraphView.TideGraphType modelType = null;
        java.lang.String modelLeftTideTimeStr = null;
        java.lang.String modelRightTideTimeStr = null;
        java.lang.String modelLeftTideLabel = null;
        int modelWeatherTextColor = 0;
        java.lang.String modelRightTideStr = null;
        java.lang.String modelRightTideLabel = null;
        int modelVisibility = 0;

        // 0xfff covers all twelve flag bits, so the getters are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each read mask is the property's own bit plus bit 0 (model replaced) plus bit 11
            // (invalidate all). For example, after only leftTideTimeStr fires, dirtyFlags is 0x10.
            // Only 0x811 matches, so only getLeftTideTimeStr is called and only mboundView2 is
            // set.
            if (((dirtyFlags & 0x809L) != 0)) {
                if (model != null) {
                    // read model.type
                    modelType = model.getType();
                }
            }
            if (((dirtyFlags & 0x881L) != 0)) {
                if (model != null) {
                    // read model.rightTideTimeStr
                    modelRightTideTimeStr = model.getRightTideTimeStr();
                }
            }
            if (((dirtyFlags & 0xa01L) != 0)) {
                if (model != null) {
                    // read model.rightTideStr
                    modelRightTideStr = model.getRightTideStr();
                }
            }
            if (((dirtyFlags & 0xc01L) != 0)) {
                if (model != null) {
                    // read model.data
                    model.getData();
                }
            }
            if (((dirtyFlags & 0x821L) != 0)) {
                if (model != null) {
                    // read model.leftTideLabel
                    modelLeftTideLabel = model.getLeftTideLabel();
                }
            }
            if (((dirtyFlags & 0x841L) != 0)) {
                if (model != null) {
                    // read model.leftTideStr
                    modelLeftTideStr = model.getLeftTideStr();
                }
            }
            if (((dirtyFlags & 0x805L) != 0)) {
                if (model != null) {
                    // read model.weatherTextColor
                    modelWeatherTextColor = model.getWeatherTextColor();
                }
            }
            if (((dirtyFlags & 0x901L) != 0)) {
                if (model != null) {
                    // read model.rightTideLabel
                    modelRightTideLabel = model.getRightTideLabel();
                }
            }
            if (((dirtyFlags & 0x811L) != 0)) {
                if (model != null) {
                    // read model.leftTideTimeStr
                    modelLeftTideTimeStr = model.getLeftTideTimeStr();
                }
            }
            if (((dirtyFlags & 0x803L) != 0)) {
                if (model != null) {
                    // read model.visibility
                    modelVisibility = model.getVisibility();
                }
            }
        }
        // Each write mask equals its read mask, so a view is set only in a pass that also read its
        // value.
        if ((dirtyFlags & 0x803L) != 0) {

            this.mboundView1.setVisibility(modelVisibility);
        }
        // One colour goes to the graph's base colour and to all six text views. Because 0x2d4
        // contains 0x4, this block also runs after a data change.
        if ((dirtyFlags & 0x805L) != 0) {

            this.mboundView1.setBaseColor(modelWeatherTextColor);
            this.mboundView2.setTextColor(modelWeatherTextColor);
            this.mboundView3.setTextColor(modelWeatherTextColor);
            this.mboundView4.setTextColor(modelWeatherTextColor);
            this.mboundView5.setTextColor(modelWeatherTextColor);
            this.mboundView6.setTextColor(modelWeatherTextColor);
            this.mboundView7.setTextColor(modelWeatherTextColor);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            this.mboundView1.setType(modelType);
        }
        // TextViewBindingAdapter.setText receives null for a missing model, which empties the text
        // view.
        if ((dirtyFlags & 0x811L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, modelLeftTideTimeStr);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, modelLeftTideLabel);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, modelLeftTideStr);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, modelRightTideTimeStr);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, modelRightTideLabel);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, modelRightTideStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.visibility
        flag 2 (0x4L): model.weatherTextColor
        flag 3 (0x8L): model.type
        flag 4 (0x10L): model.leftTideTimeStr
        flag 5 (0x20L): model.leftTideLabel
        flag 6 (0x40L): model.leftTideStr
        flag 7 (0x80L): model.rightTideTimeStr
        flag 8 (0x100L): model.rightTideLabel
        flag 9 (0x200L): model.rightTideStr
        flag 10 (0x400L): model.data
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
