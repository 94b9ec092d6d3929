package unnamed;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the comments of an article page for its list (CommentListAdapter) through the page's
 * comment source (NewsApi from ListAdapterFactory) and hands each answer to the list:
 * loadComments the first page (hot comments and the plain list: updateComments, or the empty
 * state on failure), loadHotComments the next part of the hot section (replaceHotComments; the top
 * loader goes when nothing more comes), loadMoreComments the next page of the plain list
 * (replaceComments; the bottom loader goes when nothing more comes). Requests carry the document
 * id, the paging cursor and the channel from id ("related", "push", ...) as the source expects
 * them (first, second, third). It also tells the list how the loaded comments are arranged.
 */
public class CommentFetcher {
    public final CommentListAdapter adapter;
    public final NewsApi api;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The last page carried hot scores: the list pages by hot score, not by comment id. */
    public boolean sortByHot;
    /** The first page had hot comments: the hot section is the one shown first. */
    public boolean hotFirst;

    public CommentFetcher(CommentListAdapter adapter, NewsApi api) {
        this.adapter = adapter;
        this.api = api;
    }

    public int getHotTitleRes() {
        return R.string.hot_comment_title;
    }

    public int getNormalTitleRes() {
        return R.string.new_comment_title;
    }

    public boolean isSortByHot() {
        return sortByHot;
    }

    public boolean isHotFirst() {
        return hotFirst;
    }

    /**
     * The hot-spot source (CommentRemoteSource) gives one plain list without sections, so a
     * deleted comment simply leaves it; the sectioned list of the other sources keeps its own
     * bookkeeping (CommentListAdapter.deleteForOldStyle).
     */
    public boolean isNewStyle() {
        return api instanceof CommentRemoteSource;
    }

    /** First page: hot comments (more follow at the top) and the plain list (more at the bottom). */
    public void loadComments(String docId, String source) {
        subscribe(api.fetchNews(request(docId, null, source)), new DisposableObserver<CommentList2>() {
            @Override
            public void onNext(CommentList2 list) {
                List<Comment> hot = nonNull(list.hotComments);
                List<Comment> latest = nonNull(list.latestComments);
                hotFirst = !hot.isEmpty();
                noteSortOrder(hot, latest);
                adapter.updateComments(hot, list.hasMore3 && !hot.isEmpty(), latest, list.refresh, list.position);
            }

            @Override
            public void onError(Throwable e) {
                adapter.refreshComments(adapter.pendingClose);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** More of the hot section, after the cursor. */
    public void loadHotComments(String docId, String cursor, String source) {
        subscribe(api.fetchVideo(request(docId, cursor, source)), new DisposableObserver<CommentList2>() {
            @Override
            public void onNext(CommentList2 list) {
                List<Comment> hot = nonNull(list.hotComments);
                if (hot.isEmpty()) {
                    adapter.refreshCommentsNewest();
                    return;
                }
                noteSortOrder(hot, null);
                adapter.replaceHotComments(hot, list.hasMore3);
            }

            @Override
            public void onError(Throwable e) {
                adapter.refreshCommentsNewest();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** The next page of the plain list, after the cursor (a hot score or a comment id). */
    public void loadMoreComments(String docId, String cursor, String source) {
        subscribe(api.fetchNews(request(docId, cursor, source)), new DisposableObserver<CommentList2>() {
            @Override
            public void onNext(CommentList2 list) {
                List<Comment> latest = nonNull(list.latestComments);
                if (latest.isEmpty()) {
                    adapter.refreshCommentsHot();
                    return;
                }
                noteSortOrder(null, latest);
                adapter.replaceComments(latest, list.refresh);
            }

            @Override
            public void onError(Throwable e) {
                adapter.refreshCommentsHot();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Stops the loads still running (the page is closed). */
    public void destroy() {
        disposables.clear();
    }

    public final void subscribe(Observable<CommentList2> observable, DisposableObserver<CommentList2> observer) {
        disposables.add(observable.subscribeWith(observer));
    }

    public static ConfigurableRequest request(String docId, String cursor, String source) {
        return ConfigurableRequest.builder().setFirst(docId).setSecond(cursor).setThird(source).build();
    }

    public final void noteSortOrder(List<Comment> hot, List<Comment> latest) {
        Comment last = lastOf(latest);
        if (last == null) {
            last = lastOf(hot);
        }
        if (last != null) {
            sortByHot = !TextUtils.isEmpty(last.hotScore1);
        }
    }

    public static Comment lastOf(List<Comment> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static List<Comment> nonNull(List<Comment> list) {
        return list != null ? list : new ArrayList<Comment>();
    }
}
