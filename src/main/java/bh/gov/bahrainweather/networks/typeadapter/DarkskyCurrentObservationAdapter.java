/*
 * Gson deserializer that builds a CurrentObservationModel from the current-conditions JSON object.
 * The location is not read from the JSON but from the City held by the service passed in, so that
 * service must have a city set before parsing. Each numeric field defaults to 0 when missing.
 * Fahrenheit, knots and compass direction are derived from the parsed values through UnitsUtil.
 */
package bh.gov.bahrainweather.networks.typeadapter;

import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.icons.WundergroundIconsMapper;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.LocationModel;
import bh.gov.bahrainweather.networks.WUndergroundNetworkService;
import bh.gov.bahrainweather.utils.UnitsUtil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class DarkskyCurrentObservationAdapter implements JsonDeserializer<CurrentObservationModel> {
    private WundergroundIconsMapper iconsMapper;
    private WUndergroundNetworkService service;

    public DarkskyCurrentObservationAdapter(WUndergroundNetworkService service) {
        super();
        this.service = service;
        // Throws ClassCastException if ThemeManager returns a mapper of a different type for
        // WUNDERGROUND.
        iconsMapper = (WundergroundIconsMapper) ThemeManager.getInstance().
                getIconsMapper(WeatherServiceType.WUNDERGROUND);
    }

    @Override
    public CurrentObservationModel deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {

        CurrentObservationModel observation = new CurrentObservationModel();
        JsonObject jWeather = jsonElement.getAsJsonObject();

        LocationModel location = new LocationModel();
        // A null city throws NullPointerException here. The city name fills both code and name.
        location.latitude = service.getCity().getLatitude();
        location.longitude = service.getCity().getLongitude();
        location.code = service.getCity().getName();
        location.name = location.code;
        observation.location = location;

        observation.observationTime = jsonDeserializationContext.<Date>deserialize(jWeather.get("time"), Date.class);
        // getAsInt truncates fractions, so 31.8 becomes 31, and the Fahrenheit value is derived
        // from that truncated figure.
        observation.temperatureCelsius = jWeather.has("temperature") ? jWeather.get("temperature").getAsInt() : 0;
        observation.temperatureFahrenheit = UnitsUtil.celsiusToFahrenheit(observation.temperatureCelsius);
        // Humidity arrives as a fraction, so 0.42 times 100 gives 42, and the int cast drops any
        // remainder.
        observation.relativeHumidity = (int) ((jWeather.has("humidity") ? jWeather.get("humidity").getAsFloat() : 0) * 100f);

        observation.windDegrees = jWeather.has("windBearing") ? jWeather.get("windBearing").getAsInt() : 0;
        observation.windDirection = UnitsUtil.windDegreesToDirection(observation.windDegrees);
        // Speed is truncated before the knot conversion, so 12.7 is stored as 12.
        observation.windKph = jWeather.has("windSpeed") ? (int) jWeather.get("windSpeed").getAsFloat() : 0;
        observation.windKt = UnitsUtil.kphToKnots(observation.windKph);

        observation.feelsLikeCelsius = jWeather.has("apparentTemperature") ? jWeather.get("apparentTemperature").getAsInt() : 0;
        observation.feelsLikeFahrenheit = UnitsUtil.celsiusToFahrenheit(observation.feelsLikeCelsius);

        // Unlike the day forecast adapter, this one does not pass the icon through the icons
        // mapper; weather comes straight from summary.
        observation.icon = jWeather.has("icon") ? jWeather.get("icon").getAsString() : null;
        observation.weather = jWeather.has("summary") ? jWeather.get("summary").getAsString() : null;

        return observation;
    }
}
