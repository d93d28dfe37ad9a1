package bh.gov.bahrainweather.enums;

/**
 * Settings store the ordinal.
 */
public enum WindUnit {
    KPH, KT
}
