/*
 * Drives the tide card and shows the first two tides in the data as a left point and a right
 * point. Each refresh sets a time formatter to the data's zone, then compares the two heights to
 * choose a high-to-low or low-to-high graph type with matching labels. Only after that does it run
 * the parent refresh. Type, visibility and labels are plain bindable fields that their setters
 * notify, while the time and height strings depend on "data".
 */
package bh.gov.bahrainweather.viewmodels.home;

import android.view.View;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.adapters.WeatherAdapter;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.weather.TideModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.views.graphs.TideGraphView;

import java.text.SimpleDateFormat;

public class TideGraphRendererViewModel extends RendererViewModel {

    protected TideModel leftTide, rightTide;

    protected SimpleDateFormat dateFormat;

    public TideModel getLeftTide() {

        return leftTide;
    }

    public TideModel getRightTide() {

        return rightTide;
    }

    protected TideGraphView.TideGraphType type;

    @Bindable
    public TideGraphView.TideGraphType getType() {

        return type;
    }

    public void setType(TideGraphView.TideGraphType tideGraphType) {

        type = tideGraphType;
        notifyPropertyChanged(BR.type);
    }

    protected boolean visible = true;

    @Bindable
    public int getVisibility() {

        // GONE rather than INVISIBLE, so a hidden card takes no layout space.
        return visible ? View.VISIBLE : View.GONE;
    }

    public void setVisible(boolean visible) {

        this.visible = visible;
        notifyPropertyChanged(BR.visibility);
    }

    @Bindable("data")
    public String getLeftTideTimeStr() {

        // Null until refresh has built the formatter, or when that tide is missing.
        return dateFormat != null && leftTide != null ? dateFormat.format(getLeftTide().date) : null;
    }

    @Bindable("data")
    public String getRightTideTimeStr() {

        return dateFormat != null && rightTide != null ? dateFormat.format(getRightTide().date) : null;
    }

    @Bindable("data")
    public String getLeftTideStr() {

        // A height of 1.5 gives "1.5 m".
        return getLeftTide() != null ? Float.valueOf(getLeftTide().height) + " m" : null;
    }

    @Bindable("data")
    public String getRightTideStr() {

        return getRightTide() != null ? Float.valueOf(getRightTide().height) + " m" : null;
    }

    private String leftTideLabel, rightTideLabel;

    @Bindable
    public String getLeftTideLabel() {

        return leftTideLabel;
    }

    public void setLeftTideLabel(String leftTideLabel) {

        this.leftTideLabel = leftTideLabel;
        notifyPropertyChanged(BR.leftTideLabel);
    }

    @Bindable
    public String getRightTideLabel() {

        return rightTideLabel;
    }

    public void setRightTideLabel(String rightTideLabel) {

        this.rightTideLabel = rightTideLabel;
        notifyPropertyChanged(BR.rightTideLabel);
    }

    @Override
    public void refresh(WeatherModel data, WeatherAdapter.ViewHolder holder, TransformerModel transformerModel) {

        if(dateFormat == null) {

            dateFormat = new SimpleDateFormat("h:mm a", ThemeManager.locale);
        }

        // data must not be null. The zone is reset on each refresh so a change of zone is picked
        // up.
        dateFormat.setTimeZone(data.timeZone);

        decideTypeOfGraph(data);

        super.refresh(data, holder, transformerModel);

        notifyPropertyChanged(BR.weatherTextColor);
    }

    protected void decideTypeOfGraph(WeatherModel data) {

        // Only the first two entries count. If either is missing or null, the type and labels
        // keep their previous values.
        leftTide = data.tides.size() > 0 ? data.tides.get(0) : null;
        rightTide = data.tides.size() > 1 ? data.tides.get(1) : null;

        // data.tides must not be null. Heights are compared only when both of the first two tides
        // exist.
        if (leftTide != null && rightTide != null) {

            try {

                // With heights 2.1 and 0.4 the left one is higher, giving HIGH_TO_LOW. Equal
                // heights fall to the else branch and count as LOW_TO_HIGH.
                if (Float.valueOf(leftTide.height) > Float.valueOf(rightTide.height)) {

                    setType(TideGraphView.TideGraphType.HIGH_TO_LOW);
                    setLeftTideLabel("High tide:");
                    setRightTideLabel("Low tide:");

                } else {

                    setType(TideGraphView.TideGraphType.LOW_TO_HIGH);
                    setLeftTideLabel("Low tide:");
                    setRightTideLabel("High tide:");
                }

            } catch (Exception ex) {

                // An exception from reading or comparing the heights is only logged, so the type
                // and labels keep their earlier values.
                ex.printStackTrace();
            }
        }
    }
}
