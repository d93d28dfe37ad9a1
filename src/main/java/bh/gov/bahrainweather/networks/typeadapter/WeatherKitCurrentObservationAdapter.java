/*
 * Builds one CurrentObservationModel from a WeatherKit current-weather object, taking the location
 * from the service's current city rather than from the JSON. Missing numeric fields fall back to
 * 0, and each derived unit (Fahrenheit, knots, compass direction) is computed from the parsed base
 * value through UnitsUtil. The condition code serves as the icon key and, through the WeatherKit
 * icons mapper fetched from ThemeManager at construction, yields the weather phrase.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.icons.WeatherKitIconsMapper;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.LocationModel;
import bh.gov.bahrainweather.networks.WeatherKitNetworkService;
import bh.gov.bahrainweather.utils.UnitsUtil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class WeatherKitCurrentObservationAdapter implements JsonDeserializer<CurrentObservationModel> {

    private WeatherKitNetworkService service;
    private WeatherKitIconsMapper iconsMapper;

    public WeatherKitCurrentObservationAdapter(WeatherKitNetworkService networkService) {
        service = networkService;
        // The cast needs ThemeManager to return a WeatherKitIconsMapper for WEATHER_KIT; this
        // adapter keeps that mapper for its whole lifetime.
        iconsMapper = (WeatherKitIconsMapper) ThemeManager.getInstance().getIconsMapper(WeatherServiceType.WEATHER_KIT);
    }

    @Override
    public CurrentObservationModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        CurrentObservationModel observationModel = new CurrentObservationModel();
        JsonObject root = json.getAsJsonObject();

        LocationModel location = new LocationModel();
        location.latitude = service.getCity().getLatitude();
        location.longitude = service.getCity().getLongitude();
        // code and name both hold the city name; WeatherKitAdapter uses code as the key of the
        // observations map.
        location.code = service.getCity().getName();
        location.name = location.code;
        observationModel.location = location;

        observationModel.observationTime = context.deserialize(root.get("asOf"), Date.class);
        observationModel.temperatureCelsius = root.has("temperature") ? root.get("temperature").getAsInt() : 0;
        observationModel.temperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(observationModel.temperatureCelsius);
        // Humidity arrives as a fraction and is scaled to a percentage with truncation: 0.634
        // gives 63.
        observationModel.relativeHumidity = (int) ((root.has("humidity") ? root.get("humidity").getAsFloat() : 0f) * 100f);
        observationModel.windDegrees = root.has("windDirection") ? root.get("windDirection").getAsInt() : 0;
        observationModel.windDirection = UnitsUtil.windDegreesToDirection(observationModel.windDegrees);
        // The speed is truncated before knots are derived, so 12.9 gives windKph 12 and windKt is
        // computed from 12.
        observationModel.windKph = root.has("windSpeed") ? (int) root.get("windSpeed").getAsFloat() : 0;
        observationModel.windKt = UnitsUtil.kphToKnots(observationModel.windKph);
        observationModel.feelsLikeCelsius = root.has("temperatureApparent") ? root.get("temperatureApparent").getAsInt() : 0;
        observationModel.feelsLikeFahrenheit = UnitsUtil.celsiusToFahrenheit(observationModel.feelsLikeCelsius);

        // Without a condition code, icon and weather are left unset.
        String conditionCode = root.has("conditionCode") ? root.get("conditionCode").getAsString() : null;
        if (conditionCode != null) {
            observationModel.icon = conditionCode;
            observationModel.weather = iconsMapper.getPhraseTitle(conditionCode);
        }

        return observationModel;
    }
}
