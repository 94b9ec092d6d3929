/*
 * Caches hot and latest comments in memory and serves them as CommentList2 pages. fetchItemList
 * loads the first page from CommentDataSource and replaces both caches with it. loadHotPage and
 * loadNormalPage fetch later pages, using the hotScore1 of the last cached comment as the cursor,
 * and append only comments not already cached. getItemList builds a page from the caches without
 * any fetch. All cache updates run inside doOnNext, so they happen only when a returned Observable
 * is subscribed and emits.
 */
package unnamed;

import com.wellatro.news.data.Comment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging source for comment.
 *
 * 评论分页数据源
 */
public class CommentPagingSource implements PagedItemSource<Object, ConfigurableRequest, CommentList2> {
    // 数据源
    public CommentDataSource dataSource;


    /**
     * Cached hot comments across pages. Dedup consumers hold this same list, so they see its
     * contents at the time each page arrives.
     */
    public List<Comment> hotComments;

    // 最新评论
    public List<Comment> normalComments;

    /**
     * Sent as the position of pages built by getItemList; this class never assigns it.
     */
    public int pageIndex;

    public CommentPagingSource(CommentDataSource dataSource) {
        this.dataSource = dataSource;
        hotComments = new ArrayList<>();
        normalComments = new ArrayList<>();
    }

    @Override
    public Observable<CommentList2> fetchNextPage(ConfigurableRequest request) {
        return Observable.empty();
    }

    @Override
    public Observable<CommentList2> getItemList(ConfigurableRequest request) {
        // The page comes from the caches as they stand now, and always sets hasMore and refresh to
        // true, even when both lists are empty.
        CommentList2.Builder builder = CommentList2.newBuilder();
        builder.setHotComments(hotComments);
        builder.setLatestComments(normalComments);
        builder.setPosition(pageIndex);
        builder.setHasMore(true);
        builder.setRefresh(true);
        return Observable.just(builder.build());
    }

    @Override
    public Observable<CommentList2> fetchItemList(ConfigurableRequest request) {
        // For each page, the steps run in this order. The caches are cleared first, so the dedup
        // consumer's excluded list is empty at that point and only removes latest comments that
        // also appear in the page's own hot list. Then both caches are refilled from the page.
        return dataSource.fetchComments(request).doOnNext(new Consumer<CommentList2>() {
            @Override
            public void accept(CommentList2 page) throws Exception {
                // 清除已有的最热评论和最新评论
                hotComments.clear();
                normalComments.clear();
            }
        }).doOnNext(new CommentDedupConsumer(hotComments))
                .doOnNext(new Consumer<CommentList2>() {
            @Override
            public void accept(CommentList2 page) throws Exception {
                // save all hot comments.
                if (page.hotComments != null && !page.hotComments.isEmpty()) {
                    hotComments.addAll(page.hotComments);
                }
                // save all latest comments.
                if (page.latestComments != null && !page.latestComments.isEmpty()) {
                    normalComments.addAll(page.latestComments);
                }
            }
        });
    }

    /**
     * Load hot comments. Make sure no duplicate element.
     */
    public Observable<CommentList2> loadHotPage(ConfigurableRequest request) {
        // With an empty hot cache the cursor stays null. Otherwise it is the hotScore1 of the last
        // cached hot comment, written into request.second before the fetch.
        String hotScore = null;
        if (hotComments.size() != 0) {
            hotScore = hotComments.get(hotComments.size() - 1).hotScore1;
        }
        request.second = hotScore;
        return dataSource.fetchHotComments(request).doOnNext(new Consumer<CommentList2>() {
            @Override
            public void accept(CommentList2 page) throws Exception {
                // make sure no duplicate element
                if (page.hotComments != null && !page.hotComments.isEmpty()) {
                    // removeAll compares with Comment.equals and changes the page in place, so
                    // subscribers downstream receive only the new hot comments.
                    page.hotComments.removeAll(hotComments);
                }
                if (page.hotComments != null && !page.hotComments.isEmpty()) {
                    hotComments.addAll(page.hotComments);
                }
            }
        });
    }

    /**
     * Load latest comments. Make sure no duplicate element.
     */
    public Observable<CommentList2> loadNormalPage(ConfigurableRequest request) {
        // Latest paging also uses hotScore1 as its cursor, taken from the last cached latest
        // comment.
        String hotScore = null;
        if (normalComments.size() != 0) {
            hotScore = normalComments.get(normalComments.size() - 1).hotScore1;
        }
        request.second = hotScore;
        // The page's latest comments are first stripped of any that appear in its hot list or in
        // the hot cache. Those already in the latest cache are then removed, and what remains is
        // appended.
        return dataSource.fetchLatestComments(request).doOnNext(new CommentDedupConsumer(hotComments))
                .doOnNext(new Consumer<CommentList2>() {
            @Override
            public void accept(CommentList2 page) throws Exception {
                if (page.latestComments != null && !page.latestComments.isEmpty()) {
                    page.latestComments.removeAll(normalComments);
                }
                if (page.latestComments != null && !page.latestComments.isEmpty()) {
                    normalComments.addAll(page.latestComments);
                }
            }
        });
    }

    /**
     * Consumer that dedup comments between hot comments and normal comments for comment page.
     */
    public static class CommentDedupConsumer implements Consumer<CommentList2> {

        /**
         * The list is stored by reference without copying, so removals use its contents when
         * accept runs.
         */
        public List<Comment> excludedComments;

        public CommentDedupConsumer(List<Comment> comments) {
            excludedComments = comments;
        }

        @Override
        public void accept(CommentList2 page) throws Exception {
            // Only latestComments is changed, and nothing happens when it is null or empty.
            if (page.latestComments != null && !page.latestComments.isEmpty()) {
                if (page.hotComments != null && !page.hotComments.isEmpty()) {
                    page.latestComments.removeAll(page.hotComments);
                }
                if (excludedComments != null && !excludedComments.isEmpty()) {
                    page.latestComments.removeAll(excludedComments);
                }
            }
        }
    }
}
