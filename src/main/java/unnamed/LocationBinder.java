package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Binds the device location to the account on the server (the upload that
 * WifiReporter.reportLocation sends, rate-limited by RefreshControlUtil's BIND_LOCATION_API).
 */
public final class LocationBinder {

    private LocationBinder() {
    }

    /**
     * Uploads the cached location. With locateFirst, or when no location has been cached yet
     * (both coordinates 0), a fresh fix is requested first and uploaded once it arrives.
     */
    public static void bind(boolean locateFirst) {
        boolean noCachedFix = LocationHelper.getCachedLatitude() == 0 && LocationHelper.getCachedLongitude() == 0;
        if (locateFirst || noCachedFix) {
            LocationHelper.requestLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    WifiReporter.reportLocation(null);
                }
            });
        } else {
            WifiReporter.reportLocation(null);
        }
    }
}
