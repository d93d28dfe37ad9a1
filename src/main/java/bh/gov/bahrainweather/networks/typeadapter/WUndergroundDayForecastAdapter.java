/*
 * Builds the daily forecast list from two parallel arrays. simpleforecast supplies the figures for
 * each day, and txt_forecast supplies two text periods per day, of which the first of each pair
 * becomes that day's English description. The description is then rewritten to match the units
 * stored in ThemeManager: Celsius figures become Fahrenheit and km/h ranges become knots, using
 * the patterns from WUndergroundWeatherAdapter. The units are read at parse time, so the text
 * reflects the settings at that moment.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.enums.TempUnit;
import bh.gov.bahrainweather.enums.WindUnit;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.utils.UnitsUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

public class WUndergroundDayForecastAdapter implements JsonDeserializer<List<DayForecastModel>> {
    @Override
    public List<DayForecastModel> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject rootJson = json.getAsJsonObject();
        JsonArray txtForecastDaysJson = rootJson.get("txt_forecast").getAsJsonObject().get("forecastday").getAsJsonArray();
        JsonArray simpleForecastDaysJson = rootJson.get("simpleforecast").getAsJsonObject().get("forecastday").getAsJsonArray();
        // The list size and the loop follow simpleforecast. txt_forecast may be shorter, which is
        // checked per day below.
        List<DayForecastModel> dayForecastModels = new ArrayList<>(simpleForecastDaysJson.size());
        for (int i = 0; i < simpleForecastDaysJson.size(); i++) {
            JsonObject dayForecastJson = simpleForecastDaysJson.get(i).getAsJsonObject();
            DayForecastModel dayForecastModel = new DayForecastModel();
            // The date is the epoch value nested in the date object, converted by the registered
            // Date deserializer.
            dayForecastModel.date = context.deserialize(dayForecastJson.get("date").getAsJsonObject().get("epoch"), Date.class);
            dayForecastModel.maxTemperatureCelsius = dayForecastJson.get("high").getAsJsonObject().get("celsius").getAsInt();
            dayForecastModel.maxTemperatureFahrenheit = dayForecastJson.get("high").getAsJsonObject().get("fahrenheit").getAsInt();
            dayForecastModel.minTemperatureCelsius = dayForecastJson.get("low").getAsJsonObject().get("celsius").getAsInt();
            dayForecastModel.minTemperatureFahrenheit = dayForecastJson.get("low").getAsJsonObject().get("fahrenheit").getAsInt();
            dayForecastModel.weather = dayForecastJson.get("conditions").getAsString();
            dayForecastModel.icon = dayForecastModel.weather;
            JsonObject aveWindJson = dayForecastJson.get("avewind").getAsJsonObject();
            dayForecastModel.windDegrees = aveWindJson.get("degrees").getAsInt();
            dayForecastModel.windDirection = aveWindJson.get("dir").getAsString();
            dayForecastModel.windKph = aveWindJson.get("kph").getAsInt();
            // Knots are derived from the whole-number km/h average.
            dayForecastModel.windKt = UnitsUtil.kphToKnots(dayForecastModel.windKph);
            dayForecastModel.averageHumidity = dayForecastJson.get("avehumidity").getAsInt();
            dayForecastModel.maxHumidity = dayForecastJson.get("maxhumidity").getAsInt();
            dayForecastModel.minHumidity = dayForecastJson.get("minhumidity").getAsInt();
            dayForecastModel.chanceOfRain = dayForecastJson.get("pop").getAsInt();
            // Only the millimetre figure of the whole-day rain amount is kept.
            JsonObject rainAmountJson = dayForecastJson.getAsJsonObject("qpf_allday").getAsJsonObject();
            dayForecastModel.rainAmount = rainAmountJson.get("mm").getAsInt();
            // Day i takes text period 2*i, so day 0 uses period 0, day 1 uses period 2 and day 2
            // uses period 4. The odd periods are skipped.
            int afternoonForecastIndex = i * 2;
            // Days with no matching text period leave weatherDescEn unset.
            if (afternoonForecastIndex < txtForecastDaysJson.size()) {
                String weatherDescEn = txtForecastDaysJson.get(afternoonForecastIndex).getAsJsonObject().get("fcttext_metric").getAsString();
                // Every "NNC" is replaced by the Fahrenheit value of NN followed by "F". For
                // example, "35C" becomes celsiusToFahrenheit(35) then "F".
                if (ThemeManager.tempUnit == TempUnit.FAHRENHEIT) {
                    StringBuffer buffer = new StringBuffer();
                    Matcher matcher = WUndergroundWeatherAdapter.TEMP_PATTERN.matcher(weatherDescEn);
                    while (matcher.find()) {
                        matcher.appendReplacement(buffer, String.valueOf(UnitsUtil.celsiusToFahrenheit(Integer.parseInt(matcher.group(1)))) + "F");
                    }
                    matcher.appendTail(buffer);
                    //noinspection ConstantConditions
                    weatherDescEn = buffer.toString();
                }
                // This runs on the text after the temperature step, so both conversions can apply
                // to the same description. A range such as "10 to 20 km/h" becomes the knot values
                // of 10 and 20 joined by " to ", which drops the km/h text.
                if (ThemeManager.windUnit == WindUnit.KT) {
                    StringBuffer buffer = new StringBuffer();
                    Matcher matcher = WUndergroundWeatherAdapter.WIND_TO_PATTERN.matcher(weatherDescEn);
                    while (matcher.find()) {
                        int windMinVal = UnitsUtil.kphToKnots(Integer.parseInt(matcher.group(1)));
                        int windMaxVal =UnitsUtil.kphToKnots(Integer.parseInt(matcher.group(2)));
                        matcher.appendReplacement(buffer, String.valueOf(windMinVal) + " to " + String.valueOf(windMaxVal));
                        // The unit is appended right after appendReplacement writes the converted
                        // range, so " kt" follows the upper value and comes before the rest of the
                        // text.
                        buffer.append(" ");
                        buffer.append("kt");
                    }
                    matcher.appendTail(buffer);
                    //noinspection ConstantConditions
                    weatherDescEn = buffer.toString();
                }
                dayForecastModel.weatherDescEn = weatherDescEn;
            }
            dayForecastModels.add(dayForecastModel);
        }
        return dayForecastModels;
    }
}
