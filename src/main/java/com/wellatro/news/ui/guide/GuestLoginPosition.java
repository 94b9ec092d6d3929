package com.wellatro.news.ui.guide;

/**
 * Where a guest account was created from. getPosition is the value sent with the guest login
 * request and reported as the app's entry, so the server can tell the entry points apart.
 */
public enum GuestLoginPosition {
    APPLICATION("application"),
    USEGUIDE("useguide"),
    DEEPLINK("deeplink"),
    COOKIE_POSITION("cookie"),
    NEWS_ACTIVITY("news_activity"),
    SEARCH_ACTIVITY("search_activity"),
    EXPORT_WEB_VIEW_ACTIVITY("export_web_view_activity"),
    OPPO_PUSH("oppo_push"),
    YD_APP_PROVIDER("app_provider"),
    YD_SURPRISE("surprise");

    public final String position;

    GuestLoginPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
