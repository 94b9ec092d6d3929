package unnamed

import android.content.Context

/**
 * Permission strategy of type 3 and up: asks for the extended set (phone state and storage) at
 * once, but only when the home screen runs it, after the recommended feed is showing (on the
 * DelayedPermissionEvent) rather than at start-up.
 */
object ExtendedPermissionStrategy : PermissionStrategy() {

    override fun handlePermissions(context: Context) {
        pickPermissions(3)?.let { requestPermissions(context, it) }
    }
}
