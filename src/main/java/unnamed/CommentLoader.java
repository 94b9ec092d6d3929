package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

/**
 * Loads the first page of comments of a card (contents/comments through CommentListLoader) for
 * the cards that come with an article's fetch besides the article itself (NewsActivity hands
 * them over as CardSnapshots). Answers with the card, its comment count raised to the comments
 * that came when the card knew fewer; a failed request ends the stream with an error. Behaviour
 * inferred from the name and the only caller; ends with the owner's lifecycle.
 */
public class CommentLoader extends LifecycleUseCase<CardSnapshot, CardHolder> {
    /** Comments asked for per card (the first page). */
    private static final int PAGE_SIZE = 10;

    public CommentLoader(LifecycleOwner lifecycleOwner, Scheduler workScheduler, Scheduler uiScheduler) {
        super(lifecycleOwner, workScheduler, uiScheduler);
    }

    @Override
    public Observable<CardHolder> buildUserCaseObservable(final CardSnapshot snapshot) {
        return Observable.create(new ObservableOnSubscribe<CardHolder>() {
            @Override
            public void subscribe(final ObservableEmitter<CardHolder> emitter) {
                final Card card = snapshot.card;
                CommentListLoader loader = new CommentListLoader(new TaskCallback<BaseTask>() {
                    @Override
                    public void onTaskFinished(BaseTask baseTask) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        CommentListLoader task = (CommentListLoader) baseTask;
                        ApiResponse2 result = task.getApiResult();
                        if (result == null || !result.isSuccess()) {
                            emitter.onError(new IllegalStateException("comments of " + card.id + " not loaded"));
                            return;
                        }
                        int loaded = task.getComments().size() + task.hotComments.size();
                        if (card.commentCount < loaded) {
                            card.commentCount = loaded;
                        }
                        emitter.onNext(CardHolder.ofCard(card));
                        emitter.onComplete();
                    }
                });
                loader.fillRequestParams(card.id, null, PAGE_SIZE);
                loader.dispatch();
            }
        });
    }
}
