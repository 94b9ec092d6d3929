package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's last known position as one object with listeners, over LocationHelper (which keeps
 * the coordinates of the last locate and one callback). The test page TestLocationFromImageActivity
 * shows these coordinates and listens for new ones.
 */
public class LocationProvider {

    /** Told after LocationHelper has reported a new position. */
    public interface LocationListener {
        void onLocationChanged();
    }

    public static volatile LocationProvider instance;

    public static LocationProvider getInstance() {
        if (instance == null) {
            synchronized (LocationProvider.class) {
                if (instance == null) {
                    instance = new LocationProvider();
                }
            }
        }
        return instance;
    }

    public final List<LocationListener> listeners = new ArrayList<>();
    public boolean registered;

    /** Whether a locate has delivered coordinates yet (both are 0 until then). */
    public boolean hasLocation() {
        return LocationHelper.getCachedLatitude() != 0 || LocationHelper.getCachedLongitude() != 0;
    }

    public double getLatitude() {
        return LocationHelper.getCachedLatitude();
    }

    public double getLongitude() {
        return LocationHelper.getCachedLongitude();
    }

    /**
     * The first listener installs this provider as LocationHelper's callback; every listener is
     * then told of each new position.
     */
    public synchronized void addListener(LocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!registered) {
            registered = true;
            LocationHelper.setCallback(new LocationHelper.LocationCallback() {
                @Override
                public void onLocationReceived(double lat, double lon, String info) {
                }

                @Override
                public void onLocationFinished() {
                    notifyListeners();
                }
            });
        }
    }

    public final void notifyListeners() {
        List<LocationListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (LocationListener listener : copy) {
            listener.onLocationChanged();
        }
    }
}
