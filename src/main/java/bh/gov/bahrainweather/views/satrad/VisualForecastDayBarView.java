/*
 * A single-row day picker over the map frames, with a loading text that replaces the list while
 * loading is set. As an Observer it either shows a loading percentage or selects the day for the
 * frame in each ProgressModel. When seekable, a picked day becomes a 0–1 fraction that is sent to
 * the seeking listener. clear() turns seeking off and sends a seek to the start.
 */
package bh.gov.bahrainweather.views.satrad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.VisualForecastDayBarAdapter;
import bh.gov.bahrainweather.models.maps.MapFrameModel;
import bh.gov.bahrainweather.models.maps.ProgressModel;
import bh.gov.bahrainweather.views.BahrainTextView;
import bh.gov.bahrainweather.views.HorizontalSnappingRecyclerView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class VisualForecastDayBarView extends LinearLayout implements Observer, HorizontalSnappingRecyclerView.OnItemSelectedListener {
    private VisualForecastDayBarAdapter adapter;
    private HorizontalSnappingRecyclerView recyclerView;

    private BahrainTextView loadingTextView;

    private boolean loading;

    public boolean isLoading() {
        return loading;
    }
    /**
     * Swaps the list and the loading text, using GONE so the hidden one takes up no space.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;

        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    private SatRadControlBarView.OnSeekingUpdateListener seekingUpdateListener;

    public void setSeekingUpdateListener(final SatRadControlBarView.OnSeekingUpdateListener listener) {
        seekingUpdateListener = listener;
    }

    public VisualForecastDayBarView(Context context) {
        super(context);

        init();
    }

    public VisualForecastDayBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public VisualForecastDayBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    protected void init() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this view and the id
        // lookups below search them.
        inflater.inflate(R.layout.visual_forecast_control_bar_view_layout, this, true);

        adapter = new VisualForecastDayBarAdapter();

        {
            // Set in code after the super constructor, so it replaces any background given in XML
            // attributes.
            setBackgroundResource(R.drawable.sat_rad_control_bar_normal_screen_background);
        }

        {
            loadingTextView = findViewById(R.id.loadingTextView);
        }

        {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            recyclerView = findViewById(R.id.recyclerView);
            // No change animations, fixed size and a horizontal layout, so selection updates only
            // move and redraw the list.
            recyclerView.setItemAnimator(null);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    private void showLoading() {
        loadingTextView.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    private void hideLoading() {
        loadingTextView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    @Override
    public void update(final Observable observable, final Object data) {
        if (data instanceof ProgressModel) {
            final ProgressModel progressModel = (ProgressModel) data;

            if (isLoading()) {
                // The count runs downward: with size 5, position 1 gives (1 − 1/4) × 100 = 75%,
                // and the last position gives 0%.
                final float progress = (1 - (float) progressModel.position / (progressModel.size - 1)) * 100;

                {
                    loadingTextView.setText("Loading " + Math.round(progress) + "%");
                }
            } else {
                // Selects and scrolls to the day that holds the reported frame.
                final int position = adapter.getItemPosition(progressModel.frame);
                adapter.setSelectedPosition(position);
                recyclerView.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onItemSelected(final RecyclerView.Adapter adapter, final View view, final int position) {
        if (seekingUpdateListener != null) {
            // This uses the adapter passed in, which shadows the field. With 8 items, position 2
            // gives 2 / 7 ≈ 0.29; a single item seeks to the start.
            final float value = adapter.getItemCount() > 1 ? (float) position / (adapter.getItemCount() - 1) : 0f;
            seekingUpdateListener.onSeekingUpdate(value);
        }
    }

    public void setSeekable(boolean seekable) {
        // Passing null stops picks from reaching onItemSelected.
        recyclerView.setOnItemSelectedListener(seekable ? this : null);
    }

    public void clear() {
        // Turns user seeking off, then tells any listener to seek to the start, value 0.
        setSeekable(false);

        if (seekingUpdateListener != null) {
            seekingUpdateListener.onSeekingUpdate(0);
        }
    }

    public void initialize(final List<MapFrameModel> mapFrames) {
        // Only hands the list to the adapter; no day is selected until an update arrives.
        adapter.setData(mapFrames);
    }
}
