/*
 * Maps each bindable property name to an integer id. Data-binding code passes these ids to
 * ViewDataBinding.setVariable or to property-change notifications to say which layout variable or
 * property is meant. The ids run from 0 to 91 with no gaps, in alphabetical order of the names,
 * with _all first. Because the numbering follows that order, adding or removing a name would shift
 * the id of every later name, so callers should use the constant and never its number. The
 * adapters below use only model, to hand each row its view model.
 */
package bh.gov.bahrainweather;

public class BR {
  /**
   * Id 0 is the one data binding treats as all properties: notifying it refreshes every bound
   * expression of an observable instead of one named property.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int amountStr = 2;

  public static final int amountVisibility = 3;

  public static final int avgHumidityStr = 4;

  public static final int backgroundColor = 5;

  public static final int badgeVisible = 6;

  public static final int bg = 7;

  public static final int caption = 8;

  public static final int chanceStr = 9;

  public static final int checked = 10;

  public static final int contentVisible = 11;

  public static final int count = 12;

  public static final int countString = 13;

  public static final int currentCity = 14;

  public static final int currentLocation = 15;

  public static final int currentLocationVisibility = 16;

  public static final int currentLocationVisible = 17;

  public static final int currentTemp = 18;

  public static final int data = 19;

  public static final int dateFormat = 20;

  public static final int dayWindDegrees = 21;

  public static final int dayWindStr = 22;

  public static final int direction = 23;

  public static final int favouritesVisible = 24;

  public static final int feelsLikeTemp = 25;

  public static final int feelsLikeText = 26;

  public static final int gradientColor1 = 27;

  public static final int gradientColor2 = 28;

  public static final int highlightColor = 29;

  public static final int humidityStr = 30;

  public static final int icon = 31;

  public static final int label = 32;

  public static final int leftTideLabel = 33;

  public static final int leftTideStr = 34;

  public static final int leftTideTimeStr = 35;

  public static final int loading = 36;

  public static final int locationIcon = 37;

  public static final int maxHumidityLabel = 38;

  public static final int maxHumidityStr = 39;

  public static final int maxHumidityVisible = 40;

  public static final int maxTemp = 41;

  public static final int maxTempStr = 42;

  public static final int maxValue = 43;

  public static final int minHumidityStr = 44;

  public static final int minHumidityVisible = 45;

  public static final int minTemp = 46;

  public static final int minTempStr = 47;

  public static final int minValue = 48;

  /**
   * Every layout bound through setVariable(BR.model, ...) must declare a variable with this name.
   * For a layout that lacks it, setVariable returns false and sets nothing.
   */
  public static final int model = 49;

  public static final int name = 50;

  public static final int paralaxBlurImagePath = 51;

  public static final int paralaxImagePath = 52;

  public static final int pressureSelected = 53;

  public static final int radSelected = 54;

  public static final int rainSelected = 55;

  public static final int readMoreVisible = 56;

  public static final int recentSearchVisible = 57;

  public static final int rightTideLabel = 58;

  public static final int rightTideStr = 59;

  public static final int rightTideTimeStr = 60;

  public static final int riseStr = 61;

  public static final int satSelected = 62;

  public static final int selected = 63;

  public static final int selectedLocation = 64;

  public static final int setStr = 65;

  public static final int spinnerVisible = 66;

  public static final int sunriseTimeStr = 67;

  public static final int sunsetTimeStr = 68;

  public static final int temp = 69;

  public static final int tempStr = 70;

  public static final int text = 71;

  public static final int textColor = 72;

  public static final int timeStr = 73;

  public static final int timeZoneStr = 74;

  public static final int title = 75;

  public static final int titleColor = 76;

  public static final int type = 77;

  public static final int value = 78;

  public static final int visibility = 79;

  public static final int visible = 80;

  public static final int weatherIconResId = 81;

  public static final int weatherText = 82;

  public static final int weatherTextColor = 83;

  public static final int windDegrees = 84;

  public static final int windDirection = 85;

  public static final int windSelected = 86;

  public static final int windSpeed = 87;

  public static final int windStr = 88;

  public static final int windTextColor = 89;

  public static final int windUnit = 90;

  public static final int windUnitStr = 91;
}
