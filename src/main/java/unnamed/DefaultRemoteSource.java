package unnamed;

import com.wellatro.apidatasource.api.comment.response.HotSpotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreHotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreMyAndHotCommentsResponse;
import com.wellatro.news.ui.comment.datasource.FetchCommentListFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * The comment source of an ordinary article page (ListAdapterFactory, every type but the hot-spot
 * one, which CommentRemoteSource serves). The request carries the document id (first), the hot
 * score the next page starts after (second) and the channel fromid (third).
 * fetchNews: the article's hot comments with the user's own ones (contents/comments-by-hot);
 * fetchVideo: the next page of hot comments; fetchComments: the newest comments
 * (contents/comments-hotspot), as CommentRemoteSource reads them.
 */
public class DefaultRemoteSource implements NewsApi {
    public static final int PAGE_SIZE = 20;

    @Override
    public Observable<CommentList2> fetchNews(ConfigurableRequest request) {
        return ApiClient.create(CommentApi.class).getMyAndHotComments(request.first, request.third)
                .compose(RxTransformers.applySchedulers())
                .map(new Function<MoreMyAndHotCommentsResponse, CommentList2>() {
                    @Override
                    public CommentList2 apply(MoreMyAndHotCommentsResponse rsp) {
                        return CommentList2.newBuilder()
                                .setHotComments(rsp.hotComments)
                                .setLatestComments(rsp.myComments)
                                .setHasMore(rsp.hasMore)
                                .build();
                    }
                })
                .onErrorResumeNext(new FailMapper());
    }

    @Override
    public Observable<CommentList2> fetchVideo(ConfigurableRequest request) {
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
                .onErrorResumeNext(new FailMapper());
    }

    @Override
    public Observable<CommentList2> fetchComments(ConfigurableRequest request) {
        return ApiClient.create(CommentApi.class).getHotSpotComments(request.first, PAGE_SIZE, request.third)
                .compose(RxTransformers.applySchedulers())
                .flatMap(new Function<HotSpotCommentsResponse, ObservableSource<CommentList2>>() {
                    @Override
                    public ObservableSource<CommentList2> apply(HotSpotCommentsResponse rsp) {
                        if (ListUtils.isNullOrEmpty(rsp.commentList)) {
                            return Observable.error(new FetchCommentListFailException(0));
                        }
                        return Observable.just(CommentList2.newBuilder()
                                .setLatestComments(rsp.commentList)
                                .setRefresh(rsp.commentList.size() >= PAGE_SIZE)
                                .setPosition(rsp.totalCount)
                                .build());
                    }
                })
                .onErrorResumeNext(new FailMapper());
    }

    /** Any failure reaches the list as a FetchCommentListFailException with the error's code. */
    public static final class FailMapper implements Function<Throwable, ObservableSource<CommentList2>> {
        @Override
        public ObservableSource<CommentList2> apply(Throwable throwable) {
            if (throwable instanceof FetchCommentListFailException) {
                return Observable.error(throwable);
            }
            return Observable.error(new FetchCommentListFailException(ErrorCodes.getErrorCode(throwable)));
        }
    }
}
