/*
 * Holds one page of comments and whether more exist; the constructor copies the given entries into
 * its own list, so a null list throws.
 */
package unnamed;

import com.wellatro.news.data.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentList {
    public List<Comment> comments = new ArrayList<Comment>();
    public boolean hasMore;

    public CommentList(List<Comment> comments, boolean hasMore) {
        this.comments.addAll(comments);
        this.hasMore = hasMore;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public boolean getHasMore() {
        return hasMore;
    }
}
