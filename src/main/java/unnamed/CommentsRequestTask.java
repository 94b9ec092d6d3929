package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

/**
 * Takes a card out of the user's favourites, the counterpart of RxTaskHelper (which adds it): the
 * article screen runs it when the user taps the filled "like" button. The favourite is removed on
 * the server the way the favourites list removes its entries (interact/dislike-news with the
 * favourite ids as "uids"); the answer is the card as it now stands: not liked, one like fewer.
 * A refusal of the server ends the stream with a FavoriteException carrying its code.
 */
public class CommentsRequestTask extends LifecycleUseCase<CardSnapshot, CardHolder> {

    public CommentsRequestTask(LifecycleOwner lifecycleOwner, Scheduler workScheduler, Scheduler uiScheduler) {
        super(lifecycleOwner, workScheduler, uiScheduler);
    }

    @Override
    public Observable<CardHolder> buildUserCaseObservable(final CardSnapshot snapshot) {
        return Observable.create(new ObservableOnSubscribe<CardHolder>() {
            @Override
            public void subscribe(final ObservableEmitter<CardHolder> emitter) {
                final Card card = snapshot.card;
                PostRequestTask task = new PostRequestTask(new TaskCallback<BaseTask>() {
                    @Override
                    public void onTaskFinished(BaseTask baseTask) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        ApiResponse2 apiResult = ((BaseApiTask) baseTask).getApiResult();
                        if (!baseTask.getResult().isSuccessful() || apiResult == null || !apiResult.isSuccess()) {
                            int code = apiResult != null ? apiResult.getCode() : -1;
                            String message = apiResult != null ? apiResult.getMessage() : null;
                            emitter.onError(new FavoriteException(code, message));
                            return;
                        }
                        card.isLike = false;
                        card.likeCount = Math.max(0, card.likeCount - 1);
                        CardHolder holder = CardHolder.ofCard(card);
                        holder.position = snapshot.position;
                        emitter.onNext(holder);
                        emitter.onComplete();
                    }
                }, "interact/dislike-news", "dislike-news");
                task.addParam("uids", card.favoriteId);
                task.dispatch();
            }
        });
    }
}
