package unnamed;

/**
 * Outcome of publishing a short video, posted on the EventBus: PublishSuccessEvent or
 * PublishFailEvent.
 */
public abstract class PublishEvent {
}
