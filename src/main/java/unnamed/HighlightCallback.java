package unnamed;

/**
 * A comment row that can mark itself as the highlighted one (the comment or reply the page was
 * opened for) and drop that mark again; CommentRepliesAdapter calls it on every bind.
 */
public interface HighlightCallback {

    void highlight();

    void unhighlight();
}
