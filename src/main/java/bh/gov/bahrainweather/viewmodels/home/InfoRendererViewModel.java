package bh.gov.bahrainweather.viewmodels.home;

import android.widget.TextView;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.R;

/**
 * Today's forecast text, with wind and sea lines, in the selected language.
 */
public class InfoRendererViewModel extends RendererViewModel {

    /**
     * Null until the card is bound, since the text direction is set on the card's TextView.
     */
    @Bindable("data")
    public String getText() {

        TextView messageTextView = getHolder() != null ? getHolder().itemView.findViewById(R.id.messageTextView) : null;

        return getThemeManager().getDayInfo(getForecast(), messageTextView);
    }
}
