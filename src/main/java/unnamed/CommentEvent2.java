/*
 * Event object that wraps a single Comment and exposes the comment itself, its id and its comment
 * count, read straight from its public fields.
 */
package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.event.IBaseEvent;

public class CommentEvent2 implements IBaseEvent {
    public final Comment comment;

    public CommentEvent2(Comment comment, Comment parentComment) {
        this.comment = comment;
    }

    public int getCommentCount() {
        return comment.commentCount;
    }

    public Comment getComment() {
        return comment;
    }

    public String getId() {
        return comment.id;
    }
}
