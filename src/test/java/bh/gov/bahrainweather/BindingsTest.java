/*
 * Robolectric tests of the data-binding layer, checking that every registered layout inflates to
 * its generated binding class and that model changes reach the views only after the main looper
 * runs. Each test inflates a layout in a themed context and attaches a view model with setVariable
 * or setModel. It then idles the main looper so the first binding pass is done, changes the
 * model's data, and idles again before asserting. ThemeManager.currentTheme is a static that all
 * tests share, so the recolouring tests set it just before setData, and the next binding pass
 * reads it.
 */
package bh.gov.bahrainweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import bh.gov.bahrainweather.databinding.HomeCurrrentConditionRendererLayoutBinding;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.models.theme.ThemeModel;
import bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.DayRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.RendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.SunGraphRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.TideGraphRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.WindRendererViewModel;
import bh.gov.bahrainweather.viewmodels.navigations.NavigationRendererViewModel;
import bh.gov.bahrainweather.views.fragments.LegalFragment;
import bh.gov.bahrainweather.views.fragments.SettingsFragment;

/** The layouts and their data-binding classes. */
public class BindingsTest extends AppTestBase {

    /**
     * Wraps the application in AppTheme so that theme attributes the layouts refer to resolve
     * during inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void eachRegisteredLayoutInflatesToItsBinding() throws Exception {
        // Reads DataBinderMapperImpl's private static layout table by reflection; its keys are the
        // layout resource ids that data binding knows about.
        Field lookup = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        lookup.setAccessible(true);
        // The field is static, so get takes null as its instance.
        SparseIntArray layouts = (SparseIntArray) lookup.get(null);
        // Pins the count at 38, so adding or removing a data-bound layout means changing this
        // number.
        assertEquals(38, layouts.size());
        for (int i = 0; i < layouts.size(); i++) {
            // Each key is turned back into its resource name, which gives the binding class name
            // below.
            String name = context.getResources().getResourceEntryName(layouts.keyAt(i));
            StringBuilder binding = new StringBuilder("bh.gov.bahrainweather.databinding.");
            // Turns the snake-case layout name into the binding class name:
            // "home_currrent_condition_renderer_layout" gives HomeCurrrentConditionRendererLayout,
            // and "Binding" is appended on the next line, matching the imported class.
            for (String word : name.split("_")) binding.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            // A FrameLayout parent with attachToParent false lets layout params resolve without
            // adding the view anywhere.
            Object inflated = DataBindingUtil.inflate(LayoutInflater.from(context), layouts.keyAt(i), new FrameLayout(context), false);
            // The assertion message is the layout name, so a failure tells which layout bound to
            // the wrong class.
            assertTrue(name, Class.forName(binding + "Binding").isInstance(inflated));
        }
    }

    @Test
    public void aModelChangeReachesItsViewOnceTheLooperRuns() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.navigation_renderer_layout, null, false);
        // The application context is cast to IStoreProvider, so the test application must
        // implement it.
        NavigationRendererViewModel model = new NavigationRendererViewModel((IStoreProvider) context.getApplicationContext(), binding.getRoot());
        binding.setVariable(BR.model, model);
        // Flushes the initial binding pass so that the assertions after updateData see only the
        // effect of that update.
        shadowOf(Looper.getMainLooper()).idle();

        NavigationModel legal = new NavigationModel("Legal", R.drawable.ic_legal_navigation, LegalFragment.class);
        legal.badgeCount = 3;
        model.updateData(legal);
        // Right after updateData the title is not shown yet, which proves the update waits for the
        // looper.
        assertFalse(texts(binding.getRoot()).contains("Legal"));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two texts, title then badge count, in view order; the badge shows 3 as set
        // above.
        assertEquals(Arrays.asList("Legal", "3"), texts(binding.getRoot()));

        // The row reused for another entry shows that entry's icon.
        model.updateData(new NavigationModel("Settings", R.drawable.ic_settings_navigation, SettingsFragment.class));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = binding.getRoot().findViewById(R.id.iconImageView);
        // The two drawables are separate instances, so their bitmaps are compared pixel by pixel
        // with sameAs; both must be BitmapDrawable or the casts fail.
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(
                ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_settings_navigation)).getBitmap()));
    }

    /** New data comes with a new theme: the current-condition card's labels take its text colour. */
    @Test
    public void newDataRecoloursTheCurrentConditionLabels() {
        HomeCurrrentConditionRendererLayoutBinding binding = HomeCurrrentConditionRendererLayoutBinding.inflate(LayoutInflater.from(context));
        CurrentConditionRendererViewModel model = new CurrentConditionRendererViewModel();
        binding.setModel(model);
        shadowOf(Looper.getMainLooper()).idle();

        // Sets the static theme before setData so that the binding pass after the idle reads red
        // as the label colour.
        ThemeManager.currentTheme = new ThemeModel(Color.RED, 0, 0, 0, null, null);
        // A null payload is enough: the labels are expected to take the theme colour on any data
        // update.
        model.setData(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Checks every direct child of minMaxGroup and casts each one to TextView, so a child of
        // another type fails the test.
        for (int i = 0; i < binding.minMaxGroup.getChildCount(); i++) {
            assertEquals(Color.RED, ((TextView) binding.minMaxGroup.getChildAt(i)).getCurrentTextColor());
        }
    }

    /** The same for the day, wind, tide and sun cards. */
    @Test
    public void newDataRecoloursTheOtherCardsLabels() {
        // Each row pairs a layout id with its view model; the row is Object[], so both are cast
        // back when used.
        Object[][] cards = {{R.layout.day_renderer_layout, new DayRendererViewModel()},
                {R.layout.wind_renderer_layout, new WindRendererViewModel()},
                {R.layout.tide_renderer_layout, new TideGraphRendererViewModel()},
                {R.layout.sun_renderer_layout, new SunGraphRendererViewModel()}};
        for (Object[] card : cards) {
            // Starts each card in blue so it is not already red when bound; otherwise redLabel
            // could pass without any recolouring.
            ThemeManager.currentTheme = new ThemeModel(Color.BLUE, 0, 0, 0, null, null);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), (Integer) card[0], null, false);
            binding.setVariable(BR.model, card[1]);
            shadowOf(Looper.getMainLooper()).idle();

            ThemeManager.currentTheme = new ThemeModel(Color.RED, 0, 0, 0, null, null);
            ((RendererViewModel) card[1]).setData(null);
            shadowOf(Looper.getMainLooper()).idle();
            // The message is the view model's class name, so a failure names the card; redLabel
            // needs only one red TextView, a weaker check than the one on the current-condition
            // card.
            assertTrue(card[1].getClass().getSimpleName(), redLabel(binding.getRoot()));
        }
    }

    /**
     * Depth-first search that returns true at the first red TextView it reaches; a view with no
     * TextView under it gives false.
     */
    private static boolean redLabel(android.view.View view) {
        // A TextView that is not red gives false for this branch only, and the caller's loop goes
        // on to its next sibling.
        if (view instanceof TextView) return ((TextView) view).getCurrentTextColor() == Color.RED;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (redLabel(((android.view.ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
