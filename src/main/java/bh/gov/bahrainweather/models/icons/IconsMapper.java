/*
 * Resolves an icon name, icon type and day time to a drawable resource by building a resource name
 * and looking it up by identifier at runtime. An animated vector variant is tried first and a
 * static one second. Subclasses change only how names are built, by overriding createPhrase.
 */
package bh.gov.bahrainweather.models.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import bh.gov.bahrainweather.enums.DayTime;
import bh.gov.bahrainweather.enums.IconType;
import bh.gov.bahrainweather.managers.ThemeManager;

abstract public class IconsMapper {

    /**
     * Source of the resources and package name used for every identifier lookup.
     */
    protected Context       mContext;
    protected StringBuilder builder;

    public IconsMapper(Context context) {
        this.mContext = context;
        this.builder = new StringBuilder();
    }

    /**
     * Falls back to the day time held in ThemeManager's shared static field, so results follow
     * whatever theme state is current at call time.
     */
    public Drawable getIcon(String iconName, IconType iconType) throws Exception {
        return getIcon(iconName, iconType, ThemeManager.currentDayTime);
    }

    public int getIconRes(String iconName, IconType iconType) throws Exception {
        return getIconRes(iconName, iconType, ThemeManager.currentDayTime);
    }

    public Drawable getIcon(String iconName, IconType iconType, DayTime dayTime) throws Exception {
        int        iconDrawableId = getIconRes(iconName, iconType, dayTime);
        return ContextCompat.getDrawable(mContext, iconDrawableId);
    }

    /**
     * Returns 0 when neither the animated nor the static name exists, because getIdentifier
     * reports a missing resource as 0.
     */
    public int getIconRes(String iconName, IconType iconType, DayTime dayTime) throws Exception {
        int currentIconDrawableId = 0;
        // Animated vector drawables need API 21, so older devices skip straight to the static
        // name.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
        currentIconDrawableId = mContext.getResources()
                .getIdentifier(
                        createAnimPhrase(iconName, iconType, dayTime), "drawable",
                        mContext.getPackageName());
        }
        if (currentIconDrawableId > 0) {
            return currentIconDrawableId;
        } else {
            currentIconDrawableId = mContext.getResources()
                    .getIdentifier(
                            createPhrase(iconName, iconType, dayTime), "drawable",
                            mContext.getPackageName());
            return currentIconDrawableId;
        }
    }

    protected String createPhrase(String iconName, IconType iconType, DayTime dayTime)
            throws Exception {
        // For instance, with icon name rain and enums whose toString gives DAY and BIG, the result
        // is ic_rain_day_big; lowercasing keeps it a valid resource name.
        return "ic_" + iconName
                + "_" + dayTime.toString().toLowerCase()
                + "_" + iconType.toString().toLowerCase();
    }

    protected String createAnimPhrase(String iconName, IconType iconType, DayTime dayTime)
            throws Exception {
        // Calls createPhrase, so a subclass override also applies here, for example giving
        // ic_rain_day_big_anim_vector.
        return createPhrase(iconName, iconType, dayTime) + "_anim_vector";
    }

}
