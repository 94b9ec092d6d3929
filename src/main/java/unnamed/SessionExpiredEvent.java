package unnamed;

/**
 * Sticky EventBus event that SessionManager posts (once, until it is removed) when the login
 * session has expired and could not be renewed, so that a screen can ask the user to log in again.
 */
public class SessionExpiredEvent {
}
