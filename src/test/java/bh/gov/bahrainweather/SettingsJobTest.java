/*
 * Tests the Settings screen opened from the drawer. Each of the three bars (temperature, wind and
 * language) marks its selected button by drawing the label in the accent colour, which selected
 * reads back. The first test changes all three bars, checks that both weather stores are marked
 * dirty, simulates a restart, and checks Home in °F, km/h and Arabic. The second test checks that
 * loading a freshly read model into a bar does not add buttons.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import bh.gov.bahrainweather.enums.Lang;
import bh.gov.bahrainweather.enums.TempUnit;
import bh.gov.bahrainweather.enums.WindUnit;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.WeatherKitStore;
import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;
import bh.gov.bahrainweather.views.fragments.SettingsFragment;
import bh.gov.bahrainweather.views.settings.ButtonsBarView;

/** Settings from the drawer: the chosen units are kept across a restart and shown on Home. */
public class SettingsJobTest extends AppTestBase {

    @Test
    public void chosenUnitsAreKeptAndShownOnHome() throws Exception {
        BahrainNavigationActivity activity = startApp();
        // Home's current temperature in the default Celsius, 31 °C, marks the weather as loaded.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("31°"));
        View settings = openSettings(activity);
        // The defaults are Celsius, knots and English.
        assertEquals(Arrays.asList("Celsius", "Knots", "English"), selected(settings));

        // Each matching label is clicked through its parent, the button that holds it.
        for (TextView label : labels(settings)) {
            if (Arrays.asList("Fahrenheit", "Km/h", "Arabic").contains(label.getText().toString())) {
                ((View) label.getParent()).performClick();
            }
        }
        waitFor(() -> selected(settings).equals(Arrays.asList("Fahrenheit", "Km/h", "Arabic")));
        screenshot(activity.getWindow().getDecorView(), "settings");
        IStoreProvider stores = (IStoreProvider) activity.getApplication();
        // Both stores must be dirty, so a changed unit or language causes a refetch.
        assertTrue(stores.getStore(BahrainWeatherStore.class).isDataDirty());
        assertTrue(stores.getStore(WeatherKitStore.class).isDataDirty());

        // A restart: a new process has the units' defaults, then the application reads the saved settings.
        ThemeManager.tempUnit = TempUnit.CELSIUS;
        // Resetting the statics before onCreate shows that the units on Home come from the saved
        // settings and not from leftover static state.
        ThemeManager.windUnit = WindUnit.KPH;
        ThemeManager.lang = Lang.EN;
        activity.getApplication().onCreate();
        BahrainNavigationActivity restarted = startApp();
        View home = restarted.getWindow().getDecorView();
        // 31 °C × 9/5 + 32 = 87.8, rounded to 88.
        waitFor(() -> texts(home).contains("88°"));
        screenshot(home, "settings-home");
        // Now 31 and 34 °C, today 35 and 28 °C, in an hour 32 °C and 12 kt; the refetched forecast in Arabic and °F.
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList(" 93°", "95°", "82°", "90°", "22")));
        assertTrue(texts(home).toString().contains("العظمى 95F"));
        assertEquals(Arrays.asList("Fahrenheit", "Km/h", "Arabic"), selected(openSettings(restarted)));
    }

    @Test
    public void aReloadedSettingsModelDrawsTheBarsButtonsOnce() {
        BahrainNavigationActivity activity = startApp();
        View settings = openSettings(activity);
        ButtonsBarView bar = settings.findViewById(R.id.temperatureSettings);
        bar.setData(((BahrainAppManager) activity.getApplication()).readSettings());
        // The temperature bar keeps its two buttons after setData with a reloaded model, instead
        // of gaining a second set.
        assertEquals(2, bar.getChildCount());
    }

    private static View openSettings(BahrainNavigationActivity activity) {
        clickDrawerEntry(activity, "Settings");
        waitFor(() -> activity.getCurrentFragment() instanceof SettingsFragment);
        // The fragment's root view, from which the bars are looked up by id.
        return activity.getCurrentFragment().getView();
    }

    /** The labels of the three bars' buttons, in order. */
    private static List<TextView> labels(View settings) {
        List<TextView> labels = new ArrayList<>();
        for (int id : new int[] {R.id.temperatureSettings, R.id.windSpeedSettings, R.id.languageSettings}) {
            ViewGroup bar = settings.findViewById(id);
            for (int i = 0; i < bar.getChildCount(); i++) {
                // Each label is the first child of the first child of a button, and any other
                // layout makes the casts throw.
                labels.add((TextView) ((ViewGroup) ((ViewGroup) bar.getChildAt(i)).getChildAt(0)).getChildAt(0));
            }
        }
        return labels;
    }

    /** The labels drawn in the accent colour, as a selected button is. */
    private static List<String> selected(View settings) {
        List<String> selected = new ArrayList<>();
        for (TextView label : labels(settings)) {
            // A label counts as selected only when its text colour equals the accent colour
            // exactly.
            if (label.getCurrentTextColor() == settings.getContext().getColor(R.color.colorAccent)) {
                selected.add(label.getText().toString());
            }
        }
        return selected;
    }
}
