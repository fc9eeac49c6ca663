/*
 * Gyroscope input for the GLES2 visuals: the angular speeds of the gyroscope are summed over time
 * into the device rotation about x, y and z (radians), which the GL thread reads each frame.
 */
package lanrito.trance.vj.musicvisualizer.utilities;

import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorHandlerGL2 implements SensorEventListener {

    private static final float NS2S = 1.0f / 1000000000.0f;
    private final SensorManager sensorManager;
    private final Sensor gyroscope;
    private final float[] fusedOrientation = new float[3];
    private long lastTimestamp;
    private boolean hasData;
    private boolean registered;

    public SensorHandlerGL2(PackageManager packageManager, SensorManager sensorManager) {
        this.sensorManager = sensorManager;
        if (sensorManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
            gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        } else {
            gyroscope = null;
        }
    }

    public void registerSensorListeners() {
        if (gyroscope != null && !registered) {
            lastTimestamp = 0;
            registered = sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unRegisterSensorListeners() {
        if (registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
    }

    public void destroyThis() {
        unRegisterSensorListeners();
        synchronized (fusedOrientation) {
            fusedOrientation[0] = 0;
            fusedOrientation[1] = 0;
            fusedOrientation[2] = 0;
            hasData = false;
        }
    }

    /**
     * A copy of the rotation about x, y and z in radians, or null before the first event.
     */
    public float[] getOrientation() {
        synchronized (fusedOrientation) {
            return hasData ? fusedOrientation.clone() : null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        synchronized (fusedOrientation) {
            if (lastTimestamp != 0) {
                float dt = (event.timestamp - lastTimestamp) * NS2S;
                for (int i = 0; i < 3; i++) {
                    fusedOrientation[i] += event.values[i] * dt;
                }
                hasData = true;
            }
            lastTimestamp = event.timestamp;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
