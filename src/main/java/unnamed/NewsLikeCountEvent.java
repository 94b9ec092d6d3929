package unnamed;

/**
 * An article's like and dislike counts changed; the lists show them on its card.
 */
public class NewsLikeCountEvent extends NewsEvent {
    public final int likeCount;
    public final int dislikeCount;

    public NewsLikeCountEvent(String newsId, int likeCount, int dislikeCount) {
        super(newsId);
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }
}
