/*
 * Translates WeatherKit condition codes into this app's icon names using a JSON asset that is read
 * once in the constructor. Each code is a key whose object holds the icon name under web-id and a
 * display title under title. Overriding createPhrase makes both the static and the animated
 * lookups in IconsMapper go through the translation.
 */
package bh.gov.bahrainweather.models.icons;

import android.content.Context;

import bh.gov.bahrainweather.enums.DayTime;
import bh.gov.bahrainweather.enums.IconType;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherKitIconsMapper extends IconsMapper {

    /**
     * Null when the asset cannot be parsed as JSON; both lookups check for this.
     */
    private JSONObject mMap;

    public WeatherKitIconsMapper(Context context) {
        super(context);
        mMap = initializeMapping();
    }

    /**
     * Translates the code first and then applies the base naming, so an unknown code makes icon
     * lookups throw instead of returning 0.
     */
    @Override
    protected String createPhrase(String iconCode, IconType iconType, DayTime dayTime)
            throws Exception {
        return super.createPhrase(mapPhrase(iconCode), iconType, dayTime);
    }

    /**
     * Throws a JSONException if the code is not a key in the map or its entry has no web-id.
     */
    public String mapPhrase(String phrase) throws Exception {
        if (mMap != null) {
            return mMap.getJSONObject(phrase).getString("web-id");
        } else {
            throw new Exception("No mapping is present, cannot map WeatherKit conditionCode "
                    + phrase + " to icon name.");
        }
    }

    /**
     * Unlike mapPhrase, it never throws: a missing map, code or title prints the stack trace and
     * returns null.
     */
    public String getPhraseTitle(String phrase) {
        if (mMap != null) {
            try {
                return mMap.getJSONObject(phrase).getString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private String loadJSONFromFile() {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open("BH-WeatherKitMapping.json");
            // The whole asset is read in one read call into a buffer sized from available().
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    private JSONObject initializeMapping() {
        JSONObject mapping = null;
        try {
            mapping = new JSONObject(loadJSONFromFile());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mapping;
    }
}
