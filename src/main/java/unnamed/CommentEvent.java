package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * EventBus event: the comment count of a document changed (a comment was added or deleted);
 * the pages showing the document update their count.
 */
public class CommentEvent implements IBaseEvent {
    public final String docId;
    public final int commentCount;

    public CommentEvent(String docId, int commentCount) {
        this.docId = docId;
        this.commentCount = commentCount;
    }

    public String getDocId() {
        return docId;
    }
}
