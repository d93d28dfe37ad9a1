/*
 * An empty fragment that adds nothing to BahrainFragment.
 */
package bh.gov.bahrainweather.views.fragments;

public class ShareAppFragment extends BahrainFragment {

}
