/*
 * Empty subclass of BahrainFragment that adds no behaviour of its own.
 */
package bh.gov.bahrainweather.views.fragments;

public class RateAppFragment extends BahrainFragment {
}
