package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;

/**
 * Helper to look for location.
 */
public class LocationHelper2 {

    /**
     * Returns the last location given by the GPS provider. Returns null
     * if the location permissions are missing, no location has ever been reported,
     * or the lookup fails.
     */
    @SuppressLint("MissingPermission")
    public static Location findLastKnownLocation(Context context) {
        try {
            ArrayList<String> permissons = new ArrayList<>();
            permissons.add("android.permission.ACCESS_FINE_LOCATION");
            permissons.add("android.permission.ACCESS_COARSE_LOCATION");

            // Both fine and coarse permissions are required, although only the GPS provider is
            // queried.
            if (PermissionChecker3.INSTANCE.hasAllPermissions(permissons, context)) {
                // Gives the cached GPS fix without starting a new lookup.
                return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else {
                return null;
            }
        } catch (Exception e) {
            // lack of permissions or otherwise.
            return null;
        }
    }
}
