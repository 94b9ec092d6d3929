package unnamed;

/**
 * Posted when the feed is ready for the deferred (extended) permission request, which the home
 * screen then makes on the recommended channel.
 */
public class DelayedPermissionEvent {
}
