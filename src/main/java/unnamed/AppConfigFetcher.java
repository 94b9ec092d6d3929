package unnamed;

import com.wellatro.news.HipuApplication;

/**
 * Fetches the app config (proxy/open-app-log) again, e.g. after a deep link opened the app, with
 * the application's account listener as callback.
 */
public final class AppConfigFetcher {
    public static final AppConfigFetcher INSTANCE = new AppConfigFetcher();

    public static AppConfigFetcher getInstance() {
        return INSTANCE;
    }

    public void refetch() {
        HipuApplication.getInstance().loadUserInfoAsync();
    }
}
