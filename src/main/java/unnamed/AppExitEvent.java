package unnamed;

/**
 * EventBus event posted when the app is being left; restart tells whether it is only restarting
 * (e.g. after a settings change) rather than quitting.
 */
public class AppExitEvent {
    public final boolean restart;

    public AppExitEvent(boolean restart) {
        this.restart = restart;
    }
}
