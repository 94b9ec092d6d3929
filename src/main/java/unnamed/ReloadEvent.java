package unnamed;

/**
 * Posted when the robot page reloads its web content, so that its bottom tab can play the
 * refresh animation.
 */
public class ReloadEvent {
}
