/*
 * Drives one button in a settings button bar. It exposes the label, the selected state, the text
 * colour and a background shaped by the button's position, all read from the bound SettingModel.
 * Clicks are forwarded to the parent bar view model. The parent decides selection; this class only
 * reads model.isSelected and re-notifies through refresh or setModel so bound views recompute.
 */
package bh.gov.bahrainweather.viewmodels;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.settings.SettingModel;
import bh.gov.bahrainweather.views.settings.SettingButtonView;

public class SettingButtonViewModel extends AbstractViewModel {
    private SettingModel model;

    private SettingButtonView.LayoutType layoutType;

    public SettingButtonView.LayoutType getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(SettingButtonView.LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Only LEFT and RIGHT have a drawable; any other layout type returns null, and getBg then
     * leaves the button without a background.
     */
    protected Drawable getBgByLayoutType(SettingButtonView.LayoutType layoutType, boolean isSelected) {
        if (layoutType == SettingButtonView.LayoutType.LEFT) {
            return getContext().getResources().getDrawable(R.drawable.setting_button_left_bg);
        } else if (layoutType == SettingButtonView.LayoutType.RIGHT) {
            return getContext().getResources().getDrawable(R.drawable.setting_button_right_bg);
        }

        return null;
    }

    private ButtonsBarViewModel parentViewModel;

    public ButtonsBarViewModel getParentViewModel() {
        return parentViewModel;
    }

    public void setParentViewModel(ButtonsBarViewModel parentViewModel) {
        this.parentViewModel = parentViewModel;
    }

    @Bindable
    public SettingModel getModel() {
        return model;
    }

    public void setModel(SettingModel model) {
        this.model = model;
        // Every getter declared dependent on "model" recomputes from this single notification.
        this.notifyPropertyChanged(BR.model);
    }

    @Bindable(value = {"model"})
    public int getTextColor() {
        // A selected button uses the accent colour; otherwise the theme's current text colour is
        // used, so a theme change shows after refresh().
        return isSelected() ? getContext().getResources().getColor(R.color.colorAccent) : ThemeManager.getInstance().getTextColor();
    }

    @Bindable(value = {"model"})
    public Drawable getBg() {
        Drawable bg = getBgByLayoutType(getLayoutType(), isSelected());

        if (bg != null) {
            // mutate() gives this drawable its own state, so the colour filter does not tint other
            // drawables loaded from the same resource.
            bg.mutate();
            if (isSelected()) {
                // SRC_ATOP recolours only the drawable's opaque pixels, which keeps the left or
                // right shape.
                bg.setColorFilter(getContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            } else {
                bg.setColorFilter(ThemeManager.getInstance().getTextColor(), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return bg;
    }

    @Bindable(value = {"model"})
    public boolean isSelected() {
        // A button with no model reads as unselected.
        return getModel() != null && getModel().isSelected;
    }

    @Bindable(value = {"model"})
    public String getLabel() {
        return getModel() != null ? getModel().label : null;
    }

    public SettingButtonViewModel(IAbstractView view) {
        this.view = view;
    }

    public void refresh() {
        // Re-fires the model notification without replacing the model, for when the model's fields
        // or the theme changed in place.
        this.notifyPropertyChanged(BR.model);
    }

    public void click(View view){
        // A button not attached to a bar ignores clicks.
        if(getParentViewModel()!=null){
            getParentViewModel().onButtonSelected(this);
        }
    }
}
