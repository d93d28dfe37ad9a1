/*
 * Holds four int colour values and two background strings, marked @Parcel so
 * ThemeModel$$Parcelable can carry it through a Parcel.
 */
package bh.gov.bahrainweather.models.theme;

import org.parceler.Parcel;

@Parcel
public class ThemeModel
{
    public int textColor;
    public int toolbarColor;
    public int gradientColor1;
    public int gradientColor2;
    public String normalBackground;
    public String suppressedBackground;

    public static final String BUNDLE_KEY = "THEME_MODEL_BUNDLE_KEY";

    /**
     * Required by the wrapper's read, which creates an empty instance and then assigns each public
     * field directly.
     */
    public ThemeModel()
    {}

    public ThemeModel(
            int textColor, int toolbarColor, int gradientColor1, int gradientColor2, String normalBackground, String
            suppressedBackground)
    {
        this.textColor = textColor;
        this.toolbarColor = toolbarColor;
        this.gradientColor1 = gradientColor1;
        this.gradientColor2 = gradientColor2;
        this.normalBackground = normalBackground;
        this.suppressedBackground = suppressedBackground;
    }
}
