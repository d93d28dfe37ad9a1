/*
 * A callback that receives the SettingsModel after a setting changes.
 */
package bh.gov.bahrainweather.interfaces;

import bh.gov.bahrainweather.models.settings.SettingsModel;

public interface OnSettingChangedListener {
    void onSettingChanged(SettingsModel model);
}
