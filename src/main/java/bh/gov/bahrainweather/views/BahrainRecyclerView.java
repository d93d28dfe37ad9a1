package bh.gov.bahrainweather.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical card list inside a pull-to-refresh frame.
 */
public class BahrainRecyclerView extends RecyclerView {

    public BahrainRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Some cards scroll sideways (the hourly strip), so a horizontal move must not start a pull.
     */
    public void setSwipeRefreshLayout(BahrainSwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.disableWhenHorizontalMove(true);
    }
}
