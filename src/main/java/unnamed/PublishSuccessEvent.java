package unnamed;

/**
 * A short video was published.
 */
public class PublishSuccessEvent extends PublishEvent {
}
