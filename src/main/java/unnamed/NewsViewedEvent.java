package unnamed;

/**
 * An article was opened; the lists mark its card as read.
 */
public class NewsViewedEvent extends NewsEvent {
    public NewsViewedEvent(String newsId) {
        super(newsId);
    }
}
