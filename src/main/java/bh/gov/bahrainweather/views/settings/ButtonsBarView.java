/*
 * Builds a row of SettingButtonView children, one for each SettingModel that the subclass hook
 * initializeData picks out of a SettingsModel, and keeps exactly one of them selected. Each
 * button's view model gets this bar's view model as its parent, and that view model is built with
 * this view as its OnButtonSelectedListener, so a selection comes back to onButtonSelected. That
 * method flags the chosen model, refreshes every button and passes the whole SettingsModel to the
 * OnSettingChangedListener. The base hook returns null, so a plain ButtonsBarView never draws
 * buttons.
 */
package bh.gov.bahrainweather.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.OnSettingChangedListener;
import bh.gov.bahrainweather.models.settings.SettingModel;
import bh.gov.bahrainweather.models.settings.SettingsModel;
import bh.gov.bahrainweather.viewmodels.ButtonsBarViewModel;
import bh.gov.bahrainweather.viewmodels.SettingButtonViewModel;

import java.util.ArrayList;
import java.util.List;

public class ButtonsBarView extends LinearLayout implements ButtonsBarViewModel.OnButtonSelectedListener {

    /**
     * Created on first getViewModel call. The same instance is handed to every button as its
     * parent.
     */
    private ButtonsBarViewModel viewModel = null;
    private List<SettingModel> data = null;
    /**
     * View models of the drawn buttons, in display order. onButtonSelected walks this list, so it
     * must match the child views.
     */
    private List<SettingButtonViewModel> buttons = null;
    /**
     * One WRAP_CONTENT params object, reused for every child that setData adds.
     */
    private LinearLayout.LayoutParams params = null;
    /**
     * Kept so the listener receives the model that owns the lists whose isSelected flags were just
     * changed.
     */
    protected SettingsModel settingsModel = null;
    private OnSettingChangedListener settingChangedListener = null;

    public void setSettingChangedListener(OnSettingChangedListener settingChangedListener) {
        this.settingChangedListener = settingChangedListener;
    }

    public ButtonsBarViewModel getViewModel(){
        if (this.viewModel == null){
            this.viewModel = new ButtonsBarViewModel(this);
        }
        return this.viewModel;
    }

    public List<SettingModel> getData() {
        return data;
    }

    /**
     * If initializeData returns null, the method stops after storing the model. Earlier buttons
     * stay on screen, but getData now returns null.
     */
    public void setData(SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
        this.data = initializeData(settingsModel);
        if (this.data == null){
            return;
        }
        if (this.buttons == null){
            // Capacity is taken from the first non-null list. The list still grows if a later call
            // has more items.
            this.buttons = new ArrayList<>(this.getData().size());
        }
        // A second call replaces the buttons drawn by the first.
        if (this.buttons.size() > 0){
            this.buttons.clear();
            this.removeAllViews();
        }
        // Only the first button gets LEFT and every later one gets RIGHT. For three items that is
        // LEFT, RIGHT, RIGHT.
        SettingButtonView.LayoutType layoutType = SettingButtonView.LayoutType.LEFT;
        for (SettingModel model : this.getData()){
            SettingButtonView buttonView = new SettingButtonView(getContext());
            buttonView.getViewModel().setLayoutType(layoutType);
            layoutType = SettingButtonView.LayoutType.RIGHT;
            buttonView.getViewModel().setParentViewModel(this.getViewModel());
            buttonView.getViewModel().setModel(model);
            this.buttons.add(buttonView.getViewModel());
            this.addView(buttonView, this.params);
        }
    }

    public ButtonsBarView(Context context) {
        super(context);
        this.init();
    }

    public ButtonsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ButtonsBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Called from every constructor. Dividers are drawn only between children, inset by the
     * divider_padding dimension, and children are centred vertically.
     */
    protected void init(){
        this.params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setDividerDrawable(getResources().getDrawable(R.drawable.button_bar_divider));
        this.setDividerPadding(getResources().getDimensionPixelSize(R.dimen.divider_padding));
        this.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @Override
    public void onButtonSelected(SettingButtonViewModel buttonViewModel) {
        // Compares by reference, so only the exact view model passed in ends up selected. If it is
        // not in the list, every button is cleared.
        for (SettingButtonViewModel button : this.buttons){
            if (button == buttonViewModel){
                // This writes straight into the SettingModel, which is an element of the list
                // taken from settingsModel, so the listener sees the new selection.
                button.getModel().isSelected = true;
            }else{
                button.getModel().isSelected = false;
            }
            // Every button is refreshed, so the one that was selected before redraws as
            // unselected.
            button.refresh();
        }
        if (this.settingChangedListener != null) {
            this.settingChangedListener.onSettingChanged(settingsModel);
        }
    }

    /**
     * Subclasses return the list to draw. Null means nothing is drawn.
     */
    protected List<SettingModel> initializeData(SettingsModel settingsModel){
        return null;
    }
}
