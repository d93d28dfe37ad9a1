/*
 * Lists one entry per calendar day of map frames and labels each entry Today, Tomorrow or a
 * weekday name. The selected entry is shown at full opacity and the rest are dimmed. setData cuts
 * the frames down to the first frame of each day, sorted by day. Callers then map a frame to a
 * position with getItemPosition and map back with getItemAtPosition. Bucketing, lookup and labels
 * all use the day helper, so all three agree on each frame's own timezone. The weekday formatter
 * and its zone belong to the adapter and are shared by every holder.
 */
package bh.gov.bahrainweather.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.models.maps.MapFrameModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class VisualForecastDayBarAdapter extends RecyclerView.Adapter<VisualForecastDayBarAdapter.ViewHolder> {


    /**
     * Holds the day-filtered frames. It stays null until setData runs, and until then the adapter
     * reports zero items.
     */
    private List<MapFrameModel> data;
    /**
     * Shared by all holders. It is created on the first bind and re-zoned whenever a frame's
     * timezone differs from timeZone.
     */
    private SimpleDateFormat dateFormat = null;
    private String timeZone = null;
    /**
     * Starts as RecyclerView.NO_POSITION, so no entry is drawn at full opacity until
     * setSelectedPosition is called.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;


    public void setData(List<MapFrameModel> data) {
        // data must be non-null, because filterByDays iterates it directly. Every row is rebound
        // afterwards.
        this.data = filterByDays(data);
        notifyDataSetChanged();
    }

    /**
     * Keeps the first frame of each day, ordered by day.
     */
    public List<MapFrameModel> filterByDays(List<MapFrameModel> data) {
        Map<Long, MapFrameModel> map = new HashMap<>();
        for (MapFrameModel model : data) {
            // Frames are bucketed by their day in their own timezone, the zone their names are
            // shown in.
            long dayNumber = day(model.timestamp, model.timezone);
            // Only the first frame seen for a day is kept, so the input order decides which frame
            // stands for that day.
            if (!map.containsKey(dayNumber)) {
                map.put(dayNumber, model);
            }
        }
        // The TreeMap sorts the kept frames by ascending day number whatever the input order was.
        // An empty input gives an empty list.
        Map<Long, MapFrameModel> treeMap = new TreeMap<>(map);
        return new ArrayList<>(treeMap.values());
    }


    /**
     * Matches by day rather than by identity, so any frame of a day finds that day's entry. If no
     * entry shares the day, or there are no entries, it returns position 0.
     */
    public int getItemPosition(MapFrameModel model) {
        for (int i = 0; i < getItemCount(); i++) {
            if (day(data.get(i).timestamp, data.get(i).timezone) == day(model.timestamp, model.timezone)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The day number of the time in the zone; for example, 22:00 UTC falls on the next day in
     * Bahrain (UTC+3).
     */
    private static long day(long timestamp, String timezone) {
        // The zone offset at that instant is added before converting to whole days. For example,
        // 21 hours after the epoch plus a 3-hour offset is 24 hours, which gives day 1 instead of
        // day 0.
        return TimeUnit.MILLISECONDS.toDays(timestamp + TimeZone.getTimeZone(timezone).getOffset(timestamp));
    }

    public MapFrameModel getItemAtPosition(int position) {
        return data != null ? data.get(position) : null;
    }

    public void setSelectedPosition(int position) {
        // The old position is refreshed before the field changes and the new position after it, so
        // both entries rebind with their new opacity.
        notifyItemChanged(selectedPosition);
        this.selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.visual_forecast_control_bar_item_layout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(data.get(position), selectedPosition == position);
    }


    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }

        public void bind(MapFrameModel item, boolean isSelected) {

            // The formatter lives on the adapter, so it is built once and then reused by every
            // holder.
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("EEEE", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone(item.timezone));
                timeZone = item.timezone;
            }

            // A frame from another timezone re-zones the shared formatter, so each weekday name
            // follows that frame's own zone.
            if (!timeZone.equalsIgnoreCase(item.timezone)) {
                dateFormat.setTimeZone(TimeZone.getTimeZone(item.timezone));
                timeZone = item.timezone;
            }

            // Today and Tomorrow are judged in the frame's timezone, like the weekday names.
            long days = day(item.timestamp, item.timezone) - day(System.currentTimeMillis(), item.timezone);
            // 0 means the same local day as now and 1 means the next day. Any other difference,
            // including past days, falls through to the full US-English weekday name.
            if (days == 0) {
                textView.setText("Today");
            } else if (days == 1) {
                textView.setText("Tomorrow");
            } else {

                textView.setText(dateFormat.format(item.timestamp));
            }
            // The selected entry is fully opaque, and every other entry is drawn at half opacity.
            textView.setAlpha(isSelected ? 1f : 0.5f);

        }
    }
}
