package unnamed;

/**
 * EventBus event posted when the user leaves the app from the home screen.
 */
public class AppQuitEvent {
}
