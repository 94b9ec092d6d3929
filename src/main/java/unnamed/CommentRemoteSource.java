/*
 * Loads hot-spot comments from the remote CommentApi and turns each response into a CommentList2.
 * fetchNews and fetchComments both ask for 20 comments per call, apply the shared schedulers, copy
 * the response list into the builder and rewrap any failure as a FetchCommentListFailException.
 * fetchVideo makes no request at all. The fields of the incoming request are passed straight
 * through as API arguments.
 */
package unnamed;

import com.wellatro.apidatasource.api.comment.response.HotSpotCommentsResponse;
import com.wellatro.news.ui.comment.datasource.FetchCommentListFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class CommentRemoteSource implements NewsApi {
    @Override
    public Observable<CommentList2> fetchNews(ConfigurableRequest request) {
        // Uses the paged endpoint, passing request.second as well as first and third, with a fixed
        // size of 20.
        return ApiClient.create(CommentApi.class).getHotSpotCommentsPaged(request.first, request.second, 20, request.third)
                .compose(RxTransformers.applySchedulers())
                .flatMap(new Function<HotSpotCommentsResponse, ObservableSource<CommentList2>>() {
                    @Override
                    public ObservableSource<CommentList2> apply(HotSpotCommentsResponse rsp) throws Exception {
                        // An empty or null list is turned into an error rather than an empty
                        // result.
                        if (ListUtils.isNullOrEmpty(rsp.commentList)) {
                            return Observable.error(new FetchCommentListFailException(0));
                        }
                        CommentList2.Builder commentListBuilder = CommentList2.newBuilder();
                        commentListBuilder.setLatestComments(rsp.commentList);
                        // Refresh is true only for a full page: 20 comments gives true, 19 gives
                        // false.
                        commentListBuilder.setRefresh(rsp.commentList.size() >= 20);
                        return Observable.just(commentListBuilder.build());
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<CommentList2>>() {
                    @Override
                    public ObservableSource<CommentList2> apply(Throwable throwable) throws Exception {
                        // This also catches the code-0 error raised in flatMap above, so that
                        // error reaches subscribers rewrapped with whatever code ErrorCodes
                        // derives from it.
                        return Observable.error(new FetchCommentListFailException(ErrorCodes.getErrorCode(throwable)));
                    }
                });
    }


    @Override
    public Observable<CommentList2> fetchVideo(ConfigurableRequest request) {
        // Emits one list built with no fields set, without any network call.
        return Observable.just(CommentList2.newBuilder().build());
    }


    @Override
    public Observable<CommentList2> fetchComments(ConfigurableRequest request) {
        return ApiClient.create(CommentApi.class).getHotSpotComments(request.first, 20, request.third)
                .compose(RxTransformers.applySchedulers())
                .flatMap(new Function<HotSpotCommentsResponse, ObservableSource<CommentList2>>() {
                    @Override
                    public ObservableSource<CommentList2> apply(HotSpotCommentsResponse hotSpotCommentsResponse) throws Exception {
                        if (ListUtils.isNullOrEmpty(hotSpotCommentsResponse.commentList)) {
                            return Observable.error(new FetchCommentListFailException(0));
                        }
                        CommentList2.Builder commentListBuilder = CommentList2.newBuilder();
                        commentListBuilder.setLatestComments(hotSpotCommentsResponse.commentList);
                        commentListBuilder.setRefresh(hotSpotCommentsResponse.commentList.size() >= 20);
                        // Unlike fetchNews, the result also carries the response's totalCount as
                        // its position.
                        commentListBuilder.setPosition(hotSpotCommentsResponse.totalCount);
                        return Observable.just(commentListBuilder.build());
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<CommentList2>>() {
                    @Override
                    public ObservableSource<CommentList2> apply(Throwable throwable) throws Exception {
                        return Observable.error(new FetchCommentListFailException(ErrorCodes.getErrorCode(throwable)));
                    }
                });
    }
}
