/*
 * Pairs a layout resource with a Type and the AbstractViewModel class that fills it, plus a
 * dataIndex.
 */
package bh.gov.bahrainweather.models;

import bh.gov.bahrainweather.viewmodels.AbstractViewModel;

public class TransformerModel {
    public int layout;
    public Type type;
    public Class<? extends AbstractViewModel> viewModelClass;
    public int dataIndex;

    /**
     * The three-argument constructor passes -1 as dataIndex.
     */
    public TransformerModel(int layout, Type type, Class<? extends AbstractViewModel> viewModelClass) {
        this(layout, type, viewModelClass, -1);
    }

    public TransformerModel(int layout, Type type, Class<? extends AbstractViewModel> viewModelClass, int dataIndex) {
        this.layout = layout;
        this.type = type;
        this.viewModelClass = viewModelClass;
        this.dataIndex = dataIndex;
    }

    /**
     * Ordinals follow declaration order, so inserting a constant shifts every later number in the
     * trailing comments.
     */
    public enum Type {
        CURRENT_CONDITIONS, //0
        INFO, //1
        WARNING, //2
        HOURLY, //3
        DAILY, //4
        WIND, //5
        RELATIVE_HUMIDITY, //6
        CHANCE_OF_RAIN, //7
        TIDE, //8
        SUN //9
    }
}
