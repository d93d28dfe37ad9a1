/*
 * Pushes the fields of a CurrentConditionRendererViewModel into a current-condition card. The
 * circle view gets temperatures, texts, wind, icon and gradient colours, and four text views get
 * one shared colour plus the max and min strings. Changes enter as bits in mDirtyFlags, set by
 * setModel, invalidateAll, or onChangeModel when the watched model reports a property, and
 * requestRebind then leads to executeBindings. That method takes and clears the bits under the
 * lock, calls only the getters whose masks hit, and then calls the matching view setters. Bit 0
 * (new model) and bit 14 (invalidate all) sit in every mask, so either one refreshes every view.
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
import bh.gov.bahrainweather.views.BahrainTextView;
import bh.gov.bahrainweather.views.CurrentConditionView;

public class HomeCurrrentConditionRendererLayoutBindingImpl extends HomeCurrrentConditionRendererLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no bound value get slots 6 and 7 of the array that mapBindings
        // fills. The constructor hands those slots to the parent as the warning view and the
        // min/max group.
        sViewsWithIds.put(R.id.warningView, 6);
        sViewsWithIds.put(R.id.minMaxGroup, 7);
    }
    // views
    @NonNull
    private final CurrentConditionView currentConditionView;
    @NonNull
    private final BahrainTextView firstColoredTextView;
    @NonNull
    private final BahrainTextView maxTempTextView;
    @NonNull
    private final BahrainTextView secondColoredTextView;
    @NonNull
    private final BahrainTextView minTempTextView;

    public HomeCurrrentConditionRendererLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and returns an array of 8 slots, one more than
        // the highest index used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeCurrrentConditionRendererLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding may watch: only the model, which
        // setModel registers at index 0.
        super(bindingComponent, root, 1
            , (bh.gov.bahrainweather.views.circle.CircleView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (bh.gov.bahrainweather.views.WarningView) bindings[6]
            );
        // Each bound view has its tag cleared once it is found, so the tags used for the lookup do
        // not stay on the views.
        this.circleView.setTag(null);
        this.currentConditionView = (bh.gov.bahrainweather.views.CurrentConditionView) bindings[0];
        this.currentConditionView.setTag(null);
        this.firstColoredTextView = (bh.gov.bahrainweather.views.BahrainTextView) bindings[2];
        this.firstColoredTextView.setTag(null);
        this.maxTempTextView = (bh.gov.bahrainweather.views.BahrainTextView) bindings[3];
        this.maxTempTextView.setTag(null);
        this.secondColoredTextView = (bh.gov.bahrainweather.views.BahrainTextView) bindings[4];
        this.secondColoredTextView.setTag(null);
        this.minTempTextView = (bh.gov.bahrainweather.views.BahrainTextView) bindings[5];
        this.minTempTextView.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll comes last so the first
        // binding pass sees every field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR leaves only bit 14, which every mask in
                // executeBindings contains. The next pass therefore reads every getter and calls
                // every setter, and with a null model the setters receive 0 or null.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, so the all-ones starting value reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable but model returns false, so the caller learns this layout does not declare
        // it.
        if (BR.model == variableId) {
            setModel((bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel Model) {
        // updateRegistration watches the new model as local field 0 and drops the watch on the
        // model before, which is why onFieldChange only knows case 0. Passing null just ends the
        // watch.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is in every mask, so a new model, or null, makes the next pass refresh all
            // views.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells listeners on this binding itself that its model property
        // changed, and requestRebind then schedules the pass.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered, so any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel Model, int fieldId) {
        // _all means the whole model changed. Flag 0 alone re-reads every value, since each mask
        // includes 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            synchronized(this) {
                    // 0x1ffe sets flags 1–12 at once: every property but data (flag 13). The
                    // text colour is among them, as the theme it comes from follows the data.
                    mDirtyFlags |= 0x1ffeL;
            }
            return true;
        }
        else if (fieldId == BR.currentTemp) {
            synchronized(this) {
                    // Each single property sets only its own bit from the flag mapping. For
                    // example, currentTemp sets 0x2, and in executeBindings only the masks
                    // containing 0x2 (here 0x4003) match, so just setMainTemp runs. Returning true
                    // asks the base class for a rebind.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.weatherText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.feelsLikeTemp) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.feelsLikeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.windDirection) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.windSpeed) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.weatherIconResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.gradientColor1) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.gradientColor2) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.weatherTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.maxTempStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.minTempStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Other property ids return false, so no bits change and no pass is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated then sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults, 0 and null, are what the views receive when the model is null.
        int modelWeatherIconResId = 0;
        int modelCurrentTemp = 0;
        String modelWeatherText = null;
        bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel model = mModel;
        int modelWindDirection = 0;
        int modelWeatherTextColor = 0;
        String modelMinTempStr = null;
        bh.gov.bahrainweather.models.WindUnitModel modelWindSpeed = null;
        int modelGradientColor1 = 0;
        int modelGradientColor2 = 0;
        String modelMaxTempStr = null;
        int modelFeelsLikeTemp = 0;
        java.lang.String modelFeelsLikeText = null;

        // 0x7fff covers bits 0 to 14. Each inner mask is its own property bit plus 0x1 and 0x4000,
        // so 0x4081 is 0x80 for the icon, plus 0x1 and 0x4000.
        if ((dirtyFlags & 0x7fffL) != 0) {


            if ((dirtyFlags & 0x4081L) != 0) {
                    if (model != null) {
                        // read model.weatherIconResId
                        modelWeatherIconResId = model.getWeatherIconResId();
                    }
            }
            if ((dirtyFlags & 0x4005L) != 0) {

                    if (model != null) {
                        // read model.weatherText
                        modelWeatherText = model.getWeatherText();
                    }
            }
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (model != null) {
                        // read model.data
                        model.getData();
                    }
            }
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (model != null) {
                        // read model.currentTemp
                        modelCurrentTemp = model.getCurrentTemp();
                    }
            }
            if ((dirtyFlags & 0x4009L) != 0) {

                    if (model != null) {
                        // read model.feelsLikeTemp
                        modelFeelsLikeTemp = model.getFeelsLikeTemp();
                    }
            }
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (model != null) {
                        // read model.feelsLikeText
                        modelFeelsLikeText = model.getFeelsLikeText();
                    }
            }
            if ((dirtyFlags & 0x4021L) != 0) {

                    if (model != null) {
                        // read model.windDirection
                        modelWindDirection = model.getWindDirection();
                    }
            }
            // A data change sets 0x1ffe, which includes bit 10, so the colour is read again here
            // along with every other property.
            if ((dirtyFlags & 0x4401L) != 0) {

                    if (model != null) {
                        // read model.weatherTextColor
                        modelWeatherTextColor = model.getWeatherTextColor();
                    }
            }
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (model != null) {
                        // read model.minTempStr
                        modelMinTempStr = model.getMinTempStr();
                    }
            }
            if ((dirtyFlags & 0x4041L) != 0) {

                    if (model != null) {
                        // read model.windSpeed
                        modelWindSpeed = model.getWindSpeed();
                    }
            }
            if ((dirtyFlags & 0x4101L) != 0) {

                    if (model != null) {
                        // read model.gradientColor1
                        modelGradientColor1 = model.getGradientColor1();
                    }
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (model != null) {
                        // read model.gradientColor2
                        modelGradientColor2 = model.getGradientColor2();
                    }
            }
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (model != null) {
                        // read model.maxTempStr
                        modelMaxTempStr = model.getMaxTempStr();
                    }
            }
        }
        // The setter masks repeat the read masks, so a view is set only when its value was just
        // read. After windSpeed alone changes, dirtyFlags is 0x40 and only the 0x4041 test below
        // passes.
        if ((dirtyFlags & 0x4003L) != 0) {

            this.circleView.setMainTemp(modelCurrentTemp);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            this.circleView.setMainText(modelWeatherText);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            this.circleView.setSubTemp(modelFeelsLikeTemp);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            this.circleView.setSubText(modelFeelsLikeText);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            this.circleView.setWindDirection(modelWindDirection);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            this.circleView.setWindSpeed(modelWindSpeed);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            this.circleView.setWeatherIconResId(modelWeatherIconResId);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            this.circleView.setGradientColor1(modelGradientColor1);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            this.circleView.setGradientColor2(modelGradientColor2);
        }
        // One colour is given to all four text views. The value 0, left by a null model, is a
        // fully transparent ARGB colour.
        if ((dirtyFlags & 0x4401L) != 0) {

            this.firstColoredTextView.setTextColor(modelWeatherTextColor);
            this.secondColoredTextView.setTextColor(modelWeatherTextColor);
            this.maxTempTextView.setTextColor(modelWeatherTextColor);
            this.minTempTextView.setTextColor(modelWeatherTextColor);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            this.maxTempTextView.setText(modelMaxTempStr);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            this.minTempTextView.setText(modelMinTempStr);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.currentTemp
        flag 2 (0x4L): model.weatherText
        flag 3 (0x8L): model.feelsLikeTemp
        flag 4 (0x10L): model.feelsLikeText
        flag 5 (0x20L): model.windDirection
        flag 6 (0x40L): model.windSpeed
        flag 7 (0x80L): model.weatherIconResId
        flag 8 (0x100L): model.gradientColor1
        flag 9 (0x200L): model.gradientColor2
        flag 10 (0x400L): model.weatherTextColor
        flag 11 (0x800L): model.maxTempStr
        flag 12 (0x1000L): model.minTempStr
        flag 13 (0x2000L): model.data
        flag 14 (0x4000L): invalidate all
    flag mapping end
    */
}
