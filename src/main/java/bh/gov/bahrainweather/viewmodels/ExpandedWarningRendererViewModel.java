/*
 * Backs one row of the warnings list. updateData swaps in the alert and the row's view, and
 * notifyChange makes the binding re-read every property. The base class gets the alert through
 * getAlertData and the message field through getMessageTextView. Both return null before the first
 * updateData.
 */
package bh.gov.bahrainweather.viewmodels;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.Lang;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * One row of the warnings list: the alert card's title, colour and message, plus the expiry time
 * in the weather's time zone, e.g. "Expires: Mar 5, 3:45 PM".
 */
public class ExpandedWarningRendererViewModel extends WarningRendererViewModel {
    private AlertModel alert;
    private View itemView;
    /**
     * The locale is read once, when the row model is built. The time zone is applied in the
     * constructor.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, h:mm a", ThemeManager.locale);

    public ExpandedWarningRendererViewModel(TimeZone timeZone) {
        dateFormat.setTimeZone(timeZone);
    }

    public void updateData(AlertModel alert, View itemView) {
        this.alert = alert;
        this.itemView = itemView;
        notifyChange();
    }

    @Override
    public Context getContext() {
        return itemView != null ? itemView.getContext() : null;
    }

    @Override
    protected AlertModel getAlertData() {
        return alert;
    }

    @Override
    protected TextView getMessageTextView() {
        return itemView != null ? itemView.findViewById(R.id.messageTextView) : null;
    }

    /**
     * Null for an alert without an expiry.
     */
    @Bindable
    public String getTimeStr() {
        if (alert == null || alert.expires == null) {
            return null;
        }

        // The Arabic or English title is chosen by the app language. The formatted date is
        // appended straight after it.
        int title = ThemeManager.lang == Lang.AR ? R.string.alert_expires_title_ar : R.string.alert_expires_title;
        // This is reached only once updateData has given an alert, which happens in the same call
        // that sets the row view that supplies the context.
        return getContext().getString(title) + dateFormat.format(alert.expires);
    }
}
