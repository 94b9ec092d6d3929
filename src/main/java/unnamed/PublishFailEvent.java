package unnamed;

/**
 * Publishing a short video failed.
 */
public class PublishFailEvent extends PublishEvent {
}
