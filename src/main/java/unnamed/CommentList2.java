package unnamed;

import com.wellatro.news.data.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a document's comments: the hot comments and the latest ones (the list's items are
 * both, hot first), the total comment count, whether more hot comments follow (hasMore3) and
 * whether more latest comments can be loaded (refresh).
 */
public class CommentList2 extends PagedItemList<Object> {
    public final List<Comment> hotComments;
    public final List<Comment> latestComments;
    /** Total number of comments of the document. */
    public final int position;
    public final boolean hasMore3;
    public final boolean refresh;

    public CommentList2(Builder builder) {
        super(join(builder.hotComments, builder.latestComments), builder.hasMore || builder.refresh);
        this.hotComments = builder.hotComments;
        this.latestComments = builder.latestComments;
        this.position = builder.position;
        this.hasMore3 = builder.hasMore;
        this.refresh = builder.refresh;
    }

    public static List<Object> join(List<Comment> hot, List<Comment> latest) {
        List<Object> items = new ArrayList<>();
        if (hot != null) {
            items.addAll(hot);
        }
        if (latest != null) {
            items.addAll(latest);
        }
        return items;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public List<Comment> hotComments = new ArrayList<>();
        public List<Comment> latestComments = new ArrayList<>();
        public int position;
        public boolean hasMore;
        public boolean refresh;

        public Builder setHotComments(List<Comment> hotComments) {
            this.hotComments = hotComments == null ? new ArrayList<Comment>() : hotComments;
            return this;
        }

        public Builder setLatestComments(List<Comment> latestComments) {
            this.latestComments = latestComments == null ? new ArrayList<Comment>() : latestComments;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
            return this;
        }

        public Builder setRefresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        public CommentList2 build() {
            return new CommentList2(this);
        }
    }
}
