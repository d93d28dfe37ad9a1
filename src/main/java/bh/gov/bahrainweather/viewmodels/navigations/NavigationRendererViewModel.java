/*
 * View model for one row of the navigation list. updateData binds a NavigationModel, copies its
 * badge count, shows the separator only for rows without a model, and then notifies "model", so
 * the title, icon, highlight color and content visibility are recomputed. Changes to the count
 * notify "count", which drives the badge text and its visibility. Colors, the icon view and the
 * context all come from the itemView given to the constructor.
 */
package bh.gov.bahrainweather.viewmodels.navigations;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.viewmodels.AbstractViewModel;

public class NavigationRendererViewModel extends AbstractViewModel {
    //region Fields
    private View itemView = null;
    private NavigationModel model = null;
    /**
     * The badge is hidden while this is 0.
     */
    private int count = 0;

    @Override
    public Context getContext() {
        return itemView != null ? itemView.getContext() : null;
    }


    @Bindable
    public NavigationModel getModel() {
        return model;
    }

    public boolean isSelected() {
        return model != null && model.isSelected();
    }


    @Bindable("model")
    public int getHighlightColor() {
        // A selected row gets the selected color resource, and a row without a model counts as
        // unselected.
        return getColor(isSelected() ? R.color.navigation_item_selected_color :
                R.color.navigation_item_unselected_color);
    }

    protected int getColor(int resColor) {
        // The color is resolved through the row view's resources, so itemView must not be null
        // here.
        return itemView.getResources().getColor(resColor);
    }

    @Bindable("count")
    public int getBadgeVisible() {
        // For example, a count of 3 gives VISIBLE and a count of 0 gives GONE.
        return getCount() > 0 ? View.VISIBLE : View.GONE;
    }

    //endregion

    //region Overrides
    public NavigationRendererViewModel(IStoreProvider storeProvider, View itemView) {
        // No view is passed to the base class. The context comes from itemView through the
        // getContext override.
        super(storeProvider, null);
        this.itemView = itemView;
    }


    @Bindable("count")
    public CharSequence getCountString() {
        return String.valueOf(getCount());
    }


    @Bindable
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(BR.count);
    }

    @Bindable("model")
    public String getTitle() {
        if (getModel() != null) {

            return getModel().getTitle();
        }

        // A row without a model shows an empty title.
        return "";
    }

    @Bindable("model")
    public Drawable getIcon() {
        // The model's icon resource is loaded on every call, so a recycled row shows its new
        // item's icon. Without a model the drawable already on the ImageView is returned.
        ImageView imageView = itemView.findViewById(R.id.iconImageView);
        Drawable drawable = imageView.getDrawable();
        // SRC_ATOP paints the icon's opaque pixels in the highlight color, so the icon tint
        // matches the selected or unselected state.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getHighlightColor(),
                PorterDuff.Mode.SRC_ATOP);

        if (getModel() != null) {
            if (getContext() != null) {
                drawable = ContextCompat.getDrawable(getContext(), getModel().getIcon());
            }

            if (drawable != null) {
                // mutate lets the color filter apply to this drawable alone, not to other
                // drawables that share its state.
                drawable.mutate();
                drawable.setColorFilter(colorFilter);
            }
        }
        return drawable;
    }

    @Bindable("model")
    public int getContentVisible() {
        // Rows without a model hide their content.
        return getModel() != null ? View.VISIBLE : View.GONE;
    }
    //endregion

    //region Logic

    public void updateData(NavigationModel model) {
        this.model = model;
        // A badgeCount below 0 leaves count unchanged, so a reused row keeps the count it had
        // before.
        if (model != null && model.badgeCount > -1) {
            setCount(model.badgeCount);
        }
        View view = itemView.findViewById(R.id.navigationItemRendererHorizontalSeparator);
        if (view != null) {
            // The separator shows only on rows without a model. INVISIBLE keeps its space in the
            // layout.
            if (getModel() == null) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
        // "model" is notified last, after the count and the separator have been updated.
        notifyPropertyChanged(BR.model);
    }
    //endregion
}
