/*
 * Wraps three comment-related network calls for one ShareComment as Observables. requestCardTask
 * builds an AddCommentRequest, fills its parameters and card type, and dispatches it. When the
 * task finishes, the task is stored as the inherited model and the inherited status checks then
 * decide between success and error. toggleFollow calls one of two delete endpoints and pairs the
 * reply with the shared comments. likeCard reads the new like count, writes it into
 * shared.replyComment, and emits a pair with a success message.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.NeedBindMobileException;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class CardActionLoader extends DetailInfoHelper {

    /**
     * Card tasks
     */
    public Observable<AddCommentRequest> requestCardTask(final ShareComment shared) {
        // Nothing is sent until subscription, and each subscription builds and dispatches its own
        // request.
        return Observable.create(new ObservableOnSubscribe<AddCommentRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<AddCommentRequest> emitter) {
                // Request card items.
                AddCommentRequest commentRequest = new AddCommentRequest(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // Once the subscriber has disposed, the result is dropped and nothing is
                        // emitted.
                        if (emitter.isDisposed()) return;

                        // Error handling
                        AddCommentRequest commentRequest = (AddCommentRequest) task;
                        // The status checks below read this result, which is set as the model
                        // first.
                        setModel(commentRequest);
                        // Assemble result
                        if (isSubscribedAndPlayable()) {
                            // On success the finished request itself is emitted, followed by
                            // completion.
                            emitter.onNext(commentRequest);
                            emitter.onComplete();
                        } else if (isSubscribed()) {
                            int status = getStatus();
                            // Status 25 is reported as NeedBindMobileException. Any other status
                            // becomes an ApiException that carries the status and the display
                            // name.
                            if (status == 25) {
                                emitter.onError(new NeedBindMobileException());
                            } else {
                                emitter.onError(new ApiException(status, getDisplayName()));
                            }
                        } else {
                            // If the result is not subscribed at all, the error code is taken from
                            // getCoverStyle and the message is empty.
                            emitter.onError(new ApiException(getCoverStyle(), ""));
                        }
                    }
                });
                // Parameters must be filled before dispatch() below. A new comment on the document
                // itself (CardUpdateUseCase) carries no comment to answer.
                if (shared.comment == null) {
                    commentRequest.fillCommentParams(shared.card.id, shared.impressionId, shared.card.log_meta,
                                    shared.card.impId, shared.isLiked, 0, shared.longitude, shared.latitude);
                } else {
                    // A reply also sends the id of the comment being answered, shared.comment.id.
                    commentRequest.fillReplyParams(shared.card.id, shared.impressionId,
                                    shared.comment.id, shared.card.log_meta, shared.card.impId, shared.isLiked, shared.latitude, shared.longitude);
                }
                // Record Card Type as Report
                if (shared.card instanceof XimaAudioCard) {
                    commentRequest.setType("album");
                } else if (shared.card instanceof ComicAlbum || "comic".equals(shared.card.cType)) {
                    commentRequest.setType("comic");
                } else {
                    commentRequest.setType(shared.card.cType);
                }
                // Dispatch comes last, so the request goes out with both its parameters and its
                // type already set.
                commentRequest.dispatch();
            }
        });
    }


    public Observable<CommentPair> toggleFollow(final ShareComment shared) {
        final Observable<JSONObject> deleteTask;
        CommentApi commentApi;
        // An empty commentId deletes the reply in parentCommentId (reply_id), otherwise the
        // comment commentId (comment_id). docId fills both leading arguments.
        if (TextUtil.isEmpty(shared.commentId)) {
            commentApi = ApiClient.create(CommentApi.class);
            deleteTask = commentApi.deleteComment(shared.docId,
                    shared.docId, shared.parentCommentId);
        } else {
            commentApi = ApiClient.create(CommentApi.class);
            deleteTask = commentApi.deleteCommentById(shared.docId,
                    shared.docId, shared.commentId);
        }

        // The zip emits one pair once the delete call replies. The JSON body is not read and the
        // message is left empty.
        return Observable.just(shared).zipWith(deleteTask,
                new BiFunction<ShareComment, JSONObject, CommentPair>() {
                    @Override
                    public CommentPair apply(ShareComment commentRequest, JSONObject jsonObject) throws Exception {
                        return CommentPair.of(shared.replyComment, shared.comment, "");
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<CommentPair>>() {
                    @Override
                    public Observable<CommentPair> apply(Throwable throwable) throws Exception {
                        // For ApiException code 25, NeedBindMobileException is emitted in its
                        // place. Other errors are not touched.
                        if (throwable instanceof ApiException &&
                                ((ApiException) throwable).errorCode == 25) {
                            return Observable.error(new NeedBindMobileException());
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Sends the parent comment id, the comment id and the action. The reply's "like" field becomes
     * the new count, and optInt gives 0 when that field is missing.
     */
    public Observable<CommentPair> likeCard(final ShareComment shared) {
        return ApiClient.create(CommentApi.class)
                .likeComment(shared.parentCommentId, shared.commentId,
                        shared.action).map(new Function<JSONObject, Integer>() {
                    @Override
                    public Integer apply(JSONObject obj) throws Exception {
                        return obj.optInt("like");
                    }
                }).zipWith(Observable.just(shared), new BiFunction<Integer, ShareComment, CommentPair>() {
                    @Override
                    public CommentPair apply(Integer likeCount, ShareComment info) throws Exception {
                        // This changes shared.replyComment in place before the pair is built, so
                        // callers that hold that comment see the new count.
                        shared.replyComment.likeCount = likeCount;
                        return CommentPair.of(shared.replyComment, shared.comment, CommentErrorMessages.getCommentSuccessMessage());
                    }
                });
    }
}
