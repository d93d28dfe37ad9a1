/*
 * Turns raw identifiers into display text, and counts or filters weather alerts by expiry.
 * translate needs a non-empty value, because it reads the first character. For example,
 * "heavy_rain" becomes "heavy rain" and then "Heavy rain".
 */
package bh.gov.bahrainweather.utils;

import bh.gov.bahrainweather.models.weather.AlertModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BahrainWeatherTranslator {
    public static String translate(String value) {
        value = value.replaceAll("_", " ");
        value = value.substring(0, 1).toUpperCase() + value.substring(1);

        return value;
    }

    public static int getValidAlertsCount(List<AlertModel> alertModels, Date date) {
        int count = 0;

        if (alertModels != null)
            for (AlertModel alertModel : alertModels) {
                // A null expiry counts as valid. The expiry must be strictly after date, so an
                // alert that expires exactly at date is not counted.
                if (alertModel.expires == null || alertModel.expires.after(date))
                    ++count;
            }

        return count;
    }

    public static List<AlertModel> getValidAlerts(List<AlertModel> alertModels) {
        if (alertModels == null) return null;

        Date date = new Date();

        List<AlertModel> newList = new ArrayList<AlertModel>(alertModels.size());

        for (AlertModel alertModel : alertModels) {
            // Unlike the count, this keeps an alert whose expiry equals now. A null input list
            // gives null, and an empty list gives an empty list.
            if (alertModel.expires == null || !alertModel.expires.before(date)) {
                newList.add(alertModel);
            }
        }

        return newList;
    }
}
