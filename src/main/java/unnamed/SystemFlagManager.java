package unnamed;

import android.content.SharedPreferences;

/**
 * The stored system setting flag (preferences "system_flag", key "flag"); -1 means unset, and the
 * application sets it to 1 at the first start (HipuApplication.ensureDefaultSetting).
 */
public final class SystemFlagManager {
    private static final SystemFlagManager INSTANCE = new SystemFlagManager();

    private SystemFlagManager() {
    }

    public static SystemFlagManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ContextHolder4.getPreferences("system_flag");
    }

    public int getFlag() {
        return prefs().getInt("flag", -1);
    }

    public void setFlag(int flag) {
        prefs().edit().putInt("flag", flag).apply();
    }
}
