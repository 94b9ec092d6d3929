package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.event.IBaseEvent;

/**
 * A comment (or the feed item that shows it) was deleted; lists that show it drop the item with
 * this id.
 */
public class CommentDeletedEvent implements IBaseEvent {
    public final String itemId;
    public final Comment comment;

    public CommentDeletedEvent(String itemId) {
        this.itemId = itemId;
        this.comment = null;
    }

    public CommentDeletedEvent(Comment comment) {
        this.comment = comment;
        this.itemId = comment != null ? comment.id : null;
    }

    public String getItemId() {
        return itemId;
    }
}
