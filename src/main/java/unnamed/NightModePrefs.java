/*
 * Singleton over the app_pref preferences that caches the night mode flag, stored under
 * cur_night_mode. getInstance loads it once, and setNightMode writes memory and storage together.
 * apply rereads storage and copies the flag to the application object.
 */
package unnamed;

import android.content.res.Configuration;

public class NightModePrefs extends SharedPrefsStore {

    public static NightModePrefs instance;

    public boolean nightMode;

    public NightModePrefs() {
        super("app_pref", NightModeHelper.getAppContext());
    }


    public static NightModePrefs getInstance() {
        if (instance == null) {
            synchronized (NightModePrefs.class) {
                // The inner null check stops two racing threads from each building an instance.
                if (instance == null) {
                    instance = new NightModePrefs();
                    instance.nightMode = instance.readNightMode();
                }
            }
        }
        return instance;
    }

    public boolean isNightMode() {
        return nightMode;
    }


    /**
     * Rereads the stored flag into nightMode and hands it to the application, so a screen that
     * opens outside the normal start (the audio test screen) draws in the stored mode.
     */
    public void apply() {
        nightMode = readNightMode();
        com.wellatro.news.HipuApplication.getInstance().nightMode = nightMode;
    }

    public final boolean readNightMode() {
        return getBoolean("cur_night_mode", false);
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        setBoolean("cur_night_mode", nightMode);

        // Example: a night-mode configuration masks to UI_MODE_NIGHT_YES, 32, so a 1 or 0 is
        // stored under the key "32"; a day configuration gives key "16".
        int configurationMode = NightModeHelper.getAppContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        setInt(String.valueOf(configurationMode), nightMode ? 1 : 0);

    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public void remove2(String key) {
        remove(key);
    }

}
