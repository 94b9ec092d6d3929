package unnamed;

import com.wellatro.news.data.Comment;

/**
 * What the comment rows of a comment list ask their adapter to do: load the comments when a
 * loading row shows, load more from the "more comments" row, and load again from the refresh
 * button of the empty state. The flag is handed on to the adapter's load.
 */
public interface CommentActions {

    void loadMoreComments(boolean close);

    void loadComments(boolean close);

    void reload(boolean close);

    /** Hears a tap on an action of a comment (reply, like, delete ...), by the action's view id. */
    interface OnCommentActionListener {
        void onCommentAction(int action, Comment comment);
    }
}
