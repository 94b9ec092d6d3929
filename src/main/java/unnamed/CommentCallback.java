package unnamed;

/**
 * Told when the comment input of a comment screen has been closed (after a reply was posted or
 * the input was dismissed), so the screen can refresh what it shows.
 */
public interface CommentCallback {

    void onCommentClosed();
}
