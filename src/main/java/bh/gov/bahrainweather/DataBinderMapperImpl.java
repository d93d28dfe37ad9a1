/*
 * Maps the app's layout resources and root-view tags to binding classes, so that a binding object
 * can be built for an inflated view. getDataBinder turns a layout resource id into a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one
 * string expected for that layout and constructs the matching BindingImpl. getLayoutId runs the
 * other way, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * turns a numeric bindable-property id into its name through InnerBrLookup. Every table is static,
 * filled once in a static initializer and only read afterwards, so the lookups share no
 * per-instance state.
 */
package bh.gov.bahrainweather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.databinding.ChanceOfRainRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.ChangeLocationCheckerLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.ChangeLocationFragmentLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.ChangeLocationLabelLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.CircleSubTextsLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.DayCellLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.DayDetailForecastFragmentLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.DayDetailForecastRelativeHumidityRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.DayForecastCurrrentConditionRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.DayRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.ExpandedWarningRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.HomeCurrrentConditionRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.HomeFragmentLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.InfoRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.LocationRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.NavigationLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.NavigationRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.RelativeHumidityRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.SatRadFragmentLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.SatRadTimeBarViewBindingImpl;
import bh.gov.bahrainweather.databinding.SearchLocationFragmentLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.SearchLocationRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.SearchLocationStringRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.SettingButtonLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.SettingsFragmentLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.SplashScreenLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.SunRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.TideRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.TodayRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.VisualForecastFragmentLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.WarningRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.WarningViewLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.WarningsFragmentLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.WebFragmentLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.WindRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.WorldCurrrentConditionRendererLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.WorldFragmentLayoutBindingImpl;
import bh.gov.bahrainweather.databinding.WorldRelativeHumidityRendererLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The overrides below are the entry points that androidx data binding reaches through the
 * DataBinderMapper type; the class has no instance fields, so every instance answers the same way
 * and can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 38 and each selects exactly one case in getDataBinder. Zero
   * is deliberately unused: SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not a layout of this module". Any new value must be positive and distinct from the
   * others.
   */
  private static final int LAYOUT_CHANCEOFRAINRENDERERLAYOUT = 1;

  private static final int LAYOUT_CHANGELOCATIONCHECKERLAYOUT = 2;

  private static final int LAYOUT_CHANGELOCATIONFRAGMENTLAYOUT = 3;

  private static final int LAYOUT_CHANGELOCATIONLABELLAYOUT = 4;

  private static final int LAYOUT_CIRCLESUBTEXTSLAYOUT = 5;

  private static final int LAYOUT_DAYCELLLAYOUT = 6;

  private static final int LAYOUT_DAYDETAILFORECASTFRAGMENTLAYOUT = 7;

  private static final int LAYOUT_DAYDETAILFORECASTRELATIVEHUMIDITYRENDERERLAYOUT = 8;

  private static final int LAYOUT_DAYFORECASTCURRRENTCONDITIONRENDERERLAYOUT = 9;

  private static final int LAYOUT_DAYRENDERERLAYOUT = 10;

  private static final int LAYOUT_EXPANDEDWARNINGRENDERERLAYOUT = 11;

  private static final int LAYOUT_HOMECURRRENTCONDITIONRENDERERLAYOUT = 12;

  private static final int LAYOUT_HOMEFRAGMENTLAYOUT = 13;

  private static final int LAYOUT_INFORENDERERLAYOUT = 14;

  private static final int LAYOUT_LOCATIONRENDERERLAYOUT = 15;

  private static final int LAYOUT_NAVIGATIONLAYOUT = 16;

  private static final int LAYOUT_NAVIGATIONRENDERERLAYOUT = 17;

  private static final int LAYOUT_RELATIVEHUMIDITYRENDERERLAYOUT = 18;

  private static final int LAYOUT_SATRADFRAGMENTLAYOUT = 19;

  private static final int LAYOUT_SATRADTIMEBARVIEW = 20;

  private static final int LAYOUT_SEARCHLOCATIONFRAGMENTLAYOUT = 21;

  private static final int LAYOUT_SEARCHLOCATIONRENDERERLAYOUT = 22;

  private static final int LAYOUT_SEARCHLOCATIONSTRINGRENDERERLAYOUT = 23;

  private static final int LAYOUT_SETTINGBUTTONLAYOUT = 24;

  private static final int LAYOUT_SETTINGSFRAGMENTLAYOUT = 25;

  private static final int LAYOUT_SPLASHSCREENLAYOUT = 26;

  private static final int LAYOUT_SUNRENDERERLAYOUT = 27;

  private static final int LAYOUT_TIDERENDERERLAYOUT = 28;

  private static final int LAYOUT_TODAYRENDERERLAYOUT = 29;

  private static final int LAYOUT_VISUALFORECASTFRAGMENTLAYOUT = 30;

  private static final int LAYOUT_WARNINGRENDERERLAYOUT = 31;

  /**
   * The warnings fragment takes 33 and the warning view takes 32, so declaration order here
   * differs from numeric order; only uniqueness matters, because these values serve solely as map
   * values and switch labels.
   */
  private static final int LAYOUT_WARNINGSFRAGMENTLAYOUT = 33;

  private static final int LAYOUT_WARNINGVIEWLAYOUT = 32;

  private static final int LAYOUT_WEBFRAGMENTLAYOUT = 34;

  private static final int LAYOUT_WINDRENDERERLAYOUT = 35;

  private static final int LAYOUT_WORLDCURRRENTCONDITIONRENDERERLAYOUT = 36;

  private static final int LAYOUT_WORLDFRAGMENTLAYOUT = 37;

  /**
   * The highest local number, 38, equals the count of registered layouts and the initial capacity
   * of both layout tables.
   */
  private static final int LAYOUT_WORLDRELATIVEHUMIDITYRENDERERLAYOUT = 38;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; capacity 38 matches the
   * 38 puts below, so the array does not have to grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Each layout resource is registered once. A layout left out here makes getDataBinder return
    // null for it even if a switch case exists, and a second put with the same resource id would
    // silently replace the earlier local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chance_of_rain_renderer_layout, LAYOUT_CHANCEOFRAINRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_location_checker_layout, LAYOUT_CHANGELOCATIONCHECKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_location_fragment_layout, LAYOUT_CHANGELOCATIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_location_label_layout, LAYOUT_CHANGELOCATIONLABELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_sub_texts_layout, LAYOUT_CIRCLESUBTEXTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_cell_layout, LAYOUT_DAYCELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_detail_forecast_fragment_layout, LAYOUT_DAYDETAILFORECASTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_detail_forecast_relative_humidity_renderer_layout, LAYOUT_DAYDETAILFORECASTRELATIVEHUMIDITYRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_forecast_currrent_condition_renderer_layout, LAYOUT_DAYFORECASTCURRRENTCONDITIONRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_renderer_layout, LAYOUT_DAYRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expanded_warning_renderer_layout, LAYOUT_EXPANDEDWARNINGRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_currrent_condition_renderer_layout, LAYOUT_HOMECURRRENTCONDITIONRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_layout, LAYOUT_HOMEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_renderer_layout, LAYOUT_INFORENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_renderer_layout, LAYOUT_LOCATIONRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_layout, LAYOUT_NAVIGATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_renderer_layout, LAYOUT_NAVIGATIONRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.relative_humidity_renderer_layout, LAYOUT_RELATIVEHUMIDITYRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sat_rad_fragment_layout, LAYOUT_SATRADFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sat_rad_time_bar_view, LAYOUT_SATRADTIMEBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_location_fragment_layout, LAYOUT_SEARCHLOCATIONFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_location_renderer_layout, LAYOUT_SEARCHLOCATIONRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_location_string_renderer_layout, LAYOUT_SEARCHLOCATIONSTRINGRENDERERLAYOUT);
    // The resource id here is the plain R.layout id, while the tag expected for this layout
    // carries the "layout-v16/" folder prefix; one resource id stands for the layout whatever
    // qualified folder it comes from.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_button_layout, LAYOUT_SETTINGBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment_layout, LAYOUT_SETTINGSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_screen_layout, LAYOUT_SPLASHSCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sun_renderer_layout, LAYOUT_SUNRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tide_renderer_layout, LAYOUT_TIDERENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_renderer_layout, LAYOUT_TODAYRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.visual_forecast_fragment_layout, LAYOUT_VISUALFORECASTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warning_renderer_layout, LAYOUT_WARNINGRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warning_view_layout, LAYOUT_WARNINGVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warnings_fragment_layout, LAYOUT_WARNINGSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_fragment_layout, LAYOUT_WEBFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wind_renderer_layout, LAYOUT_WINDRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.world_currrent_condition_renderer_layout, LAYOUT_WORLDCURRRENTCONDITIONRENDERERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.world_fragment_layout, LAYOUT_WORLDFRAGMENTLAYOUT);
    // The last registration; adding a layout means a new constant, a put here, a switch case in
    // getDataBinder and a key in InnerLayoutIdLookup, all four kept in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.world_relative_humidity_renderer_layout, LAYOUT_WORLDRELATIVEHUMIDITYRENDERERLAYOUT);
  }

  /**
   * Builds the binding for a layout with a single root view. Trace for R.layout.day_cell_layout:
   * the lookup yields 6, the switch enters the LAYOUT_DAYCELLLAYOUT case, and when view.getTag()
   * equals "layout/day_cell_layout_0" a new DayCellLayoutBindingImpl(component, view) is returned.
   * A layoutId not registered here returns null, a registered one with an untagged root throws
   * RuntimeException, and a wrong tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Without a default argument, SparseIntArray.get yields 0 for an unknown id, which the
    // positive test below relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts, so an unknown layout with an untagged view
      // still gets null rather than an exception.
      final Object tag = view.getTag();
      // For a registered layout a missing tag counts as an error, not a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each local number from 1 to 38 has its own case, and every case either returns or throws,
      // so a registered layout never falls through to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_CHANCEOFRAINRENDERERLAYOUT: {
          // The literal is the receiver of equals, so a tag of any type is accepted without a
          // cast; a non-String tag simply fails the match and reaches the throw below.
          if ("layout/chance_of_rain_renderer_layout_0".equals(tag)) {
            return new ChanceOfRainRendererLayoutBindingImpl(component, view);
          }
          // The message names the expected layout and shows the tag actually found; for example, a
          // view tagged "layout/day_cell_layout_0" passed with
          // R.layout.chance_of_rain_renderer_layout lands here.
          throw new IllegalArgumentException("The tag for chance_of_rain_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGELOCATIONCHECKERLAYOUT: {
          if ("layout/change_location_checker_layout_0".equals(tag)) {
            return new ChangeLocationCheckerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_location_checker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGELOCATIONFRAGMENTLAYOUT: {
          if ("layout/change_location_fragment_layout_0".equals(tag)) {
            return new ChangeLocationFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_location_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGELOCATIONLABELLAYOUT: {
          if ("layout/change_location_label_layout_0".equals(tag)) {
            return new ChangeLocationLabelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_location_label_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCLESUBTEXTSLAYOUT: {
          if ("layout/circle_sub_texts_layout_0".equals(tag)) {
            return new CircleSubTextsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for circle_sub_texts_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYCELLLAYOUT: {
          if ("layout/day_cell_layout_0".equals(tag)) {
            return new DayCellLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_cell_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYDETAILFORECASTFRAGMENTLAYOUT: {
          if ("layout/day_detail_forecast_fragment_layout_0".equals(tag)) {
            return new DayDetailForecastFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_detail_forecast_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYDETAILFORECASTRELATIVEHUMIDITYRENDERERLAYOUT: {
          if ("layout/day_detail_forecast_relative_humidity_renderer_layout_0".equals(tag)) {
            return new DayDetailForecastRelativeHumidityRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_detail_forecast_relative_humidity_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYFORECASTCURRRENTCONDITIONRENDERERLAYOUT: {
          if ("layout/day_forecast_currrent_condition_renderer_layout_0".equals(tag)) {
            return new DayForecastCurrrentConditionRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_forecast_currrent_condition_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYRENDERERLAYOUT: {
          if ("layout/day_renderer_layout_0".equals(tag)) {
            return new DayRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDEDWARNINGRENDERERLAYOUT: {
          if ("layout/expanded_warning_renderer_layout_0".equals(tag)) {
            return new ExpandedWarningRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expanded_warning_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECURRRENTCONDITIONRENDERERLAYOUT: {
          if ("layout/home_currrent_condition_renderer_layout_0".equals(tag)) {
            return new HomeCurrrentConditionRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_currrent_condition_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTLAYOUT: {
          if ("layout/home_fragment_layout_0".equals(tag)) {
            return new HomeFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INFORENDERERLAYOUT: {
          if ("layout/info_renderer_layout_0".equals(tag)) {
            return new InfoRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONRENDERERLAYOUT: {
          if ("layout/location_renderer_layout_0".equals(tag)) {
            return new LocationRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONLAYOUT: {
          if ("layout/navigation_layout_0".equals(tag)) {
            return new NavigationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONRENDERERLAYOUT: {
          if ("layout/navigation_renderer_layout_0".equals(tag)) {
            return new NavigationRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RELATIVEHUMIDITYRENDERERLAYOUT: {
          if ("layout/relative_humidity_renderer_layout_0".equals(tag)) {
            return new RelativeHumidityRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for relative_humidity_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SATRADFRAGMENTLAYOUT: {
          if ("layout/sat_rad_fragment_layout_0".equals(tag)) {
            return new SatRadFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sat_rad_fragment_layout is invalid. Received: " + tag);
        }
        // This layout's name ends in "view" rather than "layout", and its tag keeps that name
        // exactly, with the usual "layout/" prefix and "_0" suffix.
        case  LAYOUT_SATRADTIMEBARVIEW: {
          if ("layout/sat_rad_time_bar_view_0".equals(tag)) {
            return new SatRadTimeBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sat_rad_time_bar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLOCATIONFRAGMENTLAYOUT: {
          if ("layout/search_location_fragment_layout_0".equals(tag)) {
            return new SearchLocationFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_location_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLOCATIONRENDERERLAYOUT: {
          if ("layout/search_location_renderer_layout_0".equals(tag)) {
            return new SearchLocationRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_location_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLOCATIONSTRINGRENDERERLAYOUT: {
          if ("layout/search_location_string_renderer_layout_0".equals(tag)) {
            return new SearchLocationStringRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_location_string_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGBUTTONLAYOUT: {
          // The only case whose expected tag starts with "layout-v16/"; changing this literal
          // without the matching key in InnerLayoutIdLookup would make getDataBinder and
          // getLayoutId disagree about the same view.
          if ("layout-v16/setting_button_layout_0".equals(tag)) {
            return new SettingButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENTLAYOUT: {
          if ("layout/settings_fragment_layout_0".equals(tag)) {
            return new SettingsFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHSCREENLAYOUT: {
          if ("layout/splash_screen_layout_0".equals(tag)) {
            return new SplashScreenLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_screen_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUNRENDERERLAYOUT: {
          if ("layout/sun_renderer_layout_0".equals(tag)) {
            return new SunRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sun_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TIDERENDERERLAYOUT: {
          if ("layout/tide_renderer_layout_0".equals(tag)) {
            return new TideRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tide_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TODAYRENDERERLAYOUT: {
          if ("layout/today_renderer_layout_0".equals(tag)) {
            return new TodayRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for today_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VISUALFORECASTFRAGMENTLAYOUT: {
          if ("layout/visual_forecast_fragment_layout_0".equals(tag)) {
            return new VisualForecastFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for visual_forecast_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WARNINGRENDERERLAYOUT: {
          if ("layout/warning_renderer_layout_0".equals(tag)) {
            return new WarningRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for warning_renderer_layout is invalid. Received: " + tag);
        }
        // The case for local number 32 comes before the one for 33, so the switch follows numeric
        // order even though the constant declarations do not.
        case  LAYOUT_WARNINGVIEWLAYOUT: {
          if ("layout/warning_view_layout_0".equals(tag)) {
            return new WarningViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for warning_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WARNINGSFRAGMENTLAYOUT: {
          if ("layout/warnings_fragment_layout_0".equals(tag)) {
            return new WarningsFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for warnings_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBFRAGMENTLAYOUT: {
          if ("layout/web_fragment_layout_0".equals(tag)) {
            return new WebFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDRENDERERLAYOUT: {
          if ("layout/wind_renderer_layout_0".equals(tag)) {
            return new WindRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wind_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WORLDCURRRENTCONDITIONRENDERERLAYOUT: {
          if ("layout/world_currrent_condition_renderer_layout_0".equals(tag)) {
            return new WorldCurrrentConditionRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for world_currrent_condition_renderer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WORLDFRAGMENTLAYOUT: {
          if ("layout/world_fragment_layout_0".equals(tag)) {
            return new WorldFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for world_fragment_layout is invalid. Received: " + tag);
        }
        // The last case, local number 38; any tag other than the one literal below ends in
        // IllegalArgumentException.
        case  LAYOUT_WORLDRELATIVEHUMIDITYRENDERERLAYOUT: {
          if ("layout/world_relative_humidity_renderer_layout_0".equals(tag)) {
            return new WorldRelativeHumidityRendererLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for world_relative_humidity_renderer_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // registered number returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout whose inflation yields several root views. A null or empty array returns
   * null before any lookup. For a registered layout the first view must carry a tag or a
   * RuntimeException is thrown. Every other path, including a registered layout with a tagged
   * first view, returns null, since no branch here builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the length first keeps views[0] below from throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is inspected; later views are never read, and a null first element
      // would make getTag throw NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for registered layouts whose first view is tagged; both
    // yield null.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id, with 0 meaning "not found" for both
   * null and unknown tags. Example: "layout-v16/setting_button_layout_0" returns
   * R.layout.setting_button_layout, while "layout/setting_button_layout_0" returns 0, because only
   * the prefixed key is registered.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs InnerLayoutIdLookup's static block, so the tag table is built
    // on the first call of this method rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing a null Integer would throw NullPointerException, which is why a missing key is
    // turned into 0 explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property id into its name through InnerBrLookup: ids 0 through 91 give a
   * name, for example 31 gives "icon" and 91 gives "windUnitStr". Any other id, negative or above
   * 91, gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a fresh list on every call, holding one new mapper from
   * androidx.databinding.library.baseAdapters; the capacity of 1 matches that single element.
   * Callers get their own list each time, so changing it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on first access; in the code shown that happens only through
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keys run densely from 0 to 91, 92 entries in all, matching the initial capacity, so
     * SparseArray's binary search covers a contiguous range with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(92);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "amountStr");
      sKeys.put(3, "amountVisibility");
      sKeys.put(4, "avgHumidityStr");
      sKeys.put(5, "backgroundColor");
      sKeys.put(6, "badgeVisible");
      sKeys.put(7, "bg");
      sKeys.put(8, "caption");
      sKeys.put(9, "chanceStr");
      sKeys.put(10, "checked");
      sKeys.put(11, "contentVisible");
      sKeys.put(12, "count");
      sKeys.put(13, "countString");
      sKeys.put(14, "currentCity");
      sKeys.put(15, "currentLocation");
      sKeys.put(16, "currentLocationVisibility");
      sKeys.put(17, "currentLocationVisible");
      sKeys.put(18, "currentTemp");
      sKeys.put(19, "data");
      sKeys.put(20, "dateFormat");
      sKeys.put(21, "dayWindDegrees");
      sKeys.put(22, "dayWindStr");
      sKeys.put(23, "direction");
      sKeys.put(24, "favouritesVisible");
      sKeys.put(25, "feelsLikeTemp");
      sKeys.put(26, "feelsLikeText");
      sKeys.put(27, "gradientColor1");
      sKeys.put(28, "gradientColor2");
      sKeys.put(29, "highlightColor");
      sKeys.put(30, "humidityStr");
      sKeys.put(31, "icon");
      sKeys.put(32, "label");
      sKeys.put(33, "leftTideLabel");
      sKeys.put(34, "leftTideStr");
      sKeys.put(35, "leftTideTimeStr");
      sKeys.put(36, "loading");
      sKeys.put(37, "locationIcon");
      sKeys.put(38, "maxHumidityLabel");
      sKeys.put(39, "maxHumidityStr");
      sKeys.put(40, "maxHumidityVisible");
      sKeys.put(41, "maxTemp");
      sKeys.put(42, "maxTempStr");
      sKeys.put(43, "maxValue");
      sKeys.put(44, "minHumidityStr");
      sKeys.put(45, "minHumidityVisible");
      sKeys.put(46, "minTemp");
      sKeys.put(47, "minTempStr");
      sKeys.put(48, "minValue");
      sKeys.put(49, "model");
      sKeys.put(50, "name");
      sKeys.put(51, "paralaxBlurImagePath");
      sKeys.put(52, "paralaxImagePath");
      sKeys.put(53, "pressureSelected");
      sKeys.put(54, "radSelected");
      sKeys.put(55, "rainSelected");
      sKeys.put(56, "readMoreVisible");
      sKeys.put(57, "recentSearchVisible");
      sKeys.put(58, "rightTideLabel");
      sKeys.put(59, "rightTideStr");
      sKeys.put(60, "rightTideTimeStr");
      sKeys.put(61, "riseStr");
      sKeys.put(62, "satSelected");
      sKeys.put(63, "selected");
      sKeys.put(64, "selectedLocation");
      sKeys.put(65, "setStr");
      sKeys.put(66, "spinnerVisible");
      sKeys.put(67, "sunriseTimeStr");
      sKeys.put(68, "sunsetTimeStr");
      sKeys.put(69, "temp");
      sKeys.put(70, "tempStr");
      sKeys.put(71, "text");
      sKeys.put(72, "textColor");
      sKeys.put(73, "timeStr");
      sKeys.put(74, "timeZoneStr");
      sKeys.put(75, "title");
      sKeys.put(76, "titleColor");
      sKeys.put(77, "type");
      sKeys.put(78, "value");
      sKeys.put(79, "visibility");
      sKeys.put(80, "visible");
      sKeys.put(81, "weatherIconResId");
      sKeys.put(82, "weatherText");
      sKeys.put(83, "weatherTextColor");
      sKeys.put(84, "windDegrees");
      sKeys.put(85, "windDirection");
      sKeys.put(86, "windSelected");
      sKeys.put(87, "windSpeed");
      sKeys.put(88, "windStr");
      sKeys.put(89, "windTextColor");
      sKeys.put(90, "windUnit");
      // Key 91 is the highest entry, so convertBrIdToString(92) and anything above it return null.
      sKeys.put(91, "windUnitStr");
    }
  }

  /**
   * Holder class for the tag-to-resource table read by getLayoutId; like InnerBrLookup, it is
   * built only when first accessed.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 38 keys, one per case in getDataBinder. Each key must equal the literal compared in
     * the matching case, or a view accepted by getDataBinder would map to 0 in getLayoutId, or the
     * reverse.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      sKeys.put("layout/chance_of_rain_renderer_layout_0", R.layout.chance_of_rain_renderer_layout);
      sKeys.put("layout/change_location_checker_layout_0", R.layout.change_location_checker_layout);
      sKeys.put("layout/change_location_fragment_layout_0", R.layout.change_location_fragment_layout);
      sKeys.put("layout/change_location_label_layout_0", R.layout.change_location_label_layout);
      sKeys.put("layout/circle_sub_texts_layout_0", R.layout.circle_sub_texts_layout);
      sKeys.put("layout/day_cell_layout_0", R.layout.day_cell_layout);
      sKeys.put("layout/day_detail_forecast_fragment_layout_0", R.layout.day_detail_forecast_fragment_layout);
      sKeys.put("layout/day_detail_forecast_relative_humidity_renderer_layout_0", R.layout.day_detail_forecast_relative_humidity_renderer_layout);
      sKeys.put("layout/day_forecast_currrent_condition_renderer_layout_0", R.layout.day_forecast_currrent_condition_renderer_layout);
      sKeys.put("layout/day_renderer_layout_0", R.layout.day_renderer_layout);
      sKeys.put("layout/expanded_warning_renderer_layout_0", R.layout.expanded_warning_renderer_layout);
      sKeys.put("layout/home_currrent_condition_renderer_layout_0", R.layout.home_currrent_condition_renderer_layout);
      sKeys.put("layout/home_fragment_layout_0", R.layout.home_fragment_layout);
      sKeys.put("layout/info_renderer_layout_0", R.layout.info_renderer_layout);
      sKeys.put("layout/location_renderer_layout_0", R.layout.location_renderer_layout);
      sKeys.put("layout/navigation_layout_0", R.layout.navigation_layout);
      sKeys.put("layout/navigation_renderer_layout_0", R.layout.navigation_renderer_layout);
      sKeys.put("layout/relative_humidity_renderer_layout_0", R.layout.relative_humidity_renderer_layout);
      sKeys.put("layout/sat_rad_fragment_layout_0", R.layout.sat_rad_fragment_layout);
      sKeys.put("layout/sat_rad_time_bar_view_0", R.layout.sat_rad_time_bar_view);
      sKeys.put("layout/search_location_fragment_layout_0", R.layout.search_location_fragment_layout);
      sKeys.put("layout/search_location_renderer_layout_0", R.layout.search_location_renderer_layout);
      sKeys.put("layout/search_location_string_renderer_layout_0", R.layout.search_location_string_renderer_layout);
      // The only key with the "layout-v16/" prefix, mirroring the setting_button_layout case in
      // getDataBinder; the value is still the plain R.layout id.
      sKeys.put("layout-v16/setting_button_layout_0", R.layout.setting_button_layout);
      sKeys.put("layout/settings_fragment_layout_0", R.layout.settings_fragment_layout);
      sKeys.put("layout/splash_screen_layout_0", R.layout.splash_screen_layout);
      sKeys.put("layout/sun_renderer_layout_0", R.layout.sun_renderer_layout);
      sKeys.put("layout/tide_renderer_layout_0", R.layout.tide_renderer_layout);
      sKeys.put("layout/today_renderer_layout_0", R.layout.today_renderer_layout);
      sKeys.put("layout/visual_forecast_fragment_layout_0", R.layout.visual_forecast_fragment_layout);
      sKeys.put("layout/warning_renderer_layout_0", R.layout.warning_renderer_layout);
      sKeys.put("layout/warning_view_layout_0", R.layout.warning_view_layout);
      sKeys.put("layout/warnings_fragment_layout_0", R.layout.warnings_fragment_layout);
      sKeys.put("layout/web_fragment_layout_0", R.layout.web_fragment_layout);
      sKeys.put("layout/wind_renderer_layout_0", R.layout.wind_renderer_layout);
      sKeys.put("layout/world_currrent_condition_renderer_layout_0", R.layout.world_currrent_condition_renderer_layout);
      sKeys.put("layout/world_fragment_layout_0", R.layout.world_fragment_layout);
      // The last entry; a tag added here round-trips only if the same resource id is also
      // registered in INTERNAL_LAYOUT_ID_LOOKUP and handled by a case in getDataBinder.
      sKeys.put("layout/world_relative_humidity_renderer_layout_0", R.layout.world_relative_humidity_renderer_layout);
    }
  }
}
