/*
 * Declares an empty public class with no fields or methods.
 */
package bh.gov.bahrainweather;

public class DataBindingInfo {}
