package unnamed;

/**
 * Posted when a bottom tab shows its red dot (badge) for today.
 */
public class RedDotEvent {
}
