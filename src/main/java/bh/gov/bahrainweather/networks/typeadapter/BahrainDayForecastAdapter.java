/*
 * Maps one day-forecast JSON object into a DayForecastModel, storing Celsius and knot values along
 * with Fahrenheit and km/h copies derived through UnitsUtil. Optional keys are checked with has.
 * date falls back to issue-time, and weather falls back to weather-text. Wind, warning, sunrise
 * and sunset are left unset when they are absent. The English weather and wind descriptions are
 * rewritten in place when the global ThemeManager units ask for Fahrenheit or km/h, using regex
 * patterns shared from WeatherKitAdapter and BahrainWeatherAdapter. An enabled warning becomes a
 * one-element alert list built by parseAlert.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.enums.Severity;
import bh.gov.bahrainweather.enums.TempUnit;
import bh.gov.bahrainweather.enums.WindUnit;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.utils.UnitsUtil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;

public class BahrainDayForecastAdapter implements JsonDeserializer<DayForecastModel> {

    @Override
    public DayForecastModel deserialize(JsonElement src, Type srcType, JsonDeserializationContext context) throws JsonParseException {

        DayForecastModel model = new DayForecastModel();
        JsonObject dayForecastObject = src.getAsJsonObject();

        //Date - falls back to "issue-time" when there is no "date" field
        if (dayForecastObject.has("date"))
            model.date = context.deserialize(dayForecastObject.get("date"), Date.class);
        else
            model.date = context.deserialize(dayForecastObject.get("issue-time"), Date.class);

        //Temperature
        model.maxTemperatureCelsius = dayForecastObject.get("maximum-temperature").getAsInt();
        model.maxTemperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(model.maxTemperatureCelsius);
        model.minTemperatureCelsius = dayForecastObject.get("minimum-temperature").getAsInt();
        model.minTemperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(model.minTemperatureCelsius);

        //Humidity
        model.maxHumidity = dayForecastObject.get("maximum-humidity").getAsInt();
        model.minHumidity = dayForecastObject.get("minimum-humidity").getAsInt();

        // Temperature, humidity and rain probability are read without a has check, so these keys
        // are required; a missing one makes get return null and the chained getAsInt throw.
        model.chanceOfRain = dayForecastObject.get("precipitation-probability").getAsInt();

        //Wind
        if (dayForecastObject.has("wind-direction")) {
            // Wind speed is read only inside this block, so a forecast without wind-direction also
            // leaves windKt and windKph at their defaults, even when wind-speed is present.
            String windDirectionString = dayForecastObject.get("wind-direction").getAsString();

            // VRB stores MIN_VALUE and a null direction, while 270 stores 270 and whatever
            // windDegreesToDirection returns. Any other non-numeric text makes parseInt throw
            // NumberFormatException.
            if (windDirectionString.equals("VRB")) {
                model.windDegrees = Integer.MIN_VALUE; //we set to MIN_VALUE to indicate missing data
                model.windDirection = null;
            }
            else {
                model.windDegrees = Integer.parseInt(windDirectionString);
                model.windDirection = UnitsUtil.windDegreesToDirection(model.windDegrees);
            }

            model.windKt = dayForecastObject.get("wind-speed").getAsInt();
            model.windKph = UnitsUtil.knotsToKph(model.windKt);
        }

        //Description
        model.icon = dayForecastObject.get("weather-code").getAsString();
        model.weather = dayForecastObject.get("weather-code-ui").getAsString();

        //English description, falls back to "weather-text" when there is no "weather" field
        if (dayForecastObject.has("weather"))
            model.weatherDescEn = dayForecastObject.get("weather").getAsString();
        else
            model.weatherDescEn = dayForecastObject.get("weather-text").getAsString();
        // Runs only for Fahrenheit. The first group of each TEMP_PATTERN match is parsed as
        // Celsius, and the whole match is replaced by the Fahrenheit value with an F suffix, so
        // any other text in the match is dropped.
        if (ThemeManager.tempUnit == TempUnit.FAHRENHEIT) {
            //Need to convert temperature inside description

            StringBuffer s = new StringBuffer();
            Matcher m = WeatherKitAdapter.TEMP_PATTERN.matcher(model.weatherDescEn);
            while (m.find()) {
                int tempCelsius = Integer.parseInt(m.group(1));
                int tempFahrenheit = UnitsUtil.celsiusToFahrenheit(tempCelsius);
                m.appendReplacement(s, String.valueOf(tempFahrenheit) + "F");
            }
            m.appendTail(s);
            model.weatherDescEn = s.toString();
        }

        String windDescEn = dayForecastObject.get("wind").getAsString();
        // Only KPH triggers conversion here, while the alerts adapter converts for any unit other
        // than KT.
        if (ThemeManager.windUnit == WindUnit.KPH) { //need to convert knots to km/h

            //this is a wind dir + speed, e.g. NNE 25kt
            //first, we'll convert in range speeds, e.g. 11 to 20kt
            StringBuffer s = new StringBuffer();
            Matcher m = BahrainWeatherAdapter.WIND_TO_PATTERN.matcher(windDescEn);
            while (m.find()) {
                int windFrom = UnitsUtil.knotsToKph(Integer.parseInt(m.group(1)));
                int windTo = UnitsUtil.knotsToKph(Integer.parseInt(m.group(2)));
                // Here km/h is attached to the number with no space, unlike in the alert text
                // conversion.
                m.appendReplacement(s, String.valueOf(windFrom) + " to " + String.valueOf(windTo) + "km/h");
            }
            m.appendTail(s);

            //at this stage, we converted ranges to km/h. Now we convert single wind speeds (e.g. W 25kt)
            m = BahrainWeatherAdapter.WIND_PATTERN.matcher(s.toString());
            // The second pass reads the first pass's output, so a fresh buffer is needed to avoid
            // repeating the text.
            s = new StringBuffer();
            while (m.find()) {
                int windSpeed = UnitsUtil.knotsToKph(Integer.parseInt(m.group(1)));
                m.appendReplacement(s, String.valueOf(windSpeed) + "km/h");
            }
            m.appendTail(s);
            windDescEn = s.toString();
        }

        model.windDescEn = windDescEn;
        model.seaStateDescEn = dayForecastObject.get("sea-state").getAsString();

        // The warning carries its own enabled flag, so a warning that is present but disabled
        // leaves alerts unset, the same as having no warning.
        if (dayForecastObject.has("warning")) {
            JsonObject warningObject = dayForecastObject.get("warning").getAsJsonObject();
            boolean hasWarning = warningObject.get("enabled").getAsBoolean();
            if (hasWarning) {
                model.alerts = new ArrayList<>();
                model.alerts.add(parseAlert(warningObject));
            }
        }

        // sunrise and sunset are optional, so day objects without them keep the model's default
        // values.
        if (dayForecastObject.has("sunrise"))
            model.sunrise = context.deserialize(dayForecastObject.get("sunrise"), Date.class);

        if (dayForecastObject.has("sunset"))
            model.sunset = context.deserialize(dayForecastObject.get("sunset"), Date.class);

        return model;
    }

    /**
     * Builds a partial AlertModel with only severity, name and English text set, and no dates,
     * areas or Arabic text. The English text is kept as is, with no wind unit conversion.
     */
    private AlertModel parseAlert(JsonObject alertObject) {

        AlertModel alert = new AlertModel();
        alert.severity = Severity.fromJsonString(alertObject.get("severity").getAsString());
        alert.name = alertObject.get("hazard-ui-name").getAsString();
        alert.message = alertObject.get("text").getAsString(); //the one we are using is in English
        return alert;
    }
}
