/*
 * Reports whether a runtime permission is granted. Below API 23 it always returns true, since
 * permissions there are granted at install time.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object PermissionChecker2 {
    fun checkPermission(str: String?, context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and later str must be non-null, or the !! throws.
            if (PackageManager.PERMISSION_GRANTED != context.checkSelfPermission(str!!)) {
                return false;
            }
        }
        return true;
    }
}
