/*
 * Holds one temperature in both Celsius and Fahrenheit and returns whichever the chosen TempUnit
 * asks for.
 */
package bh.gov.bahrainweather.models;

import bh.gov.bahrainweather.enums.TempUnit;

public class TempUnitModel {
    private TempUnit tempUnit;
    private int celsius;
    private int fahrenheit;

    public TempUnitModel(TempUnit tempUnit, int celsius, int fahrenheit) {
        this.tempUnit = tempUnit;
        this.celsius = celsius;
        this.fahrenheit = fahrenheit;
    }

    /**
     * Returns -1 for any TempUnit constant other than CELSIUS and FAHRENHEIT.
     */
    public int getValue() {
        switch (tempUnit) {
            case CELSIUS:
                return celsius;
            case FAHRENHEIT:
                return fahrenheit;
            default:
                return -1;
        }
    }

    /**
     * For example, CELSIUS with 31 and 88 gives "31" followed by the degree sign; no unit letter
     * is added.
     */
    @Override
    public String toString() {
        return getValue() + getUnitStr();
    }

    public String getUnitStr() {
        return "\u00b0";
    }
}
