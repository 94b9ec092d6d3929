package unnamed;

import android.Manifest;

/**
 * Whether the app may use the device location at all. Binding the location to the account
 * (NavibarHomeActivity.bindLocationApi) is skipped while it is disabled, that is while neither
 * the fine nor the coarse location permission is granted.
 */
public final class LocationSwitch {

    private LocationSwitch() {
    }

    public static boolean isDisabled() {
        return !PermissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionHelper.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
