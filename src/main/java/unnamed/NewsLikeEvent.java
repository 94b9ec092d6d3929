package unnamed;

/**
 * The user liked an article.
 */
public class NewsLikeEvent extends NewsEvent {
    public NewsLikeEvent(String newsId) {
        super(newsId);
    }
}
