package bh.gov.bahrainweather.models;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NginxFileEntry {
    public String name;
    public String type;
    public int size;
    public String mtime;
    public Long timestamp;

    private static final String DELIMITER = "-";

    /**
     * The name joined to mtime in epoch milliseconds, e.g. name "a" with mtime parsed to 1000
     * gives "a-1000".
     */
    public String getComplexName() {
        return name + DELIMITER + getMTime(mtime);
    }

    /**
     * A null or unparseable time falls back to the current time instead of failing.
     */
    public static long getMTime(String time) {
        try {
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return System.currentTimeMillis();
    }

    /**
     * The text before the last "-", so a name that itself holds a "-" comes back whole.
     */
    public static String parseName(String complexName) {
        return complexName.substring(0, complexName.lastIndexOf(DELIMITER));
    }

    /**
     * Takes the text after the last "-"; throws if it is missing or not a number.
     */
    public static long parseMTime(String complexName) {
        return Long.valueOf(complexName.substring(complexName.lastIndexOf(DELIMITER) + 1));
    }

}
