/*
 * Translates weather-service condition keys into the phrase keys and display titles that the base
 * icons mapper uses, using a JSON table read from the app's assets. The constructor loads and
 * parses the table once into mMap. createPhrase passes each key through mapPhrase before handing
 * it to the superclass, and getPhraseTitle reads the title field of the same entry.
 */
package bh.gov.bahrainweather.models.icons;

import android.content.Context;

import bh.gov.bahrainweather.enums.DayTime;
import bh.gov.bahrainweather.enums.IconType;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WundergroundIconsMapper extends IconsMapper {

    /**
     * Parsed asset table keyed by service key; each entry holds a "web-id" and a "title". It is
     * null when the asset could not be read or parsed.
     */
    private JSONObject mMap;

    public WundergroundIconsMapper(Context context) {
        super(context);
        mMap = initializeMapping();
    }

    @Override
    protected String createPhrase(String key, IconType descriptionType, DayTime dayTime) throws Exception {
        return super.createPhrase(mapPhrase(key), descriptionType, dayTime);
    }

    /**
     * Throws when the table failed to load, and throws JSONException when the key or its "web-id"
     * field is absent.
     */
    public String mapPhrase(String wundergroundKey) throws Exception {
        if (mMap == null) throw new Exception("No mapping is present, cannot map WUnderground keys to icon names.");
        return mMap.getJSONObject(wundergroundKey).getString("web-id");
    }

    /**
     * Returns null instead of throwing when the table or the entry is missing.
     */
    public String getPhraseTitle(String wundergroundKey) {
        String mapping = null;
        if (mMap != null) {
            try {
                mapping = mMap.getJSONObject(wundergroundKey).getString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mapping;
    }

    private String loadJSONFromFile() {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open("BH-DSMapping.json");
            // The whole asset is read with a single read call into a buffer sized by available().
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    private JSONObject initializeMapping() {
        JSONObject parsed = null;
        try {
            parsed = new JSONObject(loadJSONFromFile());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return parsed;
    }
}
