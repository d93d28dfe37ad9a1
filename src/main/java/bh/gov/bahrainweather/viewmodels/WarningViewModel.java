/*
 * Drives the warning banner on a weather card. setData picks the unexpired alert with the highest
 * severity, counts the valid alerts, and shows or hides the banner. For Bahrain data in Arabic it
 * also lays the banner out right to left, and then it hands the data to the base class. The
 * getters that depend on "data" read those cached results to build the colour, caption and text. A
 * click broadcasts navigation to WarningsFragment carrying the weather model and the caption.
 */
package bh.gov.bahrainweather.viewmodels;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.databinding.Bindable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.WeatherAdapter;
import bh.gov.bahrainweather.enums.Lang;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.utils.BahrainWeatherTranslator;
import bh.gov.bahrainweather.views.activities.AbstractNavigationBroadcastReceiver;
import bh.gov.bahrainweather.views.fragments.WarningsFragment;

import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

public class WarningViewModel extends AbstractViewModel {
    /**
     * Set only in setData from the translator's valid-alert count.
     */
    private int alertsCount = 0;

    @Bindable(value = {"data"})
    public int getBackgroundColor() {
        // With no alert the banner background is transparent.
        if (getAlertWithMaxSeverity() != null)
            return getThemeManager().getSeverityColor(getAlertWithMaxSeverity().severity);
        else return Color.TRANSPARENT;
    }

    private boolean visible;

    @Bindable
    public int getVisibility() {
        // GONE also removes the banner's space from the layout, not only its drawing.
        return visible ? View.VISIBLE : View.GONE;
    }

    public void setVisible(boolean value) {
        visible = value;
        this.notifyPropertyChanged(BR.visibility);
    }

    private Drawable icon;

    @Bindable(value = {"data"})
    public Drawable getIcon() {
        // Loaded on first use and then reused for every later bind.
        if (icon == null)
            icon = getContext().getResources().getDrawable(R.drawable.ic_warning);
        return icon;
    }

    @Bindable(value = {"data"})
    public String getCaption() {
        AlertModel alertWithMaxSeverity = getAlertWithMaxSeverity();
        if (alertWithMaxSeverity != null) {

            // Assumes data is bound whenever an alert is cached, since getData() is read without a
            // null check.
            boolean isBahrain = getData().serviceType == WeatherServiceType.BAHRAIN;
            // The caption is the severity caption followed by ": ", for example a caption "X"
            // becomes "X: ".
            String caption = getThemeManager().getSeverityCaption(alertWithMaxSeverity.severity, isBahrain) + ": ";
            if (isBahrain) {

                TextView textView = (TextView) getChildViewByID(R.id.warningViewCaption);

                // Bahrain captions are adjusted for text direction against the caption TextView,
                // which is null when the bound view is not a View.
                caption = getThemeManager().updateTextViewDirection(caption, textView);
            }

            return caption;
        }
        return null;
    }

    @Bindable(value = {"data"})
    public String getText() {
        int count = getAlertsCount();
        AlertModel alertWithMaxSeverity = getAlertWithMaxSeverity();

        String text = null;

        boolean isBahrain = getData() != null && getData().serviceType == WeatherServiceType.BAHRAIN;

        // The count decides the text: with 3 valid alerts the multiple-warnings string is
        // formatted with 3. With one alert, the most severe alert's own message is shown. With
        // none, the text stays null.
        if (count > 1) {

            // The Arabic resource is used only when the data is Bahrain data and the app language
            // is Arabic.
            int stringResource = isBahrain && ThemeManager.lang == Lang.AR ? R.string.alert_multiple_warnings_text_ar : R.string.alert_multiple_warnings_text;

            text = getContext().getString(stringResource, count);
        } else if (alertWithMaxSeverity != null) {

            // For Bahrain data in Arabic the Arabic message is shown; otherwise the default
            // message is shown.
            text = isBahrain && ThemeManager.lang == Lang.AR ? alertWithMaxSeverity.messageAr : alertWithMaxSeverity.message;
        }

        if (isBahrain) {
            TextView textView = (TextView) getChildViewByID(R.id.warningViewText);
            text = getThemeManager().updateTextViewDirection(text, textView);
        }

        return text;
    }

    public void onClick(View view) {
        if (getContext() != null) {
            Intent navigationIntent = AbstractNavigationBroadcastReceiver.createIntent();
            NavigationModel navigationModel = new NavigationModel(WarningsFragment.class);

            Bundle navigationBundle = new Bundle();
            // The whole weather model travels to WarningsFragment as a Parceler wrapper.
            navigationBundle.putParcelable("weather_model_parcelable_key", Parcels.wrap(getData()));
            // The caption is rebuilt at click time from the cached alert.
            navigationBundle.putString("caption", getCaption());

            navigationIntent.putExtra("NAVIGATION_MODEL_ARGUMENTS_BUNDLE_KEY", navigationBundle);

            navigationIntent.putExtra("NAVIGATION_MODEL_PARCELABLE_KEY", Parcels.wrap(navigationModel));

            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(navigationIntent);
        }
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    public WarningViewModel(IStoreProvider storeProvider, IAbstractView view) {
        super(storeProvider, view);
    }

    protected int getAlertsCount() {
        return alertsCount;
    }

    @Override
    public void setData(WeatherModel data) {
        // data must be non-null; a null or empty alert list hides the banner.
        if (data.alerts != null && data.alerts.size() > 0) {
            Date now = new Date();
            alertWithMaxSeverity = findAlertWithMaxSeverity(data.alerts, now);
            // The banner is shown only when the translator finds at least one valid alert at this
            // moment.
            alertsCount = (BahrainWeatherTranslator.getValidAlertsCount(data.alerts, now));
            if (alertsCount > 0)
                show();
            else hide();
        } else {
            hide();
        }

        // Only Bahrain data in Arabic forces right-to-left; other data inherits the parent's
        // direction.
        int direction = data.serviceType == WeatherServiceType.BAHRAIN && ThemeManager.lang == Lang.AR ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_INHERIT;

        View parent = getChildViewByID(R.id.warningViewRoot);

        if (parent != null) {

            ViewCompat.setLayoutDirection(parent, direction);
        }

        // The alert fields are set before the base class receives the data, so getters depending
        // on "data" read the new alert and count.
        super.setData(data);
    }

    @Override
    public void refresh(WeatherModel data, WeatherAdapter.ViewHolder holder, TransformerModel model) {
        super.refresh(data, holder, model);
    }

    private AlertModel alertWithMaxSeverity;

    public AlertModel getAlertWithMaxSeverity() {
        return alertWithMaxSeverity;
    }

    /**
     * Skips alerts whose expiry is before now; an alert with no expiry never expires. It keeps the
     * first alert of the highest severity ordinal, because a tie fails the <= max test. For
     * ordinals 1, 3, 3, 2 it returns the first alert with ordinal 3.
     */
    private AlertModel findAlertWithMaxSeverity(List<AlertModel> alerts, Date now) {
        AlertModel result = null;
        if (alerts != null) {
            // Starting at Integer.MIN_VALUE lets the first unexpired alert win, whatever its
            // ordinal.
            int max = Integer.MIN_VALUE;
            for (AlertModel alert : alerts) {
                if ((alert.expires != null && alert.expires.before(now)) || alert.severity.ordinal() <= max) continue;
                max = alert.severity.ordinal();
                result = alert;
            }
        }

        return result;
    }

    private View getChildViewByID(int id) {
        // The view is held as an IAbstractView; only when it is an Android View can its children
        // be looked up, and otherwise null is returned.
        if (view instanceof View) {
            return ((View) view).findViewById(id);
        }

        return null;
    }
}
