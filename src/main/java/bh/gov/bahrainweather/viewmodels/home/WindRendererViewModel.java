/*
 * Drives the wind card. It caches a wind unit from the current observation and exposes its value,
 * unit text and compass direction to bindings. On refresh it resets that cache, runs the parent
 * refresh, sets the compass flag icon and tints the card's images. It then points the arrow at the
 * current wind angle and keeps it swinging around that angle with a repeating animation. Every
 * animated frame goes through setWindDegrees, which notifies the bound view.
 */
package bh.gov.bahrainweather.viewmodels.home;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.WeatherAdapter;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.WindUnitModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.views.IconView;

public class WindRendererViewModel extends RendererViewModel {

    protected WindUnitModel windUnit;

    public WindUnitModel getWindUnit() {

        if(windUnit == null && getCurrentObservation() != null) {

            // The unit is built from both the km/h and the knot readings. refresh clears it so it
            // is rebuilt from the new observation.
            windUnit = getThemeManager().getWindUnit(getCurrentObservation().windKph, getCurrentObservation().windKt);

        }

        return windUnit;
    }

    @Bindable("data")
    public String getWindStr() {

        return getWindUnit() != null ? String.valueOf(getWindUnit().getValue()) : null;
    }

    @Bindable("data")
    public String getWindUnitStr() {

        return getWindUnit() != null ? getWindUnit().getUnitStr() : null;
    }

    @Bindable("data")
    public String getDirection() {

        return getCurrentObservation() != null ? getThemeManager().getWindDirectionStr(getCurrentObservation().windDirection) : null;
    }

    private float mWindDegrees;

    public void setWindDegrees(float windDegrees) {

        mWindDegrees = windDegrees;
        notifyPropertyChanged(BR.windDegrees);
    }

    @Bindable
    public float getWindDegrees() {

        return mWindDegrees;
    }

    private ValueAnimator mAnimator;

    /**
     * Length in ms of one swing from one end to the other.
     */
    private final int ANIM_DUR = 500;
    /**
     * Half the width of the swing for a known direction.
     */
    private final int OFFSET_IN_DEGREES = 5;

    public WindRendererViewModel() {

        mWindDegrees = 0;
    }

    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative one. It only serves as the
     * first value that later readings are compared against.
     */
    private float mLastInitialDegrees = Float.MIN_VALUE;

    @Override
    public void refresh(WeatherModel data, WeatherAdapter.ViewHolder holder, TransformerModel transformerModel) {

        windUnit = null;

        super.refresh(data, holder, transformerModel);

        if(holder != null && holder.itemView != null) {

            View windCompassFlagIconView = holder.itemView.findViewById(R.id.windCompassFlagIconView);

            if(windCompassFlagIconView instanceof IconView) {

                IconView iconView = (IconView) windCompassFlagIconView;

                // The animated vector flag needs API 21. On those devices it and three other
                // images are tinted with the weather text colour; older devices get the plain
                // flag, untinted.
                if (Build.VERSION.SDK_INT >= 21) {

                    iconView.setImageResource(R.drawable.ic_compass_flag_anim_vector);
                    tintImageByColor(iconView, getWeatherTextColor());
                    tintImageByColor(holder.itemView.findViewById(R.id.imageView), getWeatherTextColor());
                    tintImageByColor(holder.itemView.findViewById(R.id.capImageView), getWeatherTextColor());
                    tintImageByColor(holder.itemView.findViewById(R.id.windArrowImageView), getWeatherTextColor());

                } else {

                    iconView.setImageResource(R.drawable.ic_compass_flag);
                }
            }

        }


        float currentWindDegrees = 0;

        // The observation wins over the forecast; with neither, the angle is 0.
        if(getCurrentObservation() != null) {

            currentWindDegrees = getCurrentObservation().windDegrees;
        }
        else if(getForecast() != null) {

            currentWindDegrees = getForecast().windDegrees;
        }

        // When the angle matches the last one, the running animation is left alone instead of
        // being restarted.
        if (currentWindDegrees != mLastInitialDegrees) {

            boolean unknownDirection = currentWindDegrees == Integer.MIN_VALUE;

            mLastInitialDegrees = unknownDirection ? 0 : currentWindDegrees;

            setWindDegrees(mLastInitialDegrees);

            // the Integer.MIN_VALUE sentinel swings the arrow much wider than a known direction
            float swingDegrees = unknownDirection ? -90 : OFFSET_IN_DEGREES;

            // For 90 degrees the arrow swings from 85 to 95. For an unknown direction the angle is
            // stored as 0 and the arrow swings from 90 to -90.
            float start = mLastInitialDegrees - swingDegrees;
            float end = mLastInitialDegrees + swingDegrees;


            if (mAnimator == null) {

                mAnimator = new ValueAnimator();
                mAnimator.setDuration(ANIM_DUR);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        float val = (float) animation.getAnimatedValue();

                        setWindDegrees(val);
                    }
                });
                // The endless swing runs only while the card is on screen: a card scrolled away,
                // recycled or closed stops it, and one shown again starts it anew.
                holder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                        if (!mAnimator.isStarted()) mAnimator.start();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                        mAnimator.cancel();
                    }
                });
            }

            // The old run is stopped before the new range is set, so the swing restarts from the
            // new start angle.
            mAnimator.cancel();
            mAnimator.setFloatValues(start, end);
            // INFINITE with REVERSE makes the arrow swing back and forth until the next change, or
            // until the card leaves the screen.
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mAnimator.start();
        }
    }
}
