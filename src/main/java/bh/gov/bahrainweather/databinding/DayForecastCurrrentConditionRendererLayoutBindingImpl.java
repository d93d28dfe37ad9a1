/*
 * Drives the current condition card of the day forecast from its view model. setModel observes the
 * model in slot 0, and onChangeModel maps each of twelve properties to its own bit in mDirtyFlags,
 * from 0x2 to 0x1000, with 0x1 for the whole model and 0x2000 for a full invalidate.
 * executeBindings calls only the getters whose bits are set. It pushes temperatures, texts, wind,
 * icon and gradient colors into the CircleView, and text color and minimum/maximum strings into
 * four text views.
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

public class DayForecastCurrrentConditionRendererLayoutBindingImpl extends DayForecastCurrrentConditionRendererLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // minMaxGroup has an id but no bound value, so mapBindings finds it by id and stores it at
        // index 6. The other views are found by their binding tags.
        sViewsWithIds.put(R.id.minMaxGroup, 6);
    }
    // views
    @NonNull
    private final bh.gov.bahrainweather.views.AbstractCurrentConditionView mboundView0;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView2;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView3;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView4;
    @NonNull
    private final bh.gov.bahrainweather.views.BahrainTextView mboundView5;

    public DayForecastCurrrentConditionRendererLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6: the root, the CircleView, four text views and minMaxGroup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DayForecastCurrrentConditionRendererLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The CircleView at index 1 and minMaxGroup at index 6 go to the parent, which stores them
        // as its public fields.
        super(bindingComponent, root, 1
            , (bh.gov.bahrainweather.views.circle.CircleView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Tags are cleared only on views found by tag. minMaxGroup keeps its own, because it was
        // found by id.
        this.circleView.setTag(null);
        this.mboundView0 = (bh.gov.bahrainweather.views.AbstractCurrentConditionView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (bh.gov.bahrainweather.views.BahrainTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes every bound property, even before a model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every per-property mask in executeBindings, so this single bit
                // refreshes all twelve properties.
                mDirtyFlags = 0x2000L;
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
            setModel((bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastCurrentConditionRendererViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastCurrentConditionRendererViewModel Model) {
        // Moves the listener from any earlier model to this one. A null model means the next pass
        // writes 0 and null defaults.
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
        // Slot 0 is the only observed object, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastCurrentConditionRendererViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for properties this card uses, which lets the base class request a rebind.
     * Any other fieldId changes nothing.
     */
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastCurrentConditionRendererViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.currentTemp) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            synchronized(this) {
                    // 0x1bfe is every bit from 0x2 through 0x200, plus 0x800 and 0x1000. A data
                    // change therefore refreshes every property except weatherTextColor at 0x400.
                    mDirtyFlags |= 0x1bfeL;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a property change that lands during this pass
            // marks bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each default stays when the model is null or its bit is clear. It is written only where
        // the matching setter mask also matches, so unread defaults never reach a view.
        int modelCurrentTemp = 0;
        java.lang.String modelWeatherText = null;
        int modelFeelsLikeTemp = 0;
        java.lang.String modelFeelsLikeText = null;
        int modelWindDirection = 0;
        bh.gov.bahrainweather.models.WindUnitModel modelWindSpeed = null;
        int modelWeatherIconResId = 0;
        int modelGradientColor1 = 0;
        int modelGradientColor2 = 0;
        int modelWeatherTextColor = 0;
        java.lang.String modelMaxTempStr = null;
        java.lang.String modelMinTempStr = null;
        // Read once into a local, so every getter in this pass uses the same model even if
        // setModel runs meanwhile.
        bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastCurrentConditionRendererViewModel model = mModel;

        // 0x3fff covers all fourteen bits, so this outer test passes whenever anything is dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Each mask is 0x2000|0x1 plus the property's own bit. For example, a windSpeed change
            // sets 0x40. That matches only 0x2041, so getWindSpeed is the one getter called, and
            // setWindSpeed the one setter.
            if ((dirtyFlags & 0x2003L) != 0) {
                    if (model != null) {
                        // read model.currentTemp
                        modelCurrentTemp = model.getCurrentTemp();
                    }
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                    if (model != null) {
                        // read model.weatherText
                        modelWeatherText = model.getWeatherText();
                    }
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                    if (model != null) {
                        // read model.feelsLikeTemp
                        modelFeelsLikeTemp = model.getFeelsLikeTemp();
                    }
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                    if (model != null) {
                        // read model.feelsLikeText
                        modelFeelsLikeText = model.getFeelsLikeText();
                    }
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                    if (model != null) {
                        // read model.windDirection
                        modelWindDirection = model.getWindDirection();
                    }
            }
            // windSpeed is a WindUnitModel object rather than a number, and it stays null when
            // there is no model.
            if ((dirtyFlags & 0x2041L) != 0) {
                    if (model != null) {
                        // read model.windSpeed
                        modelWindSpeed = model.getWindSpeed();
                    }
            }
            if ((dirtyFlags & 0x2081L) != 0) {
                    if (model != null) {
                        // read model.weatherIconResId
                        modelWeatherIconResId = model.getWeatherIconResId();
                    }
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                    if (model != null) {
                        // read model.gradientColor1
                        modelGradientColor1 = model.getGradientColor1();
                    }
            }
            if ((dirtyFlags & 0x2201L) != 0) {
                    if (model != null) {
                        // read model.gradientColor2
                        modelGradientColor2 = model.getGradientColor2();
                    }
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                    if (model != null) {
                        // read model.weatherTextColor
                        modelWeatherTextColor = model.getWeatherTextColor();
                    }
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                    if (model != null) {
                        // read model.maxTempStr
                        modelMaxTempStr = model.getMaxTempStr();
                    }
            }
            if ((dirtyFlags & 0x3001L) != 0) {
                    if (model != null) {
                        // read model.minTempStr
                        modelMinTempStr = model.getMinTempStr();
                    }
            }
        }
        // The setter masks repeat the read masks, so a view is written only in a pass where its
        // value was just read.
        if ((dirtyFlags & 0x2003L) != 0) {

            this.circleView.setMainTemp(modelCurrentTemp);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            this.circleView.setMainText(modelWeatherText);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            this.circleView.setSubTemp(modelFeelsLikeTemp);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            this.circleView.setSubText(modelFeelsLikeText);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            this.circleView.setWindDirection(modelWindDirection);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            // May pass null to the CircleView when the model is null.
            this.circleView.setWindSpeed(modelWindSpeed);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            this.circleView.setWeatherIconResId(modelWeatherIconResId);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            this.circleView.setGradientColor1(modelGradientColor1);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            this.circleView.setGradientColor2(modelGradientColor2);
        }
        // mboundView2 and mboundView4 receive only this color. mboundView3 and mboundView5 also
        // carry the maximum and minimum strings.
        if ((dirtyFlags & 0x2401L) != 0) {

            this.mboundView2.setTextColor(modelWeatherTextColor);
            this.mboundView4.setTextColor(modelWeatherTextColor);
            this.mboundView3.setTextColor(modelWeatherTextColor);
            this.mboundView5.setTextColor(modelWeatherTextColor);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            // Calls setText on the view directly, whereas the humidity renderer goes through
            // TextViewBindingAdapter.
            this.mboundView3.setText(modelMaxTempStr);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // The minimum string goes to mboundView5, after the maximum in mboundView3.
            this.mboundView5.setText(modelMinTempStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
