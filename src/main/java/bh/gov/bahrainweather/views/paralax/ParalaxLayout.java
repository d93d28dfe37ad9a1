/*
 * Stacks ParalaxView layers, keyed by name in paralaxes, and moves them as the device tilts. init
 * adds the "normal" layer and, when a gravity sensor exists, registers for it. Each reading is
 * smoothed and turned into two tilt angles in degrees. The change since the previous reading is
 * passed to every layer along with the layout's measured size. onRemove unregisters the sensor and
 * drops the views, after which readings are ignored.
 */
package bh.gov.bahrainweather.views.paralax;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bh.gov.bahrainweather.R;

import java.util.HashMap;

public class ParalaxLayout extends FrameLayout implements SensorEventListener, ParalaxView.OnParalaxReadyListener {
    /**
     * Each step keeps 0.8 of the old value and adds 0.2 of the reading. Starting from 0, a steady
     * 9.8 reads 1.96, then 3.53, and approaches 9.8 over later events.
     */
    private static final double GRAVITY_FILTER = 0.8;
    private double dgX;
    private double dgY;

    public void setImagePath(String imagePath) {
        if (paralaxes != null && paralaxes.containsKey("normal")) {
            ParalaxView view = paralaxes.get("normal");
            view.setImagePath(imagePath);
        }
    }

    public void setImageBlurPath(String imagePath) {
        // The "blur" key exists only where a subclass adds it, such as HomeParalaxLayout;
        // otherwise this does nothing.
        if (paralaxes != null && paralaxes.containsKey("blur")) {
            ParalaxView view = paralaxes.get("blur");
            view.setImagePath(imagePath);
        }
    }

    /**
     * Subclasses also add to it, and HomeParalaxLayout compares its size with the ready count.
     */
    protected HashMap<String, ParalaxView> paralaxes;

    private SensorManager sensorManager;
    private Sensor gravitySensor;
    private double[] gravityVector;
    private double[] lastGravity;

    public ParalaxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParalaxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setBackgroundResource(R.drawable.paralax_default_background);

        paralaxes = new HashMap<>();

        ParalaxView paralaxView = new ParalaxView(getContext());
        paralaxView.setReadyListener(this);
        paralaxView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        addView(paralaxView);

        paralaxes.put("normal", paralaxView);

        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);

        // Without a gravity sensor, gravityVector stays null and onSensorChanged returns at once.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null) {
            gravityVector = new double[3];
            lastGravity = new double[2];
            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public void onRemove() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }

        // Only the normal layer is torn down here; HomeParalaxLayout tears down its blur layer
        // itself.
        ParalaxView paralaxView = paralaxes.get("normal");
        if (paralaxView != null) {
            paralaxView.onRemove();
        }

        gravityVector = null;
        this.gravitySensor = null;
        this.lastGravity = null;

        removeAllViews();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Null when no gravity sensor was found, and after onRemove.
        if (gravityVector == null)
            return;

        // low-pass filter on the gravity readings

        gravityVector[0] = GRAVITY_FILTER * gravityVector[0] + (1 - GRAVITY_FILTER) * event.values[0];
        gravityVector[1] = GRAVITY_FILTER * gravityVector[1] + (1 - GRAVITY_FILTER) * event.values[1];
        gravityVector[2] = GRAVITY_FILTER * gravityVector[2] + (1 - GRAVITY_FILTER) * event.values[2];

        double gX = gravityVector[0];
        double gY = gravityVector[1];
        double gZ = gravityVector[2];

        //calculate angles
        double angleX = 180 * (Math.atan2(gX, gZ)) / Math.PI;
        double angleY = 180 * (Math.atan2(gY, Math.sqrt(gX * gX + gZ * gZ))) / Math.PI;

        //normalize to unit length
        double length = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (length != 0) {
            gX /= length;
            gY /= length;
            gZ /= length;
        }

        // atan2 is unchanged by a shared positive scale, so with gZ nonzero these give the same
        // angles as above. The unit-length gY is what the 0.99 check below needs.
        if (gZ != 0) {
            angleX = 180 * (Math.atan2(gX, gZ)) / Math.PI;
            angleY = Math.sqrt(gX * gX + gZ * gZ);
        }
        if (angleY != 0) {
            angleY = 180 * (Math.atan2(gY, angleY)) / Math.PI;
        }

        dgX = angleX - lastGravity[0];
        dgY = angleY - lastGravity[1];

        // A unit gY above 0.99 means gravity lies almost along the Y axis. There gX and gZ are
        // both near zero and angleX swings widely, so the X change is dropped.
        if (gY > 0.99) {
            dgX = 0;
        }
        //discard jumps beyond 180 degrees
        if (dgX > 180) {
            dgX = 0;
        }
        if (dgX < -180) {
            dgX = 0;
        }
        if (dgY > 180) {
            dgY = 0;
        }
        if (dgY < -180) {
            dgY = 0;
        }

        // isPortrait always returns true here, so the swap runs only in a subclass that overrides
        // it.
        if (!isPortrait()) {
            double tempDgY = dgY;
            dgY = dgX;
            dgX = tempDgY;
        }

        // Stored after the changes are computed, so the next event measures change from this one.
        lastGravity[0] = angleX;
        lastGravity[1] = angleY;

        for (ParalaxView view : paralaxes.values()) {
            view.updateSensorData(dgX, dgY, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onParalaxReady(ParalaxView paralaxView) {
        // The base layout shows each layer as soon as it reports ready; HomeParalaxLayout
        // overrides this.
        paralaxView.show(true);
    }

    protected boolean isPortrait() {
        return true;

    }
}
