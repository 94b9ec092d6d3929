package unnamed;

/**
 * EventBus event: the app came back from the background; the home screen on top then shows its
 * foreground tip.
 */
public class BackgroundEvent {
}
