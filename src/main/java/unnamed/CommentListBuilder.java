/*
 * Builds flat item lists for a comic album's comment screen. A single list starts with the album
 * header and comments footer, then holds a "my comments" section and an "all comments" section, or
 * an empty-state item. buildItems is the one place the lists are built: it clears and refills the
 * cached myComments and allComments fields and the two hasMore flags. addComment, removeComment
 * and the two page-merging methods all rebuild from those caches. Because buildItems clears the
 * caches first, those callers pass fresh copies, never the fields themselves. The remaining build
 * methods return fixed lists of the shared static items.
 */
package unnamed;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.comic.ComicAlbum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentListBuilder {

    /**
     * Shared static items, created once, so the same instances appear in every list built; only
     * the header entries carry a title and a drawable.
     */
    public static CommentViewItem showMoreButton = new CommentViewItem<>(21, null);
    public static CommentViewItem moreCommentsButton = new CommentViewItem<>(41, null);
    public static CommentViewItem myCommentsHeader = new CommentViewItem<>(18, new CompositeKey2(ResourceUtil.getString(R.string.comic_my_comments), R.drawable.shape_vertical_rectangle_ffbe43, -1));
    public static CommentViewItem allCommentsHeader = new CommentViewItem<>(18, new CompositeKey2(ResourceUtil.getString(R.string.comic_all_comments), R.drawable.shape_vertical_rectangle_ffbe43, -1));
    public static CommentViewItem noCommentsGovItem = new CommentViewItem<>(20, null);
    public static CommentViewItem viewAllButton = new CommentViewItem<>(24, null);
    public static CommentViewItem errorItem = new CommentViewItem<>(42, null);
    public static CommentViewItem govFooter = new CommentViewItem<>(53, null);
    public static CommentViewItem commentsFooter = new CommentViewItem<>(56, null);
    public static CommentViewItem loadMoreItem = new CommentViewItem<>(999, null);

    /**
     * Caches of the comments behind the most recent buildItems result; only buildItems refills
     * them, and removeComment changes them in place.
     */
    public List<Comment> myComments;
    public List<Comment> allComments;
    public CommentViewItem albumHeader;
    public boolean hasMoreMyComments;
    public boolean hasMoreAllComments;
    public ComicAlbum album;

    public CommentListBuilder(ComicAlbum album) {
        this.album = album;
        myComments = new ArrayList<>();
        allComments = new ArrayList<>();
        albumHeader = new CommentViewItem<>(55, album);
    }

    /**
     * Clears the caches first and then refills them from the arguments, so the arguments must not
     * be the cache lists themselves or they would be emptied before they are read.
     */
    public List<Object> buildItems(List<Comment> myComments, boolean hasMoreMyComments, List<Comment> allComments, boolean hasMoreAllComments) {
        clearComments();

        List<Object> items = new ArrayList<>();
        items.add(albumHeader);
        items.add(commentsFooter);

        // Null and empty lists are treated the same. When both are empty, the all-comments header
        // is followed by govFooter for a gov album and by noCommentsGovItem otherwise.
        if ((myComments == null || myComments.isEmpty()) && (allComments == null || allComments.isEmpty())) {
            items.add(allCommentsHeader);
            if (isGovAlbum()) {
                items.add(govFooter);
            } else {
                items.add(noCommentsGovItem);
            }
        } else {
            if (myComments != null && !myComments.isEmpty()) {
                items.add(myCommentsHeader);
                items.addAll(toCommentItems(myComments));
                if (hasMoreMyComments) {
                    items.add(moreCommentsButton);
                }
                this.myComments.addAll(myComments);
            }
            if (allComments != null && !allComments.isEmpty()) {
                items.add(allCommentsHeader);
                items.addAll(toCommentItems(allComments));
                // loadMoreItem is appended only when hasMoreAllComments is false.
                if (!hasMoreAllComments) {
                    items.add(loadMoreItem);
                }
                this.allComments.addAll(allComments);
            }
        }

        this.hasMoreMyComments = hasMoreMyComments;
        this.hasMoreAllComments = hasMoreAllComments;

        return items;
    }

    public List<Object> buildNoCommentsItems() {
        List<Object> items = new ArrayList<>();
        items.add(albumHeader);
        items.add(commentsFooter);
        items.add(viewAllButton);

        return items;
    }

    public List<Object> buildShowMoreItems() {
        List<Object> items = new ArrayList<>();
        items.add(albumHeader);
        items.add(showMoreButton);

        return items;
    }

    public List<Object> buildErrorItems() {
        List<Object> items = new ArrayList<>();
        items.add(albumHeader);
        items.add(errorItem);

        return items;
    }

    public List<Object> buildFooterItems() {
        List<Object> items = new ArrayList<>();
        items.add(albumHeader);
        items.add(commentsFooter);
        items.add(govFooter);

        return items;
    }

    public List<Object> addComment(Comment comment) {
        // The new comment goes to the end of a copy of the cached "my" comments; for example,
        // cached [a, b] becomes [a, b, c] before the rebuild.
        List<Comment> myComments = copyMyComments();

        myComments.add(comment);

        return buildItems(myComments, hasMoreMyComments, copyAllComments(), hasMoreAllComments);
    }

    public List<Object> removeComment(Comment removed) {
        // The "my" list is searched first, and the "all" list only if nothing was removed there,
        // so at most one entry is removed per call.
        if (!removeCommentFrom(myComments, removed)) {
            removeCommentFrom(allComments, removed);
        }

        // The caches are edited in place above, then copied, because buildItems clears them before
        // reading its arguments.
        return buildItems(copyMyComments(), hasMoreMyComments, copyAllComments(), hasMoreAllComments);
    }

    /**
     * Inserts the cached comments in front of the incoming list, which is itself changed. For
     * example, cached [a, b] and incoming [c] rebuild with [a, b, c]. A null or empty incoming
     * list is passed on as is, so the "my" section disappears.
     */
    public List<Object> prependMyComments(List<Comment> comments, boolean hasMore) {
        if (comments != null && !comments.isEmpty()) {
            comments.addAll(0, myComments);
        }

        return buildItems(comments, hasMore, copyAllComments(), hasMoreAllComments);
    }

    /**
     * Same merge for the "all" section: cached all-comments go in front of the new page and the
     * caller's list is changed. An empty page drops that section.
     */
    public List<Object> buildItemsWithAllComments(List<Comment> allComments, boolean hasMoreAllComments) {
        if (allComments != null && !allComments.isEmpty()) {
            allComments.addAll(0, this.allComments);
        }

        return buildItems(copyMyComments(), hasMoreMyComments, allComments, hasMoreAllComments);
    }

    public final boolean isGovAlbum() {
        return album.isGov;
    }

    /**
     * Returns a new list even when the cache is empty, so buildItems can clear the cache without
     * losing what the copy holds.
     */
    public final List<Comment> copyMyComments() {
        List<Comment> all = new ArrayList<>();
        if (!myComments.isEmpty()) {
            all.addAll(myComments);
        }
        return all;
    }

    public final List<Comment> copyAllComments() {
        List<Comment> all = new ArrayList<>();
        if (!allComments.isEmpty()) {
            all.addAll(allComments);
        }
        return all;
    }

    /**
     * A comment with a parent is looked up only among the replies of each list entry; one without
     * a parent is matched only at top level. Ids are compared with TextUtil.isEqual, and only the
     * first match is removed.
     */
    public final boolean removeCommentFrom(List<Comment> comments, Comment removed) {
        boolean replyOnly = removed.parent != null;
        Iterator<Comment> iterator = comments.iterator();
        while (iterator.hasNext()) {
            Comment next = iterator.next();
            if (!replyOnly && TextUtil.isEqual(next.id, removed.id)) {
                iterator.remove();
                return true;
            }
            if (replyOnly && next.replies != null) {
                Iterator<Comment> iterator2 = next.replies.iterator();
                while (iterator2.hasNext()) {
                    Comment nextReply = iterator2.next();
                    if (TextUtil.isEqual(nextReply.id, removed.id)) {
                        iterator2.remove();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final CommentViewItem toCommentItem(Comment comment) {
        return new CommentViewItem<>(16, comment);
    }

    public final List<Object> toCommentItems(List<Comment> comments) {
        List<Object> items = new ArrayList<>();
        for (Comment comment : comments) {
            items.add(toCommentItem(comment));
        }
        return items;
    }

    public final void clearComments() {
        myComments.clear();
        allComments.clear();
    }
}
