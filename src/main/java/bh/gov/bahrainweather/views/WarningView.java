package bh.gov.bahrainweather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.databinding.WarningViewLayoutBinding;
import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IAlertCallback;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.viewmodels.WarningViewModel;

/**
 * Alert banner of the current-condition cards: warning_view_layout bound to a WarningViewModel
 * that has this view as its view. It stays hidden until the data holds a valid alert.
 */
public class WarningView extends FrameLayout implements IAbstractView {

    private final WarningViewModel mViewModel;

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mViewModel = new WarningViewModel((IStoreProvider) context.getApplicationContext(), this);

        WarningViewLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.warning_view_layout, this, true);
        binding.setModel(mViewModel);
    }

    public void setData(WeatherModel data) {
        mViewModel.setData(data);
    }

    @Override
    public void showAlert(AlertType alertType, Object title, Object message, IAlertCallback callback) {}
}
