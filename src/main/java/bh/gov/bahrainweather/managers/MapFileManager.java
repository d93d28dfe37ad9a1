package bh.gov.bahrainweather.managers;

import android.content.Context;

import bh.gov.bahrainweather.enums.MapType;
import bh.gov.bahrainweather.enums.WeatherServiceType;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The on-disk cache of map frames: one folder per service and map type in the app's cache.
 * A frame's time is written in its name as twelve digits yyyyMMddHHmm, in UTC
 * (e.g. satellite_202405010600.jpg); a "-<mtime ms>" suffix (NginxFileEntry.getComplexName)
 * does not disturb it.
 */
public class MapFileManager {

    private static final Pattern TIME_PATTERN = Pattern.compile("(?<!\\d)(\\d{12})(?!\\d)");
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private File rootDir;

    public MapFileManager(Context context) {
        rootDir = new File(context.getCacheDir(), "maps");
    }

    /**
     * Created if missing.
     */
    public File getDir(WeatherServiceType serviceType, MapType mapType) {
        File dir = new File(new File(rootDir, serviceType.name().toLowerCase(Locale.US)),
                mapType.name().toLowerCase(Locale.US));
        dir.mkdirs();
        return dir;
    }

    /**
     * The file is not created; callers test exists().
     */
    public File createFile(WeatherServiceType serviceType, MapType mapType, String name) {
        return new File(getDir(serviceType, mapType), name);
    }

    public List<File> getFiles(WeatherServiceType serviceType, MapType mapType) {
        File[] files = getDir(serviceType, mapType).listFiles();
        return files == null ? new ArrayList<File>() : Arrays.asList(files);
    }

    /**
     * Deletes every file when all is set, otherwise the frames from before today, which listings
     * no longer hold.
     */
    public void cleanCache(WeatherServiceType serviceType, MapType mapType, boolean all) {
        Calendar todayAtMidnight = Calendar.getInstance();
        todayAtMidnight.set(Calendar.HOUR_OF_DAY, 0);
        todayAtMidnight.set(Calendar.MINUTE, 0);
        todayAtMidnight.set(Calendar.SECOND, 0);
        todayAtMidnight.set(Calendar.MILLISECOND, 0);
        long midnight = todayAtMidnight.getTimeInMillis();

        for (File file : getFiles(serviceType, mapType)) {
            if (all || getTimestamp(file) < midnight) {
                file.delete();
            }
        }
    }

    /**
     * @return Epoch ms of the time in the name, or null if the name holds none.
     */
    public static Long parseNameToTimestamp(String name) {
        Matcher matcher = TIME_PATTERN.matcher(name);
        if (!matcher.find()) return null;

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        format.setTimeZone(UTC);
        format.setLenient(false);
        try {
            return format.parse(matcher.group(1)).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * As parseNameToTimestamp, but 0 for a name without a time.
     */
    public static long getTimestamp(String name) {
        Long timestamp = parseNameToTimestamp(name);
        return timestamp == null ? 0 : timestamp;
    }

    public static long getTimestamp(File file) {
        return getTimestamp(file.getName());
    }

    /**
     * The hour of the time in the name, in UTC.
     */
    public static int parseHourFromName(String name) {
        Calendar calendar = Calendar.getInstance(UTC);
        calendar.setTimeInMillis(getTimestamp(name));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static String makeRainViewFileName(long timestamp, int x, int y, int zoom) {
        return timestamp + "_" + x + "_" + y + "_" + zoom + ".png";
    }
}
