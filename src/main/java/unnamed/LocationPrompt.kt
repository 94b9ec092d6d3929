/*
 * Decides when to ask for location permission from first-run state and install age. On a first run
 * it posts a delayed prompt on a Handler. On later runs it asks at once, with a permission set
 * chosen by install age. onDestroy drops any prompt still pending.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.os.Handler
import android.text.TextUtils

object LocationPrompt : PermissionStrategy() {

    var handler: Handler? = null

    override fun handlePermissions(context: Context) {
        val instance = AppSettings.getInstance()
        val installTime = instance.installTime
        // Milliseconds since install, checked against the one-day limit below.
        val installedLength = System.currentTimeMillis() - installTime

        val appLaunchStats = AppLaunchStats.getInstance()
        if(appLaunchStats.isFirstRun) {
            // first run: ask after one hour
            handler = Handler()
            handler?.postDelayed(DelayedPromptRunnable(context), 3600000L)
        } else if (installedLength <= 86400000L) {
            // installed within the last day
            requestPermissions(context, pickPermissions(2))
        } else {
            requestPermissions(context, pickPermissions(3))
        }
    }

    /**
     * Only fine location counts as a permission this strategy asks for.
     */
    override fun shouldRequest(s: String): Boolean {
        return TextUtils.equals(s, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onDestroy() {
        // Removes the delayed prompt if it has not run yet; this does nothing when no first-run
        // Handler was created.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Holds the Context until the delayed post runs or onDestroy removes it.
     */
    class DelayedPromptRunnable(private val context: Context) : Runnable {
        override fun run() {
            LocationPrompt.requestPermissions(context, LocationPrompt.pickPermissions(1))
        }
    }

}
