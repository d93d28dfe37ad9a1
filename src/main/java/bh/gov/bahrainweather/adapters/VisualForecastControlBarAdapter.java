/*
 * Shows map frames as a row of time labels, with the selected frame fully opaque and the others at
 * half opacity. All holders share one SimpleDateFormat kept in the adapter. It is created on the
 * first bind in that frame's time zone and switched whenever a later frame has a different zone.
 * setSelectedPosition redraws both the old and the new row so the highlight moves.
 */
package bh.gov.bahrainweather.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.models.maps.MapFrameModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class VisualForecastControlBarAdapter extends RecyclerView.Adapter<VisualForecastControlBarAdapter.ViewHolder> {

    private List<MapFrameModel> data;
    private SimpleDateFormat dateFormat = null;
    private String timeZone = null;
    /**
     * -1 means no frame is selected, so no row matches it in onBindViewHolder.
     */
    private int selectedPosition = -1;

    public void setData(List<MapFrameModel> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public int getItemPosition(MapFrameModel frameModel) {
        // Linear search by equals. It returns 0 when the frame is absent, the same value as for
        // the first frame, so callers cannot tell a miss from position 0.
        for (int i = 0; i < this.getItemCount(); i++) {
            if (data.get(i).equals(frameModel)) {
                return i;
            }
        }
        return 0;
    }

    public void setSelectedPosition(int position) {
        // Both the old and the new position are redrawn, so the old row fades back to half opacity
        // and the new row becomes opaque.
        this.notifyItemChanged(selectedPosition);
        this.selectedPosition = position;
        this.notifyItemChanged(selectedPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.visual_forecast_control_bar_item_layout, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(data.get(position), this.selectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.textView);
        }

        public void bind(MapFrameModel mapFrameModel, boolean isSelected) {
            // The format is built lazily because the time zone is known only from a frame.
            if (dateFormat == null) {
                // "hh:mm a" in US locale gives 12-hour times; for example, a frame at 14:05 shows
                // as "02:05 PM".
                dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone(mapFrameModel.timezone));
                timeZone = mapFrameModel.timezone;
            }

            // Zone ids are compared ignoring case. The shared format is reset only when the id
            // text differs.
            if (!timeZone.equalsIgnoreCase(mapFrameModel.timezone)) {
                dateFormat.setTimeZone(TimeZone.getTimeZone(mapFrameModel.timezone));
                timeZone = mapFrameModel.timezone;
            }
            textView.setText(dateFormat.format(mapFrameModel.timestamp));
            textView.setAlpha(isSelected ? 1f : 0.5f);
        }
    }
}
