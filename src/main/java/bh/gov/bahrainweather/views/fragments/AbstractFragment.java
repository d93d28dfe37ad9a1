/*
 * Base fragment that inflates data-binding layouts with the given view model bound to the model
 * variable and disables any swipe-refresh view found in them. A lazily created MenuViewModel
 * receives the options menu on every prepare and handles each item selection. onStart resets the
 * window on each start: action bar shown, subtitle cleared, home icon set, navigation unlocked;
 * subclasses change these after calling super. Activity helpers do nothing when the host is not of
 * the expected type, while the service, store and analytics getters cast the host activity or its
 * application directly.
 */
package bh.gov.bahrainweather.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IAlertCallback;
import bh.gov.bahrainweather.interfaces.INavigationView;
import bh.gov.bahrainweather.interfaces.IServiceProvider;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.utils.WindowUtils;
import bh.gov.bahrainweather.viewmodels.MenuViewModel;
import bh.gov.bahrainweather.views.activities.AbstractActivity;
import bh.gov.bahrainweather.views.activities.AbstractNavigationActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AbstractFragment extends Fragment implements IAbstractView {

    private View root;
    private MenuViewModel menuViewModel;
    public static final String DATA_RELOAD_KEY = "bundle_data_reload_key";

    public View getRoot() {
        return root;
    }

    /**
     * Created on first use, so getStoreProvider, and with it an attached activity, must be
     * available at that point; instantiateMenuViewModel lets subclasses supply their own model.
     */
    public MenuViewModel getMenuViewModel() {
        if(menuViewModel == null) {
            menuViewModel = instantiateMenuViewModel();
        }

        return menuViewModel;
    }

    protected MenuViewModel instantiateMenuViewModel() {
        return new MenuViewModel(getStoreProvider(), this);
    }

    /**
     * Resolves the id by name at run time, so any layout with a view of id swipeRefreshLayout is
     * found; getIdentifier returns 0 when no such id exists.
     */
    protected SwipeRefreshLayout getSwipeRefreshLayout(View root) {
        return root.findViewById(root.getContext().getResources().getIdentifier("swipeRefreshLayout", "id", root.getContext().getPackageName()));
    }

    /**
     * Inflates without a parent and without attaching; the root is stored for getRoot and returned
     * for onCreateView, and swipe-to-refresh starts disabled.
     */
    public View bindContentView(int resourceId, Object viewModel) {
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), resourceId, null, false);
        binding.setVariable(BR.model, viewModel);
        root = binding.getRoot();

        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout(getRoot());
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        return root;
    }

    /**
     * Same as above, but the given parent supplies layout params for the root without it being
     * attached.
     */
    public View bindContentView(int resourceId, Object viewModel, ViewGroup viewGroup) {
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), resourceId, viewGroup, false);
        binding.setVariable(BR.model, viewModel);
        root = binding.getRoot();

        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout(getRoot());
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        return root;
    }

    public void bindMenu(Menu menu, MenuInflater menuInflater, int resourceId, MenuViewModel menuViewModel) {
        // The menu goes to the model passed in, which need not be the one from getMenuViewModel.
        menuInflater.inflate(resourceId, menu);
        menuViewModel.setMenu(menu);
    }


    public AbstractFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // These resets run on every start so a screen left in back mode returns to normal unless
        // the subclass changes them after super.onStart.
        initializeWindow();
        setActionBarSubtitle(null);
        setHomeNormal();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items left by another fragment before this one's menu is built.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        getMenuViewModel().setMenu(menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selection goes to the menu view model; the base Fragment handling is never
        // consulted.
        return getMenuViewModel().onOptionsItemSelected(item);
    }

    @Override
    public void showAlert(AlertType alertType, Object title, Object message, IAlertCallback callback) {
        // Alerts are dropped silently when the host activity is not an INavigationView.
        if(getNavigationView() != null) {
            getNavigationView().showAlert(alertType, title, message, callback);
        }
    }

    public boolean onBackPressed() {
        return true;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, and null while detached; views built
        // from it do not get the activity's context.
        return getActivity() != null ? getActivity().getApplicationContext() : null;
    }

    public void hideSoftKeyboard() {
        // Needs a focused view for its window token; with no focus nothing happens.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder token = getActivity().getCurrentFocus().getWindowToken();
            if(token != null) {
                imm.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    protected INavigationView getNavigationView() {
        if(getActivity() instanceof INavigationView) {
            return (INavigationView) getActivity();
        }

        return null;
    }

    protected void initializeWindow() {
        WindowUtils.showActionBar(this.getActivity());
    }

    protected ActionBar getActionBar() {
        // Null unless the host is an AbstractActivity, which makes the title and subtitle setters
        // no-ops elsewhere.
        if(getActivity() == null || !(getActivity() instanceof AbstractActivity)) return null;

        return ((AbstractActivity)getActivity()).getSupportActionBar();
    }

    protected void setActionBarTitle(CharSequence title) {
        ActionBar actionBar = getActionBar();
        if(actionBar != null) actionBar.setTitle(title);
    }

    protected void setActionBarSubtitle(CharSequence subTitle) {
        ActionBar actionBar = getActionBar();
        if(actionBar != null) actionBar.setSubtitle(subTitle);
    }

    protected void setHomeAsBack() {
        if(getActivity() instanceof AbstractActivity) {
            ActionBar actionBar =  getActionBar();

            if(actionBar != null)  {
                // A null indicator makes the action bar fall back to the theme's default up arrow.
                actionBar.setHomeAsUpIndicator(null);
            }
        }

        // Navigation is locked even when no action bar change was made.
        setNavigationLocked(true);
    }

    public Bundle getArgumentsForBackstackEntry() {
        return null;
    }

    public void setArgumentsFromBackstackEntry(Bundle args) {

    }

    public boolean onNavigateUp() {
        return true;
    }

    protected void setHomeNormal() {
        if(getActivity() instanceof AbstractActivity) {
            ActionBar actionBar = getActionBar();
            if(actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_home_navigation);
            }
        }

        // Pairs with setHomeAsBack: custom home drawable and unlocked navigation.
        setNavigationLocked(false);
    }

    protected void setNavigationLocked(boolean isLocked) {
        if(getActivity() instanceof AbstractNavigationActivity) {
            ((AbstractNavigationActivity)getActivity()).setNavigationLocked(isLocked);
        }
    }

    public IServiceProvider getServiceProvider() {
        // Casts the application directly: it throws if the application does not implement the
        // interface or if no activity is attached.
        return (IServiceProvider)getActivity().getApplication();
    }

    public IStoreProvider getStoreProvider() {
        return (IStoreProvider)getActivity().getApplication();
    }


    protected FirebaseAnalytics getFirebaseAnalytics() {
        if(getActivity() == null) {
            return null;
        }

        // Null while detached, but an attached host that is not an AbstractActivity makes this
        // cast throw.
        return ((AbstractActivity)getActivity()).getFirebaseAnalytics();
    }

    protected void trackScreenView(String name) {
        if(getFirebaseAnalytics() != null) {
            // Passing null as the class override keeps the activity's own class name in the screen
            // report.
            getFirebaseAnalytics().setCurrentScreen(getActivity(), name, null);
        }
    }
}
