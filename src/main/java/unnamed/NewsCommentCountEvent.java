package unnamed;

/**
 * An article's comment count changed; the lists show the new count on its card.
 */
public class NewsCommentCountEvent extends NewsEvent {
    public final int commentCount;

    public NewsCommentCountEvent(String newsId, int commentCount) {
        super(newsId);
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
