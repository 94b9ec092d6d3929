package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * EventBus event: a comment was liked or unliked; the lists showing it update its like state
 * and count.
 */
public class CommentLikeEvent implements IBaseEvent {
    public final String commentId;
    public final boolean liked;
    public final int likeCount;

    public CommentLikeEvent(String commentId, boolean liked, int likeCount) {
        this.commentId = commentId;
        this.liked = liked;
        this.likeCount = likeCount;
    }
}
