package bh.gov.bahrainweather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that snaps an item to its centre. The item it settles on after a drag or fling,
 * or the item tapped, goes to the OnItemSelectedListener once.
 */
public class HorizontalSnappingRecyclerView extends RecyclerView {

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView.Adapter adapter, View view, int position);
    }

    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mSelectedPosition = NO_POSITION;

    public HorizontalSnappingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mSnapHelper.attachToRecyclerView(this);

        final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View view = findChildViewUnder(e.getX(), e.getY());
                if (view == null) return false;

                selectItem(view);
                return true;
            }
        });

        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                tapDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    /**
     * A null listener stops the reports; scrolling and snapping go on.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * A drag makes any item reportable again. The list comes to rest twice after a drag (before
     * and after the snap), both on the same item, so one item is reported only once.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        if (state == SCROLL_STATE_DRAGGING) {
            mSelectedPosition = NO_POSITION;
        } else if (state == SCROLL_STATE_IDLE && getLayoutManager() != null) {
            View view = mSnapHelper.findSnapView(getLayoutManager());
            if (view != null && getChildAdapterPosition(view) != mSelectedPosition) {
                selectItem(view);
            }
        }
    }

    private void selectItem(View view) {
        mSelectedPosition = getChildAdapterPosition(view);

        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(getAdapter(), view, mSelectedPosition);
        }
    }
}
