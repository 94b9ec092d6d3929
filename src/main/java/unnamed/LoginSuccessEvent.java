package unnamed;

/**
 * EventBus event posted when a login (e.g. the one before paying for an album) succeeded; the
 * album and news screens reload what depends on the account.
 */
public class LoginSuccessEvent {
}
