package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * EventBus event (sticky where the comment list posts it): the number of comments that the
 * comment list of a document now shows; the article page animates its counter to it.
 */
public class CommentCountEvent implements IBaseEvent {
    public final String docId;
    public final int commentCount;

    public CommentCountEvent(String docId, int commentCount) {
        this.docId = docId;
        this.commentCount = commentCount;
    }

    public String getDocId() {
        return docId;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
