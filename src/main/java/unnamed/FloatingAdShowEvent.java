package unnamed;

/**
 * Posted when a floating ad was shown on screen.
 */
public class FloatingAdShowEvent {
}
