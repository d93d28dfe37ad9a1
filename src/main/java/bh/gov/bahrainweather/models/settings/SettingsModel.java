/*
 * Builds three option lists (temperature unit, wind speed unit and language) and finds which entry
 * in each is selected. initialize must run before the getStored methods; otherwise the lists are
 * null and each getter returns null.
 */
package bh.gov.bahrainweather.models.settings;

import bh.gov.bahrainweather.enums.Lang;
import bh.gov.bahrainweather.enums.TempUnit;
import bh.gov.bahrainweather.enums.WindUnit;

import java.util.ArrayList;
import java.util.List;

public class SettingsModel {

    public static final String SHARED_PREFERENCES_KEY = "settings_model_shared_preferences_key";

    public List<SettingModel> temperatureUnits;
    public List<SettingModel> windSpeedUnits;
    public List<SettingModel> languages;

    /**
     * Replaces all three lists with fresh two-entry lists whose values are enum ordinals. The
     * starting selection is Celsius, Knots and English.
     */
    public void initialize() {

        temperatureUnits = new ArrayList<>(2);
        temperatureUnits.add(new SettingModel(TempUnit.CELSIUS.ordinal(), "Celsius", true));
        temperatureUnits.add(new SettingModel(TempUnit.FAHRENHEIT.ordinal(), "Fahrenheit", false));

        windSpeedUnits = new ArrayList<>(2);
        windSpeedUnits.add(new SettingModel(WindUnit.KPH.ordinal(), "Km/h", false));
        windSpeedUnits.add(new SettingModel(WindUnit.KT.ordinal(), "Knots", true));

        languages = new ArrayList<>(2);
        languages.add(new SettingModel(Lang.AR.ordinal(), "Arabic", false));
        languages.add(new SettingModel(Lang.EN.ordinal(), "English", true));

    }

    public SettingModel getStoredTemperatureUnit() {
        return getStored(temperatureUnits);
    }

    public SettingModel getStoredWindSpeedUnit() {
        return getStored(windSpeedUnits);
    }

    public SettingModel getStoredLanguage() {
        return getStored(languages);
    }

    /**
     * Returns the first entry flagged as selected, scanning in list order. It returns null for a
     * null list or when no entry is flagged.
     */
    private SettingModel getStored(List<SettingModel> settings) {

        if(settings == null) {
            return null;
        }

        for(SettingModel s : settings) {
            if(s.isSelected) {
                return s;
            }
        }

        return null;
    }

}
