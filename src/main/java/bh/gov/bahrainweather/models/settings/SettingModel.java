/*
 * Holds one selectable option: an integer value, its display label, and whether it is currently
 * chosen.
 */
package bh.gov.bahrainweather.models.settings;

public class SettingModel {

    public int value;
    public String label;
    public boolean isSelected;

    public SettingModel(int value, String label, boolean isSelected) {
        this.value = value;
        this.label = label;
        this.isSelected = isSelected;
    }

}
