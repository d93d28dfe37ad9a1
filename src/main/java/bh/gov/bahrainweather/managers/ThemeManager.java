/*
 * Keeps the app's shared display state (language, locale, temperature and wind units, day or
 * night, current theme) in static fields, and through a lazily created singleton turns weather
 * codes, alert severities, wind speeds and forecast text into themes, colors, captions and
 * strings. setContext must run before any method that reads mContext; it also builds the
 * ThemeMapper and sets a default theme. Day or night is decided by comparing minutes since
 * midnight against sunrise and sunset, and decideCurrentTheme stores the chosen theme and sends it
 * out as a local broadcast. updateFromSettings copies stored setting indices into the static unit
 * and language fields, which the caption, unit and text methods read later.
 */
package bh.gov.bahrainweather.managers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.DayTime;
import bh.gov.bahrainweather.enums.Lang;
import bh.gov.bahrainweather.enums.Severity;
import bh.gov.bahrainweather.enums.TempUnit;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.enums.WindUnit;
import bh.gov.bahrainweather.models.TempUnitModel;
import bh.gov.bahrainweather.models.WindUnitModel;
import bh.gov.bahrainweather.models.icons.BahrainIconsMapper;
import bh.gov.bahrainweather.models.icons.IconsMapper;
import bh.gov.bahrainweather.models.icons.WeatherKitIconsMapper;
import bh.gov.bahrainweather.models.settings.SettingModel;
import bh.gov.bahrainweather.models.settings.SettingsModel;
import bh.gov.bahrainweather.models.theme.ThemeMapper;
import bh.gov.bahrainweather.models.theme.ThemeModel;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.AstronomyModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.views.activities.ThemeBroadcastReceiver;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.parceler.Parcels;

public class ThemeManager {

    /**
     * The Unicode left-to-right and right-to-left marks, exposed as public constants.
     */
    public static final String LEFT_TO_RIGHT_MARK = "\u200e";
    public static final String RIGHT_TO_LEFT_MARK = "\u200f";

    private static final String TAG = "ThemeManager";

    /**
     * locale is used for the Calendar in decideDayTime; lang picks Arabic or English text and
     * direction throughout and is overwritten by updateFromSettings.
     */
    public static Locale locale = Locale.US;
    public static Lang lang = Lang.EN;

    private static ThemeManager instance;
    private static Object lock = new Object();

    /**
     * Null until setContext assigns the default theme; afterwards replaced by each
     * decideCurrentTheme call.
     */
    public static ThemeModel currentTheme;

    /**
     * Defaults hold until updateFromSettings runs, and each unit is passed into every
     * TempUnitModel or WindUnitModel built here.
     */
    public static TempUnit tempUnit = TempUnit.CELSIUS;
    public static WindUnit windUnit = WindUnit.KPH;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    private Context mContext;

    public Context getContext() {
        return mContext;
    }

    /**
     * The ThemeMapper is created only on the first call and reused after, while currentTheme is
     * reset to the default on every call, so calling this after decideCurrentTheme drops the
     * chosen theme without a broadcast.
     */
    public void setContext(Context context) {
        this.mContext = context;

        if (mThemeMapper == null){
            mThemeMapper = new ThemeMapper(context);
        }

        currentTheme = mThemeMapper.getDefaultTheme();
    }

    /**
     * Mappers are created lazily and keep whatever mContext held when they were first built.
     */
    private ThemeMapper mThemeMapper;
    private BahrainIconsMapper bahrainMapper;

    private WeatherKitIconsMapper weatherKitMapper;

    private ThemeManager(){

    }

    /**
     * Starts as DAY and changes only through decideCurrentDayTime; the overloads that take no
     * DayTime read it.
     */
    public static DayTime currentDayTime = DayTime.DAY;

    public void decideCurrentDayTime(AstronomyModel astronomy, TimeZone timezone) throws IllegalArgumentException{
        currentDayTime = decideDayTime(new Date(), astronomy, timezone);
    }

    /**
     * Only hour and minute are compared, all in the given timezone, so the dates of sunrise and
     * sunset do not matter; a missing astronomy, sunrise or sunset falls back to DAY.
     */
    public DayTime decideDayTime(Date date, AstronomyModel astronomy, TimeZone timezone) throws IllegalArgumentException{
        if (astronomy == null || astronomy.sunrise == null || astronomy.sunset == null){
            Log.w(TAG, "Astronomy or sunset or sunrise is null, we'll use DayTime.DAY!");
            return DayTime.DAY;
        }
        // One Calendar is reused for all three instants, so each is read as local clock time in
        // the same timezone.
        Calendar calendar = Calendar.getInstance(timezone, locale);
        calendar.setTime(date);
        int dateMinutes = getDayMinutes(calendar);

        calendar.setTime(astronomy.sunrise);
        int sunriseMinutes = getDayMinutes(calendar);

        calendar.setTime(astronomy.sunset);
        int sunsetMinutes = getDayMinutes(calendar);

        // The comparisons are strict: with sunrise 05:00 (300) and sunset 18:30 (1110), noon (720)
        // is DAY but exactly 05:00 is NIGHT; if sunset's minute is not above sunrise's, every time
        // is NIGHT.
        if (dateMinutes > sunriseMinutes && dateMinutes < sunsetMinutes){
            return DayTime.DAY;
        } else {
            return DayTime.NIGHT;
        }
    }

    /**
     * Minutes since midnight, 0 to 1439, ignoring seconds; 18:30 gives 18*60+30 = 1110.
     */
    private int getDayMinutes(Calendar calendar) {
        int mins = calendar.get(Calendar.MINUTE);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);

        return (hours * 60) + mins;
    }

    /**
     * Listeners read the theme under ThemeModel.BUNDLE_KEY. setContext must have run first,
     * because the broadcast manager needs mContext.
     */
    public void decideCurrentTheme(String weatherCode, DayTime dayTime,  WeatherServiceType weatherServiceType){
        // currentTheme is set before the broadcast, so a receiver that reads
        // ThemeManager.currentTheme sees the same theme as the extra.
        currentTheme = getTheme(weatherCode, dayTime, weatherServiceType);

        Intent intent = ThemeBroadcastReceiver.createIntent();
        intent.putExtra(ThemeModel.BUNDLE_KEY, Parcels.wrap(currentTheme));
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void decideCurrentTheme(String weatherCode, WeatherServiceType weatherServiceType){
        // Uses the stored currentDayTime, so decideCurrentDayTime should run first or the DAY
        // default applies.
        currentTheme = getTheme(weatherCode, ThemeManager.currentDayTime, weatherServiceType);

        Intent intent = ThemeBroadcastReceiver.createIntent();
        intent.putExtra(ThemeModel.BUNDLE_KEY, Parcels.wrap(currentTheme));
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public int getSeverityColor(Severity severity) {
        // Switching on a null severity throws NullPointerException; any value other than the three
        // named ones gets the normal background.
        switch (severity) {
            case BE_AWARE:
                return ContextCompat.getColor(mContext, R.color.severity_be_aware_background);

            case BE_PREPARED:
                return ContextCompat.getColor(mContext, R.color.severity_be_prepared_background);

            case TAKE_ACTION:
                return ContextCompat.getColor(mContext, R.color.severity_take_action_background);

            default:
                return ContextCompat.getColor(mContext, R.color.severity_normal_background);
        }
    }

    public String getSeverityCaption(Severity severity) {
        return getSeverityCaption(severity, false);
    }

    /**
     * The caption flag only matters when lang is Arabic: then the _ar resource is chosen,
     * otherwise the plain one; for example AR with caption false and BE_AWARE gives
     * alert_severity_be_aware_caption.
     */
    public String getSeverityCaption(Severity severity, boolean caption) {
        int resId = 0;

        switch (severity) {
            case BE_AWARE:
                if (lang == Lang.AR && caption){
                    resId = R.string.alert_severity_be_aware_caption_ar;
                } else {
                    resId = R.string.alert_severity_be_aware_caption;
                }
                break;

            case BE_PREPARED:
                if (lang == Lang.AR && caption){
                    resId = R.string.alert_severity_be_prepared_caption_ar;
                } else {
                    resId = R.string.alert_severity_be_prepared_caption;
                }
                break;

            case TAKE_ACTION:
                if (lang == Lang.AR && caption){
                    resId = R.string.alert_severity_take_action_caption_ar;
                } else {
                    resId = R.string.alert_severity_take_action_caption;
                }
                break;

            default:

                break;
        }

        // resId stays 0 for severities without a case, which yields an empty string instead of a
        // resource lookup.
        if (resId > 0) {
            return mContext.getString(resId);
        }
        return "";
    }


    /**
     * Throws until setContext has run, as currentTheme is null before.
     */
    public int getTextColor() {
        return currentTheme.textColor;
    }


    /**
     * These overloads all end in the four-argument form, defaulting to BAHRAIN when no service is
     * given; each call computes a fresh theme and leaves currentTheme untouched.
     */
    public int getTextColor(String weatherCode) {
        return getTextColor(weatherCode, ThemeManager.currentDayTime);
    }

    public int getTextColor(String weatherCode, WeatherServiceType weatherServiceType) {
        return getTextColor(weatherCode, ThemeManager.currentDayTime, weatherServiceType);
    }

    public int getTextColor(String weatherCode, DayTime dayTime) {
        return getTextColor(weatherCode, dayTime, WeatherServiceType.BAHRAIN);
    }

    public int getTextColor(String weatherCode, DayTime dayTime, WeatherServiceType weatherServiceType){
        return getTheme(weatherCode, dayTime, weatherServiceType).textColor;
    }

    /**
     * Bands: 0 to 16 normal, 17 to 21 be aware, 22 to 27 be prepared, above 27 take action; a
     * negative speed also falls to take action, and 20 gives be aware.
     */
    public int getWindSpeedColor(int speed) {
        if (speed >= 0 && speed <= 16) {
            return ContextCompat.getColor(mContext, R.color.severity_normal_background);

        } else if (speed > 16 && speed <= 21) {
            return ContextCompat.getColor(mContext, R.color.severity_be_aware_background);

        } else if (speed > 21 && speed <= 27) {
            return ContextCompat.getColor(mContext, R.color.severity_be_prepared_background);

        } else {
            return ContextCompat.getColor(mContext, R.color.severity_take_action_background);
        }
    }

    /**
     * Both values are passed so the model can present the one that matches the current tempUnit.
     */
    public TempUnitModel getTempUnit(int fahrenheit, int celsius) {
        return new TempUnitModel(tempUnit, fahrenheit, celsius);
    }

    public WindUnitModel getWindUnit(int milesperhour, int kilometersperhour) {
        return new WindUnitModel(windUnit, milesperhour, kilometersperhour);
    }

    /**
     * One mapper per service is cached; any other service type, or null, returns null.
     */
    public IconsMapper getIconsMapper(WeatherServiceType weatherServiceType){
        if (weatherServiceType == WeatherServiceType.WEATHER_KIT){
            if (weatherKitMapper == null){
                weatherKitMapper = new WeatherKitIconsMapper(mContext);
            }

            return weatherKitMapper;

        } else if (weatherServiceType == WeatherServiceType.BAHRAIN){
            if (bahrainMapper == null){
                bahrainMapper = new BahrainIconsMapper(mContext);
            }

            return bahrainMapper;
        }

        return null;
    }

    public String getWindDirectionStr(String shortcode) {
        // Matching ignores case and covers the eight compass points plus VRB, always in English;
        // an unknown code is returned unchanged.
        if (shortcode == null) return "";

        if (shortcode.equalsIgnoreCase("N")) {
            return "North";
        }

        if (shortcode.equalsIgnoreCase("NE")) {
            return "North-East";
        }

        if (shortcode.equalsIgnoreCase("E")) {
            return "East";
        }

        if (shortcode.equalsIgnoreCase("SE")) {
            return "South-East";
        }

        if (shortcode.equalsIgnoreCase("S")) {
            return "South";
        }

        if (shortcode.equalsIgnoreCase("SW")) {
            return "South-West";
        }

        if (shortcode.equalsIgnoreCase("W")) {
            return "West";
        }

        if (shortcode.equalsIgnoreCase("NW")) {
            return "North-West";
        }

        if (shortcode.equalsIgnoreCase("VRB")) {
            return "Variable";
        }

        return shortcode;
    }

    /**
     * Uses the same bands as getWindSpeedColor, with faster wind giving a smaller value: 10 gives
     * 2000, 25 gives 500, and negative speeds give 300.
     */
    public int getWindSpeedAnimDuration(int speed) {
        if (speed >= 0 && speed <= 16) {
            return 2000;

        } else if (speed > 16 && speed <= 21) {
            return 1000;

        } else if (speed > 21 && speed <= 27) {
            return 500;

        } else {
            return 300;
        }
    }

    public String getAlertMessage(AlertModel alertModel, TextView textView){
        // A null alert returns null without touching the view's direction.
        if (alertModel == null){
            return null;
        }
        // Arabic and right-to-left are used only when the language is Arabic and an Arabic
        // message exists; otherwise the English message is shown left-to-right.
        int textDirection = View.TEXT_DIRECTION_LTR;
        String msg = null;
        // If the chosen message is null, updateTextViewDirection returns null and leaves the view
        // alone.
        if (lang == Lang.AR && alertModel.messageAr != null){
            msg = alertModel.messageAr;
            textDirection = View.TEXT_DIRECTION_RTL;
        } else {
            msg = alertModel.message;
        }

        return updateTextViewDirection(msg, textView, textDirection);
    }

    /**
     * Direction follows lang alone, whatever language msg is actually in.
     */
    public String updateTextViewDirection(String msg, TextView textView){
        int textDirection = View.TEXT_DIRECTION_LTR;
        if (lang == Lang.AR){
            textDirection = View.TEXT_DIRECTION_RTL;
        }

        return updateTextViewDirection(msg, textView, textDirection);
    }

    /**
     * Returns null without changing the view when either argument is null; otherwise sets the
     * direction and returns msg unchanged.
     */
    public String updateTextViewDirection(String msg, TextView textView, int textDirection){
        if (textView == null){
            return null;
        }
        if (msg == null){
            return null;
        }

        if (textView != null){
            textView.setTextDirection(textDirection);
        }

        return msg;
    }

    public String getDayInfo(DayForecastModel dayForecastModel, TextView textView){
        int textDirection = View.TEXT_DIRECTION_LTR;

        // Applies the same test that getDayInfo(model) uses to pick Arabic text, so direction
        // always matches the language actually returned.
        if (lang == Lang.AR && dayForecastModel != null && dayForecastModel.weatherDescAr != null){
            textDirection = View.TEXT_DIRECTION_RTL;
        }

        return updateTextViewDirection(getDayInfo(dayForecastModel), textView, textDirection);
    }

    /**
     * Arabic is used only when lang is AR and weatherDescAr exists; otherwise English text is
     * shown even in Arabic mode. Wind and sea lines are added only when non-empty, each on a new
     * line after its title string: English "Sunny", wind "NW 10" and empty sea give "Sunny",
     * newline, wind title, "NW 10".
     */
    public String getDayInfo(DayForecastModel dayForecastModel){
        if (dayForecastModel == null){
            return null;
        }

        StringBuilder sb = new StringBuilder();
        if (lang == Lang.AR && dayForecastModel != null && dayForecastModel.weatherDescAr != null){
            if (dayForecastModel.weatherDescAr != null){
                sb.append(dayForecastModel.weatherDescAr);
            }

            if (dayForecastModel.windDescAr != null && dayForecastModel.windDescAr.length() > 0){
                sb.append("\n");
                sb.append(mContext.getString(R.string.weather_desc_wind_title_ar));
                sb.append(dayForecastModel.windDescAr);
            }
            if (dayForecastModel.seaStateDescAr != null && dayForecastModel.seaStateDescAr.length() > 0){
                sb.append("\n");
                sb.append(mContext.getString(R.string.weather_desc_sea_title_ar));
                sb.append(dayForecastModel.seaStateDescAr);
            }
        } else {
            if (dayForecastModel.weatherDescEn != null){
                sb.append(dayForecastModel.weatherDescEn);
            }

            if (dayForecastModel.windDescEn != null && dayForecastModel.windDescEn.length() > 0){
                sb.append("\n");
                sb.append(mContext.getString(R.string.weather_desc_wind_title_en));
                sb.append(dayForecastModel.windDescEn);
            }
            if (dayForecastModel.seaStateDescEn != null && dayForecastModel.seaStateDescEn.length() > 0){
                sb.append("\n");
                sb.append(mContext.getString(R.string.weather_desc_sea_title_en));
                sb.append(dayForecastModel.seaStateDescEn);
            }
        }

        return sb.toString();
    }

    public ThemeModel getThemeForNow(String weatherCode, WeatherServiceType weatherServiceType){
        return getTheme(weatherCode, ThemeManager.currentDayTime, weatherServiceType);
    }

    public ThemeModel getTheme(String weatherCode, DayTime dayTime, WeatherServiceType weatherServiceType){
        // WeatherKit codes are first translated with mapPhrase into the codes ThemeMapper expects;
        // if that throws, the failure is logged and the raw code is used.
        if (weatherServiceType == WeatherServiceType.WEATHER_KIT){
            try {
                weatherCode = ((WeatherKitIconsMapper)getIconsMapper(WeatherServiceType.WEATHER_KIT)).mapPhrase(weatherCode);

            } catch (Exception e){
                Log.w(TAG, "Cannot map weather code: "+weatherCode, e);
            }
        }

        // Covers callers that reach here before setContext has built the mapper.
        if (mThemeMapper == null){
            mThemeMapper = new ThemeMapper(mContext);
        }

        return mThemeMapper.getThemeForDayTime(weatherCode, dayTime);
    }

    /**
     * A null model changes nothing.
     */
    public void updateFromSettings(SettingsModel model) {
        if (model == null) return;

        SettingModel tempUnit = model.getStoredTemperatureUnit();
        // Each stored value is an index into the enum's values() array, so value 1 selects the
        // second constant and constant order must match what is stored; an out-of-range index
        // throws, leaving units set on earlier lines already changed.
        ThemeManager.tempUnit = TempUnit.values()[tempUnit.value];

        SettingModel windSpeedUnit = model.getStoredWindSpeedUnit();
        ThemeManager.windUnit = WindUnit.values()[windSpeedUnit.value];

        SettingModel language = model.getStoredLanguage();
        ThemeManager.lang = Lang.values()[language.value];
    }
}
