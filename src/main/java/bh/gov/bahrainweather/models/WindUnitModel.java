/*
 * Holds one wind speed in both kph and kt and returns whichever the chosen WindUnit asks for.
 */
package bh.gov.bahrainweather.models;

import bh.gov.bahrainweather.enums.WindUnit;

public class WindUnitModel {
    private WindUnit unit;
    private int kph;
    private int kt;

    public int getKph() {
        return kph;
    }

    public int getKt() {
        return kt;
    }

    public WindUnitModel(WindUnit unit, int kph, int kt) {
        this.unit = unit;
        this.kph = kph;
        this.kt = kt;
    }

    /**
     * Any unit other than KPH, including null, gives "kt".
     */
    public String getUnitStr() {
        return unit == WindUnit.KPH ? "km/h" : "kt";
    }

    /**
     * Returns -1 for a WindUnit constant other than KPH and KT.
     */
    public int getValue() {
        switch (unit) {
            case KPH:
                return kph;
            case KT:
                return kt;
            default:
                return -1;
        }
    }

    public String toValueString() {
        return Integer.toString(getValue());
    }

    /**
     * For example, KPH with 20 and 11 gives "20km/h", while toValueString gives just "20".
     */
    @Override
    public String toString() {
        return getValue() + getUnitStr();
    }
}
