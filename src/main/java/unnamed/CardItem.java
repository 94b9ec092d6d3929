package unnamed;

import com.wellatro.ad.ContentAdType;

/**
 * A row of the article page's list (CommentListAdapter, DiffFeedAdapter): a view type and the
 * row's data, as {@link CommentViewItem}, plus the number the row was built with (its index
 * within its block, or a layout hint such as -1 for an ad without bottom divider, -10/-11 for
 * divider margins) and whether it is the last row of its block.
 */
public class CardItem<E> extends CommentViewItem<E> {
    /** Index of the row within its block; the same number as extra. */
    public final int index;
    public final int extra;
    public boolean isLast;

    public CardItem(int type, E data) {
        this(type, data, 0);
    }

    public CardItem(int type, E data, int extra) {
        super(type, data, extra);
        this.index = extra;
        this.extra = extra;
    }

    /** An ad row (view type 1024 plus the ad type). */
    public CardItem(ContentAdType adType, E data, int extra) {
        super(adType, data, extra);
        this.index = extra;
        this.extra = extra;
    }

    public void setLast(boolean last) {
        this.isLast = last;
    }
}
