/*
 * Uses IconsMapper's lookup unchanged: icon names go straight into resource names.
 */
package bh.gov.bahrainweather.models.icons;

import android.content.Context;

public class BahrainIconsMapper extends IconsMapper {

    public BahrainIconsMapper(Context context) {
        super(context);
    }

}
