package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Whether panorama (VR) video can play here: the look-around needs the gyroscope, so devices
 * without one get the plain video card instead.
 */
public final class VrSupport {
    private VrSupport() {
    }

    public static boolean isEnabled() {
        Context context = ContextHolder4.getCurrentContext();
        if (context == null) {
            return false;
        }
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensors != null && sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }
}
