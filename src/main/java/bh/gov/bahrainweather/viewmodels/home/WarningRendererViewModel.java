/*
 * Drives the warning card. The alert it shows is the entry in the data's alert list at the
 * transformer model's data index, and the title, title colour and message text all come from that
 * alert. The theme manager builds the message, using the card's message text view looked up in the
 * holder's item view.
 */
package bh.gov.bahrainweather.viewmodels.home;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.models.weather.AlertModel;

public class WarningRendererViewModel extends RendererViewModel {

    public void readMoreClick() {
    }

    private boolean readMoreVisible = false;

    @Bindable
    public boolean isReadMoreVisible() {

        return readMoreVisible;
    }

    public void setReadMoreVisible(boolean readMoreVisible) {

        this.readMoreVisible = readMoreVisible;
        notifyPropertyChanged(BR.readMoreVisible);
    }

    @Bindable("data")
    public int getTitleColor() {

        if(getAlertData() != null) {

            return getThemeManager().getSeverityColor(getAlertData().severity);
        }

        return 0;
    }

    @Bindable("data")
    public String getTitle() {

        return getAlertData() != null ? getAlertData().name : null;
    }

    @Bindable("data")
    public String getText() {

        return getThemeManager().getAlertMessage(getAlertData(), getMessageTextView());
    }

    protected AlertModel getAlertData() {

        // A negative data index, or missing data, transformer or alert list, yields no alert. The
        // title is then null and the title colour 0.
        if(getData() != null && getTransformerModel() != null && getTransformerModel().dataIndex >= 0 &&
                getData().alerts != null) {

            return getData().alerts.get(getTransformerModel().dataIndex);
        }
        else {

            return null;
        }
    }

    protected TextView getMessageTextView() {

        View view;

        if(getHolder() != null && (view = getHolder().itemView.findViewById(R.id.messageTextView)) != null) {

            return (TextView) view;
        }

        return null;
    }

    public WarningRendererViewModel() {

    }
}
