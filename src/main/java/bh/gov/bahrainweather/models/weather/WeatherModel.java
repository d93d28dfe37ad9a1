/*
 * Models a whole weather payload, parcelable through Parceler and storable as JSON in
 * SharedPreferences under the key "WeatherModel". saveToPrefs writes the Gson form of every field,
 * and readFromPrefs parses it back, registering BahrainTimeZoneAdapter for TimeZone values.
 */
package bh.gov.bahrainweather.models.weather;

import android.content.SharedPreferences;
import android.text.TextUtils;

import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.networks.typeadapter.BahrainTimeZoneAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.parceler.Parcel;

@Parcel
public class WeatherModel {
    public static final String PARCELABLE_KEY = "weather_model_parcelable_key";

    public Date time;
    public TimeZone timeZone;
    public DayForecastModel todayForecast;

    public List<AlertModel> alerts;
    public HashMap<String, CurrentObservationModel> currentObservations;
    public List<DayForecastModel> forecastDays;
    public List<HourlyForecastModel> forecastHours;
    public List<TideModel> tides;

    public AstronomyModel astronomy;

    /**
     * A model built with the no-argument constructor keeps UNKNOWN until another type is assigned.
     */
    public WeatherServiceType serviceType = WeatherServiceType.UNKNOWN;

    public WeatherModel() {
    }

    public WeatherModel(WeatherServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void saveToPrefs(SharedPreferences prefs) {
        Gson gson = new GsonBuilder().create();
        // apply() updates the in-memory preferences at once and writes to disk asynchronously,
        // replacing any earlier stored model.
        prefs.edit().putString("WeatherModel", gson.toJson(this)).apply();
    }

    public static WeatherModel readFromPrefs(SharedPreferences prefs) {
        String modelStr = prefs.getString("WeatherModel", null);
        WeatherModel model = null;
        // A missing key and an empty stored string both return null.
        if (TextUtils.isEmpty(modelStr)) {
            return null;
        } else {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(TimeZone.class, new BahrainTimeZoneAdapter());
            Gson gson = gsonBuilder.create();
            // Any parse failure leaves model null, so the caller gets the same result as when
            // nothing is stored.
            try {
                model = gson.fromJson(modelStr, WeatherModel.class);
            } catch (Exception ignored) {
                // Unreadable stored data yields no model
            }
            return model;
        }
    }

}
