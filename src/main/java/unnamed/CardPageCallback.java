package unnamed;

/**
 * Marks a content page (news article, web page, search result page). PushSplashManager checks for
 * it to decide on which pages a push splash or a session-timeout splash ad may be shown.
 */
public interface CardPageCallback {
}
