package unnamed;

import android.content.SharedPreferences;

/**
 * Stored settings of the start-up permission requests (preferences "global_config"): which
 * permission strategy runs (strategyType, see PermissionStrategyFactory), the step of the
 * request cycle (cycleState) and the time of the first launch.
 */
public final class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ContextHolder4.getPreferences("global_config");
    }

    public int getStrategyType() {
        return prefs().getInt("strategy_type", 0);
    }

    public int getCycleState() {
        return prefs().getInt("cycle_state", 0);
    }

    public void setCycleState(int state) {
        prefs().edit().putInt("cycle_state", state).apply();
    }

    public void setLaunchTime(long time) {
        prefs().edit().putLong("launch_time", time).apply();
    }
}
