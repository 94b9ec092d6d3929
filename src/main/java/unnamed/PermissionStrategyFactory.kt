/*
 * Chooses the permission strategy from GlobalConfig.strategyType. A value of 1 gives
 * InitializerHolder.INSTANCE, 3 or higher gives ExtendedPermissionStrategy, and any other value
 * gives LocationPrompt. On a first run, it also records the launch time.
 */
package unnamed

object PermissionStrategyFactory {
    fun currentStrategy(): PermissionStrategy {
        return if (GlobalConfig.getInstance().strategyType == 1) {
            InitializerHolder.INSTANCE
        } else {
            if (GlobalConfig.getInstance().strategyType == 2) LocationPrompt
            else {
                if (GlobalConfig.getInstance().strategyType >= 3) ExtendedPermissionStrategy else LocationPrompt
            }
        }
    }

    fun saveLaunchTime() {
        if (AppLaunchStats.getInstance().isFirstRun) {
            val settings = GlobalConfig.getInstance()
            settings.setLaunchTime(System.currentTimeMillis())
        }
    }
}
