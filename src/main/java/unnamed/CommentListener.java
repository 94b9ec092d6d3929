/*
 * Receives comments one at a time, and reset marks the start of a new batch.
 */
package unnamed;

import com.wellatro.news.data.Comment;

public interface CommentListener {
    void reset();

    void onCommentReceived(Comment cmt);

}
