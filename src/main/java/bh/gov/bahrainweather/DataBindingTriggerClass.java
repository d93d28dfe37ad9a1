package bh.gov.bahrainweather;

/**
 * Empty class whose only purpose is to trigger DataBinding code generation.
 */
public class DataBindingTriggerClass {
}
