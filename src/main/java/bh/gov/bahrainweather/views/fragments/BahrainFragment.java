/*
 * Shared parent of the screen fragments here; adds nothing, its onStart just calls through.
 */
package bh.gov.bahrainweather.views.fragments;

public class BahrainFragment extends AbstractFragment {

    @Override
    public void onStart() {
        super.onStart();
    }
}
