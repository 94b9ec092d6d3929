package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * The web entry pop-up that the home screen opens on resume: whether it is on, the page it shows,
 * and whether today's showing is still due. Kept in the "web_entry" preferences, so it survives
 * restarts; the pop-up shows at most once a day.
 */
public class WebEntryConfig {
    public static final String STORE = "web_entry";
    public static volatile WebEntryConfig instance;

    public final SharedPreferences prefs;

    public WebEntryConfig() {
        prefs = ContextHolder4.getCurrentContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static WebEntryConfig getInstance() {
        if (instance == null) {
            synchronized (WebEntryConfig.class) {
                if (instance == null) {
                    instance = new WebEntryConfig();
                }
            }
        }
        return instance;
    }

    /** On when the switch is set and there is a page to show. */
    public boolean isEnabled() {
        return prefs.getBoolean("enabled", false) && !TextUtils.isEmpty(getUrl());
    }

    public String getUrl() {
        return prefs.getString("url", "");
    }

    /**
     * True when the pop-up has not been shown today; a true answer takes today's showing, so the
     * next resume on the same day gets false.
     */
    public synchronized boolean shouldShow() {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        if (prefs.getInt("shown_day", -1) == today) {
            return false;
        }
        prefs.edit().putInt("shown_day", today).apply();
        return true;
    }
}
