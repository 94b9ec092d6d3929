package unnamed;

/**
 * Posted when the floating ads were loaded or changed, so the floating reward view updates.
 */
public class FloatingAdEvent {
}
