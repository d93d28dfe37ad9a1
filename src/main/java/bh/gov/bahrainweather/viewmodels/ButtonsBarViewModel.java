package bh.gov.bahrainweather.viewmodels;

/**
 * Parent of a bar's setting buttons: a tapped button is passed on to the bar.
 */
public class ButtonsBarViewModel extends AbstractViewModel {
    private OnButtonSelectedListener listener;

    public ButtonsBarViewModel(OnButtonSelectedListener listener) {
        this.listener = listener;
    }

    public void onButtonSelected(SettingButtonViewModel buttonViewModel) {
        listener.onButtonSelected(buttonViewModel);
    }

    public interface OnButtonSelectedListener {
        void onButtonSelected(SettingButtonViewModel buttonViewModel);
    }
}
