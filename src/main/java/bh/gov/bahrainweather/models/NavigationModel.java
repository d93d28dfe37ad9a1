/*
 * Describes one navigation destination: the fragment class to open, its title and icon, a badge
 * count, and flags for selection, rewind, step-back and broadcast navigation. Its private fields
 * are copied by name through NavigationModel$$Parcelable, so renaming one means changing that
 * class too. createFragment turns the stored class into a new fragment instance.
 */
package bh.gov.bahrainweather.models;

import bh.gov.bahrainweather.views.fragments.AbstractFragment;

import org.parceler.Parcel;

@Parcel
public class NavigationModel {
    public static final String BUNDLE_KEY = "NAVIGATION_MODEL_BUNDLE_KEY";
    public static final String ARG_BUNDLE_KEY = "NAVIGATION_MODEL_ARGUMENTS_BUNDLE_KEY";
    public static final String PARCELABLE_KEY = "NAVIGATION_MODEL_PARCELABLE_KEY";

    private boolean rewind;
    private int icon;
    private Class<? extends AbstractFragment> navigationFragmentClass;
    private String title;
    public int badgeCount;
    private boolean selected;
    private boolean navigateViaBroadcast;
    private boolean stepBack;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean isSelected) {
        selected = isSelected;
    }

    public boolean isNavigateViaBroadcast() {
        return navigateViaBroadcast;
    }

    public Class<? extends AbstractFragment> getNavigationFragmentClass() {
        return navigationFragmentClass;
    }

    public boolean isStepBack() {
        return stepBack;
    }

    /**
     * Clears stepBack; this class has no method that sets it to true.
     */
    public void resetStepBack() {
        stepBack = false;
    }

    public boolean isRewind() {
        return rewind;
    }

    public void setRewind(boolean rewind) {
        this.rewind = rewind;
    }

    public void resetRewind() {
        rewind = false;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public NavigationModel() {
    }

    public NavigationModel(Class<? extends AbstractFragment> navigationFragmentClass) {
        this.navigationFragmentClass = navigationFragmentClass;
    }

    public NavigationModel(String title, int icon, Class<? extends AbstractFragment> navigationFragmentClass) {
        this(navigationFragmentClass);
        this.title = title;
        this.icon = icon;

    }

    /**
     * The constructors chain down to the one-argument form, so each of them sets
     * navigationFragmentClass. Flags that are not passed start false.
     */
    public NavigationModel(String title, int icon, Class<? extends AbstractFragment> navigationFragmentClass, boolean navigateViaBroadcast) {
        this(title, icon, navigationFragmentClass);
        this.navigateViaBroadcast = navigateViaBroadcast;
    }

    /**
     * Builds the fragment through its no-argument constructor by reflection. Any exception is
     * printed and null is returned, including the NullPointerException raised when no fragment
     * class was set.
     */
    public AbstractFragment createFragment() {
        AbstractFragment fragment = null;
        try {
            fragment = getNavigationFragmentClass().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragment;
    }
}
