package unnamed;

import android.content.Context;

/**
 * Settings of opening local-news cards in the local app (LocalDocRouter): how many cards may be
 * sent there before the app stops diverting. No value for it exists in the tree; it is kept in the
 * preferences file "local_doc" (key "max_click_times"), and the plainest default, 3 diversions, is
 * used until one is stored.
 */
public class LocalDocSettings {
    public static final int DEFAULT_MAX_CLICK_TIMES = 3;
    private static volatile LocalDocSettings instance;

    public static LocalDocSettings getInstance() {
        if (instance == null) {
            synchronized (LocalDocSettings.class) {
                if (instance == null) {
                    instance = new LocalDocSettings();
                }
            }
        }
        return instance;
    }

    public int getMaxClickTimes() {
        return ContextHolder4.getContext().getSharedPreferences("local_doc", Context.MODE_PRIVATE)
                .getInt("max_click_times", DEFAULT_MAX_CLICK_TIMES);
    }
}
