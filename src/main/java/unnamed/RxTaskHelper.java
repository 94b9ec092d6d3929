package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Adds a card to the user's favourites (interact/like-news, through LikeNewsAction) and answers
 * with the card as the server now holds it: liked, its like count and the favourite id (the
 * server's "uid" of the like), plus the user's tags for it. A refusal of the server ends the
 * stream with a FavoriteException that carries its code.
 */
public class RxTaskHelper extends LifecycleUseCase<CardSnapshot, RxTaskHelper.Result> {

    /** Outcome of adding a favourite. */
    public static class Result {
        public final boolean success;
        public final Card card;
        public final List<Tag> extra;

        public Result(boolean success, Card card, List<Tag> extra) {
            this.success = success;
            this.card = card;
            this.extra = extra;
        }
    }

    public RxTaskHelper(LifecycleOwner lifecycleOwner, io.reactivex.Scheduler workScheduler,
                        io.reactivex.Scheduler uiScheduler) {
        super(lifecycleOwner, workScheduler, uiScheduler);
    }

    @Override
    public Observable<Result> buildUserCaseObservable(final CardSnapshot snapshot) {
        return Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(final ObservableEmitter<Result> emitter) {
                final Card card = snapshot.card;
                LikeNewsAction task = new LikeNewsAction(new TaskCallback<BaseTask>() {
                    @Override
                    public void onTaskFinished(BaseTask baseTask) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        LikeNewsAction action = (LikeNewsAction) baseTask;
                        ApiResponse2 apiResult = action.getApiResult();
                        if (apiResult == null || !apiResult.isSuccess()) {
                            int code = apiResult != null ? apiResult.getCode() : -1;
                            String message = apiResult != null ? apiResult.getMessage() : null;
                            emitter.onError(new FavoriteException(code, message));
                            return;
                        }
                        card.isLike = true;
                        card.likeCount = action.getLike();
                        card.favoriteId = action.getUserId();
                        emitter.onNext(new Result(true, card, action.getUserTags()));
                        emitter.onComplete();
                    }
                });
                // The snapshot's position is the source type, sent as data_type; the detail
                // page is the usual place of a favourite, so in_content is set.
                task.setCardParams(card, card.channelId, snapshot.position, true, null, 0);
                task.dispatch();
            }
        });
    }
}
