package unnamed;

/**
 * Sticky EventBus event: the login cookie is no longer valid; the home screen answers with a
 * login prompt (at most one per second).
 */
public class CookieRefreshEvent {
}
