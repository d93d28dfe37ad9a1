package bh.gov.bahrainweather.utils;

/**
 * Unit conversions for the parsers, rounded to whole numbers.
 */
public class UnitsUtil {

    private static final double KPH_PER_KNOT = 1.852;

    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    public static int celsiusToFahrenheit(int celsius) {
        return (int) Math.round(celsius * 9 / 5.0 + 32);
    }

    public static int knotsToKph(int knots) {
        return (int) Math.round(knots * KPH_PER_KNOT);
    }

    public static int kphToKnots(int kph) {
        return (int) Math.round(kph / KPH_PER_KNOT);
    }

    /**
     * The nearest of the eight compass points, e.g. 340 gives "N" and 300 gives "NW".
     */
    public static String windDegreesToDirection(int degrees) {
        int index = Math.round(degrees / 45f) % DIRECTIONS.length;
        return DIRECTIONS[index < 0 ? index + DIRECTIONS.length : index];
    }
}
