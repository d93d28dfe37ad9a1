/*
 * A two-row forecast scrubber made of a time row and a day row, each a horizontal snapping list
 * fed the same map frames. As an Observer it receives ProgressModel updates and moves both rows'
 * selection to the reported frame. When the user picks an item in either row, the pick becomes a
 * 0–1 fraction of the time row and goes to the seeking listener. Picks reach this view only after
 * setSeekable(true), and initialize must supply the frames before positions can be looked up.
 * Window insets enlarge the bottom area so the day row clears the system bars.
 */
package bh.gov.bahrainweather.views.satrad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.VisualForecastControlBarAdapter;
import bh.gov.bahrainweather.adapters.VisualForecastDayBarAdapter;
import bh.gov.bahrainweather.models.maps.MapFrameModel;
import bh.gov.bahrainweather.models.maps.ProgressModel;
import bh.gov.bahrainweather.views.BahrainTextView;
import bh.gov.bahrainweather.views.HorizontalSnappingRecyclerView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class VisualForecastControlBarView extends LinearLayout implements Observer, HorizontalSnappingRecyclerView.OnItemSelectedListener {
    private VisualForecastDayBarAdapter dayAdapter;
    private HorizontalSnappingRecyclerView dayRecyclerView;
    private VisualForecastControlBarAdapter timeAdapter;
    private HorizontalSnappingRecyclerView timeRecyclerView;

    private BahrainTextView loadingTextView;

    private boolean loading;

    public boolean isLoading() {
        return loading;
    }
    // The loading state is ignored here; the bars always stay visible
    public void setLoading(boolean loading) {
        hideLoading();
    }

    /**
     * Receives seek fractions from onItemSelected; while it is null, picks are ignored.
     */
    private SatRadControlBarView.OnSeekingUpdateListener seekingUpdateListener;

    public void setSeekingUpdateListener(final SatRadControlBarView.OnSeekingUpdateListener listener) {
        seekingUpdateListener = listener;
    }

    public VisualForecastControlBarView(Context context) {
        super(context);

        init();
    }

    public VisualForecastControlBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public VisualForecastControlBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    protected void init() {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can find them.
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.visual_forecast_control_bar_view_layout, this, true);

        timeAdapter = new VisualForecastControlBarAdapter();
        dayAdapter = new VisualForecastDayBarAdapter();

        loadingTextView = findViewById(R.id.loadingTextView);

        {
            // Each list gets its own layout manager, because a LayoutManager can be attached to
            // only one RecyclerView.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            timeRecyclerView = findViewById(R.id.timeRecyclerView);
            // Without an item animator, selection changes redraw with no change animation.
            timeRecyclerView.setItemAnimator(null);
            timeRecyclerView.setHasFixedSize(true);
            timeRecyclerView.setLayoutManager(layoutManager);
            timeRecyclerView.setAdapter(timeAdapter);
        }

        {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            dayRecyclerView = findViewById(R.id.dayRecyclerView);
            dayRecyclerView.setItemAnimator(null);
            dayRecyclerView.setHasFixedSize(true);
            dayRecyclerView.setLayoutManager(layoutManager);
            dayRecyclerView.setAdapter(dayAdapter);
        }

        // Shows both rows and hides the loading text from the start.
        setLoading(false);

        // The bottom area's height becomes its dimension plus the bottom system-bar inset, for
        // example 60 px plus a 48 px inset gives 108 px, and the day row is lifted by that same
        // inset.
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, windowInsets) -> {
            final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            final ViewGroup bottomViewGroup = findViewById(R.id.bottomViewGroup);
            {
                final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomViewGroup.getLayoutParams();
                params.height = (int) getContext().getResources().getDimension(R.dimen.visual_forecast_control_bar_bottom_height) + insets.bottom;
                bottomViewGroup.setLayoutParams(params);
            }
            {
                final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dayRecyclerView.getLayoutParams();
                params.bottomMargin = insets.bottom;
                dayRecyclerView.setLayoutParams(params);
            }

            // Consuming the insets stops them being passed on to the children, which would
            // otherwise pad for the system bars a second time.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void showLoading() {
        loadingTextView.setVisibility(VISIBLE);
        timeRecyclerView.setVisibility(INVISIBLE);
        dayRecyclerView.setVisibility(INVISIBLE);
    }

    private void hideLoading() {
        loadingTextView.setVisibility(INVISIBLE);
        timeRecyclerView.setVisibility(VISIBLE);
        dayRecyclerView.setVisibility(VISIBLE);
    }

    @Override
    public void update(final Observable observable, final Object data) {
        // Notifications carrying anything other than a ProgressModel are ignored.
        if (data instanceof ProgressModel) {
            final ProgressModel progressModel = (ProgressModel) data;

            if (isLoading()) {
                // Fraction of the way through the frames: position 3 of size 5 gives 3 / 4 = 0.75,
                // which setProgress shows as 75%.
                final float progress = (float) progressModel.position / (progressModel.size - 1);

                setProgress(progress);
            } else {
                // Each row resolves the frame through its own adapter and scrolls its own list, so
                // both rows end up showing the same frame.
                final int position = timeAdapter.getItemPosition(progressModel.frame);
                timeAdapter.setSelectedPosition(position);
                timeRecyclerView.scrollToPosition(position);

                final int dayPosition = dayAdapter.getItemPosition(progressModel.frame);
                dayAdapter.setSelectedPosition(dayPosition);
                dayRecyclerView.scrollToPosition(dayPosition);
            }
        }
    }

    private void setProgress(final float progress) {
        final float percentage = progress * 100;

        {
            if (loadingTextView != null) {
                loadingTextView.setText("Loading " + Math.round(percentage) + "%");
            }
        }
    }

    @Override
    public void onItemSelected(final RecyclerView.Adapter adapter, final View view, int position) {
        if (seekingUpdateListener != null) {
            // Seek values are relative to the time bar. 25 frames give max 24, so position 12
            // sends 0.5. With one frame, max is 0 and the seek goes to the start.
            final int max = timeAdapter.getItemCount() - 1;

            boolean sendUpdate = false;
            if (adapter instanceof VisualForecastControlBarAdapter) {
                // A pick in the time row is already a time-row position, so it is sent as is.
                sendUpdate = true;
            } else if (adapter instanceof VisualForecastDayBarAdapter) {
                // Map the selected day to its frame position in the time bar
                final VisualForecastDayBarAdapter dayBarAdapter = (VisualForecastDayBarAdapter) adapter;
                final MapFrameModel frame = dayBarAdapter.getItemAtPosition(position);
                // From here on, position is relative to the time row, so the same max applies to
                // picks from either row.
                position = timeAdapter.getItemPosition(frame);
                sendUpdate = true;
            }

            if (sendUpdate) {
                seekingUpdateListener.onSeekingUpdate(max > 0 ? (float) position / max : 0f);
            }
        }
    }

    public void clear() {
        // setProgress(1) writes "Loading 100%", and setLoading(false) then hides that text and
        // shows both rows.
        timeAdapter.setSelectedPosition(0);
        setProgress(1);
        setLoading(false);
    }

    public void initialize(final List<MapFrameModel> mapFrames) {
        // Both adapters get the same frame list, which lets update and onItemSelected match
        // positions between the rows by frame.
        timeAdapter.setData(mapFrames);
        dayAdapter.setData(mapFrames);
    }

    public void setSeekable(boolean seekable) {
        {
            if (dayRecyclerView != null) {
                // Passing null detaches this view, so user picks stop producing seek updates.
                dayRecyclerView.setOnItemSelectedListener(seekable ? this : null);
            }
        }
        {
            if (timeRecyclerView != null) {
                timeRecyclerView.setOnItemSelectedListener(seekable ? this : null);
            }
        }
    }
}
