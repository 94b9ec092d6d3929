/*
 * Finds the helper fragment by tag, or adds it and runs the transaction at once, then forwards
 * permission requests to it. When the activity is null or finishing there is no fragment, and
 * requests do nothing.
 */
package unnamed

import android.support.v4.app.FragmentActivity

/**
 * Utility to handle multiple android permissions through a retained helper fragment.
 */

class PermissionLauncher(activity: FragmentActivity?) {
    private val TAG = "PermissionLaunchHelper"
    /**
     * Resolved once, when the launcher is constructed.
     */
    private var fragment: PermissionHelperFragmentV4? = findOrAddFragment(activity)

    fun requestPermissions(strings: Array<String>, permissionCallBack: PermissionCallback) {
        fragment?.requestPermissions2(strings, permissionCallBack)
    }

    fun findOrAddFragment(activity: FragmentActivity?): PermissionHelperFragmentV4? {
        if (activity == null || activity.isFinishing) {
            return null
        }
        var findFragmentByTag = activity.supportFragmentManager.findFragmentByTag(TAG)
        if (findFragmentByTag == null) {
            findFragmentByTag = PermissionHelperFragmentV4()
            val supportFragmentManager = activity.supportFragmentManager
            // executePendingTransactions attaches the fragment now, so a request made right after
            // construction has a context to check permissions against.
            supportFragmentManager.beginTransaction().add(findFragmentByTag, TAG).commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }
        // The cast assumes any fragment stored under this tag is a PermissionHelperFragmentV4.
        return findFragmentByTag as PermissionHelperFragmentV4
    }

}
