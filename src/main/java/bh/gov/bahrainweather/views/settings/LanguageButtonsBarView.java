/*
 * Settings bar whose buttons come from the languages list of the SettingsModel. Layout and single
 * selection come from ButtonsBarView.
 */
package bh.gov.bahrainweather.views.settings;

import android.content.Context;
import android.util.AttributeSet;

import bh.gov.bahrainweather.models.settings.SettingModel;
import bh.gov.bahrainweather.models.settings.SettingsModel;

import java.util.List;

public class LanguageButtonsBarView extends ButtonsBarView {
    public LanguageButtonsBarView(Context context) {
        super(context);
    }

    public LanguageButtonsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LanguageButtonsBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * settingsModel must not be null here. A null languages list makes setData return without
     * drawing.
     */
    @Override
    protected List<SettingModel> initializeData(SettingsModel settingsModel) {
        return settingsModel.languages;
    }
}
