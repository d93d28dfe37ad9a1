/*
 * Binds a CurrentConditionRendererViewModel to a WorldCircleView: on each rebind it pushes the
 * current and feels-like temperature and text, wind direction and speed, weather icon and two
 * gradient colours into the circle view through its setters. A single dirty mask coordinates this.
 * setModel, invalidateAll and onChangeModel set bits under the instance lock, and executeBindings
 * snapshots and clears them, then calls only the setters whose mask matches. Bit 0x1 is a new
 * model, 0x800 a full refresh, and 0x2 through 0x200 stand for one property each, so each setter's
 * mask is 0x800 plus 0x1 plus its own bit.
 */
package bh.gov.bahrainweather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;

public class WorldCurrrentConditionRendererLayoutBindingImpl extends WorldCurrrentConditionRendererLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only warningView is found by id, at slot 2; the root and circleView at slots 0 and 1 are
        // found by their binding tags.
        sViewsWithIds.put(R.id.warningView, 2);
    }
    // views
    @NonNull
    private final bh.gov.bahrainweather.views.AbstractCurrentConditionView mboundView0;

    private long mDirtyFlags = -1L;
    public WorldCurrrentConditionRendererLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count, indices 0 to 2, matching the casts in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WorldCurrrentConditionRendererLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, slot 0, which setModel fills with the model.
        super(bindingComponent, root, 1
            , (bh.gov.bahrainweather.views.circle.WorldCircleView) bindings[1]
            , (bh.gov.bahrainweather.views.WarningView) bindings[2]
            );
        // warningView carries no bound values, so only circleView and the root have their tags
        // cleared.
        this.circleView.setTag(null);
        this.mboundView0 = (bh.gov.bahrainweather.views.AbstractCurrentConditionView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 sits in every mask, so the first pass calls all nine circleView setters,
                // with zeros and nulls while no model is set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // Moves the property listener to the new model under local field 0, so its later changes
        // reach onFieldChange.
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
                return onChangeModel((bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel Model, int fieldId) {
        // _all sets only 0x1, which every setter mask contains, so a whole-model change runs every
        // setter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
                synchronized(this) {
                    // 0x3fe is the nine property bits 0x2 to 0x200 together, so a data change also
                    // runs every setter, but through the property bits rather than 0x1.
                    mDirtyFlags |= 0x3feL;
                }
            return true;
        }
        else if (fieldId == BR.currentTemp) {
            synchronized(this) {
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
                    // Example: a windSpeed change sets 0x40, which only the mask 0x841 contains,
                    // so setWindSpeed is the sole setter run on the next pass.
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
        // Any other property id returns false and leaves the mask unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set while this pass runs survive the clear and trigger the next pass instead of
            // being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelGradientColor2 = 0;
        int modelCurrentTemp = 0;
        int modelWindDirection = 0;
        int modelWeatherIconResId = 0;
        // windSpeed is an object; with a null model it stays null and reaches setWindSpeed as
        // null, like the two strings.
        bh.gov.bahrainweather.models.WindUnitModel modelWindSpeed = null;
        int modelFeelsLikeTemp = 0;
        int modelGradientColor1 = 0;
        java.lang.String modelFeelsLikeText = null;
        java.lang.String modelWeatherText = null;
        bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel model = mModel;

        // 0xfff covers every bit this binding uses; with no bits set, no getter is called.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0x809L) != 0) {
                if (model != null) {
                    // read model.feelsLikeTemp
                    modelFeelsLikeTemp = model.getFeelsLikeTemp();
                }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                if (model != null) {
                    // read model.data
                    model.getData();
                }
            }
            if ((dirtyFlags & 0x803L) != 0) {
                if (model != null) {
                    // read model.currentTemp
                    modelCurrentTemp = model.getCurrentTemp();
                }
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                if (model != null) {
                    // read model.gradientColor2
                    modelGradientColor2 = model.getGradientColor2();
                }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                if (model != null) {
                    // read model.gradientColor1
                    modelGradientColor1 = model.getGradientColor1();
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                if (model != null) {
                    // read model.windSpeed
                    modelWindSpeed = model.getWindSpeed();
                }
            }
            if (((dirtyFlags & 0x811L) != 0)) {
                if (model != null) {
                    // read model.feelsLikeText
                    modelFeelsLikeText = model.getFeelsLikeText();
                }
            }
            if (((dirtyFlags & 0x805L) != 0)) {
                if (model != null) {
                    // read model.weatherText
                    modelWeatherText = model.getWeatherText();
                }
            }
            if ((dirtyFlags & 0x881L) != 0) {
                if (model != null) {
                    // read model.weatherIconResId
                    modelWeatherIconResId = model.getWeatherIconResId();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (model != null) {
                    // read model.windDirection
                    modelWindDirection = model.getWindDirection();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x803L) != 0) {
            // api target 1

            this.circleView.setMainTemp(modelCurrentTemp);
        }
        // Each write reuses the mask that guarded its getter, so a value is passed on only when it
        // was read in this pass and an unread default never overwrites the view.
        if ((dirtyFlags & 0x805L) != 0) {
            // api target 1

            this.circleView.setMainText(modelWeatherText);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            // api target 1

            this.circleView.setSubTemp(modelFeelsLikeTemp);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // api target 1

            this.circleView.setSubText(modelFeelsLikeText);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            // api target 1

            this.circleView.setWindDirection(modelWindDirection);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            // api target 1

            this.circleView.setWindSpeed(modelWindSpeed);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            // api target 1

            this.circleView.setWeatherIconResId(modelWeatherIconResId);
        }
        // The two gradient colours have separate bits, so a change to gradientColor1 calls
        // setGradientColor1 alone.
        if ((dirtyFlags & 0x901L) != 0) {
            // api target 1

            this.circleView.setGradientColor1(modelGradientColor1);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // api target 1

            this.circleView.setGradientColor2(modelGradientColor2);
        }
    }
}
