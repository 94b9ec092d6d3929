package unnamed;

/**
 * EventBus event asking the home screen to run its login flow (e.g. after the guest account was
 * created).
 */
public class AutoLoginEvent {
}
