package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Takes the location fix that the launcher preloads and passes it, with its address, to the
 * location callback that waits for it (LocationHelper.notifyLocation). LocationHelper has already
 * cached and stored the fix when this runs.
 */
public class LocationRecorder implements AMapLocationListener {

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        LocationHelper.notifyLocation(location.getLatitude(), location.getLongitude(), location.getAddress());
    }
}
