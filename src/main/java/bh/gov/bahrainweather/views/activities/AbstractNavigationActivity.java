/*
 * Hosts every screen under one toolbar and drawer. onCreate binds navigation_layout, registers the
 * navigation and alert receivers with the LocalBroadcastManager, and builds the drawer adapter
 * from createSource; onDestroy unregisters both. Navigation requests from the drawer's view model
 * or from a broadcast arrive at onNavigateNotify. It swaps the fragment in content_frame and
 * pushes a back-stack entry named after the fragment class. onBackPressed pops those entries and
 * keeps the drawer selection in step with the fragment shown.
 */
package bh.gov.bahrainweather.views.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.NavigationListAdapter;
import bh.gov.bahrainweather.databinding.NavigationLayoutBinding;
import bh.gov.bahrainweather.interfaces.INavigationView;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.viewmodels.navigations.NavigationViewModel;
import bh.gov.bahrainweather.views.fragments.AbstractFragment;

/**
 * Activity with a drawer whose entries come from createSource. Each screen is a fragment in
 * content_frame, kept on the back stack under its class name above the first screen; a rewind
 * goes back to that screen (or to the first one) and shows it anew with the given arguments.
 */
public abstract class AbstractNavigationActivity extends AbstractActivity implements INavigationView {

    protected Toolbar mToolbar;
    protected View mDrawerView;
    protected DrawerLayout mDrawerLayout;
    protected NavigationViewModel viewModel;

    /**
     * When true, the drawer is locked shut and the toolbar's home button acts as back.
     */
    private boolean mNavigationLocked;
    private AbstractNavigationBroadcastReceiver mNavigationReceiver;
    private AbstractAlertBroadcastReceiver mAlertReceiver;

    public abstract List<NavigationModel> createSource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.navigation_layout);
        mToolbar = binding.toolbar;
        mDrawerLayout = binding.drawerLayout;
        mDrawerView = binding.leftDrawer;
        setSupportActionBar(mToolbar);
        // This up button is the one onOptionsItemSelected turns into a drawer toggle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mNavigationReceiver = new AbstractNavigationBroadcastReceiver(this);
        mAlertReceiver = new AbstractAlertBroadcastReceiver(this);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // The receivers are registered here and unregistered in onDestroy, so broadcasts reach
        // this activity for its whole life, even while it is stopped.
        broadcastManager.registerReceiver(mNavigationReceiver, AbstractNavigationBroadcastReceiver.getIntentFilter());
        broadcastManager.registerReceiver(mAlertReceiver, AbstractAlertBroadcastReceiver.getIntentFilter());

        NavigationListAdapter adapter = new NavigationListAdapter(getStoreProvider(), this, R.layout.navigation_renderer_layout, createSource());
        viewModel = new NavigationViewModel(getStoreProvider(), this, adapter);
        binding.setModel(viewModel);
        // The view model gets the saved bundle here and fills it again in onSaveInstanceState, so
        // it carries its own state across recreation.
        viewModel.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.unregisterReceiver(mNavigationReceiver);
        broadcastManager.unregisterReceiver(mAlertReceiver);
        super.onDestroy();
    }

    @Override
    public void onNavigateNotify(NavigationModel model, Bundle bundle) {
        // A null model, or a model that makes no fragment, ends the request with nothing changed,
        // not even the drawer.
        if (model == null) return;
        AbstractFragment fragment = model.createFragment();
        if (fragment == null) return;
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        String name = model.getNavigationFragmentClass().getName();
        if (model.isRewind()) {
            // A rewind flag is used once: resetRewind clears it, so a later navigation with the
            // same model pushes normally.
            model.resetRewind();
            viewModel.setSelectedItem(model, false);
            // Back to that screen when it is on the stack, else back to the first screen.
            if (!fragmentManager.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    && fragmentManager.getBackStackEntryCount() > 0) {
                // Example: with entries Home, Map and Radar, a rewind to Map pops Map and Radar
                // inclusively, then Map is pushed anew, giving Home and Map. A rewind to Settings,
                // which has no entry, pops down to Home because flag 0 keeps entry 0, giving Home
                // and Settings.
                fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getId(), 0);
            }
        }
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(name)
                .commit();
        // Running the transaction now means getCurrentFragment already returns the new fragment
        // when this method returns.
        fragmentManager.executePendingTransactions();

        if (mDrawerLayout.isDrawerOpen(mDrawerView)) mDrawerLayout.closeDrawer(mDrawerView);
    }

    public AbstractFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Null when content_frame is empty or holds a fragment of another type.
        return fragment instanceof AbstractFragment ? (AbstractFragment) fragment : null;
    }

    public NavigationModel makeNavigationModel(String title, int icon, Class<? extends AbstractFragment> fragmentClass) {
        return new NavigationModel(title, icon, fragmentClass);
    }

    public NavigationModel makeNavigationModel(String title, int icon, Class<? extends AbstractFragment> fragmentClass, boolean navigateViaBroadcast) {
        return new NavigationModel(title, icon, fragmentClass, navigateViaBroadcast);
    }

    public void setNavigationLocked(boolean locked) {
        mNavigationLocked = locked;
        // Locked closed also stops a swipe from opening the drawer.
        mDrawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (mNavigationLocked) {
                // While navigation is locked, the home button behaves as a back press.
                onBackPressed();
            } else if (mDrawerLayout.isDrawerOpen(mDrawerView)) {
                mDrawerLayout.closeDrawer(mDrawerView);
            } else {
                mDrawerLayout.openDrawer(mDrawerView);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(mDrawerView)) {
            mDrawerLayout.closeDrawer(mDrawerView);
            return;
        }
        AbstractFragment current = getCurrentFragment();
        // A fragment returns false from its onBackPressed to take the press itself; nothing more
        // happens then.
        if (current != null && !current.onBackPressed()) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The first entry is never popped: with one entry left, back finishes the activity instead
        // of leaving content_frame empty.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
            AbstractFragment shown = getCurrentFragment();
            // The drawer selection is matched through a model built from the shown fragment's
            // class alone.
            if (shown != null) viewModel.setSelectedItem(new NavigationModel(shown.getClass()), false);
        } else {
            finish();
        }
    }
}
