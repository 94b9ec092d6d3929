package unnamed;

import com.wellatro.apidatasource.api.comment.response.MoreHotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreMyAndHotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreMyCommentsResponse;
import com.wellatro.news.ui.comment.datasource.FetchCommentListFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Loads the comment pages of a document for CommentPagingSource from contents/comments-by-hot.
 * The request carries the doc id (first), the paging cursor last_hot_score (second) and the
 * from id (third). The first page holds the hot comments and the user's own ones (shown as the
 * latest); further pages come separately for each list.
 */
public class CommentDataSource {

    public Observable<CommentList2> fetchComments(ConfigurableRequest request) {
        return ApiClient.create(CommentApi.class).getMyAndHotComments(request.first, request.third)
                .compose(RxTransformers.applySchedulers())
                .map(new Function<MoreMyAndHotCommentsResponse, CommentList2>() {
                    @Override
                    public CommentList2 apply(MoreMyAndHotCommentsResponse rsp) {
                        return CommentList2.newBuilder()
                                .setHotComments(rsp.hotComments)
                                .setLatestComments(rsp.myComments)
                                .setHasMore(rsp.hasMore)
                                .setRefresh(true)
                                .build();
                    }
                })
                .onErrorResumeNext(CommentDataSource.<CommentList2>failure());
    }

    public Observable<CommentList2> fetchHotComments(ConfigurableRequest request) {
        return ApiClient.create(CommentApi.class).getHotComments(request.first, request.second, request.third)
                .compose(RxTransformers.applySchedulers())
                .map(new Function<MoreHotCommentsResponse, CommentList2>() {
                    @Override
                    public CommentList2 apply(MoreHotCommentsResponse rsp) {
                        return CommentList2.newBuilder()
                                .setHotComments(rsp.hotComments)
                                .setHasMore(rsp.hasMore)
                                .build();
                    }
                })
                .onErrorResumeNext(CommentDataSource.<CommentList2>failure());
    }

    public Observable<CommentList2> fetchLatestComments(ConfigurableRequest request) {
        return ApiClient.create(CommentApi.class).getMyComments(request.first, request.second, request.third)
                .compose(RxTransformers.applySchedulers())
                .map(new Function<MoreMyCommentsResponse, CommentList2>() {
                    @Override
                    public CommentList2 apply(MoreMyCommentsResponse rsp) {
                        return CommentList2.newBuilder()
                                .setLatestComments(rsp.myComments)
                                .setHasMore(rsp.myComments != null && !rsp.myComments.isEmpty())
                                .build();
                    }
                })
                .onErrorResumeNext(CommentDataSource.<CommentList2>failure());
    }

    /** Any failure is reported as FetchCommentListFailException with the error's code. */
    public static <T> Function<Throwable, ObservableSource<T>> failure() {
        return new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable throwable) {
                return Observable.error(new FetchCommentListFailException(ErrorCodes.getErrorCode(throwable)));
            }
        };
    }
}
