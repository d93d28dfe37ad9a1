/*
 * A single settings button. On construction it inflates setting_button_layout into itself through
 * data binding and binds that layout to its lazily created SettingButtonViewModel. ButtonsBarView
 * then sets that view model's layout type, parent and model. Because init already calls
 * getViewModel, every later call returns the same instance the layout is bound to.
 */
package bh.gov.bahrainweather.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.databinding.SettingButtonLayoutBinding;
import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IAlertCallback;
import bh.gov.bahrainweather.viewmodels.SettingButtonViewModel;

public class SettingButtonView extends RelativeLayout implements IAbstractView {
    private SettingButtonViewModel viewModel = null;

    public SettingButtonViewModel getViewModel(){
        if (this.viewModel == null){
            this.viewModel = new SettingButtonViewModel(this);
        }
        return this.viewModel;
    }

    public SettingButtonView(Context context) {
        super(context);
        this.init();
    }

    public SettingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public SettingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Passing true attaches the inflated layout as a child of this RelativeLayout.
     * binding.setModel triggers getViewModel, so the view model exists before any constructor
     * returns.
     */
    protected void init(){
        SettingButtonLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.setting_button_layout, this, true);
        binding.setModel(this.getViewModel());
    }

    /**
     * Empty body: alerts requested through IAbstractView show nothing.
     */
    @Override
    public void showAlert(AlertType alertType, Object title, Object message, IAlertCallback callback) {}

    /**
     * ButtonsBarView gives LEFT to the first button of a bar and RIGHT to each later one.
     */
    public enum LayoutType{
        LEFT,
        RIGHT
    }
}
