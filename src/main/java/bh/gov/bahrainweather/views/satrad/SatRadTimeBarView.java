/*
 * Time bar that inflates its layout with data binding and binds a lazily created view model as the
 * model variable. Frame updates arrive as a ProgressModel through the Observer callback; they are
 * passed to the view model, which is then made visible. Loading state is forwarded to the view
 * model the same way. A window-insets listener grows the bar by the system bars' bottom inset.
 */
package bh.gov.bahrainweather.views.satrad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IAlertCallback;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.models.maps.ProgressModel;
import bh.gov.bahrainweather.viewmodels.satrad.SatRadTimeBarViewModel;

import java.util.Observable;
import java.util.Observer;

public class SatRadTimeBarView extends LinearLayout implements
        IAbstractView, Observer {

    private SatRadTimeBarViewModel viewModel;

    public SatRadTimeBarViewModel getViewModel() {
        // Created on first use, which happens in init during construction; the application context
        // must be a BahrainAppManager.
        if (viewModel == null) {
            viewModel = new SatRadTimeBarViewModel(getAppManager(), this);
        }
        return viewModel;
    }

    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        getViewModel().setLoading(loading);
    }

    @Override
    public void showAlert(AlertType alertType,
                          Object             title,
                          Object             message,
                          IAlertCallback     callback) {

    }

    @Override
    public void update(Observable o, Object arg) {
        // Other arguments, including null, are ignored.
        if (arg instanceof ProgressModel) {
            ProgressModel model = (ProgressModel)arg;
            getViewModel().update(model);
            getViewModel().setVisible(true);
        }
    }

    public SatRadTimeBarView(Context context) {
        super(context);
        init();
    }

    public SatRadTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SatRadTimeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {


        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.sat_rad_time_bar_view, this, true);

        // Calling getViewModel() here creates the view model, so the binding and the view share
        // one instance, since the field is never reassigned.
        binding.setVariable(BR.model, getViewModel());

        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {

            // Update padding to avoid navigation bar overlap
            Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The bottom inset becomes bottom padding on the root group and is added to the fixed
            // bar height, so the space above the padding keeps the bar's height.
            ViewGroup rootGroupView = view.findViewById(R.id.rootGroupView);
            rootGroupView.setPadding(0, 0, 0, navInsets.bottom);
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams)rootGroupView.getLayoutParams();
            params.height = (int)getResources().getDimension(R.dimen.sat_rad_time_bar_height) + navInsets.bottom;
            rootGroupView.setLayoutParams(params);

            // Returning CONSUMED stops the insets from being passed on to child views.
            return WindowInsetsCompat.CONSUMED;
        });
    }


    protected BahrainAppManager getAppManager() {
        return ((BahrainAppManager)getContext().getApplicationContext());
    }
}
