/*
 * Process-wide holder of two app state values, the chosen main page and an end flag, stored
 * through the base class's put and get methods under the name app_state_pref.
 */
package unnamed;

public class AppStatePrefs extends UrlRequest {
    private static final String KEY_APP_STATE_PREFS = "app_state_pref";
    private static final String KEY_APP_MAIN_PAGE_STATE = "key_app_main_page";
    private static final String KEY_APP_END_STATE = "key_app_end_state";
    public volatile static AppStatePrefs instance = null;

    public AppStatePrefs() {
        super(KEY_APP_STATE_PREFS);
    }

    /**
     * Double-checked locking: the volatile field makes an instance built inside the lock visible
     * to threads that never enter it.
     */
    public static AppStatePrefs getInstance() {
        if (instance == null) {
            synchronized (AppStatePrefs.class) {
                if (instance == null) {
                    instance = new AppStatePrefs();
                }
            }
        }
        return instance;
    }

    public void setEndState(boolean isEnd) {
        putBoolean(KEY_APP_END_STATE, isEnd);
    }

    public boolean isMainPage(String page) {
        // An unset page is read as the empty string before the comparison.
        String value = getString(KEY_APP_MAIN_PAGE_STATE, "");
        return TextUtil.isEqual(page, value);
    }

    public void setMainPage(String page) {
        putString(KEY_APP_MAIN_PAGE_STATE, page);
    }

    public boolean isEndState() {
        return getBoolean(KEY_APP_END_STATE, false);
    }

}
