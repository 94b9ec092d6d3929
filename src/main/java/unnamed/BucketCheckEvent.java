package unnamed;

/**
 * Sticky EventBus event: the experiment bucket was checked again, so the home screen restarts
 * its data retry chain.
 */
public class BucketCheckEvent {
}
