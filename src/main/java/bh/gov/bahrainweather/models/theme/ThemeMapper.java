/*
 * Maps a weather condition key and a day or night flag to a ThemeModel holding resolved text,
 * toolbar and two gradient colors, plus two background image file names. The constructor stores
 * the Context and immediately builds two lookup tables, one for day and one for night, with the
 * same 33 condition keys, plus a neutral fallback theme. getThemeForDayTime picks the table from
 * the DayTime value and returns the matching entry, or the fallback for any key missing from that
 * table. Every color is resolved once at construction, so later lookups do no resource access.
 */
package bh.gov.bahrainweather.models.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.DayTime;

import java.util.HashMap;

public class ThemeMapper {

    /**
     * Used only by createTheme to resolve color resource ids, so it must be assigned before init
     * runs.
     */
    private Context mContext;

    /**
     * Maps a condition key to its daytime theme. It is filled once in init, and nothing else in
     * this class writes to it.
     */
    private HashMap<String, ThemeModel> day;
    /**
     * Night counterpart of day with the identical key set, so any key known by day is also known
     * at night.
     */
    private HashMap<String, ThemeModel> night;
    /**
     * Neutral theme returned for unknown conditions. Unlike the map entries, its two image names
     * are null.
     */
    private ThemeModel defaultTheme;

    /**
     * Returns the very instance that getThemeForDayTime hands back for unmatched keys.
     */
    public ThemeModel getDefaultTheme() {
        return defaultTheme;
    }

    /**
     * Does all resource lookups up front, resolving 268 colors (67 themes times four) before the
     * object is usable.
     */
    public ThemeMapper(Context context) {

        mContext = context;

        // init must follow the assignment above because createTheme passes mContext to
        // ContextCompat.getColor, which fails with a null Context. A missing color id here aborts
        // construction.
        init();

    }

    /**
     * Condition matching is exact and case-sensitive on the map key. For example, "Fog" falls back
     * to the default theme while "fog" does not.
     */
    public ThemeModel getThemeForDayTime(String condition, DayTime dayTime) {
        // Only DayTime.DAY selects the day table; every other value, including null, selects the
        // night table.
        HashMap<String, ThemeModel> map = dayTime == DayTime.DAY ? day : night;
        // A null or unknown condition is not a key in either table, so it yields defaultTheme. For
        // example, ("haze", DAY) returns the fog day theme and ("tornado", NIGHT) returns
        // defaultTheme. The stored instance is returned, not a copy.
        return map.containsKey(condition) ? map.get(condition) : defaultTheme;
    }

    /**
     * Fills both tables and the fallback. Keys in the same group get separate ThemeModel instances
     * with equal contents, because createTheme runs once per put.
     */
    private void init() {

        // Initialize day map
        day = new HashMap<>();

        // Each entry passes text, toolbar, gradient 1 and gradient 2 color ids in that order, then
        // the normal and suppressed image file names. The order must match createTheme's
        // parameters.
        day.put("clear_sky",                    createTheme(R.color.clear_sky_text_color_day, R.color.clear_sky_toolbar_day, R.color.clear_sky_gc1_day, R.color.clear_sky_gc2_day, "clear_sky_day_normal.jpg", "clear_sky_day_suppressed.jpg"));

        // few_clouds and partly_cloudy produce identical partly cloudy themes.
        day.put("few_clouds",                   createTheme(R.color.partly_cloudy_text_color_day, R.color.partly_cloudy_toolbar_day, R.color.partly_cloudy_gc1_day, R.color.partly_cloudy_gc2_day, "partly_cloudy_day_normal.jpg", "partly_cloudy_day_suppressed.jpg"));
        day.put("partly_cloudy",                createTheme(R.color.partly_cloudy_text_color_day, R.color.partly_cloudy_toolbar_day, R.color.partly_cloudy_gc1_day, R.color.partly_cloudy_gc2_day, "partly_cloudy_day_normal.jpg", "partly_cloudy_day_suppressed.jpg"));

        // cloudy and overcast share the cloudy colors and images.
        day.put("cloudy",                       createTheme(R.color.cloudy_text_color_day, R.color.cloudy_toolbar_day, R.color.cloudy_gc1_day, R.color.cloudy_gc2_day, "cloudy_day_normal.jpg", "cloudy_day_suppressed.jpg"));
        day.put("overcast",                     createTheme(R.color.cloudy_text_color_day, R.color.cloudy_toolbar_day, R.color.cloudy_gc1_day, R.color.cloudy_gc2_day, "cloudy_day_normal.jpg", "cloudy_day_suppressed.jpg"));

        // windy is a single-key group with its own colors and images.
        day.put("windy",                        createTheme(R.color.windy_text_color_day, R.color.windy_toolbar_day, R.color.windy_gc1_day, R.color.windy_gc2_day, "windy_day_normal.jpg", "windy_day_suppressed.jpg"));

        // Three dust-related keys all resolve to the dust theme.
        day.put("dust",                         createTheme(R.color.dust_text_color_day, R.color.dust_toolbar_day, R.color.dust_gc1_day, R.color.dust_gc2_day, "dust_day_normal.jpg", "dust_day_suppressed.jpg"));
        day.put("sand_storm",                   createTheme(R.color.dust_text_color_day, R.color.dust_toolbar_day, R.color.dust_gc1_day, R.color.dust_gc2_day, "dust_day_normal.jpg", "dust_day_suppressed.jpg"));
        day.put("rising_sand",                  createTheme(R.color.dust_text_color_day, R.color.dust_toolbar_day, R.color.dust_gc1_day, R.color.dust_gc2_day, "dust_day_normal.jpg", "dust_day_suppressed.jpg"));

        // Four conditions (fog, haze, mist and smoke) all use the fog theme.
        day.put("fog",                          createTheme(R.color.fog_text_color_day, R.color.fog_toolbar_day, R.color.fog_gc1_day, R.color.fog_gc2_day, "fog_day_normal.jpg", "fog_day_suppressed.jpg"));
        day.put("haze",                         createTheme(R.color.fog_text_color_day, R.color.fog_toolbar_day, R.color.fog_gc1_day, R.color.fog_gc2_day, "fog_day_normal.jpg", "fog_day_suppressed.jpg"));
        day.put("mist",                         createTheme(R.color.fog_text_color_day, R.color.fog_toolbar_day, R.color.fog_gc1_day, R.color.fog_gc2_day, "fog_day_normal.jpg", "fog_day_suppressed.jpg"));
        day.put("smoke",                        createTheme(R.color.fog_text_color_day, R.color.fog_toolbar_day, R.color.fog_gc1_day, R.color.fog_gc2_day, "fog_day_normal.jpg", "fog_day_suppressed.jpg"));

        // Drizzle mixes groups: the colors come from the sky cover named in the key (cloudy here),
        // while the images are the rain images.
        day.put("drizzle_overcast",             createTheme(R.color.cloudy_text_color_day, R.color.cloudy_toolbar_day, R.color.cloudy_gc1_day, R.color.cloudy_gc2_day, "rain_day_normal.jpg", "rain_day_suppressed.jpg"));
        // Uses the same rain images as above, but with partly cloudy colors instead of cloudy
        // ones.
        day.put("drizzle_partly_cloudy",        createTheme(R.color.partly_cloudy_text_color_day, R.color.partly_cloudy_toolbar_day, R.color.partly_cloudy_gc1_day, R.color.partly_cloudy_gc2_day, "rain_day_normal.jpg", "rain_day_suppressed.jpg"));

        // Heavy rain uses the full rain theme for both sky covers, unlike drizzle.
        day.put("heavy_rain_overcast",          createTheme(R.color.rain_text_color_day, R.color.rain_toolbar_day, R.color.rain_gc1_day, R.color.rain_gc2_day, "rain_day_normal.jpg", "rain_day_suppressed.jpg"));
        day.put("heavy_rain_partly_cloudy",     createTheme(R.color.rain_text_color_day, R.color.rain_toolbar_day, R.color.rain_gc1_day, R.color.rain_gc2_day, "rain_day_normal.jpg", "rain_day_suppressed.jpg"));

        // Medium rain is themed exactly like heavy rain, so intensity does not change the result.
        day.put("medium_rain_overcast",         createTheme(R.color.rain_text_color_day, R.color.rain_toolbar_day, R.color.rain_gc1_day, R.color.rain_gc2_day, "rain_day_normal.jpg", "rain_day_suppressed.jpg"));
        day.put("medium_rain_partly_cloudy",    createTheme(R.color.rain_text_color_day, R.color.rain_toolbar_day, R.color.rain_gc1_day, R.color.rain_gc2_day, "rain_day_normal.jpg", "rain_day_suppressed.jpg"));

        // Thunder with rain uses the thunder storm colors and images regardless of sky cover.
        day.put("thunder_rain_overcast",        createTheme(R.color.t_storm_text_color_day, R.color.t_storm_toolbar_day, R.color.t_storm_gc1_day, R.color.t_storm_gc2_day, "thunder_storm_day_normal.jpg", "thunder_storm_day_suppressed.jpg"));
        day.put("thunder_rain_partly_cloudy",   createTheme(R.color.t_storm_text_color_day, R.color.t_storm_toolbar_day, R.color.t_storm_gc1_day, R.color.t_storm_gc2_day, "thunder_storm_day_normal.jpg", "thunder_storm_day_suppressed.jpg"));

        // Thunder with snow maps to the same thunder storm theme as thunder with rain, not to the
        // snow theme.
        day.put("thunder_snow_overcast",        createTheme(R.color.t_storm_text_color_day, R.color.t_storm_toolbar_day, R.color.t_storm_gc1_day, R.color.t_storm_gc2_day, "thunder_storm_day_normal.jpg", "thunder_storm_day_suppressed.jpg"));
        day.put("thunder_snow_partly_cloudy",   createTheme(R.color.t_storm_text_color_day, R.color.t_storm_toolbar_day, R.color.t_storm_gc1_day, R.color.t_storm_gc2_day, "thunder_storm_day_normal.jpg", "thunder_storm_day_suppressed.jpg"));

        // From here to the end of the day table, ten keys for snow, pellets, hail and rain mixed
        // with snow all share the snow theme.
        day.put("heavy_snow_overcast",          createTheme(R.color.snow_text_color_day, R.color.snow_toolbar_day, R.color.snow_gc1_day, R.color.snow_gc2_day, "snow_day_normal.jpg", "snow_day_suppressed.jpg"));
        day.put("heavy_snow_partly_cloudy",     createTheme(R.color.snow_text_color_day, R.color.snow_toolbar_day, R.color.snow_gc1_day, R.color.snow_gc2_day, "snow_day_normal.jpg", "snow_day_suppressed.jpg"));

        day.put("medium_snow_overcast",         createTheme(R.color.snow_text_color_day, R.color.snow_toolbar_day, R.color.snow_gc1_day, R.color.snow_gc2_day, "snow_day_normal.jpg", "snow_day_suppressed.jpg"));
        day.put("medium_snow_partly_cloudy",    createTheme(R.color.snow_text_color_day, R.color.snow_toolbar_day, R.color.snow_gc1_day, R.color.snow_gc2_day, "snow_day_normal.jpg", "snow_day_suppressed.jpg"));

        day.put("pellets_overcast",             createTheme(R.color.snow_text_color_day, R.color.snow_toolbar_day, R.color.snow_gc1_day, R.color.snow_gc2_day, "snow_day_normal.jpg", "snow_day_suppressed.jpg"));
        day.put("pellets_partly_cloudy",        createTheme(R.color.snow_text_color_day, R.color.snow_toolbar_day, R.color.snow_gc1_day, R.color.snow_gc2_day, "snow_day_normal.jpg", "snow_day_suppressed.jpg"));

        day.put("hail_overcast",                createTheme(R.color.snow_text_color_day, R.color.snow_toolbar_day, R.color.snow_gc1_day, R.color.snow_gc2_day, "snow_day_normal.jpg", "snow_day_suppressed.jpg"));
        day.put("hail_partly_cloudy",           createTheme(R.color.snow_text_color_day, R.color.snow_toolbar_day, R.color.snow_gc1_day, R.color.snow_gc2_day, "snow_day_normal.jpg", "snow_day_suppressed.jpg"));

        // rain_snow is themed as snow, not rain, so the rain images are not used for it.
        day.put("rain_snow_overcast",           createTheme(R.color.snow_text_color_day, R.color.snow_toolbar_day, R.color.snow_gc1_day, R.color.snow_gc2_day, "snow_day_normal.jpg", "snow_day_suppressed.jpg"));
        day.put("rain_snow_partly_cloudy",      createTheme(R.color.snow_text_color_day, R.color.snow_toolbar_day, R.color.snow_gc1_day, R.color.snow_gc2_day, "snow_day_normal.jpg", "snow_day_suppressed.jpg"));


        // Initialize night map
        night = new HashMap<>();

        // The night table repeats the day keys in the same grouping, swapping each _day color id
        // and image name for its _night counterpart.
        night.put("clear_sky",                  createTheme(R.color.clear_sky_text_color_night, R.color.clear_sky_toolbar_night, R.color.clear_sky_gc1_night, R.color.clear_sky_gc2_night, "clear_sky_night_normal.jpg", "clear_sky_night_suppressed.jpg"));

        // As by day, both keys resolve to the partly cloudy night theme.
        night.put("few_clouds",                 createTheme(R.color.partly_cloudy_text_color_night, R.color.partly_cloudy_toolbar_night, R.color.partly_cloudy_gc1_night, R.color.partly_cloudy_gc2_night, "partly_cloudy_night_normal.jpg", "partly_cloudy_night_suppressed.jpg"));
        night.put("partly_cloudy",              createTheme(R.color.partly_cloudy_text_color_night, R.color.partly_cloudy_toolbar_night, R.color.partly_cloudy_gc1_night, R.color.partly_cloudy_gc2_night, "partly_cloudy_night_normal.jpg", "partly_cloudy_night_suppressed.jpg"));

        night.put("cloudy",                     createTheme(R.color.cloudy_text_color_night, R.color.cloudy_toolbar_night, R.color.cloudy_gc1_night, R.color.cloudy_gc2_night, "cloudy_night_normal.jpg", "cloudy_night_suppressed.jpg"));
        night.put("overcast",                   createTheme(R.color.cloudy_text_color_night, R.color.cloudy_toolbar_night, R.color.cloudy_gc1_night, R.color.cloudy_gc2_night, "cloudy_night_normal.jpg", "cloudy_night_suppressed.jpg"));

        night.put("windy",                      createTheme(R.color.windy_text_color_night, R.color.windy_toolbar_night, R.color.windy_gc1_night, R.color.windy_gc2_night, "windy_night_normal.jpg", "windy_night_suppressed.jpg"));

        night.put("dust",                       createTheme(R.color.dust_text_color_night, R.color.dust_toolbar_night, R.color.dust_gc1_night, R.color.dust_gc2_night, "dust_night_normal.jpg", "dust_night_suppressed.jpg"));
        night.put("sand_storm",                 createTheme(R.color.dust_text_color_night, R.color.dust_toolbar_night, R.color.dust_gc1_night, R.color.dust_gc2_night, "dust_night_normal.jpg", "dust_night_suppressed.jpg"));
        night.put("rising_sand",                createTheme(R.color.dust_text_color_night, R.color.dust_toolbar_night, R.color.dust_gc1_night, R.color.dust_gc2_night, "dust_night_normal.jpg", "dust_night_suppressed.jpg"));

        night.put("fog",                        createTheme(R.color.fog_text_color_night, R.color.fog_toolbar_night, R.color.fog_gc1_night, R.color.fog_gc2_night, "fog_night_normal.jpg", "fog_night_suppressed.jpg"));
        night.put("haze",                       createTheme(R.color.fog_text_color_night, R.color.fog_toolbar_night, R.color.fog_gc1_night, R.color.fog_gc2_night, "fog_night_normal.jpg", "fog_night_suppressed.jpg"));
        night.put("mist",                       createTheme(R.color.fog_text_color_night, R.color.fog_toolbar_night, R.color.fog_gc1_night, R.color.fog_gc2_night, "fog_night_normal.jpg", "fog_night_suppressed.jpg"));
        night.put("smoke",                      createTheme(R.color.fog_text_color_night, R.color.fog_toolbar_night, R.color.fog_gc1_night, R.color.fog_gc2_night, "fog_night_normal.jpg", "fog_night_suppressed.jpg"));

        // The drizzle rule holds at night too: cloudy night colors are paired with the rain night
        // images.
        night.put("drizzle_overcast",           createTheme(R.color.cloudy_text_color_night, R.color.cloudy_toolbar_night, R.color.cloudy_gc1_night, R.color.cloudy_gc2_night, "rain_night_normal.jpg", "rain_night_suppressed.jpg"));
        // Pairs partly cloudy night colors with the rain night images.
        night.put("drizzle_partly_cloudy",      createTheme(R.color.partly_cloudy_text_color_night, R.color.partly_cloudy_toolbar_night, R.color.partly_cloudy_gc1_night, R.color.partly_cloudy_gc2_night, "rain_night_normal.jpg", "rain_night_suppressed.jpg"));

        night.put("heavy_rain_overcast",        createTheme(R.color.rain_text_color_night, R.color.rain_toolbar_night, R.color.rain_gc1_night, R.color.rain_gc2_night, "rain_night_normal.jpg", "rain_night_suppressed.jpg"));
        night.put("heavy_rain_partly_cloudy",   createTheme(R.color.rain_text_color_night, R.color.rain_toolbar_night, R.color.rain_gc1_night, R.color.rain_gc2_night, "rain_night_normal.jpg", "rain_night_suppressed.jpg"));

        night.put("medium_rain_overcast",       createTheme(R.color.rain_text_color_night, R.color.rain_toolbar_night, R.color.rain_gc1_night, R.color.rain_gc2_night, "rain_night_normal.jpg", "rain_night_suppressed.jpg"));
        night.put("medium_rain_partly_cloudy",  createTheme(R.color.rain_text_color_night, R.color.rain_toolbar_night, R.color.rain_gc1_night, R.color.rain_gc2_night, "rain_night_normal.jpg", "rain_night_suppressed.jpg"));

        // Thunder with rain or snow at night resolves to the thunder storm night theme.
        night.put("thunder_rain_overcast",      createTheme(R.color.t_storm_text_color_night, R.color.t_storm_toolbar_night, R.color.t_storm_gc1_night, R.color.t_storm_gc2_night, "thunder_storm_night_normal.jpg", "thunder_storm_night_suppressed.jpg"));
        night.put("thunder_rain_partly_cloudy", createTheme(R.color.t_storm_text_color_night, R.color.t_storm_toolbar_night, R.color.t_storm_gc1_night, R.color.t_storm_gc2_night, "thunder_storm_night_normal.jpg", "thunder_storm_night_suppressed.jpg"));

        night.put("thunder_snow_overcast",      createTheme(R.color.t_storm_text_color_night, R.color.t_storm_toolbar_night, R.color.t_storm_gc1_night, R.color.t_storm_gc2_night, "thunder_storm_night_normal.jpg", "thunder_storm_night_suppressed.jpg"));
        night.put("thunder_snow_partly_cloudy", createTheme(R.color.t_storm_text_color_night, R.color.t_storm_toolbar_night, R.color.t_storm_gc1_night, R.color.t_storm_gc2_night, "thunder_storm_night_normal.jpg", "thunder_storm_night_suppressed.jpg"));

        // Snow, pellets, hail and rain-with-snow night keys, ten in all, share the snow night
        // theme.
        night.put("heavy_snow_overcast",        createTheme(R.color.snow_text_color_night, R.color.snow_toolbar_night, R.color.snow_gc1_night, R.color.snow_gc2_night, "snow_night_normal.jpg", "snow_night_suppressed.jpg"));
        night.put("heavy_snow_partly_cloudy",   createTheme(R.color.snow_text_color_night, R.color.snow_toolbar_night, R.color.snow_gc1_night, R.color.snow_gc2_night, "snow_night_normal.jpg", "snow_night_suppressed.jpg"));

        night.put("medium_snow_overcast",       createTheme(R.color.snow_text_color_night, R.color.snow_toolbar_night, R.color.snow_gc1_night, R.color.snow_gc2_night, "snow_night_normal.jpg", "snow_night_suppressed.jpg"));
        night.put("medium_snow_partly_cloudy",  createTheme(R.color.snow_text_color_night, R.color.snow_toolbar_night, R.color.snow_gc1_night, R.color.snow_gc2_night, "snow_night_normal.jpg", "snow_night_suppressed.jpg"));

        night.put("pellets_overcast",           createTheme(R.color.snow_text_color_night, R.color.snow_toolbar_night, R.color.snow_gc1_night, R.color.snow_gc2_night, "snow_night_normal.jpg", "snow_night_suppressed.jpg"));
        night.put("pellets_partly_cloudy",      createTheme(R.color.snow_text_color_night, R.color.snow_toolbar_night, R.color.snow_gc1_night, R.color.snow_gc2_night, "snow_night_normal.jpg", "snow_night_suppressed.jpg"));

        night.put("hail_overcast",              createTheme(R.color.snow_text_color_night, R.color.snow_toolbar_night, R.color.snow_gc1_night, R.color.snow_gc2_night, "snow_night_normal.jpg", "snow_night_suppressed.jpg"));
        night.put("hail_partly_cloudy",         createTheme(R.color.snow_text_color_night, R.color.snow_toolbar_night, R.color.snow_gc1_night, R.color.snow_gc2_night, "snow_night_normal.jpg", "snow_night_suppressed.jpg"));

        night.put("rain_snow_overcast",         createTheme(R.color.snow_text_color_night, R.color.snow_toolbar_night, R.color.snow_gc1_night, R.color.snow_gc2_night, "snow_night_normal.jpg", "snow_night_suppressed.jpg"));
        night.put("rain_snow_partly_cloudy",    createTheme(R.color.snow_text_color_night, R.color.snow_toolbar_night, R.color.snow_gc1_night, R.color.snow_gc2_night, "snow_night_normal.jpg", "snow_night_suppressed.jpg"));


        // Initialize default theme
        defaultTheme = createTheme(R.color.neutral_text_color, R.color.neutral_toolbar, R.color.neutral_gc1, R.color.neutral_gc2, null, null);

    }

    /**
     * Turns four color resource ids into resolved color ints via ContextCompat.getColor. The two
     * image file names pass through unchanged, so a null name, as in the default theme, stays
     * null. An id that is not a color resource throws Resources.NotFoundException.
     */
    private ThemeModel createTheme(
            int textColorRes,
            int toolbarColorRes,
            int gradientColor1Res,
            int gradientColor2Res,
            String backgroundImageNormal,
            String backgroundImageSuppressed) {

        // Values go to ThemeModel in the order they are received. The four ints share one type, so
        // swapping two would still compile yet exchange colors.
        return new ThemeModel(
                ContextCompat.getColor(mContext, textColorRes),
                ContextCompat.getColor(mContext, toolbarColorRes),
                ContextCompat.getColor(mContext, gradientColor1Res),
                ContextCompat.getColor(mContext, gradientColor2Res),
                backgroundImageNormal,
                backgroundImageSuppressed);

    }

}
