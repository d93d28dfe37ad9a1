/*
 * Binds the settings layout to a SettingsFragmentViewModel. setModel registers the model as
 * observed field 0 and marks it dirty, and onChangeModel turns the model's property-change
 * notifications into bits of mDirtyFlags. executeBindings reads and clears those bits under the
 * instance lock, then sends the model's blur image path to the root parallax layout and its text
 * colour to three text views. The three button bar views are found through sViewsWithIds and
 * handed to the superclass, not kept here. Views change only when executeBindings runs, never at
 * the moment a property changes.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.views.BahrainTextView;
import bh.gov.bahrainweather.views.paralax.ParalaxLayout;
import bh.gov.bahrainweather.views.settings.LanguageButtonsBarView;
import bh.gov.bahrainweather.views.settings.TemperatureButtonsBarView;
import bh.gov.bahrainweather.views.settings.WindSpeedButtonsBarView;

public class SettingsFragmentLayoutBindingImpl extends SettingsFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no bound values to slots 4 to 6 of the bindings array,
        // after the four bound views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.temperatureSettings, 4);
        sViewsWithIds.put(R.id.windSpeedSettings, 5);
        sViewsWithIds.put(R.id.languageSettings, 6);
    }
    @NonNull
    private final bh.gov.bahrainweather.views.paralax.ParalaxLayout mboundView0;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView1;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView2;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView3;

    public SettingsFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: four bound views plus the three id-mapped button bars.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; slot 0 holds the model registered in setModel.
        super(bindingComponent, root, 1
            , (LanguageButtonsBarView) bindings[6]
            , (TemperatureButtonsBarView) bindings[4]
            , (WindSpeedButtonsBarView) bindings[5]
            );
        this.mboundView0 = (ParalaxLayout) bindings[0];
        // Clears the tag that mapBindings read to place each view in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (BahrainTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (BahrainTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (BahrainTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so the first pass pushes values even with no model set: flags 0x8 match both
        // masks 0xb and 0xd, so the views get a null image path and colour 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is inside both view masks, so it alone is enough to
                // refresh every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is left from a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id returns false and changes nothing, and a value
        // of the wrong type fails the cast.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.SettingsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.SettingsFragmentViewModel Model) {
        // Moves observation of slot 0 to the new model, so that model's property changes reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in both 0xb and 0xd, so a new model refreshes the image path and the colour.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((bh.gov.bahrainweather.viewmodels.SettingsFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.SettingsFragmentViewModel Model, int fieldId) {
        // _all reports that every property changed, so it is treated like a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.paralaxBlurImagePath) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives during the
            // view updates sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelWeatherTextColor = 0;
        java.lang.String modelParalaxBlurImagePath = null;
        bh.gov.bahrainweather.viewmodels.SettingsFragmentViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is model, path and rebind all. For example, a colour change sets only 0x4, and
            // 0x4 & 0xb is 0, so the image path is neither read nor reset.
            if ((dirtyFlags & 0xbL) != 0) {
                // With a null model the defaults null and 0 stay, and they are still pushed to the
                // views below.
                if (model != null) {
                    // read model.paralaxBlurImagePath
                    modelParalaxBlurImagePath = model.getParalaxBlurImagePath();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.weatherTextColor
                    modelWeatherTextColor = model.getWeatherTextColor();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView0.setImagePath(modelParalaxBlurImagePath);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setTextColor(modelWeatherTextColor);
            this.mboundView2.setTextColor(modelWeatherTextColor);
            this.mboundView3.setTextColor(modelWeatherTextColor);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: model
        0x2L: model.paralaxBlurImagePath
        0x4L: model.weatherTextColor
        0x8L: rebind all
    */
}
