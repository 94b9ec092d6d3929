/*
 * Checks runtime permissions. Below Android M, every permission counts as granted.
 */
package unnamed

import android.content.Context
import android.os.Build
import java.util.ArrayList

object PermissionChecker3 {
    fun hasPermission(str: String?, context: Context): Boolean {
        // 0 is PackageManager.PERMISSION_GRANTED. On M and above, a null name throws at the !!.
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(str!!) != 0)
    }

    fun hasAllPermissions(permissions: ArrayList<String>?, context: Context): Boolean {
        // A null or empty list counts as all granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (permission in permissions) {
                if (!hasPermission(permission, context)) {
                    return false
                }
            }
        }
        return true
    }
}
