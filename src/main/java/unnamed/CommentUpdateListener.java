package unnamed;

import com.wellatro.news.data.Comment;

/**
 * Told when a reply to a comment has been posted, so the screen showing that comment can add
 * the reply or reload its list.
 */
public interface CommentUpdateListener {

    void onCommentUpdate(Comment comment);
}
