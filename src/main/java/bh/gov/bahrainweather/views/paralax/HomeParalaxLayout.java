/*
 * Adds a blur layer above the base layer and fades it as the home screen's RecyclerView scrolls.
 * The first fade waits for two events in either order: every layer reporting ready through
 * onParalaxReady, and the first list item attaching. Whichever comes last calls triggerFirstRun,
 * which sets the starting blur from the first item's scroll and shows the base layer. After that,
 * each scroll calls updateFadeByPosition, which recomputes the blur from how far item 0 has moved.
 */
package bh.gov.bahrainweather.views.paralax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;

public class HomeParalaxLayout extends ParalaxLayout {

    /**
     * Counts ready callbacks; isReady becomes true once the count reaches the number of layers in
     * paralaxes, which is two here.
     */
    private int readyCount = 0;
    private boolean isReady;
    private boolean wasFirstRun;
    private RecyclerView recyclerView;
    /**
     * Set by the first child attach. Together with isReady and wasFirstRun it gates
     * triggerFirstRun so the first run happens once.
     */
    private boolean firstViewAttached;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateFadeByPosition();
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (!firstViewAttached) {
                firstViewAttached = true;
                triggerFirstRun();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // Do nothing
        }
    };

    public HomeParalaxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeParalaxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        BlurParalaxView blurParalaxView = new BlurParalaxView(getContext());
        blurParalaxView.setReadyListener(this);
        blurParalaxView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        addView(blurParalaxView);
        blurParalaxView.setAlpha(0f);

        paralaxes.put("blur", blurParalaxView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // findViewById also searches descendants. The listeners are added only if that view is a
        // RecyclerView, and onDetachedFromWindow removes the same two.
        View view = findViewById(R.id.recyclerView);
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.removeOnChildAttachStateChangeListener(childAttachStateChangeListener);
        }
    }

    /**
     * Returns the first child
     *
     * @return the first child or null
     */
    protected View findFirstChild() {
        // Looks up adapter position 0, which LinearLayoutManager returns only while that item is
        // laid out. The result is null once the item has scrolled off, or when another layout
        // manager is used.
        View view = null;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            view = manager.findViewByPosition(0);
        }
        return view;
    }

    public void updateFadeByPosition() {
        // Scroll events before the first run are ignored, because the first run sets the starting
        // state.
        if (!isReady) return;

        if (!wasFirstRun) return;

        View view = findFirstChild();
        ParalaxView blurParalax = null;
        if (paralaxes != null && paralaxes.containsKey("blur")) {
            blurParalax = paralaxes.get("blur");
        }
        ParalaxView normalParalax = null;
        if (paralaxes != null && paralaxes.containsKey("normal")) {
            normalParalax = paralaxes.get("normal");
        }

        // While item 0 is on screen the blur alpha follows its scroll; once it is gone, show is
        // called without an alpha.
        if (view != null) {
            blurParalax.show(false, calculateAlphaViaChild(view));
        } else {
            blurParalax.show(false);
        }
    }

    protected float calculateAlphaViaChild(View view) {
        // An item not laid out yet has height 0 and counts as unscrolled.
        if (view == null || view.getHeight() == 0) return 0f;

        // Item height 400 with top -100 gives 0.25.
        int totalHeight = view.getHeight();
        int top = Math.abs(view.getTop());

        // Uses the absolute top, so an item sitting below the list's top edge also gives a
        // positive value.
        return top / (float) totalHeight;
    }

    @Override
    public void onParalaxReady(ParalaxView paralaxView) {

        // Counts calls. The parent's handler, which shows the layer directly, is replaced here by
        // triggerFirstRun.
        readyCount++;

        isReady = readyCount >= paralaxes.size();

        triggerFirstRun();
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // super.onRemove tears down only the normal layer before clearing the views, so the blur
        // layer, still held in paralaxes, is torn down here.
        ParalaxView paralaxView = paralaxes.get("blur");
        if (paralaxView != null) {
            paralaxView.onRemove();
        }
    }

    protected void triggerFirstRun() {
        if (!isReady) return;

        if (!firstViewAttached) return;

        if (wasFirstRun) return;

        View view = findFirstChild();
        ParalaxView blurParalax = null;
        if (paralaxes != null && paralaxes.containsKey("blur")) {
            blurParalax = paralaxes.get("blur");
        }
        ParalaxView normalParalax = null;
        if (paralaxes != null && paralaxes.containsKey("normal")) {
            normalParalax = paralaxes.get("normal");
        }

        // With item 0 in view, hide is passed its current scroll fraction; otherwise show is
        // called. Either way the base layer is then shown at alpha 1.
        if (view != null) {
            float alpha = calculateAlphaViaChild(view);
            if (blurParalax != null) {
                blurParalax.hide(true, alpha);
            }
        } else {
            if (blurParalax != null) {
                blurParalax.show(true);
            }
        }

        if (normalParalax != null) {
            normalParalax.show(true, 1f);
        }

        // Set last, so later triggers return early and scroll updates can begin.
        wasFirstRun = true;
    }
}
