package bh.gov.bahrainweather.views;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Pull-to-refresh frame of the Home and World lists, with the classic header showing the last
 * update time.
 */
public class BahrainSwipeRefreshLayout extends PtrClassicFrameLayout {

    public BahrainSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
