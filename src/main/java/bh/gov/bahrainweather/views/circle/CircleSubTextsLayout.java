/*
 * A linear layout that, from every constructor, inflates the circle sub-texts layout with data
 * binding and binds its view model to the layout's model variable.
 */
package bh.gov.bahrainweather.views.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.viewmodels.CircleSubTextsViewModel;

public class CircleSubTextsLayout extends LinearLayout {

    private CircleSubTextsViewModel viewModel;

    /**
     * Created on first use, which happens during construction in init, so callers of this getter
     * update the same instance the layout is bound to.
     */
    public CircleSubTextsViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new CircleSubTextsViewModel();
        }
        return viewModel;
    }

    private BahrainAppManager getApp() {
        return ((BahrainAppManager) getContext().getApplicationContext());
    }

    public CircleSubTextsLayout(Context context) {
        super(context);
        init();
    }

    public CircleSubTextsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleSubTextsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        // Attaching to this view makes the inflated layout a child of this layout.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.circle_sub_texts_layout, this, true);
        binding.setVariable(BR.model, getViewModel());
    }
}
