/*
 * Base class for permission-request strategies. cycleConfigState moves a stage number stored in
 * GlobalConfig forward. pickPermissions turns stages 1 to 3 into a list of permissions not yet
 * granted and keeps that list in permissions. containsPermission and clearPermissions read that
 * stored list, so until pickPermissions runs they see null. Subclasses supply handlePermissions
 * and may override the request, filter and cleanup hooks.
 */
package unnamed

import android.Manifest
import android.content.Context

abstract class PermissionStrategy {
    var permissions: Array<String>? = null
        private set
    open fun shouldRequest(str: String) = true
    abstract fun handlePermissions(context: Context)
    open fun requestPermissions(context: Context, permissions: Array<String>?) {
        LogUtils3.debug(TAG, "requestPermission")
    }
    open fun onDestroy() {}

    /**
     * The stage moves 0 to 1, 1 to 2, and 2 to 3. From 3, or any other value, it becomes -1, and
     * it stays -1 on later calls. The method returns the value read back from GlobalConfig.
     */
    open fun cycleConfigState(): Int {
        val appSettings = GlobalConfig.getInstance()
        val i = when (GlobalConfig.getInstance().cycleState) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> -1
        }
        appSettings.cycleState = i
        return GlobalConfig.getInstance().cycleState
    }
    
    /**
     * Each list builder adds only permissions that are not yet granted, so an empty array means
     * there is nothing to ask for.
     */
    fun getBasePermissions(): Array<String> {
        val permissions = ArrayList<String>()
        if (!PermissionHelper.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        return permissions.toTypedArray()
    }
    
    fun getPhonePermissions(): Array<String> {
        val permissions = ArrayList<String>()
        if (!PermissionHelper.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        // Location is checked but never added to the request
        PermissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        return permissions.toTypedArray()
    }

    fun getAllPermissions(): Array<String> {
        val permissions = ArrayList<String>()
        if (!PermissionHelper.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        // Location is checked but never added to the request
        PermissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        // For example, if phone state is granted but storage is not, the result is just
        // WRITE_EXTERNAL_STORAGE.
        if (!PermissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions.toTypedArray()
    }
    
    open fun pickPermissions(i: Int): Array<String>? {
        // A stage outside 1 to 3, such as -1, stores null and returns it.
        permissions = when (i) {
            1 -> getBasePermissions()
            2 -> getPhonePermissions()
            3 -> getAllPermissions()
            else -> null
        }
        return permissions
    }

    open fun clearPermissions() {
        // This passes the list from the last pickPermissions call, or null if there was none.
        PermissionHelper.reportPermissions(permissions)
    }

    /** Whether the permission is granted to the app. */
    fun hasPermission(permission: String) = PermissionHelper.isPermissionGranted(permission)

    /** Whether the permissions this strategy last picked (pickPermissions) include the given one. */
    fun containsPermission(permission: String) = permissions?.contains(permission) == true

    companion object {
        private val TAG = "PermissionStrategy"
    }
}
