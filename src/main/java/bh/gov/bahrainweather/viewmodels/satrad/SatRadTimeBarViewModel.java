/*
 * Supplies the visibility and text of the time bar over the sat/rad map. update receives a
 * ProgressModel for each frame, keeps a formatter in the frame's time zone, stores the timestamp,
 * notifies both strings and shows the bar. While isLoading is true the bar shows "Loading " and a
 * percentage derived from the progress position. Otherwise it shows the frame's formatted time and
 * a localized time zone label.
 */
package bh.gov.bahrainweather.viewmodels.satrad;

import android.view.View;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.maps.ProgressModel;
import bh.gov.bahrainweather.viewmodels.AbstractViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class SatRadTimeBarViewModel extends AbstractViewModel {
    //region Fields
    private boolean visible = false;
    /**
     * The formatter is created on the first update. Before that, timestamp is null, so getTimeStr
     * returns "" without using the formatter.
     */
    private SimpleDateFormat dateFormat = null;
    private String timeZone = null;
    private Long timestamp = null;
    private ProgressModel progressModel;
    //endregion

    //region Properties
    @Bindable
    public int getVisible() {
        return visible ? View.VISIBLE : View.GONE;
    }

    public void setVisible(boolean visible) {
        if (this.visible == visible) return;
        this.visible = visible;
        notifyPropertyChanged(BR.visible);
    }

    @Bindable()
    public String getTimeStr() {
        if (isLoading()) {
            if (progressModel != null) {
                // With size 11, position 0 gives 1 - 0/10, which is 100%, position 5 gives 50%,
                // and position 10 gives 0%. With size 1 the float division is 0/0, which is NaN,
                // and Math.round gives "0%".
                float progressRatio = (1 - (float) progressModel.position / (progressModel.size - 1));
                return Math.round(progressRatio * 100) + "%";
            }
        } else {
            // The formatted time is prefixed with a space. Before any update it is an empty
            // string.
            return timestamp != null ? " " + dateFormat.format(timestamp) : "";
        }
        // This point is reached only while loading with no progress model yet.
        return null;
    }

    @Bindable()
    public String getTimeZoneStr() {
        if (isLoading()) {
            return "Loading ";
        } else {
            // The zone id is filled into the sat_rad_time_zone string. Before the first update it
            // is null.
            return timeZone != null ? getContext().getResources().getString(R.string.sat_rad_time_zone, timeZone) : null;
        }
    }
    //endregion

    //region Overrides
    public SatRadTimeBarViewModel(IStoreProvider storeProvider,
                                  IAbstractView view) {
        super(storeProvider, view);
    }
    //endregion

    //region Logic
    public void update(ProgressModel model) {
        this.progressModel = model;

        if (this.dateFormat == null) {
            // Locale.US keeps month names and the AM/PM marker in English, whatever the device
            // language is.
            this.dateFormat = new SimpleDateFormat("MMM d, yyyy hh:mm a", Locale.US);
            this.dateFormat.setTimeZone(TimeZone.getTimeZone(model.frame.timezone));
            this.timeZone = model.frame.timezone;
        }
        // The zone is reset only when the frame's zone id differs, compared without regard to
        // case. On the first call the block above has just set it, so this check is false.
        if (!this.timeZone.equalsIgnoreCase(model.frame.timezone)) {
            this.dateFormat.setTimeZone(TimeZone.getTimeZone(model.frame.timezone));
            this.timeZone = model.frame.timezone;
        }
        this.timestamp = model.frame.timestamp;
        notifyPropertyChanged(BR.timeStr);
        notifyPropertyChanged(BR.timeZoneStr);
        // setVisible returns early once the bar is visible, so only the first update notifies
        // visibility.
        setVisible(true);
    }
    //endregion
}
